package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.iu.model.University;
import com.iu.tech.R;

import java.util.ArrayList;

/**
 * Adapter for showing university names as text.
 */
public class TagTextAdapter extends BaseListAdapter {

    /**
     * Each element is shown by its name only, on the card background selector.
     */
    public TagTextAdapter(Context context, ArrayList array) {
        super(context, array);
    }

    /**
     * No holder is made. Binding relies on root being the TextView built by createCell().
     */
    @Override
    protected ViewHolder createHolder(View root) {
        return null;
    }

    @Override
    protected View bindCell(int index, View root, ViewGroup parent, ViewHolder generic) {
        // Every element of items must be a University. Other types throw ClassCastException.
        final University item = (University) items.get(index);
        final TextView textView = (TextView) root;
        textView.setText(item.name);
        textView.setBackgroundResource(R.drawable.iu_shape_card_background_no_radius_selector);
        return textView;
    }

    @Override
    public View createCell() {
        final TextView view = new TextView(context);
        view.setTextSize(20);
        return view;
    }

}
