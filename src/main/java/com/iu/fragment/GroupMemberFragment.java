/*
 * Shows one group: a pageable header with the group's info and notice, and below it a
 * pull-to-refresh member list. A single GroupManager feeds all of it, and its replies come back to
 * onResponse, which routes them by URL suffix. onActivityCreated builds the request object and
 * then the views. initViews starts the member refresh and asks for the group detail, and that
 * reply fills the header through bindGroupInfo. The leave button opens a confirmation dialog whose
 * confirm sends the leave request; a successful leave posts an update event and closes the
 * activity.
 */
package com.iu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import com.external.maxwin.view.XListView;
import com.iu.adapter.GroupMemberAdapter;
import com.iu.compoment.IUScrollView;
import com.iu.compoment.IUShiftWithPointView;
import com.iu.config.ApiPaths;
import com.iu.config.GroupManager;
import com.iu.model.Account;
import com.iu.model.Group;
import com.iu.model.GroupMember;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener {
    /**
     * Package-visible so the pull, scroll-height and top-check listeners can reach it.
     */
    XListView listView;
    private GroupMemberAdapter adapter;
    private ArrayList<GroupMember> members;
    /**
     * Shared with the pull listener and the leave-confirm listener, which send their requests
     * through it.
     */
    GroupManager memberRequest;
    Context activityContext;

    private View layoutView;
    private Account userManager;
    private WebImageView iconView;
    private TextView nameView;
    private TextView countView;
    private TextView noticeView;
    private Button leaveButton;
    private IUShiftWithPointView shiftView;
    private IUScrollView scrollView;
    private View infoView;
    /**
     * Null until the group info reply has been parsed; only bindGroupInfo reads it.
     */
    private Group groupInfo;

    int groupId;

    /**
     * Used by the system when it builds the fragment again; groupId then comes from the arguments.
     */
    public GroupMemberFragment() {
    }

    /**
     * Also stores groupId in the arguments, because onActivityCreated reads it back from there and
     * not from the field.
     */
    public GroupMemberFragment(int groupId) {
        this.groupId = groupId;
        Bundle arguments = new Bundle();
        arguments.putInt("groupId", groupId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iu_fragment_group_member, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read from the arguments so that a fragment rebuilt by the system through the empty
        // constructor shows the same group.
        groupId = getArguments().getInt("groupId");
        activityContext = getActivity();
        memberRequest = new GroupManager(activityContext);
        // Registered before initViews, because initViews fires the first requests.
        memberRequest.addResponseListener(this);
        userManager = Account.getCurrent(activityContext);

        initViews();
    }

    private void initViews() {
        shiftView = (IUShiftWithPointView) getView().findViewById(R.id.shift_fragment_group_member);

        listView = (XListView) getView().findViewById(R.id.xlv_fragment_group_member);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new GroupMemberPullListener(this), 1);

        // onResponse fills this list in place and then notifies the adapter built on it.
        members = new ArrayList<GroupMember>();
        adapter = new GroupMemberAdapter(activityContext, members);
        listView.setAdapter(adapter);

        scrollView = (IUScrollView) getView().findViewById(R.id.scrollview_fragment_group_member);
        // The scroll view sets the list's height and asks the list whether it is scrolled to its
        // top.
        scrollView.setOnGetHeightListener(new ScrollHeightListener2(this));
        scrollView.setOnFirstChildOnTopListener(new ScrollTopChecker2(this));
        listView.startRefresh();

        LayoutInflater inflater = LayoutInflater.from(activityContext);
        infoView = inflater.inflate(R.layout.iu_viewpager_group_info, null);
        layoutView = inflater.inflate(R.layout.iu_viewpager_group_notice, null);

        // Page order is group info first, notice second; bindGroupInfo later fills views inside
        // both pages.
        ArrayList<View> pages = new ArrayList<View>();
        pages.add(infoView);
        pages.add(layoutView);
        shiftView.setPages(pages);

        memberRequest.fetchGroupDetail(groupId);
    }

    /**
     * Views are looked up on every bind. The leave button gets its click listener only here, so
     * tapping it does nothing until group info has been bound.
     */
    private void bindGroupInfo() {
        iconView = (WebImageView) infoView.findViewById(R.id.img_viewpager_group_info_icon);
        iconView.loadImage(activityContext, groupInfo.icon, R.drawable.iu_icon_transparent);

        nameView = (TextView) infoView.findViewById(R.id.tv_viewpager_group_info_group_name);
        nameView.setText(groupInfo.groupName);

        countView = (TextView) infoView.findViewById(R.id.tv_viewpager_group_info_group_member_count);
        countView.setText("成员:" + groupInfo.memberCount);

        noticeView = (TextView) layoutView.findViewById(R.id.tv_viewpager_group_notice);
        noticeView.setText(groupInfo.notice);

        leaveButton = (Button) infoView.findViewById(R.id.btn_viewpager_group_info_leave);
        leaveButton.setOnClickListener(new LeaveClickListener(this));
    }

    @Override
    public void onResponse(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) throws JSONException {
        // Every reply carries a status object, and succeed equal to 1 is the only success case;
        // the branches below are chosen by the request URL's suffix.
        Status status = Status.fromJson(json.optJSONObject("status"));
        JSONObject data;

        if (status.succeed == 1) {
            data = json.optJSONObject("data");
            if (url.endsWith(ApiPaths.groupMembersBatchPath)) {
                listView.stopLoadMore();
                listView.stopRefresh();
                members.clear();
                // Each member reply replaces the whole list rather than extending it.
                JSONArray array = data.optJSONArray("members");

                members.clear();
                members.addAll(GroupMember.fromJsonArray(array));

                adapter.notifyDataSetChanged();
            }

            else if (url.endsWith(ApiPaths.groupInfoPath)) {
                // Parsed with the current user's uid, then the header views are filled.
                groupInfo = Group.fromJson(userManager.uid, data.optJSONObject("group"));
                bindGroupInfo();
            }

            else if (url.endsWith(ApiPaths.leaveGroupPath)) {
                // After a successful leave the host activity is closed; lists showing the join
                // state (the group search, the event page) mark the group as left.
                de.greenrobot.event.EventBus.getDefault().post(new com.iu.event.EventMessages.UpdateEvent(groupId));
                getActivity().finish();
            }
        }
        else {
            // On failure, only the member request stops the list's spinners; failed info or leave
            // requests change nothing on screen.
            if (url.endsWith(ApiPaths.groupMembersBatchPath)) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        }
    }
}
