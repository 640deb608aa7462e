/*
 * Loads a user list and shows it in a pull-to-refresh list: page by page through FollowManager, or
 * in one reply through MessageApi for activity members. FollowerPullListener reads followType,
 * userId, lastCount and followCount, and sets refreshing before each request. onResponse, shared
 * by both request objects, uses refreshing to replace or append and stores lastCount for the next
 * load-more. The arguments must be set by a constructor that takes parameters, because
 * onActivityCreated reads all three values from them.
 */
package com.iu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.external.maxwin.view.XListView;
import com.iu.activity.IUFollowerActivity;
import com.iu.adapter.IUFollowerAdapter;
import com.iu.config.ApiPaths;
import com.iu.config.FollowManager;
import com.iu.config.MessageApi;
import com.iu.model.Account;
import com.iu.model.Follower;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one user list chosen by followType: followed users, fans, or the members of an activity.
 * Responses for both request objects arrive in onResponse below.
 */
public class IUFollowerFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener {
    private ArrayList<Follower> followers;
    private IUFollowerAdapter adapter;
    private XListView listView;
    private Context activityContext;
    private Account userManager;

    /**
     * The package-visible fields below are read or written by FollowerPullListener.
     */
    FollowManager followerRequest;
    MessageApi messageRequest;
    int followType;
    String userId;
    /**
     * Offset for the next load-more, taken from the adapter's getTopPriority after each page.
     */
    int lastCount;
    /**
     * True for a refresh, false for a load-more; it decides whether the next page replaces the
     * list or extends it.
     */
    boolean refreshing;

    /**
     * Sent as the only request value in activity-members mode; it is 0 when the two-argument
     * constructor is used.
     */
    int followCount;

    /**
     * Used by the system when it builds the fragment again; the three fields then come from the
     * arguments.
     */
    public IUFollowerFragment() {
    }

    public IUFollowerFragment(int followType, String userId) {
        this(followType, userId, 0);
    }

    /**
     * Copies the three values into the arguments so that a rebuilt fragment gets them back in
     * onActivityCreated.
     */
    public IUFollowerFragment(int followType, String userId, int followCount) {
        this.followType = followType;
        this.userId = userId;
        this.followCount = followCount;
        Bundle arguments = new Bundle();
        arguments.putInt("followType", followType);
        arguments.putString("userId", userId);
        arguments.putInt("followCount", followCount);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iu_fragment_follower, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        followType = getArguments().getInt("followType");
        userId = getArguments().getString("userId");
        followCount = getArguments().getInt("followCount");
        activityContext = getActivity();

        userManager = Account.getCurrent(activityContext);
        // Both request objects report to this fragment, so onResponse tells their replies apart by
        // URL suffix.
        followerRequest = new FollowManager(activityContext);
        followerRequest.addResponseListener(this);

        messageRequest = new MessageApi(activityContext);
        messageRequest.addResponseListener(this);

        initList();
    }

    private void initList() {
        listView = (XListView) getView().findViewById(R.id.xlv_fragment_follower);
        // Load-more stays off until a reply brings a full page.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new FollowerPullListener(this), 0);

        followers = new ArrayList<Follower>();
        adapter = new IUFollowerAdapter(activityContext, followers);
        listView.setAdapter(adapter);

        // Starts the first load as soon as the list is ready.
        listView.startRefresh();
    }

    public void refresh() {
        listView.startRefresh();
    }

    public void stopLoading() {
        listView.stopRefresh(); listView.stopLoadMore();
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onResponse(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) throws JSONException {
        // The spinners are stopped for every reply, failed ones included, before the status is
        // checked.
        listView.stopRefresh();
        listView.stopLoadMore();
        Status status = Status.fromJson(json.optJSONObject("status"));

        if (status.succeed == 1) {
            if (url.endsWith(ApiPaths.someoneFollowerListPath) || url.endsWith(ApiPaths.userFollowersPath)) {
                JSONArray followArray = json.optJSONObject("data").optJSONArray("follow_list");
                // A reply of exactly 15 entries turns load-more on and 14 turns it off, so a last
                // page of exactly 15 still leaves load-more on for one more request.
                ArrayList<Follower> events = Follower.listFromJson(followArray);

                // A page shorter than 15 entries means there is nothing more to load
                if (followArray.length() < 15)
                    listView.setPullLoadEnable(false);
                else
                    listView.setPullLoadEnable(true);

                // A refresh replaces the list; a load-more appends to it.
                if (refreshing)
                    followers.clear();
                followers.addAll(events);
                adapter.notifyDataSetChanged();

                // Read after the new entries are added, so it covers the whole list.
                lastCount = adapter.getTopPriority();

                // The empty-list hints appear only when the list belongs to the signed-in user.
                if (userManager.uid.equals(userId) && followers.size() == 0) {
                    if (followType == IUFollowerActivity.MODE_FOLLOWING) {
                        Toast.makeText(activityContext, "您还没有关注任何用户!", Toast.LENGTH_LONG).show();
                    }
                    else if (followType == IUFollowerActivity.MODE_FANS) {
                        Toast.makeText(activityContext, "您还没有粉丝，快找你的朋友来使用IU校园吧!", Toast.LENGTH_LONG).show();
                    }
                }
            }

            else if (url.endsWith(ApiPaths.messageFollowersPath)) {
                JSONObject dataObject = json.optJSONObject("data");
                JSONArray userArray = dataObject.optJSONArray("followers");
                ArrayList<Follower> events = Follower.listFromJson(userArray);

                // Activity members arrive in one reply: this branch replaces the list every time
                // and leaves pull-load as it was.
                followers.clear();
                followers.addAll(events);
                adapter.notifyDataSetChanged();

                if (followers.size() == 0) {
                    Toast.makeText(activityContext, "该活动还没有人报名参加，快来抢沙发吧!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The list's adapter was built with this view and registered itself on the bus; it goes with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(adapter);
    }
}
