/*
 * Shows and changes the discussion group held in DataCache. onResume reloads that group every time
 * and rebuilds the member grid, telling the adapter whether the logged-in user is the group's
 * admin. Rename and exit both go through post, which signs the parameters, sends the request on an
 * IO thread and hands the answer on the main thread to GroupActionSubscriber. That subscriber
 * calls onGroupChanged with the action tag. loginDto is set in onCreate and groupInfo in onResume,
 * and isAdmin needs both.
 */
package com.landatro.doctormrb.rongcloud.groupdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rongcloud.activity.JHSealBaseActivity;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.groupdetail.adapter.GroupMemberAdapter;
import com.landatro.doctormrb.rongcloud.utils.ActivityStackUtils;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The open discussion group's details: its members (the admin can add and remove doctors), its
 * name (rename, announced in the chat), and dismissing it (admin) or leaving it (other members).
 */
public class GroupDetailActivity extends JHSealBaseActivity {
    /**
     * Replaced from the cache on every onResume; the adapter and onGroupChanged both work on this
     * same instance.
     */
    GroupInfo groupInfo;
    LoginDto loginDto;
    EditText nameEdit;
    private GridView membersGrid;
    private TextView exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        setHeadTitle("群组信息");
        rightText.setVisibility(View.GONE);
        // Read once here; isAdmin and the rename announcement both use this user.
        loginDto = DataCache.getInstance().getCurrentUser();
        membersGrid = findViewById(R.id.group_detail_members);
        nameEdit = findViewById(R.id.group_detail_name);
        exitButton = findViewById(R.id.group_detail_exit);
        findViewById(R.id.group_detail_rename).setOnClickListener(v -> rename());
        exitButton.setOnClickListener(v -> exitGroup());
    }

    /** The cached group changes when members were added or removed, so it is shown again on every return. */
    @Override
    protected void onResume() {
        super.onResume();
        groupInfo = DataCache.getInstance().getGroupInfo();
        // With no cached group there is nothing to show, so the screen closes; the return keeps
        // the null away from the views below.
        if (groupInfo == null) {
            finish();
            return;
        }
        // An empty list replaces a missing one, because the add and delete pickers copy this list
        // with new ArrayList and would fail on null.
        if (groupInfo.getDoctors() == null) groupInfo.setDoctors(new ArrayList<>());
        nameEdit.setText(groupInfo.getGroupName());
        // One button serves both cases: it dismisses the group for the admin and leaves it for
        // anyone else, and exitGroup picks the request the same way.
        exitButton.setText(isAdmin() ? "解散群组" : "退出群组");
        // A fresh adapter each time, so members added or removed in the picker appear when this
        // screen returns.
        membersGrid.setAdapter(new GroupMemberAdapter(this, groupInfo, isAdmin()));
    }

    boolean isAdmin() {
        // A plain text comparison of ids. A null admin id gives false, so the user is treated as
        // an ordinary member.
        return loginDto.getUserId().equals(groupInfo.getGroupAdminId());
    }

    private void rename() {
        String name = nameEdit.getText().toString().trim();
        // Blank or unchanged names send nothing. For example, "  Ward 3 " trims to "Ward 3", and
        // if the group is already called that, no request goes out.
        if (StringUtils.isEmpty(name) || name.equals(groupInfo.getGroupName())) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupInfo.getGroupId());
        params.put("groupName", name);
        // groupInfo is not changed here; the new name is applied in onGroupChanged, and only after
        // the server accepts it.
        post(ApiEndpoints.updateDiscussionGroup, params, "Rename");
    }

    private void exitGroup() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupInfo.getGroupId());
        // An empty member list is sent with both dismiss and leave.
        params.put("userGroupList", new ArrayList<>());
        // isAdmin picks both the endpoint and the tag. The tag later becomes the EventBus key in
        // onGroupChanged.
        post(isAdmin() ? ApiEndpoints.dismissDiscussionGroup : ApiEndpoints.quitDiscussionGroup, params,
                isAdmin() ? "DIS_MISS_GROUP" : "QUIT_MISS_GROUP");
    }

    /**
     * endpoint is a pair: element 0 is the path passed to buildUrl and element 1 is the
     * api-version header value. The request runs on Schedulers.io and its answer is observed on
     * the main thread, because the subscriber shows toasts and changes views.
     */
    private void post(String[] endpoint, HashMap<String, Object> params, String action) {
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(endpoint[0]))
                .headers("api-version", endpoint[1]))
                .upJson(RequestBuilder.buildSignedRequest(params)))
                .converter(new GroupActionConverter()))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupActionSubscriber(this, action));
    }

    /** The server took the change: a rename is cached and announced to the group; after leaving, the group's screens close. */
    void onGroupChanged(String action) {
        if (action.equals("Rename")) {
            // The name is read again from the field rather than carried over from the request, so
            // the cache and the announcement get whatever the field holds when the answer arrives.
            String name = nameEdit.getText().toString().trim();
            groupInfo.setGroupName(name);
            // Saving to the cache lets onResume here, and other screens reading DataCache, show
            // the new name.
            DataCache.getInstance().saveGroupInfo(groupInfo);
            // Built from an empty JSON object; the setters below fill in each field.
            GroupNotificationMessage message = new GroupNotificationMessage("{}".getBytes());
            message.setOperatorUserId(RongIM.getInstance().getCurrentUserId());
            message.setOperation("Rename");
            message.setMessage("修改了群名称");
            JSONObject data = new JSONObject();
            // targetGroupName is the key that ImNotifyMessage reads from a group notification's
            // data.
            data.put("targetGroupName", name);
            data.put("operatorNickname", loginDto.getRealName());
            message.setData(data.toJSONString());
            message.setExtra(ConsultMessageUtils.buildExtra(loginDto, groupInfo.getGroupId()));
            // Only the id and name are given; the portrait is an empty URI.
            message.setUserInfo(new UserInfo(loginDto.getUserId(), loginDto.getRealName(), Uri.parse("")));
            // Sent into the group's own conversation with no push content, push data or callback,
            // so a failed send is not reported here.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupInfo.getGroupId(), message, null, null, null);
            ToastUtils.showToast("修改成功");
        } else {
            // The event carries the action tag as its key and the group id as its value.
            // ActivityStackUtils.finishAll runs next, then this screen finishes itself.
            EventBus.getDefault().post(new KeyValueHolder(action, groupInfo.getGroupId()));
            ActivityStackUtils.finishAll();
            finish();
        }
    }
}
