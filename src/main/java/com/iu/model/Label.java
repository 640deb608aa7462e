/*
 * Holds label rows in the IULabel table, replaced wholesale from server JSON. They are read back
 * either all together or only those with a positive student order. fromJson and fromJsonArray
 * build unsaved rows, and replaceAll clears the table and saves each parsed label.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IULabel")
public class Label extends Model {
    @Column(name = "label_name")
    public String labelName = "";

    @Column(name = "label_id")
    public int labelId = 0;

    /**
     * A value of 0, which is also what optInt gives when the key is missing, keeps the label out
     * of listForStudents.
     */
    @Column(name = "label_order_for_student")
    public int labelOrderForStudent;

    public static Label fromJson(JSONObject jLabel) {
        Label label = new Label();
        label.labelId = jLabel.optInt("label_id");
        label.labelName = jLabel.optString("label_name");
        label.labelOrderForStudent = jLabel.optInt("label_order_for_student");
        return label;
    }

    public static ArrayList<Label> fromJsonArray(JSONArray jLabels) throws JSONException {
        ArrayList<Label> labels = new ArrayList<Label>();
        for (int i = 0; i < jLabels.length(); ++i) {
            labels.add(Label.fromJson(jLabels.getJSONObject(i)));
        }

        return labels;
    }

    public static ArrayList<Label> listAll() {
        ArrayList<Label> labels = new ArrayList<Label>();
        List<Label> floatingLabels = new Select().from(Label.class).execute();
        for (Label l : floatingLabels) {
            labels.add(l);
        }

        return labels;
    }

    public static ArrayList<Label> listForStudents() {
        ArrayList<Label> labels = new ArrayList<Label>();
        // Rows are returned in whatever order the query yields; no ordering on
        // label_order_for_student is applied.
        List<Label> floatingLabels = new Select().from(Label.class).where("label_order_for_student > 0").execute();
        for (Label l : floatingLabels) {
            labels.add(l);
        }

        return labels;
    }

    public static void deleteAll() {
        new Delete().from(Label.class).execute();
    }

    /**
     * Copies only the id and name; labelOrderForStudent and the row identity stay as they were.
     */
    public void copyFrom(Label label) {
        this.labelId = label.labelId;
        this.labelName = label.labelName;
    }

    public static void replaceAll(JSONArray jAllLabel) throws JSONException {
        // Every label row is deleted before parsing. If a later entry is not an object,
        // getJSONObject throws and only the labels saved so far remain.
        deleteAll();

        for (int i = 0; i < jAllLabel.length(); ++i) {
            JSONObject jLabel = jAllLabel.getJSONObject(i);
            Label label = fromJson(jLabel);
            label.save();
        }
    }
}
