package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for FlowLayout's TagFlowLayout: shows a TagAdapter's views as tags; a tap reports the tag and
 * toggles its selection (a selected tag view is setSelected(true)), keeping at most maxSelectCount selected.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter tagAdapter) {
        adapter = tagAdapter;
        adapter.owner = this;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setClickable(true);
            tag.setOnClickListener(v -> onTagTapped(tag, position));
            addView(tag);
        }
        select(adapter.getPreCheckedList());
    }

    void select(Set<Integer> positions) {
        selected.clear();
        for (Integer p : positions) {
            if (p >= 0 && p < getChildCount()) selected.add(p);
        }
        refreshStates();
    }

    private void onTagTapped(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        refreshStates();
        // Here onSelected comes after onTagClick. The library's TagFlowLayout reports the new
        // selection first, during its select step, and only then calls onTagClick.
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

    /**
     * Selection is shown here by calling setSelected on the tag view itself. The library wraps
     * each view in a checkable TagView, so its selectors react to state_checked.
     */
    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected.contains(i));
    }
}
