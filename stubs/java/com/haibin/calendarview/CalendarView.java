// Stand-in for haibin CalendarView (com.haibin.calendarview), which Maven Central does not serve:
// a month grid of 7 columns (Sunday first) of day cells. It opens on today's month; setting the
// OnDateChangeListener reports the selected day to it, and tapping a day selects it and reports it;
// days given to setSchemeDate are drawn in their scheme colour, the selected day on a filled circle,
// today in bold.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnDateChangeListener {
        void onDateChange(Calendar calendar);

        void onYearChange(int year);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int SELECTED_COLOR = Color.parseColor("#F6DCDB");

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private List<Calendar> schemes = new ArrayList<>();
    private OnDateChangeListener listener;
    /** 6 weeks x 7 days; a cell shows a day of the shown month or stays empty. */
    private final TextView[] cells = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        selectedYear = shownYear = curYear;
        selectedMonth = shownMonth = curMonth;
        selectedDay = curDay;

        LinearLayout header = newRow();
        for (String name : WEEK_NAMES) {
            header.addView(newCell(name), cellParams());
        }
        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                final TextView cell = newCell("");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            select(shownYear, shownMonth, (Integer) v.getTag());
                        }
                    }
                });
                cells[week * 7 + i] = cell;
                row.addView(cell, cellParams());
            }
        }
        showMonth(curYear, curMonth);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
        select(selectedYear, selectedMonth, selectedDay);
    }

    public void scrollToCurrent() {
        scrollToCalendar(curYear, curMonth, curDay);
    }

    public void scrollToCalendar(int year, int month, int day) {
        int yearBefore = shownYear;
        showMonth(year, month);
        if (listener != null && year != yearBefore) {
            listener.onYearChange(year);
        }
        select(year, month, day);
    }

    public void setSchemeDate(List<Calendar> schemeDates) {
        schemes = schemeDates == null ? new ArrayList<Calendar>() : schemeDates;
        drawDays();
    }

    private void select(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        drawDays();
        if (listener != null) {
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            listener.onDateChange(calendar);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        drawDays();
    }

    private void drawDays() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackground(null);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setClickable(true);
            Calendar scheme = findScheme(day);
            cell.setTextColor(scheme != null ? scheme.getSchemeColor() : TEXT_COLOR);
            boolean today = shownYear == curYear && shownMonth == curMonth && day == curDay;
            cell.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
            if (shownYear == selectedYear && shownMonth == selectedMonth && day == selectedDay) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
    }

    private Calendar findScheme(int day) {
        for (Calendar c : schemes) {
            if (c.getYear() == shownYear && c.getMonth() == shownMonth && c.getDay() == day) {
                return c;
            }
        }
        return null;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(TEXT_COLOR);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        cell.setMinHeight(height);
        return cell;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
