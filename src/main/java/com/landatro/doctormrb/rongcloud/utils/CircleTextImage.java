/*
 * Draws a text view as a filled circle whose colour is chosen from the text's hash, so equal text
 * always gets the same colour. The text is white, centred and kept on one line.
 */
package com.landatro.doctormrb.rongcloud.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A round avatar showing one character (a name's first) in white on a colour picked from the text.
 */
public class CircleTextImage extends TextView {
    private static final int[] COLORS = {0xFF5C8DD6, 0xFF4DAF7C, 0xFFE0913A, 0xFFB5655E, 0xFF8A6FC4, 0xFF3A9FA8};

    public CircleTextImage(Context context) {
        this(context, null);
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        // Called after the styling, so text set in XML also gets its circle.
        setText4CircleImage(getText() == null ? "" : getText().toString());
    }

    public void setText4CircleImage(String text) {
        setText(text);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The sign bit is masked off, so the index is never negative. For example, a hash of -7
        // becomes 2147483641, and 2147483641 % 6 = 1. Null text uses colour 0.
        circle.setColor(COLORS[((text == null ? 0 : text.hashCode()) & 0x7fffffff) % COLORS.length]);
        setBackground(circle);
    }
}
