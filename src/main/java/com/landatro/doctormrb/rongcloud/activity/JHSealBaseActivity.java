/*
 * Overrides setContentView(int) to wrap each subclass layout in a shared header layout and wire
 * the header's back and right-text clicks. Subclasses react to the right text by overriding
 * onHeadRightButtonClick. setHeadTitle and getHeadLeftView only work after setContentView has run.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landatro.doctormrb.beizhong.R;

/**
 * Base of the chat-side list screens: a header bar (back, title, right text button) above the
 * screen's own layout.
 */
public class JHSealBaseActivity extends AppCompatActivity {
    protected Context context;
    protected TextView rightText;
    private TextView headTitle;
    private View headLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Shows the layout under the header bar. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.jh_seal_base);
        ViewGroup content = findViewById(R.id.jh_seal_content);
        // attachToRoot is true, so the subclass views sit inside jh_seal_content and can be found
        // with findViewById as soon as setContentView returns.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        headTitle = findViewById(R.id.jh_seal_title);
        headLeft = findViewById(R.id.jh_seal_back);
        rightText = findViewById(R.id.text_right);
        headLeft.setOnClickListener(v -> finish());
        rightText.setOnClickListener(this::onHeadRightButtonClick);
    }

    public View getHeadLeftView() {
        return headLeft;
    }

    public void setHeadTitle(String title) {
        headTitle.setText(title);
    }

    /**
     * Empty by default, so tapping the right text does nothing unless a subclass overrides this.
     */
    public void onHeadRightButtonClick(View v) {
    }
}
