package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.iu.model.AcademyEntry;
import com.iu.tech.R;

import java.util.ArrayList;

/**
 * Shows each AcademyEntry's academyName as a plain text card.
 */
public class TextCardAdapter extends BaseListAdapter {

    public TextCardAdapter(Context context, ArrayList array) {
        super(context, array);
    }

    /**
     * No holder is made. The bind override works straight on root.
     */
    @Override
    protected ViewHolder createHolder(View root) {
        return null;
    }

    @Override
    protected View bindCell(int index, View root, ViewGroup parent, ViewHolder generic) {
        // Every element of items must be an AcademyEntry. Anything else throws ClassCastException
        // here.
        final AcademyEntry item = (AcademyEntry) items.get(index);
        // root must be a TextView, as built by createCell() below.
        final TextView textView = (TextView) root;
        textView.setText(item.academyName);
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
