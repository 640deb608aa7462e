// Replacement of the app's server for local runs and tests: groups (by school, join, leave,
// members, posts) and the red-dot flags of the group hub. Groups are not created through the app:
// the server holds one per club and one per event message (seeded in Store).
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class GroupRoutes {

    private GroupRoutes() {
    }

    static final String GB = "/Home/IUGroupBusiness/";

    static void register(Backend b) {
        b.on(GB + "getGroupInfo", true, c -> AccountRoutes.data("group", group(c, group(c, c.i("group_id")))));
        b.on(GB + "joinGroup", true, GroupRoutes::join);
        b.on(GB + "leaveGroup", true, GroupRoutes::leave);
        b.on(GB + "getMyGroups", true, GroupRoutes::myGroups);
        b.on(GB + "getGroupListByUnivs", true, GroupRoutes::byUnivs);
        b.on(GB + "getGroupMessage", true, GroupRoutes::messages);
        b.on(GB + "getGroupMembersAtATime", true, GroupRoutes::members);
        b.on(GB + "publishGroupMessage", true, GroupRoutes::publish);
    }

    private static Store.Group group(Backend.Call c, int groupId) throws Backend.Refused {
        Store.Group g = c.store.groups.get(groupId);
        if (g == null)
            throw Backend.notFound("群组不存在");
        return g;
    }

    /** group_id, introduction. */
    private static JSONObject join(Backend.Call c) throws Exception {
        Store.Group g = group(c, c.i("group_id"));
        if (g.members.containsKey(c.me.uid))
            throw Backend.refuse("你已经是群组成员");
        c.store.addMember(g, c.me.uid, c.s("introduction"));
        return new JSONObject();
    }

    private static JSONObject leave(Backend.Call c) throws Exception {
        Store.Group g = group(c, c.i("group_id"));
        if (g.members.remove(c.me.uid) == null)
            throw Backend.refuse("你不是群组成员");
        return new JSONObject();
    }

    /** Joined groups, and whether followed users, the class or clubs have messages not yet seen. */
    private static JSONObject myGroups(Backend.Call c) throws Exception {
        Store s = c.store;
        JSONArray list = new JSONArray();
        for (Store.Group g : s.groups.descendingMap().values())
            if (g.members.containsKey(c.me.uid))
                list.put(group(c, g));
        JSONObject data = AccountRoutes.data("groups", list);
        data.put("hasNewFollowerMessage", unseen(c, "followed", m -> MessageRoutes.inFeeds(s, m)
                && MessageRoutes.canSee(s, c.me, m) && s.follows(c.me.uid, m.publisherUid)));
        data.put("hasNewClassMessage", unseen(c, "class", m -> c.me.classId > 0 && m.classId == c.me.classId));
        data.put("hasNewClubMessage", unseen(c, "club", m -> MessageRoutes.inFeeds(s, m)
                && m.univsId == c.me.univsId && (m.typeId == 10 || m.typeId == 12)));
        return data;
    }

    /** 1 when a live message by someone else passes the test and is newer than the feed's last seen id. */
    private static int unseen(Backend.Call c, String feed, Predicate<Store.Message> test) {
        int seen = c.me.seen.getOrDefault(feed, 0);
        for (Store.Message m : c.store.messages.tailMap(seen, false).values())
            if (!m.deleted && !m.publisherUid.equals(c.me.uid) && test.test(m))
                return 1;
        return 0;
    }

    /** univs_id, group_id cursor: the school's groups, newest first. */
    private static JSONObject byUnivs(Backend.Call c) throws Exception {
        List<Store.Group> hits = new ArrayList<Store.Group>();
        for (Store.Group g : c.store.groups.values())
            if (g.univsId == c.i("univs_id"))
                hits.add(g);
        JSONArray list = new JSONArray();
        for (Store.Group g : Store.pageDown(hits, x -> x.id, c.i("group_id")))
            list.put(group(c, g));
        return AccountRoutes.data("groups", list);
    }

    /** group_id, message_id cursor: the group's posts, newest first. */
    private static JSONObject messages(Backend.Call c) throws Exception {
        Store.Group g = group(c, c.i("group_id"));
        List<Store.Message> page = c.store.messagesDown(c.i("message_id"), m -> m.groupId == g.id);
        Store.markSeen(c.me, "group" + g.id, page);
        return MessageRoutes.messages(c, page);
    }

    private static JSONObject members(Backend.Call c) throws Exception {
        Store.Group g = group(c, c.i("group_id"));
        JSONArray list = new JSONArray();
        for (Store.Member member : g.members.values()) {
            Store.Account a = c.store.account(member.uid);
            JSONObject j = new JSONObject();
            j.put("id", member.id);
            j.put("group_id", g.id);
            j.put("uid", a.uid);
            j.put("sex", a.sex);
            j.put("icon", c.pic(a.icon));
            j.put("display_name", a.displayName());
            j.put("introduction", member.introduction);
            list.put(j);
        }
        return AccountRoutes.data("members", list);
    }

    /** group_id, title, content, pics: a post (type 9) by a member. */
    private static JSONObject publish(Backend.Call c) throws Exception {
        Store.Group g = group(c, c.i("group_id"));
        if (!g.members.containsKey(c.me.uid))
            throw Backend.refuse("加入群组后才能发布");
        if (c.s("title").trim().isEmpty() && c.s("content").trim().isEmpty())
            throw Backend.refuse("标题和内容不能都为空");
        List<String> pics = MessageRoutes.pics(c);
        Store.Message m = c.store.newMessage(c.me, 9, c.s("title"), c.s("content"));
        m.groupId = g.id;
        m.univsId = g.univsId;
        m.pics.addAll(pics);
        return AccountRoutes.data("message_id", m.id);
    }

    /** A group (shape G) as the caller sees it. */
    static JSONObject group(Backend.Call c, Store.Group g) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("group_id", g.id);
        j.put("message_id", g.messageId);
        j.put("group_name", g.name);
        j.put("notice", g.notice);
        j.put("univs_id", g.univsId);
        j.put("member_count", g.members.size());
        j.put("icon", c.pic(g.icon));
        j.put("hasJoined", g.members.containsKey(c.me.uid) ? 1 : 0);
        j.put("hasNewMessage", unseen(c, "group" + g.id, m -> m.groupId == g.id));
        return j;
    }
}
