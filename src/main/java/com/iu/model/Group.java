/*
 * Holds group rows cached locally per user, keyed by local_uid, in the IUGroup table through
 * ActiveAndroid. fromJson and fromJsonArray build unsaved rows from server JSON, replaceAll swaps
 * a user's whole set for a new one, and listByLocalUid reads the set back. GroupIdDescComparator
 * sorts loaded groups with the largest id first.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;
import de.greenrobot.event.EventBus;
import com.iu.event.LogoutEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUGroup")
public class Group extends Model {
    @Column(name = "local_uid")
    public String localUid;

    @Column(name = "group_id")
    public int groupId;
    @Column(name = "message_id")
    public int messageId;

    @Column(name = "group_name")
    public String groupName;

    @Column(name = "notice")
    public String notice;

    @Column(name = "univs_id")
    public int univsId;

    @Column(name = "icon")
    public String icon;

    @Column(name = "member_count")
    public int memberCount;

    /**
     * Kept as the raw integer from the server rather than converted to a boolean.
     */
    @Column(name = "hasJoined")
    public int hasJoined;

    @Column(name = "hasNewMessage")
    public boolean hasNewMessage;

    /**
     * ActiveAndroid instantiates rows it loads through a no-argument constructor.
     */
    public Group() {
        super();
    }

    /**
     * Builds an unsaved row; missing ints become 0 and missing strings become "".
     */
    public static Group fromJson(String localUid, JSONObject jGroup) {
        Group group = new Group();
        group.localUid = localUid;
        group.groupId = jGroup.optInt("group_id");
        group.messageId = jGroup.optInt("message_id");
        group.groupName = jGroup.optString("group_name");
        group.notice = jGroup.optString("notice");
        group.univsId = jGroup.optInt("univs_id");
        group.memberCount = jGroup.optInt("member_count");
        group.icon = jGroup.optString("icon");
        group.hasJoined = jGroup.optInt("hasJoined");
        // Only an exact 1 counts as new; 0, 2 or a missing key all give false.
        group.hasNewMessage = (jGroup.optInt("hasNewMessage") == 1);
        return group;
    }

    public static ArrayList<Group> fromJsonArray(String localUid, JSONArray jGroups) throws JSONException {
        ArrayList<Group> groups = new ArrayList<Group>();
        for (int i = 0; i < jGroups.length(); ++i) {
            groups.add(Group.fromJson(localUid, jGroups.getJSONObject(i)));
        }

        return groups;
    }

    /**
     * 根据用户的AppUid取出其所有群组
     * @param localUid 用户的AppUid
     * @return 所有群组
     */
    public static ArrayList<Group> listByLocalUid(String localUid) {
        ArrayList<Group> groups = new ArrayList<Group>();
        // The query result is copied into an ArrayList so callers get the concrete list type this
        // method declares.
        List<Group> floatingGroups = new Select().from(Group.class).where("local_uid = ?", localUid).execute();
        for(Group g : floatingGroups) {
            groups.add(g);
        }

        return groups;
    }

    /**
     * 使用新的集合，替换当前用户所有的群信息
     * 不去判断是否跟数据库中的信息有冲突，直接删除后插入
     *
     * @param localUid 用户的AppUid
     * @param jGroups  新的群信息
     * @throws JSONException
     */
    public static void replaceAll(String localUid, JSONArray jGroups) throws JSONException {
        // Deleting first and then saving each parsed row leaves only the new set for this user;
        // rows with other local_uid values are untouched. If parsing throws, the delete has
        // already run, so the user is left with no groups.
        new Delete().from(Group.class).where("local_uid = ?", localUid).execute();
        List<Group> groups = fromJsonArray(localUid, jGroups);
        for (Group group : groups) {
            group.save();
        }
        // A LogoutEvent is posted on the default EventBus once every row is saved.
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Orders the larger groupId first, e.g. ids 3, 9, 5 sort as 9, 5, 3. Equal ids compare as 0.
     */
    public static class GroupIdDescComparator implements Comparator{
        /**
         * Raw Comparator: both arguments are cast to Group, so sorting a list that holds other
         * types throws ClassCastException.
         */
        public int compare(Object arg0, Object arg1) {
            Group g0 = (Group)arg0;
            Group g1 = (Group)arg1;
            return compareGroupIds(g0, g1);
        }

        public int compareGroupIds(Group g0, Group g1){
            int flag;
            if(g0.groupId > g1.groupId) {
                flag = -1;
            }else if(g0.groupId < g1.groupId) {
                flag = 1;
            }else {
                flag = 0;
            }
            return flag;
        }
    }
}
