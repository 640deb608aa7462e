/*
 * Shows the home-page message list with a JazzyViewPager attached as the adapter header. On start
 * it fills the list from a per-user JSON cache, then starts a refresh; onResponse stops the
 * indicators, ignores failed replies and, for the home-page message path, either replaces the list
 * and overwrites the cache or appends a page. A RefreshClassEvent starts another refresh, and the
 * adapter and the fragment leave the bus in onDestroyView and onDestroy.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.compoment.JazzyViewPager;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.JsonCache;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUMessageRecommendFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener {
    private XListView listView;
    private ArrayList<IUMessageOutsideAdapter.MessageItem> messages;
    private IUMessageOutsideAdapter adapter;

    boolean isRefresh;
    int totalCount;

    MessageApi messageApi;
    private Account userInfo;

    private String cacheKey;

    private JazzyViewPager viewPager;

    /**
     * The pager is kept here until initViews attaches it to the adapter as its header.
     */
    public IUMessageRecommendFragment(JazzyViewPager jazzyViewPager) {
        super();
        viewPager = jazzyViewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iu_fragment_message_recommend, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        messageApi = new MessageApi(context);
        messageApi.addResponseListener(this);
        userInfo = Account.getCurrent(context);
        // One cache entry per user, so uid 7 gives the key MESSAGE_CACHE_OF_7 and accounts do not
        // see each other's cached list.
        cacheKey = "MESSAGE_CACHE_OF_" + userInfo.uid;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initViews();
    }

    private void initViews() {
        listView = (XListView) getView().findViewById(R.id.xlv_fragment_message_recommend);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new RecommendPullListener(this), 1);
        messages = new ArrayList<IUMessageOutsideAdapter.MessageItem>();
        adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_FORWARD, true, getView().findViewById(android.R.id.content));
        adapter.attachHeader(viewPager);
        listView.setAdapter(adapter);
        // here load cache
        loadCache();
        listView.startRefresh();
    }

    private void loadCache() {
        JSONArray array = JsonCache.getJsonArray(cacheKey);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each entry is parsed on its own, so one bad element is logged and skipped while
                // the others still show.
                try {
                    JSONObject json = array.getJSONObject(i);
                    messages.add(new IUMessageOutsideAdapter.MessageItem(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
            // Load-more stays off for cached rows; only onResponse turns it on.
            listView.setPullLoadEnable(false);
        }
    }

    public void onEventMainThread(EventMessages.RefreshClassEvent event) {
        listView.startRefresh();
    }

    @Override
    public void onResponse(String url, JSONObject rawData, com.androidquery.callback.AjaxStatus response) throws JSONException {
        listView.stopRefresh();listView.stopLoadMore();

        Status status = Status.fromJson(rawData.optJSONObject("status"));
        if (status.succeed != 1) {
            return;
        }
        // under this, all messages have responsed correctly
        JSONObject data = rawData.optJSONObject("data");

        if (url.endsWith(ApiPaths.homePageMessagePath)) {
            JSONArray array = data.optJSONArray("messages");
            if (isRefresh) {
                // Clearing also drops the rows that came from the cache, so they are replaced
                // rather than doubled.
                messages.clear();
                // saveCache
                JsonCache.saveJsonArray(cacheKey, array);
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                messages.add(new IUMessageOutsideAdapter.MessageItem(json));
            }

            adapter.notifyDataSetChanged();
            totalCount = adapter.getMinMessageId();
            // Load-more turns on only for a reply of 15 or more rows.
            listView.setPullLoadEnable(array.length() >= 15);
        }
    }

    /**
     * The list's adapter was built with this view and registered itself on the bus; it goes with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(adapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
