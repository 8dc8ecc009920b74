/*
 * Per-row click listener that passes its QuestionListBean to the owning QuestionListAdapter's
 * callback, read at click time. setListener must have been called before any row is tapped.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.view.View;

import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;

class QuestionClickListener implements View.OnClickListener {
    final ConsultOrderVo.QuestionListBean question;
    final QuestionListAdapter owner;

    QuestionClickListener(QuestionListAdapter owner, ConsultOrderVo.QuestionListBean question) {
        this.owner = owner;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onQuestionClick(question);
    }
}
