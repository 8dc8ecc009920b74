package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for FlowLayout's TagAdapter: the items of a TagFlowLayout, each shown by getView, and the preselected positions. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    TagFlowLayout owner;

    /**
     * Only an array is accepted here. The library's TagAdapter also has a constructor that takes a
     * List.
     */
    public TagAdapter(T[] data) {
        this.data = new ArrayList<>(Arrays.asList(data));
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) selected.add(p);
        if (owner != null) owner.select(selected);
    }

    Set<Integer> getPreCheckedList() {
        return selected;
    }
}
