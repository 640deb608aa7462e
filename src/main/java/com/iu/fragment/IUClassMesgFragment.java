/*
 * Shows class messages in a pull-to-refresh list that reloads as soon as it is built and again on
 * MessageListRefreshEvent or ChatRefreshEvent. ClassApi replies arrive in onResponse, which stops
 * the indicators, ignores failures and, for the class messages path, clears or appends rows and
 * decides whether load-more stays on. The adapter leaves the bus in onDestroyView and the fragment
 * in onDestroy.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.event.EventMessages;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUClassMesgFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener {
    private XListView listView;
    private ArrayList<IUMessageOutsideAdapter.MessageItem> messages;
    private IUMessageOutsideAdapter adapter;

    ClassApi presenter;

    /**
     * Set after each page to adapter.getMinMessageId(), taken once the new rows are in the list.
     */
    int totalCount;
    /**
     * When true, the next class messages reply replaces the list; when false, its rows are
     * appended after the current ones.
     */
    boolean isRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iu_fragment_message, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        presenter = new ClassApi(context);
        presenter.addResponseListener(this);
        // EventBus throws if an object registers twice, so registration is skipped when this
        // fragment is already a subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initViews();
    }

    private void initViews() {
        listView = (XListView) getView().findViewById(R.id.xlv_fragment_message);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new ClassMesgPullListener(this), 1);
        messages = new ArrayList<IUMessageOutsideAdapter.MessageItem>();
        adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_FAVORITE, false, getView().findViewById(android.R.id.content));
        listView.setAdapter(adapter);
        // The list starts empty, so this first refresh fills it without a user pull.
        listView.startRefresh();
    }

    public void onEventMainThread(EventMessages.MessageListRefreshEvent event) {
        listView.startRefresh();
    }

    public void onEventMainThread(EventMessages.ChatRefreshEvent event) {
        listView.startRefresh();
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResponse(String url, JSONObject rawData, com.androidquery.callback.AjaxStatus response) throws JSONException {
        // Indicators stop before the status check, so a failed reply also ends the spinner.
        listView.stopRefresh();listView.stopLoadMore();

        Status status = Status.fromJson(rawData.optJSONObject("status"));
        if (status.succeed != 1) {
            return;
        }
        // under this, all messages have responsed correctly
        JSONObject data = rawData.optJSONObject("data");

        if (url.endsWith(ApiPaths.classMessagesPath)) {
            JSONArray array = data.optJSONArray("messages");
            if (isRefresh)
                messages.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                messages.add(new IUMessageOutsideAdapter.MessageItem(json));
            }
            totalCount = adapter.getMinMessageId();
            adapter.notifyDataSetChanged();
            // A full page is taken as 15 or more rows: 15 rows turn load-more on, 9 rows turn it
            // off.
            listView.setPullLoadEnable(array.length() >= 15);
        }
    }
}
