/*
 * Builds a vertical list in code with one tappable row per CallUpItem, followed by a cancel
 * button. Each row captures its own item, so a tap dismisses the dialog and then dials that item's
 * number.
 */
package com.landatro.doctormrb.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.doctormrb.ui.bean.CallUpItem;

import java.util.List;

/**
 * Lists the numbers to call; tapping one dials it (ACTION_CALL), "取消" closes the list.
 */
public class CallUpDialog extends Dialog {

    public CallUpDialog(List<CallUpItem> items, Activity activity) {
        super(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // An empty list leaves only the cancel button.
        for (CallUpItem item : items) {
            TextView row = new TextView(activity);
            // A blank name shows the phone alone; otherwise the name and phone are joined by two
            // spaces, e.g. "Desk  12345".
            row.setText(TextUtils.isEmpty(item.getName()) ? item.getPhone() : item.getName() + "  " + item.getPhone());
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setOnClickListener(v -> {
                dismiss();
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; the number is
                // appended to the tel: scheme as given.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone())));
            });
            layout.addView(row);
        }
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        setContentView(layout);
    }
}
