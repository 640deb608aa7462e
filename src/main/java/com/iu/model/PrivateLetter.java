/*
 * Caches private letters per user in the IUPrivateLetter table, plus two integer markers stored in
 * the user's SharedPreferences. Letters are built from server JSON with the other party's name,
 * type and icon flattened in, are keyed by local_uid, and are read back by listByLocalUid; nothing
 * here saves them. The notify and mute flags hold a smallest and a largest letter id, each under a
 * preference key made of an ApiPaths prefix followed by the uid.
 */
package com.iu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Select;
import com.iu.config.ApiPaths;
import com.iu.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUPrivateLetter")
public class PrivateLetter extends Model {
    @Column(name = "local_uid")
    public String localUid;

    @Column(name = "letter_id")
    public int letterId;

    @Column(name = "sender_id")
    public String senderId;

    @Column(name = "receiver_id")
    public String receiverId;

    @Column(name = "content")
    public String content;

    @Column(name = "create_time")
    public String createTime;

    @Column(name = "another_one_type")
    public int anotherOneType;

    @Column(name = "another_one_display_name")
    public String anotherOneDisplayName;

    @Column(name = "another_one_icon")
    public String anotherOneIcon;

    public String draftContent;

    public PrivateLetter() {
        super();
    }

    public static ArrayList<PrivateLetter> listByLocalUid(String localUid) {
        ArrayList<PrivateLetter> letters = new ArrayList<PrivateLetter>();
        // Only this user's letters are returned, in query order; sort with LetterIdDescComparator
        // to get the largest id first.
        List<PrivateLetter> floatingLetters = new Select().from(PrivateLetter.class).where("local_uid = ?", localUid).execute();
        for (PrivateLetter l : floatingLetters) {
            letters.add(l);
        }

        return letters;
    }

    public static ArrayList<PrivateLetter> fromJsonArray(String localUid, JSONArray jLetters) throws JSONException {
        ArrayList<PrivateLetter> letters = new ArrayList<PrivateLetter>();
        for (int i = 0; i < jLetters.length(); ++i) {
            letters.add(PrivateLetter.fromJson(localUid, jLetters.getJSONObject(i)));
        }
        return letters;
    }

    /**
     * Builds an unsaved row; createTime is kept as the raw string the server sends.
     */
    public static PrivateLetter fromJson(String localUid, JSONObject jLetter) {
        PrivateLetter letter = new PrivateLetter();
        letter.localUid = localUid;
        letter.letterId = jLetter.optInt("letter_id");
        letter.receiverId = jLetter.optString("receiver_id");
        letter.senderId = jLetter.optString("sender_id");
        letter.content = jLetter.optString("content");
        letter.createTime = jLetter.optString("create_time");

        // another_one_message must be present: optJSONObject returns null when it is missing, and
        // the next line would then throw.
        JSONObject jAnotherOne = jLetter.optJSONObject("another_one_message");
        letter.anotherOneDisplayName = jAnotherOne.optString("display_name");
        letter.anotherOneType = jAnotherOne.optInt("type");
        letter.anotherOneIcon = jAnotherOne.optString("icon");

        return letter;
    }

    /**
     * The key is the prefix followed by the uid; for example, prefix "p_" and uid "42" give
     * "p_42". commit writes synchronously before returning.
     */
    public static void putPrefixedInt(Context context, String uid, int value, String prefix) {
        SharedPreferences userPrefs = PrefsUtil.getUserPrefs(context);
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putInt(prefix+uid, value);
        editor.commit();
    }

    public static int getPrefixedInt(Context context, String uid, String prefix) {
        SharedPreferences userPrefs = PrefsUtil.getUserPrefs(context);
        // Returns 0 when nothing was stored under this key.
        return userPrefs.getInt(prefix+uid, 0);
    }

    /**
     * Stores under ApiPaths.lastSmallestPrivateLetterIdPrefix; getNotifyFlag reads the same key
     * and gives 0 before the first set.
     */
    public static void setNotifyFlag(Context context, String uid, int lastSmallestPrivateLetterId) {
        putPrefixedInt(context, uid, lastSmallestPrivateLetterId, ApiPaths.lastSmallestPrivateLetterIdPrefix);
    }

    public static int getNotifyFlag(Context context, String uid) {
        return getPrefixedInt(context, uid, ApiPaths.lastSmallestPrivateLetterIdPrefix);
    }

    /**
     * Uses the same storage as the notify flag but under lastBiggestPrivateLetterIdPrefix; reads
     * default to 0.
     */
    public static void setMuteFlag(Context context, String uid, int lastBiggestPrivateLetterId) {
        putPrefixedInt(context, uid, lastBiggestPrivateLetterId, ApiPaths.lastBiggestPrivateLetterIdPrefix);
    }

    public static int getMuteFlag(Context context, String uid) {
        return getPrefixedInt(context, uid, ApiPaths.lastBiggestPrivateLetterIdPrefix);
    }

    /**
     * Sorts the larger letterId first, e.g. 10, 30, 20 become 30, 20, 10. Equal ids give 0.
     */
    public static class LetterIdDescComparator implements Comparator {
        /**
         * Raw Comparator: arguments are cast to PrivateLetter, so any other element type throws
         * ClassCastException.
         */
        public int compare(Object arg0, Object arg1) {
            PrivateLetter g0 = (PrivateLetter)arg0;
            PrivateLetter g1 = (PrivateLetter)arg1;
            return compareLetterIds(g0, g1);
        }

        public int compareLetterIds(PrivateLetter g0, PrivateLetter g1){
            int flag;
            if(g0.letterId > g1.letterId) {
                flag = -1;
            }else if(g0.letterId < g1.letterId) {
                flag = 1;
            }else {
                flag = 0;
            }
            return flag;
        }
    }
}
