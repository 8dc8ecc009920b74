package support.picker.widget.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener: receives the date the user picked. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
