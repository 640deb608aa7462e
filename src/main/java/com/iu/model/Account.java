/*
 * Persists the signed-in user's profile as ActiveAndroid rows and keeps one cached current account
 * in a static field. getCurrent resolves the uid saved in user preferences to a stored row and
 * falls back to an in-memory guest profile. fromJson parses server data and, when the uid matches
 * the cache, copies the fields into the cache and posts a SyncEvent. The static counter helpers
 * adjust the cached account and post the same event, so listeners reread counts after any change.
 * replaceFromJson swaps the stored row for a uid.
 */
package com.iu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;
import de.greenrobot.event.EventBus;
import com.iu.config.ApiPaths;
import com.iu.event.EventMessages;
import com.iu.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "AccountMesg")
public class Account extends Model {

    @Column(name = "uid")
    public String uid;
    @Column(name = "iu_id")
    public String iuId;
    @Column(name = "univs_id")
    public int univsId;
    @Column(name = "univs_name")
    public String univsName;
    @Column(name = "academy_id")
    public int academyId;
    @Column(name = "academy_name")
    public String academyName;
    @Column(name = "grade")
    public int grade;
    @Column(name = "class_id")
    public int classId;

    @Column(name = "lpn")
    public String lpn;
    @Column(name = "spn")
    public String spn;
    @Column(name = "realname")
    public String realname;
    @Column(name = "nickname")
    public String nickname;
    @Column(name = "sex")
    public int sex;
    @Column(name = "icon")
    public String icon;

    @Column(name = "interest")
    public String interest;
    @Column(name = "checkout")
    public int checkout;

    @Column(name = "publish_count")
    public int publishCount;
    @Column(name = "followed_count")
    public int followedCount;
    @Column(name = "follow_others_count")
    public int followOthersCount;
    @Column(name = "private_letter_count")
    public int privateLetterCount;

    /**
     * Shared cache that getCurrent, fromJson and the counter helpers read and change. It stays
     * null until getCurrent runs, so the counter helpers do nothing before that.
     */
    private static Account currentAccount;

    /**
     * Queries again only when the cache is empty or holds a uid other than the one saved in
     * preferences, so a login switch is picked up on the next call. If no row matches, including
     * when no uid is saved, a guest account from createDefault is cached and returned; this method
     * does not save it.
     */
    public static Account getCurrent(Context context)
    {
        SharedPreferences pref = PrefsUtil.getUserPrefs(context);
        String savedUid = pref.getString(ApiPaths.savedUidKey, "");

        if (currentAccount == null || !currentAccount.uid.equals(savedUid)) {
            currentAccount = new Select()
                    .from(Account.class)
                    .where("uid = ?", savedUid)
                    .executeSingle();
        }
        // Select returns null when no row matches. That null is replaced here, so this method
        // never returns null.
        if (currentAccount == null)
            currentAccount = createDefault();

        return currentAccount;
    }

    /**
     * Builds the guest profile: GUEST_UID as uid, empty strings and zero ids, grade 2014, sex 1
     * and fixed placeholder names. interest stays null and checkout stays 0.
     */
    private static Account createDefault() {
        Account account = new Account();

        account.uid = GUEST_UID;
        account.iuId = "";
        account.univsId = 0;
        account.univsName = "";
        account.academyId = 0;
        account.grade = 2014;
        account.academyName = "";
        account.classId = 0;
        account.lpn = "";
        account.spn = "";
        account.realname = "示例工作室";
        account.nickname = "示例工作室";
        account.sex = 1;
        account.icon = "";

        account.publishCount = 0;
        account.followOthersCount = 0;
        account.followedCount = 0;
        account.privateLetterCount = 0;

        return account;
    }

    /**
     * Compares the uid with GUEST_UID. uid must not be null.
     */
    public boolean isGuest()
    {
        return uid.equals(GUEST_UID);
    }

