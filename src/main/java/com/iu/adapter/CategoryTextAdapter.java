/*
 * Shows a list of IdNamePair entries as plain text rows, one TextView per row showing the pair's
 * name. createCell builds a bare TextView with 20sp text, and bindCell fills it for a position and
 * gives it the card background selector. No holder is made, so bindCell works on the row view
 * itself.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.iu.model.IdNamePair;
import com.iu.tech.R;

import java.util.ArrayList;

public class CategoryTextAdapter extends BaseListAdapter {

    public CategoryTextAdapter(Context context, ArrayList array) {
        super(context, array);
    }

    /**
     * bindCell never reads its holder argument, so no holder is needed.
     */
    @Override
    protected ViewHolder createHolder(View root) {
        return null;
    }

    @Override
    protected View bindCell(int index, View root, ViewGroup parent, ViewHolder generic) {
        // Every element of items must be an IdNamePair, otherwise ClassCastException is thrown here.
        final IdNamePair item = (IdNamePair) items.get(index);
        // root must be the TextView built by createCell, or this cast throws ClassCastException.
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
