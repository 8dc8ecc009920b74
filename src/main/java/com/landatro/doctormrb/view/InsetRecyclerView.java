package com.landatro.doctormrb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the home service grid (declared in the layout).
 */
public class InsetRecyclerView extends RecyclerView {

    public InsetRecyclerView(Context context) {
        super(context);
    }

    public InsetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
