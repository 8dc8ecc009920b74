package support.picker.widget.view;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

import support.picker.widget.listener.OnTimeSelectListener;

/** Stand-in for Android-PickerView's TimePickerView: shows the platform date picker, today preset, and reports the chosen day. */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            // Passes the DatePicker as the view; the library passes the view handed to show(View),
            // or null.
            listener.onTimeSelect(picked.getTime(), view);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
