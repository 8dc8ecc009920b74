package support.picker.widget.builder;

import android.content.Context;

import support.picker.widget.listener.OnTimeSelectListener;
import support.picker.widget.view.TimePickerView;

/** Stand-in for Android-PickerView's TimePickerBuilder: builds a date picker that reports to the listener. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener);
    }
}
