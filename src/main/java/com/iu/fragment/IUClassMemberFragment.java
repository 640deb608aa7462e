/*
 * Shows the current account's class: a two-page pager with class details and a leave button on the
 * first page and the introduction on the second, above a pull-to-refresh member list.
 * onActivityCreated sets this fragment as the ClassApi listener, loads the Account, the matching
 * ClassInfo and the members listed for that class id, registers on EventBus and then builds the
 * views, which end by requesting the member list. onResponse replaces the list on a successful
 * members reply and closes the activity after a successful leave or disband. A
 * ClassInfoChangedEvent re-applies fields of the held ClassInfo to the views until onDestroyView
 * unregisters.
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
import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.activity.IUClassActivity;
import com.iu.adapter.ClassMemberAdapter;
import com.iu.compoment.IUScrollView;
import com.iu.compoment.IUShiftWithPointView;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.ClassMember;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUClassMemberFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener {
    // pagerview for member
    private IUShiftWithPointView pagerView;
    // listview for class members
    XListView listView;
    private ClassMemberAdapter memberAdapter;
    private ArrayList<ClassMember> members;

    // scrollview to handle pull top event
    private IUScrollView scrollView;

    // page 1
    private WebImageView iconView;
    private TextView gradeView;
    private TextView academyView;
    private TextView classNameView;
    private TextView memberCountView;
    // page 2
    TextView introView;

    // Button for leaving the class
    private Button leaveButton;

    IUClassActivity classActivity;
    Context fragmentContext;
    ClassApi presenter;
    ClassInfo classInfo;
    Account userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot, so the fragment manager adds the view to container
        // itself.
        return inflater.inflate(R.layout.iu_fragment_classmember, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentContext = getActivity();

        presenter = new ClassApi(fragmentContext);
        presenter.addResponseListener(this);

        userInfo = Account.getCurrent(fragmentContext);
        // The class is looked up by the account's classId; the event handler below re-reads this
        // same reference instead of looking it up again.
        classInfo = ClassInfo.getByClassId(userInfo.classId);
        // Registration here is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // The host must be an IUClassActivity, or this cast throws ClassCastException.
        classActivity = (IUClassActivity)getActivity();
        classActivity.setOnPhotoSelectedListener(new ClassMemberSearchListener(this));

        initViews();
    }

    private void initViews() {
        pagerView = (IUShiftWithPointView)getView().findViewById(R.id.shift_fragment_class_member);
        listView = (XListView) getView().findViewById(R.id.xlv_iuclassmemberfragment_members);
        // Only pull-to-refresh is on; each members reply replaces the whole list, so there are no
        // further pages to load.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new ClassMemberPullListener(this), 1);
        // These members are shown at once; onResponse later clears and refills this same list
        // object and then notifies the adapter.
        members = ClassMember.listByClassId(userInfo.classId);
        memberAdapter = new ClassMemberAdapter(fragmentContext, members);
        listView.setAdapter(memberAdapter);

        LayoutInflater inflater = LayoutInflater.from(fragmentContext);
        View page1 = inflater.inflate(R.layout.iu_viewpager_fragment_class_member_info, null);
        View page2 = inflater.inflate(R.layout.iu_viewpager_fragment_class_member_introduce, null);
        ArrayList<View> views = new ArrayList<View>();
        views.add(page1);views.add(page2);
        pagerView.setPages(views);

        //page1's element
        iconView = (WebImageView) page1.findViewById(R.id.img_iuclassmemberfragment_classmesg_icon);
        iconView.loadImage(fragmentContext, classInfo.icon, R.drawable.iu_icon_transparent);
        iconView.setOnClickListener(new ClassMemberMoreClickListener(this));
        gradeView = (TextView) page1.findViewById(R.id.tv_iuclassmemberfragment_grade);
        // The grade number gets the suffix 级, so a grade of 13 shows as 13级.
        gradeView.setText(classInfo.grade+"级");
        academyView = (TextView) page1.findViewById(R.id.tv_iuclassmemberfragment_academy);
        academyView.setText(classInfo.academyName);
        classNameView = (TextView) page1.findViewById(R.id.tv_iuclassmemberfragment_classname);
        classNameView.setText(classInfo.className);
        memberCountView = (TextView) page1.findViewById(R.id.tv_iuclassmemberfragment_membercount);
        // Adding "" turns the count into a String, so setText shows it as text instead of taking
        // the setText(int) overload that looks up a string resource.
        memberCountView.setText(classInfo.memberCount+"");
        leaveButton = (Button) page1.findViewById(R.id.btn_iuclassmemberfragment_leave);
        leaveButton.setOnClickListener(new LeaveClassClickListener(this));

        //page2's element
        introView = (TextView) page2.findViewById(R.id.tv_iuclassmemberfragment_intro);
        introView.setText(classInfo.introduce);
        introView.setOnClickListener(new IntroduceClickListener(this));

        scrollView = (IUScrollView)getView().findViewById(R.id.scrollview_iuclassmemberfragment);
        scrollView.setOnGetHeightListener(new ScrollHeightListener(this));
        scrollView.setOnFirstChildOnTopListener(new ScrollTopChecker(this));

        // Requests the member list. The reply arrives in onResponse().
        presenter.loadClassList();
    }

    /**
     * Runs on the main thread, so it can touch views; it updates only name, introduction and icon
     * from classInfo.
     */
    public void onEventMainThread(EventMessages.ClassInfoChangedEvent event) {
        classNameView.setText(classInfo.className);
        introView.setText(classInfo.introduce);
        iconView.loadImage(fragmentContext, classInfo.icon, R.drawable.iu_icon_transparent);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResponse(String url, JSONObject rawData, com.androidquery.callback.AjaxStatus response) throws JSONException {
        // A reply counts as successful only when status.succeed is 1; any other value takes the
        // else branch.
        Status status = Status.fromJson(rawData.optJSONObject("status"));
        if (status.succeed == 1) {
            // Replies are told apart by the end of the request URL.
            if (url.endsWith(ApiPaths.classMembersPath)) {
                listView.stopRefresh();listView.stopLoadMore();
                // Clearing first makes the reply a full replacement: a reply with 30 entries
                // leaves exactly 30 members, whatever was shown before.
                members.clear();
                JSONObject data = rawData.optJSONObject("data");
                JSONArray classMembers = data.optJSONArray("classMembers");
                for (int i = 0; i < classMembers.length(); i++) {
                    JSONObject classMember = classMembers.getJSONObject(i);
                    ClassMember item = ClassMember.fromJson(classMember);
                    members.add(item);
                }
                memberAdapter.notifyDataSetChanged();
            }else if(url.endsWith(ApiPaths.leaveClassPath) || url.endsWith(ApiPaths.disbandClassPath)) {
                getActivity().finish();
            }
        }else {
            // On failure only the refresh indicators stop; the current list stays, and a failed
            // leave or disband changes nothing here.
            if (url.endsWith(ApiPaths.classMembersPath)) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        }
    }
}
