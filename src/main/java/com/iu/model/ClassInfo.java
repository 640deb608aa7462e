/*
 * Persists class details as ActiveAndroid rows and caches one class in a static field.
 * getByClassId serves the cache when its id matches; otherwise it loads the row and falls back to
 * a default class. fromJson parses server data and, whenever a class is cached, overwrites the
 * cache with the parsed values and posts ClassInfoChangedEvent, even when the ids differ.
 * replaceFromJson stores the parsed class as the only row for its id.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;
import de.greenrobot.event.EventBus;
import com.iu.event.EventMessages;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "ClassMesg")
public class ClassInfo extends Model {

    /**
     * Fallback used when no row matches: id 0, grade 0, empty text fields, zero members and a
     * fixed placeholder name.
     */
    public static ClassInfo createDefault() {
        ClassInfo classInfo = new ClassInfo();

        classInfo.classId = 0;

        classInfo.className = "IU校园";
        classInfo.introduce = "";

        classInfo.grade = 0;

        classInfo.academyId = 0;
        classInfo.academyName = "";
        classInfo.univsId = 0;
        classInfo.univsName = "";

        classInfo.icon = "";
        classInfo.ownerId = "";
        classInfo.memberCount = 0;

        return classInfo;
    }

    /**
     * Queries only when nothing is cached or the cached id differs. A missing row yields the
     * default class, whose classId is 0, so a later call with the same nonzero id queries again.
     */
    public static ClassInfo getByClassId(int clsId) {
        if (currentClass == null || currentClass.classId != clsId) {
            currentClass = new Select()
                    .from(ClassInfo.class)
                    .where("class_id = ?", clsId)
                    .executeSingle();
        }
        if (currentClass == null)
            currentClass = createDefault();

        return currentClass;
    }

    /**
     * Missing keys give 0 or empty strings. The member count is read from the camel-case key
     * memberCount, which matches toJson.
     */
    public static ClassInfo fromJson(JSONObject object)
    {
        ClassInfo clsInfo = new ClassInfo();

        clsInfo.classId = object.optInt("class_id");
        clsInfo.className = object.optString("class_name");
        clsInfo.introduce = object.optString("introduce");
        clsInfo.grade = object.optInt("grade");
        clsInfo.academyId = object.optInt("academy_id");
        clsInfo.academyName = object.optString("academy_name");
        clsInfo.univsId = object.optInt("univs_id");
        clsInfo.univsName = object.optString("univs_name");
        clsInfo.icon = object.optString("icon");
        clsInfo.ownerId = object.optString("owner_id");
        clsInfo.memberCount = object.optInt("memberCount");

        // Copies every parsed field, classId included, into the existing cached instance so
        // holders of that reference see the update. The returned object is a separate instance.
        if (currentClass != null) {
            currentClass.classId = clsInfo.classId;
            currentClass.className = clsInfo.className;
            currentClass.introduce = clsInfo.introduce;
            currentClass.grade = clsInfo.grade;
            currentClass.academyId = clsInfo.academyId;
            currentClass.academyName = clsInfo.academyName;
            currentClass.univsId = clsInfo.univsId;
            currentClass.univsName = clsInfo.univsName;
            currentClass.icon = clsInfo.icon;
            currentClass.ownerId = clsInfo.ownerId;
            currentClass.memberCount = clsInfo.memberCount;

            EventBus.getDefault().post(new EventMessages.ClassInfoChangedEvent());
        }

        return clsInfo;
    }

    /**
     * Writes the same keys fromJson reads, so fromJson(toJson()) reproduces the fields. A
     * JSONException is printed, and the object is returned as filled so far.
     */
    public JSONObject toJson()
    {
        JSONObject object = new JSONObject();

        try {
            object.put("class_id", classId);
            object.put("class_name", className);
            object.put("introduce", introduce);
            object.put("grade", grade);
            object.put("academy_id", academyId);
            object.put("academy_name", academyName);
            object.put("univs_id", univsId);
            object.put("univs_name", univsName);
            object.put("icon", icon);
            object.put("owner_id", ownerId);
            object.put("memberCount", memberCount);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * A null object is ignored. Deleting the rows with the parsed class_id before saving leaves
     * one stored row for that class, and fromJson also refreshes the cache as described there.
     */
    public static void replaceFromJson(JSONObject object)
    {
        if (object != null) {
            ClassInfo clsInfo = fromJson(object);
            new Delete().from(ClassInfo.class).where("class_id = ?", clsInfo.classId).execute();
            clsInfo.save();
        }
    }

    @Column(name = "class_id")
    public int classId;
    @Column(name = "class_name")
    public String className;
    @Column(name = "introduce")
    public String introduce;

    @Column(name = "grade")
    public int grade;

    @Column(name = "academy_id")
    public int academyId;
    @Column(name = "academy_name")
    public String academyName;
    @Column(name = "univs_id")
    public int univsId;
    @Column(name = "univs_name")
    public String univsName;

    @Column(name = "icon")
    public String icon;
    @Column(name = "owner_id")
    public String ownerId;
    @Column(name = "memberCount")
    public int memberCount;

    /**
     * Shared by getByClassId and fromJson. It is null until the first getByClassId call.
     */
    private static ClassInfo currentClass;

}
