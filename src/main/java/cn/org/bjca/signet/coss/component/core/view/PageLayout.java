/*
 * Builds a white frame whose only child is a new WebView.
 */
package cn.org.bjca.signet.coss.component.core.view;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Full-screen host of the component's pages: one WebView child.
 */
public class PageLayout extends FrameLayout {
    public PageLayout(Context context, int reqCode) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Sizing the WebView to MATCH_PARENT in both directions makes the page fill the whole
        // frame.
        addView(new WebView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
