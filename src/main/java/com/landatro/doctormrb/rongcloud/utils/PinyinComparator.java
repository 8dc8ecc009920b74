/*
 * Sorts doctors by section letter using one shared instance that holds no state. A null letter
 * counts as "#", and "#" sorts after every other letter, so "#" against "A" gives 1.
 */
package com.landatro.doctormrb.rongcloud.utils;

import com.landatro.doctormrb.rongcloud.bean.SelectFriend;

import java.util.Comparator;

/**
 * Orders doctors by their pinyin section letter, A to Z, with "#" last.
 */
public final class PinyinComparator implements Comparator<SelectFriend> {
    private static final PinyinComparator INSTANCE = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(SelectFriend o1, SelectFriend o2) {
        String a = o1.getLetters() == null ? "#" : o1.getLetters();
        String b = o2.getLetters() == null ? "#" : o2.getLetters();
        if (a.equals(b)) return 0;
        if (a.equals("#")) return 1;
        if (b.equals("#")) return -1;
        // Other letters compare as plain strings, e.g. "B" before "C".
        return a.compareTo(b);
    }
}
