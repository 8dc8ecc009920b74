package com.landatro.doctormrb.services.consult.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;

/**
 * Dialog of the consult chat menus: a title, one choice out of a few, an optional typed reason and
 * 取消 / 确定. The callback listens to 确定, the dismiss listener to 取消; neither closes the dialog.
 */
public abstract class ConsultReasonDialog extends Dialog {
    private final RadioGroup choices;
    private final EditText input;

    protected ConsultReasonDialog(Context context, String title, String[] options, boolean withInput) {
        super(context);
        setContentView(R.layout.dialog_consult_reason);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        choices = findViewById(R.id.rg_reasons);
        for (int i = 0; i < options.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(options[i]);
            choices.addView(button);
        }
        if (options.length > 0) choices.check(1);
        input = findViewById(R.id.et_reason);
        input.setVisibility(withInput ? View.VISIBLE : View.GONE);
    }

    public void setCallback(View.OnClickListener listener) {
        findViewById(R.id.tv_dialog_sure).setOnClickListener(listener);
    }

    public void setDismissListener(View.OnClickListener listener) {
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(listener);
    }

    /** 1-based number of the chosen option, 0 when none. */
    protected int choice() {
        return Math.max(choices.getCheckedRadioButtonId(), 0);
    }

    protected String choiceText() {
        RadioButton b = findViewById(choices.getCheckedRadioButtonId());
        return b == null ? "" : b.getText().toString();
    }

    /** The typed reason, else the chosen option's text. */
    protected String reasonText() {
        String typed = input.getText().toString().trim();
        return typed.isEmpty() ? choiceText() : typed;
    }
}