    /**
     * Builds a new, unsaved account. For a JSON null, org.json's optString returns the text
     * "null", so the nullable text fields are reset to an empty string.
     */
    public static Account fromJson(JSONObject object)
    {
        Account account = new Account();

        account.uid = object.optString("uid");
        account.iuId = object.optString("id");
        account.univsId = object.optInt("univs_id");
        account.univsName = object.optString("univs_name");
        if (account.univsName.equals("null"))
            account.univsName = "";
        account.academyId = object.optInt("academy_id");
        account.academyName = object.optString("academy_name");
        if (account.academyName.equals("null"))
            account.academyName = "";
        account.grade = object.optInt("grade");
        account.classId = object.optInt("class_id");

        account.lpn = object.optString("lpn");
        if (account.lpn.equals("null"))
            account.lpn = "";
        account.spn = object.optString("spn");
        if (account.spn.equals("null"))
            account.spn = "";
        account.realname = object.optString("realname");
        if (account.realname.equals("null"))
            account.realname = "";
        account.nickname = object.optString("nickname");
        if (account.nickname.equals("null"))
            account.nickname = "";
        account.sex = object.optInt("sex");
        account.icon = object.optString("icon");

        account.interest = object.optString("interest");
        if (account.interest.equals("null"))
            account.interest = "";
        account.checkout = object.optInt("checkout");

        account.publishCount = object.optInt("publish_count");
        account.followOthersCount = object.optInt("follow_others_count");
        account.followedCount = object.optInt("followed_count");
        account.privateLetterCount = object.optInt("private_letter_count");

        // When the parsed uid matches the cached account, the cache is updated in place rather
        // than replaced, so references already held elsewhere see the new values. Listeners are
        // then told through notifyChanged.
        if (currentAccount != null) {
            if (currentAccount.uid.equals(account.uid)) {
                currentAccount.univsId = account.univsId;
                currentAccount.univsName = account.univsName;
                currentAccount.academyId = account.academyId;
                currentAccount.academyName = account.academyName;
                currentAccount.grade = account.grade;
                currentAccount.classId = account.classId;
                currentAccount.lpn = account.lpn;
                currentAccount.spn = account.spn;
                currentAccount.realname = account.realname;
                currentAccount.nickname = account.nickname;
                currentAccount.sex = account.sex;
                currentAccount.icon = account.icon;
                currentAccount.interest = account.interest;
                currentAccount.checkout = account.checkout;

                currentAccount.publishCount = account.publishCount;
                currentAccount.followOthersCount = account.followOthersCount;
                currentAccount.followedCount = account.followedCount;
                currentAccount.privateLetterCount = account.privateLetterCount;

                notifyChanged();
            }
        }

        return account;
    }

    /**
     * Writes the keys that fromJson reads, except iuId. A put failure is only printed, and the
     * partly filled object is still returned.
     */
    public JSONObject toJson()
    {
        JSONObject object = new JSONObject();

        try {
            object.put("uid", uid);
            object.put("univs_id", univsId);
            object.put("univs_name", univsName);
            object.put("academy_id", academyId);
            object.put("academy_name", academyName);
            object.put("grade", grade);
            object.put("class_id", classId);

            object.put("lpn", lpn);
            object.put("spn", spn);
            object.put("realname", realname);
            object.put("nickname", nickname);
            object.put("sex", sex);
            object.put("icon", icon);

            object.put("interest", interest);
            object.put("checkout", checkout);

            object.put("publish_count", publishCount);
            object.put("follow_others_count", followOthersCount);
            object.put("followed_count", followedCount);
            object.put("private_letter_count", privateLetterCount);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Deletes the stored rows with the parsed uid before saving, which leaves a single row for
     * that uid. Because it goes through fromJson, the cached account is also refreshed and a
     * SyncEvent posted when the uid matches.
     */
    public static void replaceFromJson(JSONObject object)
    {
        Account account = fromJson(object);
        new Delete().from(Account.class).where("uid = ?", account.uid).execute();
        account.save();
    }

    /**
     * Adds num, which is negative to decrement, and clamps the result at 0, then saves and
     * notifies. Example: a count of 2 with num -3 gives -1, which is clamped to 0.
     */
    public static void addFollowOthersCount(int num)
    {
        if (currentAccount != null) {
            currentAccount.followOthersCount += num;
            if (currentAccount.followOthersCount < 0) {
                currentAccount.followOthersCount = 0;
            }
            currentAccount.save();

            notifyChanged();
        }
    }

    /**
     * Adjusts the cached count by num with the same clamp at 0 and always posts a SyncEvent. The
     * row is saved only on the clamping branch.
     */
    public static void addPrivateLetterCount(int num)
    {
        if (currentAccount != null) {
            currentAccount.privateLetterCount += num;
            if (currentAccount.privateLetterCount < 0) {
                currentAccount.privateLetterCount = 0;
                currentAccount.save();
            }

            notifyChanged();
        }
    }

    /**
     * Follows the addPrivateLetterCount pattern for publishCount: clamp at 0, save only when
     * clamped, and notify whenever an account is cached.
     */
    public static void addPublishCount(int num)
    {
        if (currentAccount != null) {
            currentAccount.publishCount += num;
            if (currentAccount.publishCount < 0) {
                currentAccount.publishCount = 0;
                currentAccount.save();
            }

            notifyChanged();
        }
    }

    /**
     * Resets the count to 0, saves and notifies. It does nothing while no account is cached.
     */
    public static void clearPrivateLetterCount()
    {
        if (currentAccount != null) {
            currentAccount.privateLetterCount = 0;
            currentAccount.save();

            notifyChanged();
        }
    }

    /**
     * Posts an empty SyncEvent on the default EventBus. Subscribers learn only that account data
     * changed, not which fields changed.
     */
    public static void notifyChanged() {
        EventBus.getDefault().post(new EventMessages.SyncEvent());
    }

    /**
     * Reports logged in when the saved uid key holds a non-empty string.
     */
    public static boolean isLoggedIn(Context context)
    {
        SharedPreferences pref = PrefsUtil.getUserPrefs(context);

        String uid = pref.getString(ApiPaths.savedUidKey, "");
        pref.getString(ApiPaths.savedUpdateKey, "");

        return !uid.equals("");
    }

    // for guest account
    public static final String GUEST_UID = "828850E1E335107ECAE4D6DB797EB681";
}
