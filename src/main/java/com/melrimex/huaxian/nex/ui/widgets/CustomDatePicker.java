package com.melrimex.huaxian.nex.ui.widgets;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date and then a time between startDate and endDate using the platform's date and time
 * dialogs. All times are "yyyy-MM-dd HH:mm"; the result goes to the
 * ResultHandler.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart;
    private final Calendar mEnd;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        mStart = parse(startDate, 0L);
        // An unparsable end falls back to 2100-01-01.
        mEnd = parse(endDate, 4102444800000L);
    }

    /** The time dialog always follows the date: the one caller asks for it. */
    public void showSpecificTime(boolean show) {
    }

    /** The platform dialogs have no looping wheels; kept for the callers. */
    public void setIsLoop(boolean isLoop) {
    }

    /** Opens the date dialog at currentTime (now if it does not parse), kept within the range. */
    public void show(String currentTime) {
        final Calendar selected = parse(currentTime, System.currentTimeMillis());
        if (selected.before(mStart)) {
            selected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (selected.after(mEnd)) {
            selected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        DatePickerDialog dateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selected.set(year, month, dayOfMonth);
                showTime(selected);
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dateDialog.getDatePicker().setMinDate(mStart.getTimeInMillis());
        dateDialog.getDatePicker().setMaxDate(mEnd.getTimeInMillis());
        dateDialog.show();
    }

    private void showTime(final Calendar selected) {
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selected.set(Calendar.MINUTE, minute);
                deliver(selected);
            }
        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show();
    }

    private void deliver(Calendar selected) {
        if (mHandler != null) {
            mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
        }
    }

    private static Calendar parse(String time, long fallback) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        if (time != null) {
            try {
                date = new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        calendar.setTimeInMillis(date != null ? date.getTime() : fallback);
        return calendar;
    }
}
