package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.iu.tech.R;

import java.util.ArrayList;

/**
 * Adapter for showing text.
 */
public class TextListAdapter extends BaseListAdapter {

    public TextListAdapter(Context context, ArrayList array) {
        super(context, array);
    }

    /**
     * The holder just keeps root as a TextView, so createCell() must keep returning a TextView.
     */
    @Override
    protected ViewHolder createHolder(View root) {
        final TextViewHolder holder = new TextViewHolder();
        holder.textView = (TextView) root;
        return holder;
    }

    @Override
    protected View bindCell(int index, View root, ViewGroup parent, ViewHolder generic) {
        final TextViewHolder holder = (TextViewHolder) generic;
        // Every element of items must be a String. Other types throw ClassCastException.
        holder.textView.setText((String) items.get(index));
        holder.textView.setBackgroundResource(R.drawable.iu_shape_card_background_no_radius_selector);
        return root;
    }

    /**
     * Builds a bare 20sp TextView. The bind override supplies its text and card background each
     * time.
     */
    @Override
    public View createCell() {
        final TextView textView = new TextView(context);
        textView.setTextSize(20);
        return textView;
    }

    protected class TextViewHolder extends ViewHolder {
        private TextView textView;
    }
}
