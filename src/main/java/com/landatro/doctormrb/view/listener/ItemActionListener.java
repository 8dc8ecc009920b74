package com.landatro.doctormrb.view.listener;

/**
 * Marks a list row's view holder.
 */
public interface ItemActionListener {
}
