package com.landatro.doctormrb.rongcloud.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.adapter.GroupListAdapter;
import com.landatro.doctormrb.im.notify.RongCloudHelper;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.ImNotifyMessage;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.landatro.doctormrb.rongcloud.searchpatient.SelectPatientActivity;
import com.landatro.doctormrb.rongcloud.server.RongServerCallback;
import com.landatro.doctormrb.rongcloud.utils.GroupAvatarUtils;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.DateUtils2;
import com.landatro.doctormrb.untils.HashUtils;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.callkit.R;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.message.MultiCallEndMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 病例讨论，即融云群组列表页
 */
public class CaseDiscussionActivity extends BaseAppMvpActivity<GroupListView, GroupInfoModel, GroupListPresenter>
    implements GroupListView, RongServerCallback,GroupListAdapter.OnItemClickListener,
        RongIM.GroupInfoProvider,RongCallKit.GroupMembersProvider, RongIM.IGroupMembersProvider,
    RadioGroup.OnCheckedChangeListener, RongIM.UserInfoProvider{

    List<Conversation> conversations;    //会话列表
    @BindView(com.landatro.doctormrb.beizhong.R.id.recycle_group_view)
    XRecyclerView recycleView;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(com.landatro.doctormrb.beizhong.R.id.discuss_title)
    TextView discussTitle;
    @BindView(com.landatro.doctormrb.beizhong.R.id.creat_group)
    ImageButton creatGroup;
    @BindView(R.id.toolbar_top)
    RelativeLayout toolbarTop;
    @BindView(com.landatro.doctormrb.beizhong.R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(com.landatro.doctormrb.beizhong.R.id.mCreatGroup)
    RadioButton mCreatGroup;
    private GroupListAdapter groupAdapter;

    private List<GroupInfo> allGroups;    //所有群列表
    private List<GroupInfo> adminGroups;        //我创建的群组
    private List<GroupInfo> joinedGroups;       //我加入的群组

    @BindView(com.landatro.doctormrb.beizhong.R.id.rl_null_data)
    RelativeLayout rlNullData;

    LoginDto loginDto;
    private boolean joinMode = false;

    @BindView(com.landatro.doctormrb.beizhong.R.id.group_list_switch)
    RadioGroup groupListSwitch;

    private HashMap<String, Object> buildHospitalParams(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());//医院编号
        params.put("searchContent", "");
        return params;
    }

    private Message lastMessage = null;
    private void loadConversations() {

        RongIM.getInstance().getConversationList(new ConversationListCallback(this), Conversation.ConversationType.GROUP);
    }

    /**
     * Copies the latest message text, unread count and receive time from matching group
     * conversations onto allGroups. It then fills in missing times and re-filters the list shown.
     */
    final void refreshGroupSummaries(){

        ListIterator<GroupInfo> itor = allGroups.listIterator();
        while (itor.hasNext()) {

            GroupInfo groupInfo = itor.next();
            String groupId = groupInfo.getGroupId();
            if (conversations != null){

                for (Conversation conversation : conversations){

                    if (conversation.getTargetId().equals(groupId)){

                        groupInfo.setGroupId(conversation.getTargetId());
                        String tagContent = "";

                        // Each message type maps to a short summary text. Types not listed get the
                        // generic unread text.
                        if (conversation.getLatestMessage() instanceof TextMessage) {
                            tagContent = ((TextMessage) conversation.getLatestMessage()).getContent();

                        } else if (conversation.getLatestMessage() instanceof ImageMessage) {
                            tagContent = "[图片]";

                        } else if (conversation.getLatestMessage() instanceof VoiceMessage) {
                            tagContent = "您有一条语音消息";

                        }
                        else if (conversation.getLatestMessage() instanceof MultiCallEndMessage){

                            tagContent = "您有一条语音通话消息";

                        }else if (conversation.getLatestMessage() instanceof GroupNotificationMessage){

                            // Only "Rename" and "Create" are translated. Any other operation name
                            // is shown as it is.
                            tagContent = ((GroupNotificationMessage) conversation.getLatestMessage()).getOperation();
                            if (tagContent.equals("Rename")){

                                tagContent = "修改了群名称";

                            }else if (tagContent.equals("Create")){

                                tagContent = "创建了群组";
                            }

                        }else {

                            tagContent = "您有一条未读消息";
                        }

                        // When the sender is a listed member, the summary is prefixed with that
                        // doctor's name.
                        if (groupInfo.getDoctors().size() > 0){
                            for (SelectFriend selectFriend : groupInfo.getDoctors()){
                                if (selectFriend.getUserId().equals(conversation.getSenderUserId())){

                                    tagContent = selectFriend.getDoctorName() +":" + tagContent;
                                }
                            }

                        }

                        // Unread count and time are stored as strings on GroupInfo.
                        groupInfo.setUnRead(conversation.getUnreadMessageCount()+"");
                        Log.e("tag_unread==1=",conversation.getTargetId()+"");
                        groupInfo.setMsgcontent(tagContent);
                        groupInfo.setMsgtime(conversation.getReceivedTime()+"");
                    }
                }
            }
        }

        // Groups with no receive time get the current time plus their index, so each gets a
        // distinct value. Example: with a time of 1000, three such groups get 1000, 1001 and 1002.
        long time = DateUtils2.currentTimeMillis();
        //为空的时候添加时间戳
        for (int i=0;i<allGroups.size();i++){

            if (allGroups.get(i).getMsgtime() == null || TextUtils.isEmpty(allGroups.get(i).getMsgtime())){

                allGroups.get(i).setMsgtime(time+i+"");
            }
        }
        filterAndShowGroups(allGroups);

    }

    /**
     * Sorts the given list in place, then rebuilds either the admin list or the joined list,
     * depending on joinMode.
     */
    private void filterAndShowGroups(List<GroupInfo> allGroups){


        Collections.sort(allGroups, new GroupInfoComparator(CaseDiscussionActivity.this));

        if (!joinMode){

            adminGroups = new ArrayList<>();
            for (GroupInfo groupInfo : allGroups){

                // A group counts as "created by me" when its admin id equals the logged-in user
                // id. Every other group counts as joined. The admin id must be non-null.
                if (groupInfo.getGroupAdminId().equals(loginDto.getUserId())){

                    adminGroups.add(groupInfo);
                }
            }

            // With no matching group, the empty view is switched on and the list emptied.
            if (adminGroups.size() > 0){

                rlNullData.setVisibility(View.GONE);
                groupAdapter.updateData(adminGroups);
            }else {

                rlNullData.setVisibility(View.VISIBLE);
                groupAdapter.updateData(adminGroups);
            }

        }else if (joinMode){

            joinedGroups = new ArrayList<>();

            for (GroupInfo groupInfo : allGroups){

                if (groupInfo.getGroupAdminId().equals(loginDto.getUserId())){

                    continue;
                }

                joinedGroups.add(groupInfo);
            }

            if (joinedGroups.size() > 0){

                rlNullData.setVisibility(View.GONE);
                groupAdapter.updateData(joinedGroups);

            }else {

                rlNullData.setVisibility(View.VISIBLE);
                groupAdapter.updateData(joinedGroups);
            }
        }

    }

    private Map<String, Object> buildGroupParams(String groupId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("groupId", groupId);//群组id
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        return params;
    }
    /**
     * The request body carries only the hospital params. friendId goes to the observer, not into
     * the request.
     */
    private void requestGroupInfo(String friendId) {

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(
                ApiEndpoints.buildUrl(ApiEndpoints.getDiscussionDoctorList[0]))
                .headers("api-version", ApiEndpoints.getDiscussionDoctorList[1]))
                .upJson(RequestBuilder.buildSignedRequest(buildHospitalParams())))
                .converter(new SelectFriendSubscriber(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendInfoSubscriber(this, CaseDiscussionActivity.this, friendId));
    }

    private void reloadConversations() {

        RongIM.getInstance().getConversationList(new ConversationRefreshCallback(this), Conversation.ConversationType.GROUP);
    }

    final void requestGroupList() {

        ((GroupListPresenter) (presenter)).requestGroupList(buildUserParams());
    }

    private HashMap<String,Object> buildUserParams(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("userId",loginDto.getUserId());
        return params;
    }

    String portraitUrlTemplate;
    private String realName;
    private List<SelectFriend> friends;
    private String avatarUri;

    /**
     * Returns null at once and requests the group asynchronously with flag "0". showGroupInfo then
     * pushes the result into RongIM's group cache.
     */
    @Override
    public Group getGroupInfo(String s) {

        ((GroupListPresenter) (presenter)).requestGroupInfo(buildGroupParams(s), "0");
        return null;
    }

    /**
     * 获取群成员
     */
    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback iGroupMemberCallback) {

        Log.e("group_info","+++++++++++++"+groupId);
        GroupInfo groupInfo = DataCache.getInstance().getGroupInfo();
        if (groupInfo == null || !groupId.equals(groupInfo.getGroupId())){
            groupMemberCallback = iGroupMemberCallback;
            ((GroupListPresenter) (presenter)).requestGroupInfo(buildGroupParams(groupId), "2");
            return;
        }
        List<SelectFriend> selectFriends = groupInfo.getDoctors();
        List<UserInfo> userInfos = new ArrayList<>();

        for (int i=0;i<selectFriends.size();i++){

            userInfos.add(new UserInfo(selectFriends.get(i).getUserId(),selectFriends.get(i).getDoctorName(), Uri.parse("")));
        }
        iGroupMemberCallback.onGetGroupMembersResult(userInfos);
    }


    private ArrayList<String> memberIds;
    private RongCallKit.OnGroupMembersResult groupMembersResult;
    private RongIM.IGroupMemberCallback groupMemberCallback;
    /**
     * 语音通话成员获取
     */
    @Override
    public ArrayList<String> getMemberList(String s, RongCallKit.OnGroupMembersResult onGroupMembersResult) {

        memberIds = new ArrayList<>();

        GroupInfo groupInfo = DataCache.getInstance().getGroupInfo();
        Log.e("group_info","-------"+s);
        List<SelectFriend> selectFriends = groupInfo != null && s.equals(groupInfo.getGroupId()) ? groupInfo.getDoctors() : null;

        if (selectFriends != null && selectFriends.size() > 0){

            for (int i=0;i<selectFriends.size();i++){

                memberIds.add(selectFriends.get(i).getUserId());
            }

        }else {

            groupMembersResult = onGroupMembersResult;
            ((GroupListPresenter) (presenter)).requestGroupInfo(buildGroupParams(s), "1");
        }

        return memberIds;
    }

    @Override
    public void onConnected() {

        Log.e("tag_reConnected+++","======连接");
        loadConversations();
    }
    private String tagMessageFlag;

    /**
     * Handles EventBus events on the main thread, dispatching on event.key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(KeyValueHolder event) {

        if (TextUtils.equals(event.key, "RONG_GROUP_INFO")){

            tagMessageFlag = PreferenceHelper.getInstance().getString("is_tag_message");
            Message message = (Message) event.value;
            boolean flag = false;

            // If a conversation already exists for the message's group, a conversation reload is
            // enough. Otherwise the group is new to this list, so the whole group list is fetched
            // again.
            if (conversations != null && conversations.size() > 0){

                for (Conversation conversation : conversations){

                    if (message.getTargetId().equals(conversation.getTargetId())){

                        flag = true;
                    }
                }
            }

            if (flag){

                reloadConversations();

            }else {

                ((GroupListPresenter) (presenter)).requestGroupList(buildUserParams());
            }

            MessageContent messageContent = message.getContent();
            if (message.getContent() instanceof GroupNotificationMessage){

                GroupNotificationMessage message1 = (GroupNotificationMessage) messageContent;
                String content = message1.getData();
                String flagOperate = message1.getOperation();

                // A rename updates the cached group name (when that group is the renamed one) and re-posts it as GROUP_DETAIL_NAME,
                // with the name as value and the group id as extra. This same handler consumes
                // that event below.
                if (flagOperate.equals("Rename")){

                    ImNotifyMessage model = JSON.parseObject(content,ImNotifyMessage.class);

                    GroupInfo groupInfo = DataCache.getInstance().getGroupInfo();
                    if (groupInfo != null && message.getTargetId().equals(groupInfo.getGroupId())) {
                    groupInfo.setGroupName(model.getTargetGroupName());
                    DataCache.getInstance().saveGroupInfo(groupInfo);
                    }

                    EventBus.getDefault().post(new KeyValueHolder(
                            "GROUP_DETAIL_NAME", model.getTargetGroupName(),
                            message.getTargetId()));

                }else if (flagOperate.equals("Create")){


                }
            }

        }
        else if (TextUtils.equals(event.key, "RONG_CREATE_GROUP")) {

            loadConversations();

        }else { //群组解散或退出成功之后

            // After a dismiss or quit, the group list is fetched again so the group drops out.
            if (TextUtils.equals(event.key, "DIS_MISS_GROUP") || TextUtils.equals(event.key, "QUIT_MISS_GROUP")){

                ((GroupListPresenter) (presenter)).requestGroupList(buildUserParams());

                if (event.key.equals("DIS_MISS_GROUP")){

                    ToastUtils.showShort("解散群组成功");

                }else {

                    ToastUtils.showShort("退出群组成功");
                }

            }else if (TextUtils.equals(event.key,"GROUP_DETAIL_NAME")){

                // Reads the group id from extra and the name from value, matching the post made
                // for a rename above.
                String groupId = (String) event.extra;
                String groupName = (String) event.value;

                // Renames in place inside whichever filtered list is on screen, then rebinds it.
                if (!joinMode && adminGroups != null){

                    for (GroupInfo groupInfo : adminGroups){

                        if (groupInfo.getGroupId().equals(groupId)){

                            groupInfo.setGroupName(groupName);
                        }
                    }

                    rlNullData.setVisibility(View.GONE);
                    groupAdapter.updateData(adminGroups);

                }else if (joinMode){

                    for (GroupInfo groupInfo : joinedGroups){

                        if (groupInfo.getGroupId().equals(groupId)){

                            groupInfo.setGroupName(groupName);
                        }
                    }

                    rlNullData.setVisibility(View.GONE);
                    groupAdapter.updateData(joinedGroups);

                }
            }
        }
    }

    @Override
    public void initView() {

        AppUtils.setTintPrimary(toolbarTop);

    }

    @Override
    public void showEmptyView() {
        rlNullData.setVisibility(View.VISIBLE);
    }

    /**
     * 群组切换
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Switching tabs rebuilds the admin or joined list from allGroups, using the same rule as
        // filterAndShowGroups but without sorting.
        switch (i){

            case com.landatro.doctormrb.beizhong.R.id.mCreatGroup:

                joinMode = false;
                adminGroups = new ArrayList<>();
                for (GroupInfo groupInfo : allGroups){

                    if (groupInfo.getGroupAdminId().equals(loginDto.getUserId())){

                        adminGroups.add(groupInfo);
                    }
                }

                if (adminGroups.size() > 0){

                    rlNullData.setVisibility(View.GONE);
                    groupAdapter.updateData(adminGroups);
                }else {

                    rlNullData.setVisibility(View.VISIBLE);
                    groupAdapter.updateData(adminGroups);
                }
                break;

            case com.landatro.doctormrb.beizhong.R.id.mJoinGroup:

                joinMode = true;
                joinedGroups = new ArrayList<>();
                for (GroupInfo groupInfo : allGroups){

                    if (groupInfo.getGroupAdminId().equals(loginDto.getUserId())){

                        continue;
                    }

                    joinedGroups.add(groupInfo);
                }

                if (joinedGroups.size() > 0){

                    rlNullData.setVisibility(View.GONE);
                    groupAdapter.updateData(joinedGroups);

                }else {

                    rlNullData.setVisibility(View.VISIBLE);
                    groupAdapter.updateData(joinedGroups);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {

        super.onCreate(savedInstanceSate);

        /*ButterKnife绑定*/
        ButterKnife.bind(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initData() {

        // Clears the flag on entry. onItemClick sets it to "1" when a conversation is opened from
        // here.
        PreferenceHelper.getInstance().putString("is_tag_message","");

        Intent intent = getIntent();
        if(intent!=null && intent.getData()!=null && intent.getData().getScheme().equals("rong")
                && intent.getData().getPath().contains("conversationlist")) {
            finish();
        }

        EventBus.getDefault().register(this);

        allGroups = new ArrayList<>();
        loginDto = DataCache.getInstance().getCurrentUser();
        realName = loginDto.getRealName();
        friends = DataCache.getInstance().getFriends();

        tagMessageFlag = PreferenceHelper.getInstance().getString("is_tag_message");

        RongCloudHelper.setServer(this);
        RongCloudHelper.handleConnectionStatus(true);
        // The second argument lets RongIM cache the group info that the provider returns.
        RongIM.setGroupInfoProvider(this, true);

        RongIM.getInstance().setGroupMembersProvider(this);

        RongCallKit.setGroupMemberProvider(this);
        GroupAvatarUtils.init(this);

        loadUserInfo(loginDto.getUserId());

        RongIM.getInstance().setSendMessageListener(new CaseChatListener(this));
        // The consult screens replace the app-wide receive listener; this list refreshes from the events that one posts.
        RongCloudHelper.setReceiveListener();
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.GROUP};
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);
        // The UI-thread task is queued at this point, before the adapter and list views below are
        // set up.
        runOnUiThread(new UiThreadTask(this));
        RongIM.setGroupUserInfoProvider(new CaseUserInfoProvider(this),true);

        // Checked before the listener is attached at the end of this method, so this initial
        // selection fires no onCheckedChanged. joinMode is already false.
        mCreatGroup.setChecked(true);

        // The adapter starts with the empty allGroups created above.
        groupAdapter = new GroupListAdapter(this, allGroups);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(groupAdapter);
        recycleView.setLoadingListener(new CaseRefreshListener(this));
        groupAdapter.setOnItemClickListener(this);

        groupListSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return com.landatro.doctormrb.beizhong.R.layout.activity_discussion;
    }

    @Override
    public GroupListPresenter createPresenter() {
        return new GroupListPresenter(this);
    }

    private String userInfoPortraitUri;

    /**
     * Builds a RongIM UserInfo for friendId from the cached friends. If the friend is not cached,
     * it requests the doctor list instead. An empty id does nothing.
     */
    final void loadUserInfo(String friendId) {

        if (TextUtils.isEmpty(friendId)) {
            return;
        }

        Log.e("tag_image===",""+friendId);
        friends = DataCache.getInstance().getFriends();
        SelectFriend o = null;

        if (friends != null && friends.size() > 0){

            // The loop does not break, so with duplicate user ids the last match wins.
            for (SelectFriend selectFriend : friends){

                if (selectFriend.getUserId().equals(friendId)){

                    o = selectFriend;
                }
            }

            if (o != null){

                UserInfo info = null;
                // The bucket of the current user id plus one, with every value from 38 up shifted
                // by one, so the result is never 38. Example: 37 stays 37, and 38 becomes 39.
                int bgTagId = HashUtils.hashBucket(RongIM.getInstance().getCurrentUserId(), 108) + 1;
                if (bgTagId >= 38) {
                    bgTagId += 1;
                }

                portraitUrlTemplate = GroupAvatarUtils.buildPortraitUrl(o.getDoctorId(),o.getDoctorName(),friendId);
                Log.e("userInfoPortraitUri=","----------"+portraitUrlTemplate);
                // The portrait template is filled with bgTagId by String.format, so it must hold a
                // matching integer placeholder.
                userInfoPortraitUri = String.format(portraitUrlTemplate, bgTagId);
                info = new UserInfo(friendId, o.getDoctorName(), Uri.parse(userInfoPortraitUri));
                RongIM.getInstance().refreshUserInfoCache(info);
            } else {

                requestGroupInfo(friendId);
            }
        }else {

            requestGroupInfo(friendId);
        }

    }

    /**
     * Returns null. Any info found is delivered later through refreshUserInfoCache in
     * loadUserInfo.
     */
    @Override
    public UserInfo getUserInfo(String s) {

        loadUserInfo(s);
        return null;
    }

    @Override
    public void showGroupList(List<GroupInfo> res) {

        // Replaces the allGroups reference and reloads the group conversations for the new list.
        allGroups = res;
        reloadConversations();
    }

    @Override
    public void showGroupInfo(GroupInfo res,String flag) {

        // Flag "0" comes from getGroupInfo and only refreshes RongIM's group cache. Flag "1" comes
        // from getMemberList and fills the memberIds list that it returned.
        if (flag.equals("0")){
            Group group = new Group(res.getGroupId(), res.getGroupName(), Uri.parse(""));
            RongIM.getInstance().refreshGroupInfoCache(group);
        }else if (flag.equals("1")){

            DataCache.getInstance().saveGroupInfo(res);

            List<SelectFriend> selectFriends = res.getDoctors();
            for (int i=0;i<selectFriends.size();i++){

                memberIds.add(selectFriends.get(i).getUserId());
            }
            if (groupMembersResult != null){
                groupMembersResult.onGotMemberList(memberIds);
                groupMembersResult = null;
            }
        }else if (flag.equals("2") && groupMemberCallback != null){

            List<UserInfo> userInfos = new ArrayList<>();
            for (SelectFriend selectFriend : res.getDoctors()){
                userInfos.add(new UserInfo(selectFriend.getUserId(), selectFriend.getDoctorName(), Uri.parse("")));
            }
            groupMemberCallback.onGetGroupMembersResult(userInfos);
            groupMemberCallback = null;
        }
    }


    /**
     * 群组点击
     */
    @Override
    public void onItemClick(View view, int pos) {

        GroupInfo groupInfo = null;
        // pos indexes whichever filtered list is shown, as chosen by joinMode.
        if (!joinMode){

            groupInfo = adminGroups.get(pos);

        }else if (joinMode){

            groupInfo = joinedGroups.get(pos);

        }else {
            groupInfo = allGroups.get(pos);
        }

        DataCache.getInstance().saveGroupInfo(groupInfo);

        if (conversations != null){

            for (Conversation conversation : conversations){

                if (conversation.getTargetId().equals(groupInfo.getGroupId())){

                    // Clears the unread count locally and rebuilds the summaries before the chat
                    // opens.
                    conversation.setUnreadMessageCount(0);
                    refreshGroupSummaries();
                }
            }
        }

        // Marks that a conversation was opened from this list. initData clears the mark on the
        // next entry.
        PreferenceHelper.getInstance().putString("is_tag_message","1");
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, groupInfo.getGroupId(), groupInfo.getGroupName());
    }


    @OnClick({com.landatro.doctormrb.beizhong.R.id.ll_go_back, com.landatro.doctormrb.beizhong.R.id.creat_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.landatro.doctormrb.beizhong.R.id.ll_go_back:
                finish();
                break;
            case com.landatro.doctormrb.beizhong.R.id.creat_group:
                Intent createGroup = new Intent(this, SelectPatientActivity.class);
                startActivity(createGroup);
                break;
        }
    }

}
