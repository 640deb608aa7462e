/*
 * Lists class members with avatar, real name and a sex icon, and opens a member's account home
 * when the row frame is tapped. createCell inflates the row layout, createHolder finds its views
 * once, and bindCell refills them for each position. notifyDataSetChanged re-sorts the shared
 * items list before every refresh, so displayed order always follows ClassMemberComparator.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.ZalteZa.view.WebImageView;
import com.iu.model.Account;
import com.iu.model.ClassMember;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter for class members.
 */
public class ClassMemberAdapter extends BaseListAdapter {

    private Account manager;
    ListView listView;

    public ClassMemberAdapter(Context context, ArrayList array) {
        super(context, array);
        manager = Account.getCurrent(context);
    }

    @Override
    protected ViewHolder createHolder(View root) {
        ClassMemberViewHolder holder = new ClassMemberViewHolder();
        // The holder keeps direct view references so bindCell does not search the view tree on
        // every bind.
        holder.sexView = (ImageView) root.findViewById(R.id.img_item_group_member_sex);
        holder.avatarView = (WebImageView) root.findViewById(R.id.wiv_item_class_member_icon);
        holder.nameView = (TextView) root.findViewById(R.id.tv_item_class_member_realname);
        holder.frameView = root.findViewById(R.id.frame_iuclassmemberfragment);
        return holder;
    }


    @Override
    protected View bindCell(int index, View root, ViewGroup parent, ViewHolder generic) {
        ClassMemberViewHolder holder = (ClassMemberViewHolder) generic;
        final ClassMember item = (ClassMember) items.get(index);
        holder.avatarView.loadImage(context, item.icon, R.drawable.iu_icon_transparent);
        // A new listener is set on every bind, so a recycled row opens the member it currently
        // shows, not the one it first held.
        holder.frameView.setOnClickListener(new AccountHomeClickListener(this, item));
        holder.nameView.setText(item.realname);
        // Only sex equal to 1 gets the boy icon; every other value, such as 0 or an unknown code,
        // shows the girl icon.
        if (item.sex == 1) {
            holder.sexView.setImageResource(R.drawable.iu_icon_boy);
        } else {
            holder.sexView.setImageResource(R.drawable.iu_icon_girl);
        }
        return root;
    }

    @Override
    public View createCell() {
        // Inflated without a parent, so layout_ attributes on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.iu_item_classmember, null);
    }

    /**
     * items is sorted with ClassMemberComparator before every notify, so the list always shows in
     * that order and any caller's ordering is replaced.
     */
    @Override
    public void notifyDataSetChanged() {
        Collections.sort(items, new ClassMember.ClassMemberComparator());
        super.notifyDataSetChanged();
    }

    /**
     * Holds the row's views found once in createHolder; sexView is private but bindCell can read
     * it because the holder is an inner class.
     */
    protected class ClassMemberViewHolder extends ViewHolder {
        public WebImageView avatarView;
        public TextView nameView;
        public View frameView;
        private ImageView sexView;
    }

}
