/*
 * Builds a dialog of NumberPicker wheels for year, month, day and, when showTime is set, hour and
 * minute, limited to start and end dates parsed once in the constructor. Each show inflates a
 * fresh view, re-binds the year, month and day fields, and sets the wheels from the given time.
 * updateRange narrows the month and day ranges whenever the year or month changes. On the positive
 * button the choice goes to pickedListener if the second constructor set one, otherwise to the
 * ResultHandler.
 */
package com.torvelix.droid.widget.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.mengdie.calendar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：年、月、日（可选时、分）滚轮，确定后回调 "yyyy-MM-dd HH:mm"。
 * 提醒用法另带"忽略年份"选项（生日、纪念日），回调时带上是否忽略年份和提醒类型。
 */
public class DateTimePicker {

    /** 普通日期选择的回调 */
    public interface ResultHandler {
        void handle(String time);
    }

    /** 提醒日期选择的回调：ignoreYear 为 "1" 或 "0"，flag 为提醒类型 */
    public interface OnDateTimePickedListener {
        void onTimePicked(String datetime, String ignoreYear, String flag);
    }

    /**
     * Layout of the start and end dates; the result string uses the same layout through
     * String.format.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final Context context;
    private ResultHandler handler;
    private OnDateTimePickedListener pickedListener;
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    /**
     * Remembered from the last show(time, flag) call so that show(time) reuses it. It is passed
     * back unchanged, and "3" hides the ignore-year box.
     */
    private String flag;
    private boolean showTime = true;
    private boolean loop = true;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DateTimePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // Calendar months are zero-based, so the defaults are January 1, 1901 and December 31,
        // 2099.
        startCalendar = parse(startDate, 1901, 0, 1);
        endCalendar = parse(endDate, 2099, 11, 31);
    }

    public DateTimePicker(Context context, OnDateTimePickedListener listener, String startDate, String endDate, String flag) {
        // The cast selects the first constructor. handler stays null, leaving pickedListener as
        // the result target.
        this(context, (ResultHandler) null, startDate, endDate);
        this.pickedListener = listener;
        this.flag = flag;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * @param time "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"，对话框打开时选中的时间
     */
    public void show(String time) {
        show(time, flag);
    }

    public void show(String time, final String flag) {
        this.flag = flag;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_datetime_picker, null);
        yearPicker = (NumberPicker) view.findViewById(R.id.np_picker_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.np_picker_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.np_picker_day);
        final NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.np_picker_hour);
        final NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.np_picker_minute);
        final CheckBox ignoreYearBox = (CheckBox) view.findViewById(R.id.cb_picker_ignore_year);
        // With showTime off the time row is hidden, but the hour and minute wheels still hold
        // values that end up in the result.
        view.findViewById(R.id.ll_picker_time).setVisibility(showTime ? View.VISIBLE : View.GONE);
        // 生日、纪念日可以忽略年份，日程不可以
        ignoreYearBox.setVisibility(pickedListener != null && !"3".equals(flag) ? View.VISIBLE : View.GONE);

        // Splitting on dash, space and colon turns "2026-12-13 08:30" into five parts. A date-only
        // string has three, so hour and minute start at 0.
        String[] parts = time.split("[- :]");
        yearPicker.setMinValue(startCalendar.get(Calendar.YEAR));
        yearPicker.setMaxValue(endCalendar.get(Calendar.YEAR));
        yearPicker.setValue(Integer.parseInt(parts[0]));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Integer.parseInt(parts[1]));
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(Integer.parseInt(parts[2]));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(parts.length > 3 ? Integer.parseInt(parts[3]) : 0);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(parts.length > 4 ? Integer.parseInt(parts[4]) : 0);
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            p.setWrapSelectorWheel(loop);
        }
        // Runs once before the listeners are set, so NumberPicker clamps a preset such as February
        // 31 into the month's range straight away.
        updateRange();
        NumberPicker.OnValueChangeListener rangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRange();
            }
        };
        // Only year and month change the allowed ranges, so the day, hour and minute wheels need
        // no listener.
        yearPicker.setOnValueChangedListener(rangeListener);
        monthPicker.setOnValueChangedListener(rangeListener);

        new AlertDialog.Builder(context)
                .setTitle(showTime ? "选择时间" : "选择日期")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a date-only start and the time row hidden, this gives, for example,
                        // "2026-02-28 00:00".
                        String datetime = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(),
                                hourPicker.getValue(), minutePicker.getValue());
                        if (pickedListener != null) {
                            // A checked box counts only while it is shown, so a hidden box always
                            // yields "0".
                            String ignoreYear = ignoreYearBox.getVisibility() == View.VISIBLE
                                    && ignoreYearBox.isChecked() ? "1" : "0";
                            pickedListener.onTimePicked(datetime, ignoreYear, flag);
                        } else {
                            handler.handle(datetime);
                        }
                    }
                })
                .show();
    }

    /** 按所选年月和起止日期限定月、日的可选范围 */
    private void updateRange() {
        // Month is limited only in the start and end years, and day only in the start and end
        // months. With a start of 2020-03-15, year 2020 allows months 3 to 12 and, in March, days
        // 15 to 31.
        int year = yearPicker.getValue();
        boolean firstYear = year == startCalendar.get(Calendar.YEAR);
        boolean lastYear = year == endCalendar.get(Calendar.YEAR);
        setRange(monthPicker, firstYear ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                lastYear ? endCalendar.get(Calendar.MONTH) + 1 : 12);
        int month = monthPicker.getValue();
        Calendar c = Calendar.getInstance();
        // Clearing drops the current time fields, and day 1 keeps the date from rolling into the
        // next month; February 2024 then gives 29 days.
        c.clear();
        c.set(year, month - 1, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && month == startCalendar.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == endCalendar.get(Calendar.MONTH) + 1;
        setRange(dayPicker, firstMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? Math.min(maxDay, endCalendar.get(Calendar.DAY_OF_MONTH)) : maxDay);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // NumberPicker 会把当前值收进新的范围
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Changing min or max makes NumberPicker recompute wrapping from the range size, so the
        // chosen loop setting is applied again afterwards.
        picker.setWrapSelectorWheel(loop);
    }

    /** 起止日期为 "yyyy-MM-dd HH:mm"；空或无法解析时用默认年份范围 */
    private static Calendar parse(String date, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            c.clear();
            c.set(year, month, day);
        }
        return c;
    }
}
