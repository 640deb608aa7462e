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
    protected ViewHolder createHolder(View root) {
        final NewsViewHolder holder = new NewsViewHolder();
        holder.timeView = (TextView) root.findViewById(R.id.tv_news_item_time);
        holder.contentView = (TextView) root.findViewById(R.id.tv_news_item_content);
        return holder;
    }

    @Override
    protected View bindCell(int index, View root, ViewGroup parent, ViewHolder generic) {
        final NewsViewHolder holder = (NewsViewHolder) generic;
        final SystemNews item = (SystemNews) items.get(index);
        holder.timeView.setText(item.createTime);
        holder.contentView.setText(item.content);
        return root;
    }

    @Override
    public View createCell() {
        return inflater.inflate(R.layout.iu_item_news, null);
    }

    /**
     * Sorting items before notifying keeps the list shown in NewsIdComparator order after every
     * change.
     */
    @Override
    public void notifyDataSetChanged() {
        Collections.sort(items, new SystemNews.NewsIdComparator());
        super.notifyDataSetChanged();
    }

    /**
     * Sorts items in place, then returns the last element's newsId. The list must not be empty, or
     * get throws IndexOutOfBoundsException.
     */
    public int getLastId() {
        Collections.sort(items, new SystemNews.NewsIdComparator());
        return ((SystemNews) items.get(items.size() - 1)).newsId;
    }

    /**
     * Sorts items in place, then returns the first element's newsId. It throws
     * IndexOutOfBoundsException on an empty list.
     */
    public int getFirstId() {
        Collections.sort(items, new SystemNews.NewsIdComparator());
        return ((SystemNews) items.get(0)).newsId;
    }

    protected class NewsViewHolder extends ViewHolder {
        private TextView timeView;
        private TextView contentView;
    }

}
