/*
 * Stand-in for DatePicker of addapp android-pickers 1.0.x, which is not served here. Written from the app's
 * callers. Shown as the platform's DatePickerDialog limited to the range set and opened at the selected item
 * (the app's is inside the range; the range starts on 1 January, so wheel indexes count from month 1, day 1);
 * "确定" hands the date to OnYearMonthDayPickListener as "yyyy", "MM", "dd" (zero-padded), and every change of
 * the date while the dialog is open is reported to OnWheelListener per changed part.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return pad(selectedMonth);
    }

    public String getSelectedDay() {
        return pad(selectedDay);
    }

    @Override
    protected Dialog createDialog() {
        long min = millis(startYear, startMonth, startDay, false);
        long max = millis(endYear, endMonth, endDay, true);
        DatePickerDialog dlg = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                selectedYear = year;
                selectedMonth = month + 1;
                selectedDay = dayOfMonth;
                if (onDatePickListener != null) {
                    onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
            }
        }, selectedYear, selectedMonth - 1, selectedDay);
        dlg.getDatePicker().setMinDate(min);
        dlg.getDatePicker().setMaxDate(max);
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, "确定", dlg);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", dlg);
        if (!TextUtils.isEmpty(titleText)) {
            dlg.setTitle(titleText);
        }
        dlg.getDatePicker().setOnDateChangedListener(new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                wheeled(year, month + 1, dayOfMonth);
            }
        });
        return dlg;
    }

    private void wheeled(int year, int month, int day) {
        boolean yearChanged = year != selectedYear;
        boolean monthChanged = month != selectedMonth;
        boolean dayChanged = day != selectedDay;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (onWheelListener == null) {
            return;
        }
        if (yearChanged) {
            onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
        }
        if (monthChanged) {
            onWheelListener.onMonthWheeled(month - 1, getSelectedMonth());
        }
        if (dayChanged) {
            onWheelListener.onDayWheeled(day - 1, getSelectedDay());
        }
    }

    private static long millis(int year, int month, int day, boolean endOfDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        if (endOfDay) {
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
        }
        return c.getTimeInMillis();
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
