/*
 * Shows messages that match the filter bar's current condition in a pull-to-refresh list and pages
 * through them by message id. The loading flag and pageCount are package-visible for listeners in
 * the same package. onResponse replaces the list when loading is true and appends otherwise, then
 * records the smallest message id and switches load-more by page size.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.compoment.MessageFilterBar;
import com.iu.config.MessageApi;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message list filtered by the condition from MessageFilterBar. Responses arrive in onResponse.
 */
public class MessageFilterFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener {

    MessageApi messageRequest;

    XListView listView;
    IUMessageOutsideAdapter adapter;
    private ArrayList<IUMessageOutsideAdapter.MessageItem> messages;

    private MessageFilterBar filterBar;
    /**
     * Condition string read from the filter bar when the views are built.
     */
    String conditionStr;

    /**
     * When true, the next reply replaces the list instead of extending it.
     */
    boolean loading;
    /**
     * Smallest message id held by the adapter after the last reply.
     */
    int pageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout attributes on the XML root are not applied.
        View result = inflater.inflate(R.layout.iu_fragment_message_filter, null);
        return result;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // context is the field inherited from BaseFragment; it must be set before the request
        // object and the adapter are built from it.
        context = getActivity();
        messageRequest = new MessageApi(context);
        messageRequest.addResponseListener(this);

        initViews();
    }

    private void initViews() {
        listView = (XListView) getView().findViewById(R.id.xlv_fragment_message_filter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new FeedPullListener(this), 1);

        messages = new ArrayList<IUMessageOutsideAdapter.MessageItem>();
        View dialog = getView().findViewById(android.R.id.content);

        adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_FORWARD, false, dialog);
        listView.setAdapter(adapter);

        filterBar = (MessageFilterBar) getView().findViewById(R.id.filter_bar_fragment_message_filter);
        // Condition changes reach this fragment through FilterChangeListener; the starting
        // condition is read right after the listener is added.
        filterBar.addConditionListener(new FilterChangeListener(this));
        conditionStr = filterBar.getMessageConditionStr();

        listView.startRefresh();
    }

    public MessageFilterBar getFilterBar() {
        return filterBar;
    }

    @Override
    public void onResponse(String url, JSONObject json, com.androidquery.callback.AjaxStatus response)
            throws JSONException {
        // The spinners stop on every reply, failed ones included.
        listView.stopLoadMore();
        listView.stopRefresh();

        Status status = Status.fromJson(json.optJSONObject("status"));
        if (status.succeed == 1) {
            JSONObject dataObject = json.optJSONObject("data");
            JSONArray messageArray = dataObject.optJSONArray("messages");
            if (loading) {
                messages.clear();
            }

            // Each element becomes a MessageItem; a page of 15 leaves load-more on, and 14 or
            // fewer turn it off below.
            for (int i = 0; i < messageArray.length(); i++) {
                JSONObject messageObject = messageArray.getJSONObject(i);
                messages.add(new IUMessageOutsideAdapter.MessageItem(messageObject));
            }

            adapter.notifyDataSetChanged();

            // Read after the new messages are added, so it covers the whole list.
            pageCount = adapter.getMinMessageId();

            // A page shorter than 15 messages means there is nothing more to load
            if (messageArray.length() < 15)
                listView.setPullLoadEnable(false);
            else
                listView.setPullLoadEnable(true);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
