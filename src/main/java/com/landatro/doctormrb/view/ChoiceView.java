package com.landatro.doctormrb.view;

import android.view.View;

/**
 * A choice panel's contract: its host hands it the scroll view the panel follows through Callback.
 */
public class ChoiceView {

    public interface Callback {
        View getScrollView();
    }
}
