/*
 * Holds group member rows in the IUGroupMember table, parsed from server JSON one object at a time
 * or as an array; nothing here saves or queries them. MemberIdComparator orders members by
 * ascending itemId.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUGroupMember")
public class GroupMember extends Model{
    /**
     * Filled from the JSON key id, not item_id.
     */
    @Column(name = "item_id")
    public int itemId;
    @Column(name = "group_id")
    public int groupId;
    @Column(name = "uid")
    public String uid;
    @Column(name = "sex")
    public int sex;
    @Column(name = "icon")
    public String icon;
    @Column(name = "display_name")
    public String displayName;
    @Column(name = "introduction")
    public String introduction;

    public GroupMember() {
        super();
    }

    /**
     * Builds an unsaved row; absent ints become 0 and absent strings become "".
     */
    public static GroupMember fromJson(JSONObject jItem) {
        GroupMember item = new GroupMember();
        item.itemId = jItem.optInt("id");
        item.groupId = jItem.optInt("group_id");
        item.uid = jItem.optString("uid");
        item.sex = jItem.optInt("sex");
        item.icon = jItem.optString("icon");
        item.displayName = jItem.optString("display_name");
        item.introduction = jItem.optString("introduction");
        // optString yields the text "null" when the server sends a JSON null, so that literal is
        // mapped to an empty string; for example, {"introduction": null} ends as "". A member
        // whose real introduction is the word null also becomes "".
        if(item.introduction.equals("null")) {
            item.introduction = "";
        }
        return item;
    }

    public static ArrayList<GroupMember> fromJsonArray(JSONArray jItems) throws JSONException {
        ArrayList<GroupMember> items = new ArrayList<GroupMember>();
        for (int i = 0; i < jItems.length(); ++i) {
            // getJSONObject throws JSONException for any array entry that is not an object, which
            // aborts the whole list.
            items.add(GroupMember.fromJson(jItems.getJSONObject(i)));
        }

        return items;
    }

    /**
     * Orders the smaller itemId first, e.g. 7, 2, 4 sort as 2, 4, 7. Equal ids compare as 0.
     */
    public static class MemberIdComparator implements Comparator{
        public int compare(Object arg0, Object arg1) {
            GroupMember g0 = (GroupMember)arg0;
            GroupMember g1 = (GroupMember)arg1;
            return compareItemIds(g0, g1);
        }

        public int compareItemIds(GroupMember g0, GroupMember g1){
            int flag;
            if(g0.itemId < g1.itemId) {
                flag = -1;
            }else if(g0.itemId > g1.itemId) {
                flag = 1;
            }else {
                flag = 0;
            }
            return flag;
        }
    }
}
