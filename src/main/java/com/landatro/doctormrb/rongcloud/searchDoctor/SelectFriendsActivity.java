/*
 * Lets a doctor pick colleagues for a discussion group about one patient, then create that group,
 * add the picks to an existing group, or remove them from it, depending on intent extras read in
 * onCreate. Candidates come either from the passed member list (delete mode) or from a signed POST
 * whose response goes to FriendListConverter and FriendListCallback. Each candidate list goes
 * through updateFriendList, which copies, letter-tags and pinyin-sorts it into displayedFriends,
 * and then refreshAdapter, which hands that list to FriendAdapter. allFriends is the list that
 * search filters, selectedList holds the picks the confirm button sends, and checkedMap holds
 * per-position check state rebuilt from selectedList. Every server call runs on the IO scheduler
 * and delivers its result to a callback object on the main thread.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.adapter.FriendListAdapter;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rongcloud.activity.JHSealBaseActivity;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.Patient_info;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.landatro.doctormrb.rongcloud.searchpatient.bean.PatVisitVo;
import com.landatro.doctormrb.rongcloud.utils.ActivityStackUtils;
import com.landatro.doctormrb.rongcloud.utils.CircleTextImage;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.rongcloud.utils.GroupAvatarUtils;
import com.landatro.doctormrb.rongcloud.utils.KeyboardUtils;
import com.landatro.doctormrb.rongcloud.utils.PinyinComparator;
import com.landatro.doctormrb.rongcloud.utils.SideBar;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.landatro.doctormrb.untils.ToastUtils;
import com.landatro.doctormrb.view.listener.ItemActionListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.tools.CharacterParser;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFriendsActivity extends JHSealBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, XRecyclerView.LoadingListener {
    /**
     * Turns a doctor name into the string whose first letter becomes the index letter in
     * buildSortedFriends.
     */
    private CharacterParser characterParser;


    /**
     * Chooses which checkbox listeners onBindViewHolder installs, and gates updateCheckedState,
     * which acts only while this is false.
     */
    private boolean isSelectMode = false;

    XRecyclerView friendListView;
    FriendAdapter adapter;
    /**
     * Members already in the group; removeExistingMembers drops any search result whose userId
     * matches one of these.
     */
    private ArrayList<SelectFriend> addMemberList;
    /**
     * Current group members; in delete mode this list replaces the server load as the candidate
     * source.
     */
    private ArrayList<SelectFriend> deleteMemberList;


    /**
     * Unfiltered candidates. Search always filters this list rather than displayedFriends, so a
     * second search does not search inside the first one's results.
     */
    List<SelectFriend> allFriends = new ArrayList<>();
    /**
     * Copied, letter-tagged and sorted list the adapter shows. updateFriendList replaces this
     * reference, so refreshAdapter must follow to hand the new object over.
     */
    private List<SelectFriend> displayedFriends = new ArrayList<>();
    private TextView noFriendText;

    private EditText searchEdit;
    /**
     * Friends picked so far. Confirm sends this list, and the adapter's check marks are rebuilt
     * from it by userId.
     */
    List<SelectFriend> selectedList;
    private GridView selectedGrid;
    private LinearLayout screenLayout;
    public TextView dialogText;
    private PinyinComparator pinyinComparator;
    /**
     * Assigned by FriendAdapter to the list it binds; rows and section lookups read from here.
     */
    public List<SelectFriend> friendList;
    /**
     * Check state keyed by list position, not by user; initCheckedState rebuilds it whenever the
     * adapter's list is swapped.
     */
    public Map<Integer, Boolean> checkedMap;
    /**
     * Mode flags come from intent extras. When more than one is true, onClick prefers create, then
     * add, then delete.
     */
    private boolean isCreateMode;
    /**
     * Target group for the add and delete requests; the create request does not read it.
     */
    private String groupId;
    private String groupName;
    private String nullText = "null";
    private boolean isAddMode;
    private boolean isDeleteMode;
    /**
     * Scratch object reused by the member-param builders; after a build it holds the last copied
     * entry.
     */
    private SelectFriend tempFriend;

    private LoginDto loginUser;
    /**
     * Patient the new group is about; createGroup copies its fields into both the request body and
     * the callback data.
     */
    private PatVisitVo selectedPatient;
    LinearLayout selectedFriendsLayout;
    private String avatarUri;


    private SelectFriend lastClickedFriend;


    /**
     * 创建群组名称
     */
    String patientGroupName;

    /**
     * Extras are read before initView and initData because updateTitle and initData branch on the
     * mode flags. The activity is registered with ActivityStackUtils, whose finishAll
     * startGroupChat calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_disc);
        ActivityStackUtils.add(this);
        // The back arrow is hidden, and the right header text becomes the confirm button that
        // onClick handles.
        getHeadLeftView().setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
        rightText.setOnClickListener(this);
        selectedList = new ArrayList<>();


        loginUser = DataCache.getInstance().getCurrentUser();
        selectedFriendsLayout = (LinearLayout) findViewById(R.id.ll_selected_friends);

        isCreateMode = getIntent().getBooleanExtra("createGroup", false);
        groupId = getIntent().getStringExtra("GroupId");
        groupName = getIntent().getStringExtra("GroupName");
        addMemberList = (ArrayList<SelectFriend>) getIntent().getSerializableExtra("AddDiscuMember");
        selectedPatient = (PatVisitVo) getIntent().getSerializableExtra("selectPatient");
        deleteMemberList = (ArrayList<SelectFriend>) getIntent().getSerializableExtra("DeleteDiscuMember");
        isAddMode = getIntent().getBooleanExtra("isAddGroupMember", false);
        isDeleteMode = getIntent().getBooleanExtra("isDeleteGroupMember", false);
        updateTitle();

        initView();
        initData();
    }

    /**
     * Wires the letter sidebar, the search box, the selected-friends grid and the pull-to-refresh
     * list. The adapter starts on displayedFriends while that list is still empty.
     */
    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();
        friendListView = findViewById(R.id.dis_friendlistview);
        noFriendText = findViewById(R.id.dis_show_no_friend);
        SideBar sideBar = findViewById(R.id.dis_sidrbar);
        dialogText = findViewById(R.id.dis_dialog);
        searchEdit = findViewById(R.id.ed_chose_doctoe);
        selectedGrid = findViewById(R.id.grid);
        screenLayout = findViewById(R.id.ll_screen);
        sideBar.setTextView(dialogText);
        selectedGrid.setOnItemClickListener(this);


        // Letter touches on the sidebar go to SideBarTouchListener, which receives this activity.
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));

        searchEdit.setOnEditorActionListener(this);

        friendListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendAdapter(context, displayedFriends);
        friendListView.setAdapter(adapter);
        friendListView.setLoadingListener(this);

    }

    /**
     * Search content is sent empty, so the server filters only by hospital number; text search
     * happens locally in onEditorAction.
     */
    private HashMap<String, Object> buildSearchParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", loginUser.getOpenHospitalInfo().getHospitalNo());
        params.put("searchContent", "");
        return params;
    }

    /**
     * Each endpoint array holds the path at index 0 and the api-version header value at index 1,
     * as in every request here. The request and FriendListConverter run on an IO thread, and
     * FriendListCallback receives the result on the main thread.
     */
    private void loadFriends() {
        PostRequest friendsRequest = OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getDiscussionDoctorList[0]));
        friendsRequest.headers("api-version", ApiEndpoints.getDiscussionDoctorList[1]);
        friendsRequest.upJson(RequestBuilder.buildSignedRequest(buildSearchParams()));

        ((Observable) friendsRequest.converter(new FriendListConverter(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendListCallback(this, this));
    }


    /**
     * Delete mode needs no request: the passed member list becomes allFriends and is shown at
     * once. A null list there leads updateFriendList to show the no-friend text. Every other mode
     * loads candidates from the server.
     */
    private void initData() {

        if (isDeleteMode) {
            allFriends = deleteMemberList;
            updateFriendList(allFriends);
            refreshAdapter();
        } else {
            loadFriends();
        }

    }

    /**
     * Add is checked before delete, so with both flags set the add title wins. The create title is
     * the fallback and is not tied to isCreateMode.
     */
    private void updateTitle() {
        if (isAddMode) {
            setHeadTitle("添加讨论组成员");
        } else if (isDeleteMode) {
            setHeadTitle("删除讨论组成员");
        } else {
            setHeadTitle("建立讨论组");
        }
    }

    /**
     * displayedFriends is passed again because updateFriendList may have replaced the list object.
     * updateFriends also rebuilds the check map before the redraw.
     */
    final void refreshAdapter() {
        adapter.updateFriends(displayedFriends);
        adapter.notifyDataSetChanged();

    }

    /**
     * Only the right header text is handled. An empty selection shows a toast and sends nothing;
     * otherwise the keyboard closes and the mode flags pick exactly one request, create first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_right) {
            if (selectedList.size() > 0) {
                rightText.setClickable(true);
                KeyboardUtils.hideKeyboard(context);
                if (isCreateMode) {
                    createGroup(selectedList);
                } else if (isAddMode) {
                    addMembers(selectedList);
                } else if (isDeleteMode) {
                    deleteMembers(selectedList);
                }
            } else {
                com.landatro.doctormrb.rongcloud.utils.ToastUtils.showToast(context, "请至少选择一位好友");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        friendListView = null;
        adapter = null;
    }

    /**
     * Only the search action is consumed and returns true. The query is matched as a substring of
     * the name or doctor id across allFriends; for example the query 张 keeps every doctor whose
     * name contains 张. A match replaces the display, drops existing group members and redraws. No
     * match keeps the old list and shows a toast naming the query.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean bool = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bool = true;
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String queryStr = searchEdit.getText().toString();
            if (queryStr == null || queryStr.equals("")) {
                ToastUtils.showToastCenter("请输入搜索条件");
            } else {
                List<SelectFriend> queryFriends = new ArrayList<>();
                for (int i = 0; i < allFriends.size(); i++) {
                    if (allFriends.get(i).getDoctorName().contains(queryStr) || allFriends.get(i).getDoctorId().contains(queryStr)) {
                        queryFriends.add(allFriends.get(i));
                    }
                }
                if (queryFriends.size() > 0) {
                    updateFriendList(queryFriends);
                    removeExistingMembers();
                    refreshAdapter();
                } else {
                    ToastUtils.showToastCenter("无" + queryStr + "医生");
                }

            }
        }
        return bool;
    }


    /**
     * This header callback always creates a group, without checking the mode flags or whether
     * anything is selected.
     */
    @Override
    public void onHeadRightButtonClick(View v) {
        createGroup(selectedList);
    }

    /**
     * Tapping a friend in the selected strip removes the selectedList entries with the same
     * userId. The reverse here and the one inside showSelectedFriends cancel out: [A,B,C] becomes
     * [C,B,A] and then [A,B,C] again, so the strip keeps pick order. When the selection becomes
     * empty, the strip is hidden and the label is reset.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectFriend thisFriend = (SelectFriend) parent.getAdapter().getItem(position);
        lastClickedFriend = thisFriend;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getUserId().equals(thisFriend.getUserId())) {
                selectedList.remove(i);
            }
        }
        if (selectedList.size() > 0) {
            rightText.setText("确定(" + selectedList.size() + ")");
            Collections.reverse(selectedList);
            showSelectedFriends(selectedList);
        } else {
            rightText.setText("确定");
            screenLayout.setVisibility(View.GONE);
        }
        // Rebuilding the check map from the shortened selectedList clears the removed friend's
        // checkbox in the main list.
        refreshAdapter();

    }

    /**
     * Builds two copies of the selected patient. Patient_info uses the logged-in user's hospital
     * number and goes to CreateGroupCallback. PatVisitVo keeps the patient's own hospital number
     * and goes into the request body.
     */
    public void createGroup(List<SelectFriend> selectedFriends) {
        GroupInfo groupInfo = new GroupInfo();
        Patient_info patient_info = new Patient_info();
        patient_info.setPatientId(selectedPatient.getPatientId());
        patient_info.setHospitalNo(loginUser.getOpenHospitalInfo().getHospitalNo());
        patient_info.setVisitId(selectedPatient.getVisitId());
        patient_info.setWardCode(selectedPatient.getWardCode());
        patient_info.setDeptCode(selectedPatient.getDeptCode());
        patient_info.setAge(selectedPatient.getAge());
        patient_info.setInpNo(selectedPatient.getInpNo());
        patient_info.setName(selectedPatient.getName());
        patient_info.setSex(selectedPatient.getSex());
        patient_info.setBedLabel(selectedPatient.getBedLabel());
        patient_info.setOperatingDate(selectedPatient.getOperatingDate());
        patient_info.setDiagnosisDesc(selectedPatient.getDiagnosisDesc());
        patient_info.setAdmissionDateTime(selectedPatient.getAdmissionDateTime());
        patient_info.setInpatientId(selectedPatient.getInpatientId());
        patient_info.setClinicNo(selectedPatient.getClinicNo());
        patient_info.setIdNo(selectedPatient.getIdNo());
        PatVisitVo patVisitVo = new PatVisitVo();
        patVisitVo.setAdmissionDateTime(selectedPatient.getAdmissionDateTime());
        patVisitVo.setAge(selectedPatient.getAge());
        patVisitVo.setBedLabel(selectedPatient.getBedLabel());
        patVisitVo.setClinicNo(selectedPatient.getClinicNo());
        patVisitVo.setDeptCode(selectedPatient.getDeptCode());
        patVisitVo.setDiagnosisDesc(selectedPatient.getDiagnosisDesc());
        patVisitVo.setHospitalNo(selectedPatient.getHospitalNo());
        patVisitVo.setIdNo(selectedPatient.getIdNo());
        patVisitVo.setInpNo(selectedPatient.getInpNo());
        patVisitVo.setInpatientId(selectedPatient.getInpatientId());
        patVisitVo.setName(selectedPatient.getName());
        patVisitVo.setOperatingDate(selectedPatient.getOperatingDate());
        patVisitVo.setPatientId(selectedPatient.getPatientId());
        patVisitVo.setSex(selectedPatient.getSex());
        patVisitVo.setVisitId(selectedPatient.getVisitId());
        patVisitVo.setWardCode(selectedPatient.getWardCode());

        // The creator must be a member. If no pick has the user's EMR id as its doctor id, an
        // entry for the current user is appended. This changes the passed list, which from onClick
        // is selectedList itself.
        boolean isContain = false;
        for (SelectFriend thisFriend: selectedFriends) {
            if (thisFriend.getDoctorId().equals(loginUser.getEmrAccountInfo().getEmrUserId())) {
                isContain = true;
            }
        }

        if (!isContain) {
            SelectFriend thisUser = new SelectFriend();
            thisUser.setDoctorId(loginUser.getEmrAccountInfo().getEmrUserId());
            thisUser.setDoctorName(loginUser.getRealName());
            thisUser.setUserId(RongIMClient.getInstance().getCurrentUserId());
            selectedFriends.add(thisUser);
        }

        groupInfo.setDoctors(selectedFriends);
        // The group name is the patient name followed by the diagnosis, with no separator; a null
        // part becomes the text null through string concatenation.
        patientGroupName = selectedPatient.getName() + selectedPatient.getDiagnosisDesc();
        groupInfo.setGroupAdminId(RongIMClient.getInstance().getCurrentUserId());
        groupInfo.setGroupName(patientGroupName);

        PostRequest createRequest = OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.createDiscussionGroup[0]));
        createRequest.headers("api-version", ApiEndpoints.createDiscussionGroup[1]);
        // The body is built from selectedList, not from the selectedFriends argument. Both callers
        // pass selectedList, so the appended creator is included.
        createRequest.upJson(RequestBuilder.buildSignedRequest(buildGroupParams(patVisitVo, selectedList)));

        ((Observable) createRequest.converter(new CreateGroupConverter(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateGroupCallback(this, this, patient_info, groupInfo));
    }


    /**
     * Pull-to-refresh discards the whole selection and, outside delete mode, reloads from the
     * server. refreshComplete runs right away, so the spinner stops before any response arrives.
     */
    @Override
    public void onRefresh() {
        rightText.setText("确定");
        selectedList.clear();
        screenLayout.setVisibility(View.GONE);
        if (!isDeleteMode) {
            loadFriends();
        }
        friendListView.refreshComplete();
    }

    /**
     * Non-empty input replaces displayedFriends with a fresh copy. Null or empty input keeps the
     * previous list and only shows the no-friend text. The sort runs in both cases, so the list is
     * in pinyin order before refreshAdapter.
     */
    void updateFriendList(List<SelectFriend> friends) {
        if (friends != null && friends.size() > 0) {
            displayedFriends = buildSortedFriends(friends);
        } else {
            noFriendText.setVisibility(View.VISIBLE);
        }
        Collections.sort(displayedFriends, pinyinComparator);

    }

    /**
     * Copies each friend except the logged-in RongIM user, keeping only name, userId and doctorId
     * plus a one-letter index. The letter is the upper-cased first character of the name's
     * getSelling string if it is A to Z, otherwise #. A spelling starting with w gives W; one
     * starting with a digit, or an empty spelling, gives #. Because these are copies, later
     * removals from the display list leave the source list intact.
     */
    private List<SelectFriend> buildSortedFriends(List<SelectFriend> friends) {
        List<SelectFriend> sortedFriends = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            SelectFriend friend = new SelectFriend();
            String currentId = RongIMClient.getInstance().getCurrentUserId();
            if (!friends.get(i).getUserId().equals(currentId)) {
                friend.setDoctorName(friends.get(i).getDoctorName());
                friend.setUserId(friends.get(i).getUserId());
                friend.setDoctorId(friends.get(i).getDoctorId());
                String pinyin = characterParser.getSelling(friends.get(i).getDoctorName());
                String sortString;
                if (!TextUtils.isEmpty(pinyin)) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                } else {
                    sortString = "#";
                }
                if (sortString.matches("[A-Z]")) {
                    friend.setLetters(sortString);
                } else {
                    friend.setLetters("#");
                }
                sortedFriends.add(friend);
            }
        }
        return sortedFriends;
    }

    /**
     * Sends only userId, doctorId and doctorName for each pick, so letters and any other fields
     * stay at their defaults in the body. groupId and groupName come from the intent extras.
     */
    private HashMap<String, Object> buildAddMemberParams(List<SelectFriend> selectedFriends) {
        List<SelectFriend> userGroups = new ArrayList<>();
        for (SelectFriend selectedFriend : selectedFriends) {
            tempFriend = new SelectFriend();
            tempFriend.setUserId(selectedFriend.getUserId());
            tempFriend.setDoctorId(selectedFriend.getDoctorId());
            tempFriend.setDoctorName(selectedFriend.getDoctorName());
            userGroups.add(tempFriend);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        params.put("userGroupList", userGroups);
        return params;
    }

    /**
     * Builds the same body shape as the add request; only the endpoint used in deleteMembers
     * differs.
     */
    private HashMap<String, Object> buildDeleteMemberParams(List<SelectFriend> selectedFriends) {
        List<SelectFriend> userGroups = new ArrayList<>();
        for (SelectFriend selectedFriend : selectedFriends) {
            tempFriend = new SelectFriend();
            tempFriend.setUserId(selectedFriend.getUserId());
            tempFriend.setDoctorId(selectedFriend.getDoctorId());
            tempFriend.setDoctorName(selectedFriend.getDoctorName());
            userGroups.add(tempFriend);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        params.put("userGroupList", userGroups);
        return params;
    }

    /**
     * Recomputes patientGroupName the same way createGroup does, so the request and GroupInfo
     * carry the same name. The group admin is the current RongIM user.
     */
    private HashMap<String, Object> buildGroupParams(PatVisitVo patVisitVo, List<SelectFriend> mSelectList) {
        patientGroupName = selectedPatient.getName() + selectedPatient.getDiagnosisDesc();
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctors", mSelectList);
        params.put("groupAdminId", RongIMClient.getInstance().getCurrentUserId());
        params.put("groupName", patientGroupName);
        params.put("hospitalNo", loginUser.getOpenHospitalInfo().getHospitalNo());
        params.put("patientInfo", patVisitVo);
        return params;
    }

    /**
     * Reverses the given list in place before showing it, so the caller's list is flipped. The
     * grid is sized as one row with one column per item: with 3 picks at density 2.0 it is 50 ×
     * 1.2 × 3 × 2 = 360 px wide with 100 px columns, and the extra fifth per item leaves room for
     * the 5 px spacing.
     */
    private void showSelectedFriends(List<SelectFriend> mSelectedUri) {

        int size = mSelectedUri.size();
        Collections.reverse(mSelectedUri);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        int allWidth = (int) (50 * 1.2 * size * density);
        int itemWidth = (int) (50 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        selectedGrid.setLayoutParams(params);
        selectedGrid.setColumnWidth(itemWidth);
        selectedGrid.setHorizontalSpacing(5);
        selectedGrid.setStretchMode(GridView.NO_STRETCH);
        selectedGrid.setNumColumns(size);


        FriendListAdapter gridAdapter = new FriendListAdapter(this, mSelectedUri);
        selectedGrid.setAdapter(gridAdapter);
    }

    /**
     * Drops displayed friends whose userId equals an id from the passed member list. It edits
     * displayedFriends in place, so it must run after updateFriendList and before refreshAdapter.
     * With no member list it does nothing.
     */
    final void removeExistingMembers() {
        if (addMemberList != null && addMemberList.size() > 0) {
            for (SelectFriend selectedFriend : addMemberList) {
                for (int i = 0; i < displayedFriends.size(); i++) {
                    if (displayedFriends.get(i).getUserId().equals(selectedFriend.getUserId())) {
                        displayedFriends.remove(displayedFriends.get(i));
                    }
                }
            }
        }
    }

    /**
     * Posts a Create group notification into the new group, with the group name and operator
     * nickname as JSON data and a sender UserInfo whose avatar URI comes from GroupAvatarUtils. A
     * null or blank group id sends nothing and only logs an error. groupName must be non-null
     * because its bytes are read.
     */
    public void sendCreateGroupMessage(String groupId, String groupName) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupId.trim())) {
            avatarUri = GroupAvatarUtils.buildAvatarUri(loginUser.getEmrAccountInfo().getEmrUserId(), loginUser.getRealName(), loginUser.getUserId());
            GroupNotificationMessage groupNotificationMessage = new GroupNotificationMessage(groupName.getBytes());
            groupNotificationMessage.setOperatorUserId(RongIM.getInstance().getCurrentUserId());
            groupNotificationMessage.setOperation("Create");
            JSONObject dataJson = new JSONObject();
            dataJson.put("targetGroupName", groupName);
            dataJson.put("operatorNickname", loginUser.getRealName());
            groupNotificationMessage.setData(dataJson.toJSONString());
            groupNotificationMessage.setMessage("创建了群");
            groupNotificationMessage.setExtra(ConsultMessageUtils.buildExtra(loginUser, "522"));
            groupNotificationMessage.setUserInfo(new UserInfo(loginUser.getUserId(), loginUser.getRealName(), Uri.parse(avatarUri)));

            // Attaches any mention state pending in RongMentionManager; without any, the message
            // carries no mentions.
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (mentionedInfo != null) {
                groupNotificationMessage.setMentionedInfo(mentionedInfo);
            }

            // The three nulls leave push content, push data and the send callback unset, so this
            // method gets no report of success or failure.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, groupNotificationMessage, null, null, null);
        } else {
            RLog.e("IMConversationFragtment", "text content must not be null");
        }

    }


    /**
     * Posts a RONG_CREATE_GROUP event with an empty value on the default EventBus, opens the group
     * conversation titled with patientGroupName, then calls ActivityStackUtils.finishAll, with
     * which onCreate registered this activity. patientGroupName is set only by createGroup and
     * buildGroupParams; before either runs, the title is null.
     */
    void startGroupChat(String groupId) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValueHolder("RONG_CREATE_GROUP", ""));
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, groupId, patientGroupName);

        ActivityStackUtils.finishAll();
    }


    /**
     * Removes the picks through the quit endpoint. The response goes through CreateGroupConverter,
     * as for add and create, and DeleteMembersCallback receives the picked list.
     */
    public void deleteMembers(List<SelectFriend> mSelectList) {
        PostRequest deleteRequest = OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.quitDiscussionGroup[0]));
        deleteRequest.headers("api-version", ApiEndpoints.quitDiscussionGroup[1]);
        deleteRequest.upJson(RequestBuilder.buildSignedRequest(buildDeleteMemberParams(mSelectList)));
        ((Observable) deleteRequest.converter(new CreateGroupConverter(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteMembersCallback(this, this, mSelectList));
    }


    /**
     * Adds the picks through the join endpoint; AddMembersCallback receives the same list that was
     * sent.
     */
    public void addMembers(List<SelectFriend> selectList) {
        PostRequest addRequest = OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.joinDiscussionGroup[0]));
        addRequest.headers("api-version", ApiEndpoints.joinDiscussionGroup[1]);
        addRequest.upJson(RequestBuilder.buildSignedRequest(buildAddMemberParams(selectList)));
        ((Observable) addRequest.converter(new CreateGroupConverter(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddMembersCallback(this, this, selectList));
    }

    /**
     * The list has no paging, so load-more only ends the loading state.
     */
    @Override
    public void onLoadMore() {
        friendListView.loadMoreComplete();
    }

    /**
     * Binds each row with an index-letter header, a checkbox and a one-character avatar. The
     * constructor and updateFriends assign the activity's friendList and checkedMap rather than
     * fields of the adapter, so both sides share that state. Section numbers are char codes of the
     * index letter; for example Z is 90.
     */
    class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder> implements SectionIndexer {
        Context context;
        ArrayList<CheckBox> checkBoxes = new ArrayList<>();

        public FriendAdapter(Context mContext, List<SelectFriend> dataList) {
            context = mContext;
            friendList = dataList;
            checkedMap = new HashMap<>();
            initCheckedState();
        }

        /**
         * checkedMap is keyed by list position, not by user. It is rebuilt for the current list
         * from selectedList, matched by userId, so each key points at the friend now shown there.
         */
        void initCheckedState() {
            checkedMap.clear();
            for (int i = 0; i < friendList.size(); i++) {
                boolean isChecked = false;
                for (SelectFriend selected : selectedList) {
                    if (selected.getUserId().equals(friendList.get(i).getUserId())) {
                        isChecked = true;
                    }
                }
                checkedMap.put(i, isChecked);
            }

        }


        /**
         * Returns no section objects; the two position lookups below work on char codes without
         * them.
         */
        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        /**
         * Scans for the first row whose upper-cased letter has this char code. It returns -1 when
         * no row has it, for example when no name maps to Q.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = friendList.get(i).getLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Every row needs a non-empty letter, or charAt(0) throws; rows built by
         * buildSortedFriends always have one.
         */
        @Override
        public int getSectionForPosition(int position) {
            return friendList.get(position).getLetters().charAt(0);
        }

        /**
         * Swap lists only through here, so checkedMap gets an entry for every new position;
         * onBindViewHolder unboxes those entries.
         */
        public void updateFriends(List<SelectFriend> dataList) {
            friendList = dataList;
            initCheckedState();
        }

        @Override
        public FriendAdapter.FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_start_discussion, parent, false);
            FriendAdapter.FriendViewHolder holder = new FriendAdapter.FriendViewHolder(view);
            return holder;
        }

        /**
         * A header shows only on the first row of each letter. This works because the list is
         * sorted by letter, so each letter forms one contiguous run: for rows A1, A2, B1 the
         * headers appear on A1 and B1.
         */
        @Override
        public void onBindViewHolder(FriendAdapter.FriendViewHolder holder, final int position) {
            final SelectFriend selectFriend = friendList.get(position);
            final int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(selectFriend.getLetters());
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
            // In select mode the checkbox reports changes by position; otherwise a click listener
            // receives the row's friend and holder directly.
            if (isSelectMode) {
                holder.selectBox.setOnClickListener(new CheckboxClickListener(this));
                holder.selectBox.setOnCheckedChangeListener(new CheckboxCheckedListener(this, position, holder));
            } else {
                holder.selectBox.setOnClickListener(new FriendItemClickListener(this, position, holder, selectFriend));
            }
            // The checked state is taken from checkedMap for this position, so a recycled view
            // does not keep the previous row's state.
            holder.selectBox.setChecked(checkedMap.get(position));
            String name = friendList.get(position).getDoctorName();
            holder.nameText.setText(name);

            // The avatar shows the first character of the name, or nothing when
            // ToastUtils.isBlankTrimmed judges the name blank.
            String fullName = friendList.get(position).getDoctorName();
            if (!ToastUtils.isBlankTrimmed(fullName)) {
                holder.avatarImage.setText4CircleImage(fullName.substring(0, 1));
            } else {
                holder.avatarImage.setText4CircleImage("");
            }
        }

        /**
         * A null list counts as empty, so the adapter can exist before any data arrives.
         */
        @Override
        public int getItemCount() {
            if (friendList == null) {
                return 0;
            }
            return friendList.size();
        }


        /**
         * Holds the row's avatar, name, letter header and checkbox views, looked up once for each
         * inflated row.
         */
        public class FriendViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
            CircleTextImage avatarImage;
            TextView nameText;
            TextView catalogText;
            CheckBox selectBox;

            public FriendViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.dis_friendname);
                catalogText = itemView.findViewById(R.id.dis_catalog);
                avatarImage = itemView.findViewById(R.id.dis_frienduri);
                selectBox = itemView.findViewById(R.id.dis_select);
            }
        }

        /**
         * Recounts checked positions and updates the confirm label and the selected-friends strip.
         * It does nothing in select mode or when given null, and it leaves selectedList untouched.
         * Keys are read as 0 to size-1 against displayedFriends, so the map must be the one built
         * for that list. With {0:true,1:false,2:true} the label reads 确定(2) and the strip gets the
         * friends at 0 and 2.
         */
        void updateCheckedState(Map<Integer, Boolean> checkedList) {
            if (!isSelectMode) {
                if (checkedList != null) {
                    int selectNum = 0;
                    for (int i = 0; i < checkedList.size(); i++) {
                        if (checkedList.get(i)) {
                            selectNum++;
                        }
                    }
                    if (selectNum == 0) {
                        screenLayout.setVisibility(View.GONE);
                        rightText.setText("确定");
                        selectedFriendsLayout.setVisibility(View.GONE);
                    } else {
                        screenLayout.setVisibility(View.VISIBLE);
                        rightText.setText("确定(" + selectNum + ")");
                        List<SelectFriend> thisSelectedList = new ArrayList<>();
                        for (int i = 0; i < displayedFriends.size(); i++) {
                            if (checkedList.get(i)) {
                                thisSelectedList.add(displayedFriends.get(i));
                            }
                        }
                        // showSelectedFriends reverses this fresh list, so the strip shows later
                        // positions first. selectedFriendsLayout ends up hidden in both branches.
                        showSelectedFriends(thisSelectedList);
                        selectedFriendsLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }//end FriendAdapter





}
