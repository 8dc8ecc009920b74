package com.landatro.doctormrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A choice panel; its host hands it the scroll view the panel follows through Callback.
 */
public class ChoiceView extends FrameLayout {

    public interface Callback {
        View getScrollView();
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
