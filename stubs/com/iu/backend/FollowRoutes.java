// Replacement of the app's server for local runs and tests: following users, the following and
// fan lists, and the follower shape (F) that event participant lists share.
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FollowRoutes {

    private FollowRoutes() {
    }

    static void register(Backend b) {
        String sb = AccountRoutes.SB;
        b.on(sb + "followUser", true, FollowRoutes::follow);
        b.on(sb + "dontFollowUser", true, FollowRoutes::unfollow);
        b.on(sb + "getSomeoneFollowerList", true, c -> list(c, true));
        b.on(sb + "getUserFollowers", true, c -> list(c, false));
    }

    /** followed_uid. */
    private static JSONObject follow(Backend.Call c) throws Exception {
        Store.Account other = c.store.account(c.s("followed_uid"));
        if (other == null)
            throw Backend.notFound("用户不存在");
        if (other == c.me)
            throw Backend.refuse("不能关注自己");
        if (c.store.follows(c.me.uid, other.uid))
            throw Backend.refuse("已经关注了该用户");
        Store.Follow f = new Store.Follow();
        f.id = c.store.nextId("follow");
        f.uid = c.me.uid;
        f.followedUid = other.uid;
        c.store.follows.add(f);
        c.store.addNews(other.uid, c.me.displayName() + " 关注了你");
        return new JSONObject();
    }

    private static JSONObject unfollow(Backend.Call c) throws Exception {
        String other = c.s("followed_uid");
        if (!c.store.follows.removeIf(f -> f.uid.equals(c.me.uid) && f.followedUid.equals(other)))
            throw Backend.refuse("还没有关注该用户");
        return new JSONObject();
    }

    /** someone_id, follow_id cursor: whom someone follows (following) or who follows someone. */
    private static JSONObject list(Backend.Call c, boolean following) throws Exception {
        String someone = c.s("someone_id");
        if (c.store.account(someone) == null)
            throw Backend.notFound("用户不存在");
        List<Store.Follow> hits = new ArrayList<Store.Follow>();
        for (Store.Follow f : c.store.follows)
            if ((following ? f.uid : f.followedUid).equals(someone))
                hits.add(f);
        JSONArray list = new JSONArray();
        for (Store.Follow f : Store.pageDown(hits, x -> x.id, c.i("follow_id")))
            list.put(follower(c, f.id, f.uid, f.followedUid, c.store.account(following ? f.followedUid : f.uid)));
        return AccountRoutes.data("follow_list", list);
    }

    static int followingCount(Store s, String uid) {
        int n = 0;
        for (Store.Follow f : s.follows)
            if (f.uid.equals(uid))
                n++;
        return n;
    }

    static int fanCount(Store s, String uid) {
        int n = 0;
        for (Store.Follow f : s.follows)
            if (f.followedUid.equals(uid))
                n++;
        return n;
    }

    /** A follower entry (shape F); user_message is the user the list shows. */
    static JSONObject follower(Backend.Call c, int followId, String uid, String followedUid, Store.Account shown) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("follow_id", followId);
        j.put("uid", uid);
        j.put("followed_uid", followedUid);
        j.put("user_message", AccountRoutes.user(c, shown));
        return j;
    }
}
