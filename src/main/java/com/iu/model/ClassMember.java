/*
 * Stores class roster entries as ActiveAndroid rows keyed by class_id. listFromJson parses server
 * arrays, and replaceClassMembers replaces the stored roster of the current account's class with
 * the parsed list. listByClassId reads a roster back. The nested comparator orders members by the
 * pinyin of their real names.
 */
package com.iu.model;

import android.content.Context;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;
import com.iu.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "ClassMember")
public class ClassMember extends Model {

    /**
     * Builds an unsaved member from one object. realname and icon are reset to empty when the
     * server sends JSON null, which optString renders as "null". localUid is not set here.
     */
    public static ClassMember fromJson(JSONObject json)
    {
        ClassMember classMember = new ClassMember();

        classMember.uid = json.optString("uid");
        classMember.realname = json.optString("realname");
        if (classMember.realname.equals("null"))
            classMember.realname = "";
        classMember.nickname = json.optString("nickname");
        classMember.icon = json.optString("icon");


        if (classMember.icon.equals("null"))
            classMember.icon = "";

        classMember.classId = json.optInt("class_id");
        classMember.sex = json.optInt("sex");

        return classMember;
    }

    /**
     * Returns all stored rows for classId, or an empty list.
     */
    public static ArrayList<ClassMember> listByClassId(int classId)
    {
        ArrayList<ClassMember> members = new ArrayList<ClassMember>();
        List<Model> models = new Select().from(ClassMember.class).where("class_id = ?", classId).execute();
        for (Model element : models)
            members.add((ClassMember)element);

        return members;
    }

    /**
     * Parses the elements in order. A non-object element throws JSONException, and no list is
     * returned.
     */
    public static ArrayList<ClassMember> listFromJson(JSONArray jsonArray)
            throws JSONException
    {
        ArrayList<ClassMember> classMembers = new ArrayList<ClassMember>();
        for (int i=0; i<jsonArray.length(); i++)
            classMembers.add(fromJson(jsonArray.getJSONObject(i)));
        return classMembers;
    }

    /**
     * An empty list leaves the stored roster untouched. Otherwise the method deletes rows by the
     * current account's classId, not by the members' own class_id, and then saves each member.
     */
    public static void replaceClassMembers(Context context, ArrayList<ClassMember> classMembers) {
        if (!classMembers.isEmpty()) {
            Account account = Account.getCurrent(context);
            new Delete().from(ClassMember.class).where("class_id = ?", account.classId).execute();
            for (int i = 0; i < classMembers.size(); i++)
                classMembers.get(i).save();
        }
    }

    public ClassMember() {

    }

    @Column(name = "uid")
    public String uid;
    @Column(name = "realname")
    public String realname;
    @Column(name = "icon")
    public String icon;
    @Column(name = "nickname")
    public String nickname;
    @Column(name = "sex")
    public int sex;
    @Column(name = "class_id")
    public int classId;
    /**
     * fromJson never fills this column, so parsed members store null here.
     */
    @Column(name = "local_uid")
    public String localUid;

    /**
     * Raw Comparator: arguments that are not ClassMember throw ClassCastException.
     */
    public static class ClassMemberComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByRealname((ClassMember)o1, (ClassMember)o2);
        }

        /**
         * Orders by the pinyin of realname, descending, so the greater string comes first. Equal
         * names return 0.
         */
        public int compareByRealname(ClassMember first, ClassMember second)
        {
            // Converts both names to pinyin on every comparison, so a sort converts each name many
            // times.
            PinyinUtil pinyinUtil = PinyinUtil.getInstance();
            String pinyin1 = pinyinUtil.toPinyin(first.realname);
            String pinyin2 = pinyinUtil.toPinyin(second.realname);

            return pinyin2.compareTo(pinyin1);
        }
    }
}
