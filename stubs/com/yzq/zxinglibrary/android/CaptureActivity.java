package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the yzq zxing capture screen (no camera here): the code to "scan" is typed in (or given as the
 * extra "codedContent"); "确定" returns it as RESULT_OK with the extra "codedContent", back cancels.
 */
public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("扫描内容");
        String given = getIntent().getStringExtra(CODED_CONTENT);
        if (given != null) code.setText(given);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, code.getText().toString()));
            finish();
        });
        root.addView(code);
        root.addView(done);
        setContentView(root);
    }
}
