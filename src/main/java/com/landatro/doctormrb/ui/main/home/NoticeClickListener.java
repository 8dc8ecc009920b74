/*
 * Opens HomeNoticeActivity for the notice now shown in the marquee, reaching the fragment and the
 * notice list through the MarqueeAnimationListener holder.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.landatro.doctormrb.ui.main.home.activity.HomeNoticeActivity;
import com.landatro.doctormrb.ui.main.home.bean.AppNotesDto;

/**
 * 最新通告事件
 */
class NoticeClickListener implements View.OnClickListener {

  final MarqueeAnimationListener holder;

  NoticeClickListener(MarqueeAnimationListener holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(holder.fragment.homeActivity, HomeNoticeActivity.class);
    // getDisplayedChild() is used as an index into holder.list, so the marquee's children must be
    // in the same order as the list.
    intent.putExtra("noticeContent", ((AppNotesDto) holder.list.get(holder.fragment.marqueeView.getDisplayedChild())).getContent());//公告内容
    intent.putExtra("noticeTitle", ((AppNotesDto) holder.list.get(holder.fragment.marqueeView.getDisplayedChild())).getTitle());
    holder.fragment.startActivity(intent);
  }
}
