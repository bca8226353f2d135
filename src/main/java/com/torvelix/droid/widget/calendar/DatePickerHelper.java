/*
 * Wraps a date-only DateTimePicker for the calendar page, remembering the last confirmed date and
 * reopening the dialog on it.
 */
package com.torvelix.droid.widget.calendar;

import android.content.Context;
import android.view.View;

import com.torvelix.droid.widget.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 日历页的年月日选择：确定后回调 year "2026年"、month "12月"、day "13 日"。
 */
public class DatePickerHelper {

    public interface OnDateSelectedListener {
        void onDateSelected(HashMap<String, String> date);
    }

    private final DateTimePicker picker;
    /** 上次选中的日期 "yyyy-MM-dd"，首次为今天 */
    private String selected = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    public DatePickerHelper(Context context, final OnDateSelectedListener listener) {
        picker = new DateTimePicker(context, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm"; the first ten characters are the date
                // kept for the next show.
                selected = time.substring(0, 10);
                String[] parts = selected.split("-");
                HashMap<String, String> date = new HashMap<>();
                // parseInt drops leading zeros, so "2026-03-07" gives 2026年, 3月 and 7 日.
                date.put("year", Integer.parseInt(parts[0]) + "年");
                date.put("month", Integer.parseInt(parts[1]) + "月");
                date.put("day", Integer.parseInt(parts[2]) + " 日");
                listener.onDateSelected(date);
            }
        }, "1901-01-01 00:00", "2099-12-31 00:00");
        picker.setShowTime(false);
        picker.setLoop(true);
    }

    public void show(View anchor) {
        // Opens on the last confirmed date, or on today before any choice.
        picker.show(selected);
    }
}
