package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.iu.model.SystemNews;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter for system news.
 */
public class NewsAdapter extends BaseListAdapter {

    public NewsAdapter(Context context, ArrayList array) {
        super(context, array);
    }

    @Override
    protected a_3 a(View root) {
        final NewsViewHolder holder = new NewsViewHolder();
        holder.timeView = (TextView) root.findViewById(R.id.tv_news_item_time);
        holder.contentView = (TextView) root.findViewById(R.id.tv_news_item_content);
        return holder;
    }

    @Override
    protected View a(int index, View root, ViewGroup parent, a_3 generic) {
        final NewsViewHolder holder = (NewsViewHolder) generic;
        final SystemNews item = (SystemNews) c_3.get(index);
        holder.timeView.setText(item.createTime);
        holder.contentView.setText(item.content);
        return root;
    }

    @Override
    public View a() {
        return a.inflate(R.layout.iu_item_news, null);
    }

    /**
     * Sorting c_3 before notifying keeps the list shown in NewsIdComparator order after every
     * change.
     */
    @Override
    public void notifyDataSetChanged() {
        Collections.sort(c_3, new SystemNews.NewsIdComparator());
        super.notifyDataSetChanged();
    }

    /**
     * Sorts c_3 in place, then returns the last element's newsId. The list must not be empty, or
     * get throws IndexOutOfBoundsException.
     */
    public int getLastId() {
        Collections.sort(c_3, new SystemNews.NewsIdComparator());
        return ((SystemNews) c_3.get(c_3.size() - 1)).newsId;
    }

    /**
     * Sorts c_3 in place, then returns the first element's newsId. It throws
     * IndexOutOfBoundsException on an empty list.
     */
    public int getFirstId() {
        Collections.sort(c_3, new SystemNews.NewsIdComparator());
        return ((SystemNews) c_3.get(0)).newsId;
    }

    protected class NewsViewHolder extends a_3 {
        private TextView timeView;
        private TextView contentView;
    }

}
