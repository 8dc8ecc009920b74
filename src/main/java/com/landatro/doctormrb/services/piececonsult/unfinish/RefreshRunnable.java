/*
 * Redraws the fragment's whole adapter list; post it to the main thread, because
 * notifyDataSetChanged touches views.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

/**
 * 刷新列表
 */
@SuppressWarnings("all") class RefreshRunnable implements Runnable {
  final UnfinishFragment fragment;

  RefreshRunnable(UnfinishFragment fragment) {
    this.fragment = fragment;
  }

  public void run() {
    this.fragment.adapter.notifyDataSetChanged();
  }
}
