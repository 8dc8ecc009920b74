package com.landatro.doctormrb.rongcloud.main;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

/**
 * Loads the doctor's discussion groups and single groups for CaseDiscussionActivity. flag "0" or
 * "1" is handed back with a single group to say what it was asked for.
 */
public class GroupListPresenter extends BasePresenter<GroupListView, GroupInfoModel> {

    public GroupListPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public GroupInfoModel createModel(BaseMvpActivity activity) {
        return new GroupInfoModel(activity);
    }

    @Override
    public GroupInfoModel createModel(RxFragment fragment) {
        return null;
    }

    public void requestGroupList(Map<String, Object> params) {
        getModel().requestGroupList(params).subscribe(new GroupListSubscriber(this, activity));
    }

    public void requestGroupInfo(Map<String, Object> params, String flag) {
        getModel().requestGroupInfo(params).subscribe(new GroupInfoSubscriber(this, activity, flag));
    }
}
