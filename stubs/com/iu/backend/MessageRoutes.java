// Replacement of the app's server for local runs and tests: messages (publish, forward, delete,
// the feeds and their paging, condition filter, likes, marks, reports, event sign-ups) and the
// message shapes the app parses (MessageTypes.parseMessage, IUMessageActivity).
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static final String MB = "/Home/IUMessageBusiness/";

    static void register(Backend b) {
        b.on(AccountRoutes.SB + "publishMessage", true, MessageRoutes::publish);
        b.on(MB + "forwardMessage", true, MessageRoutes::forward);
        b.on(MB + "deleteMessage", true, MessageRoutes::delete);
        b.on(MB + "getFullMessage", true, c -> AccountRoutes.data("message", full(c, visible(c, c.i("message_id")))));
        b.on(MB + "getShortMessage", true, c -> AccountRoutes.data("message", card(c, visible(c, c.i("message_id")))));
        b.on(MB + "getHomePageMessage", true, MessageRoutes::homePage);
        b.on(MB + "getMessageOfMyFollowedUser", true, MessageRoutes::followedUsers);
        b.on(MB + "getMessageOfSomeone", true, MessageRoutes::someone);
        b.on(MB + "getMessageBaseOnCondition", true, MessageRoutes::condition);
        b.on(MB + "likeMessage", true, MessageRoutes::like);
        b.on(MB + "dontLikeMessage", true, MessageRoutes::unlike);
        b.on(MB + "markMessage", true, MessageRoutes::mark);
        b.on(MB + "dontMarkMessage", true, MessageRoutes::unmark);
        b.on(MB + "getMyMarkMessage", true, MessageRoutes::myMarks);
        b.on(MB + "makeReport", true, MessageRoutes::report);
        b.on(MB + "followMessage", true, MessageRoutes::join);
        b.on(MB + "dontFollowMessage", true, MessageRoutes::quit);
        b.on(MB + "getMessageFollowers", true, MessageRoutes::participants);
        b.on(MB + "getLastMessageFollowersByCount", true, MessageRoutes::lastParticipants);
        b.on(MB + "signUp", true, MessageRoutes::signUp);
    }

    // ---- rules ----

    /**
     * Who may read a message: class messages only their class; "only for friends" posts only the
     * publisher and the users the publisher follows.
     */
    static boolean canSee(Store s, Store.Account viewer, Store.Message m) {
        if (m.deleted)
            return false;
        if (m.classId > 0)
            return viewer.classId == m.classId;
        if (m.onlyForFriends == 1 && !m.publisherUid.equals(viewer.uid) && !s.follows(m.publisherUid, viewer.uid))
            return false;
        return true;
    }

    /** Messages of the public feeds: not in a class or group, not the class introduction notice. */
    static boolean inFeeds(Store s, Store.Message m) {
        return m.classId == 0 && m.groupId == 0 && m.id != s.defaultClassMessageId;
    }

    /** Messages a user published to the feeds (the publish count and someone's message list). */
    static int publishCount(Store s, String uid) {
        int n = 0;
        for (Store.Message m : s.messages.values())
            if (!m.deleted && m.publisherUid.equals(uid) && inFeeds(s, m))
                n++;
        return n;
    }

    static Store.Message visible(Backend.Call c, int messageId) throws Backend.Refused {
        Store.Message m = c.store.message(messageId);
        if (m == null || !canSee(c.store, c.me, m))
            throw Backend.notFound("消息不存在或已被删除");
        return m;
    }

    static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<Integer>();
        for (String part : text.split(","))
            if (Backend.parseInt(part) > 0)
                ids.add(Backend.parseInt(part));
        return ids;
    }

    private static boolean overlaps(List<Integer> a, List<Integer> b) {
        for (Integer x : a)
            if (b.contains(x))
                return true;
        return false;
    }

    /** The `pics` key: [{picName}], each a picture uploaded before. */
    static List<String> pics(Backend.Call c) throws Backend.Refused {
        List<String> names = new ArrayList<String>();
        JSONArray pics = c.json.optJSONArray("pics");
        for (int i = 0; pics != null && i < pics.length(); i++) {
            JSONObject p = pics.optJSONObject(i);
            String name = p == null ? "" : p.optString("picName");
            if (!c.store.pictures.containsKey(name))
                throw Backend.notFound("图片不存在，请重新上传");
            names.add(name);
        }
        return names;
    }

    // ---- publishing ----

    /** title, content, label ("id,id"), onlyForFriends, pics: a personal message (type 8). */
    private static JSONObject publish(Backend.Call c) throws Exception {
        if (c.s("title").trim().isEmpty() && c.s("content").trim().isEmpty())
            throw Backend.refuse("标题和内容不能都为空");
        List<String> pics = pics(c);
        Store.Message m = c.store.newMessage(c.me, 8, c.s("title"), c.s("content"));
        for (Integer id : ids(c.s("label")))
            for (Store.Label l : c.store.labels)
                if (l.id == id)
                    m.labels.add(id);
        m.onlyForFriends = c.i("onlyForFriends") == 1 ? 1 : 0;
        m.pics.addAll(pics);
        return AccountRoutes.data("message_id", m.id);
    }

    /** forwarded_message_id, content: a forward (type 11) of the message (or of what it forwards). */
    private static JSONObject forward(Backend.Call c) throws Exception {
        Store.Message original = visible(c, c.i("forwarded_message_id"));
        if (original.typeId == 11 && c.store.message(original.forwardedId) != null)
            original = c.store.message(original.forwardedId);
        Store.Message m = c.store.newMessage(c.me, 11, "", c.s("content"));
        m.forwardedId = original.id;
        original.forwardCount++;
        JSONObject data = new JSONObject();
        data.put("foward_count_increment_succeed", 1);
        data.put("message_id", m.id);
        return data;
    }

    /** message_id: only its publisher may delete it. */
    private static JSONObject delete(Backend.Call c) throws Exception {
        Store.Message m = visible(c, c.i("message_id"));
        if (!m.publisherUid.equals(c.me.uid))
            throw Backend.refuse("只能删除自己发布的消息");
        m.deleted = true;
        return new JSONObject();
    }

    // ---- feeds (newest first, 15 a page below the cursor message_id; 0 = first page) ----

    /** Recommended: own and followed users' posts, and the school's posts that fit the interests. */
    private static JSONObject homePage(Backend.Call c) throws Exception {
        Store s = c.store;
        List<Integer> interest = ids(c.me.interest);
        return messages(c, s.messagesDown(c.i("message_id"), m -> inFeeds(s, m) && canSee(s, c.me, m)
                && (m.publisherUid.equals(c.me.uid) || s.follows(c.me.uid, m.publisherUid)
                || (m.univsId == c.me.univsId && (interest.isEmpty() || m.labels.isEmpty() || overlaps(interest, m.labels))))));
    }

    private static JSONObject followedUsers(Backend.Call c) throws Exception {
        Store s = c.store;
        List<Store.Message> page = s.messagesDown(c.i("message_id"),
                m -> inFeeds(s, m) && canSee(s, c.me, m) && s.follows(c.me.uid, m.publisherUid));
        Store.markSeen(c.me, "followed", page);
        return messages(c, page);
    }

    /** target_user_id, message_id. */
    private static JSONObject someone(Backend.Call c) throws Exception {
        Store s = c.store;
        String target = c.s("target_user_id");
        if (s.account(target) == null)
            throw Backend.notFound("用户不存在");
        return messages(c, s.messagesDown(c.i("message_id"),
                m -> inFeeds(s, m) && canSee(s, c.me, m) && m.publisherUid.equals(target)));
    }

    /**
     * condition_string "univsId|publisher|typeId|labelIds": school id, publisher kind (A school,
     * B academy, C club, D student), message type, label ids "id,id"; an empty part means any.
     */
    private static JSONObject condition(Backend.Call c) throws Exception {
        Store s = c.store;
        String[] parts = (c.s("condition_string") + "|||").split("\\|", -1);
        String univ = parts[0].trim(), kind = parts[1].trim(), type = parts[2].trim();
        List<Integer> labels = ids(parts[3]);
        List<Store.Message> page = s.messagesDown(c.i("message_id"), m -> {
            Store.Account publisher = s.account(m.publisherUid);
            return inFeeds(s, m) && canSee(s, c.me, m)
                    && (univ.isEmpty() || m.univsId == Backend.parseInt(univ))
                    && (kind.isEmpty() || (publisher != null && kind.equals(publisher.kind)))
                    && (type.isEmpty() || m.typeId == Backend.parseInt(type))
                    && (labels.isEmpty() || overlaps(labels, m.labels));
        });
        if (type.equals("10") || type.equals("12"))
            Store.markSeen(c.me, "club", page);
        return messages(c, page);
    }

    static JSONObject messages(Backend.Call c, List<Store.Message> page) throws JSONException {
        JSONArray list = new JSONArray();
        for (Store.Message m : page)
            list.put(card(c, m));
        return AccountRoutes.data("messages", list);
    }

    // ---- likes, marks, reports ----

    private static JSONObject like(Backend.Call c) throws Exception {
        if (!visible(c, c.i("message_id")).likes.add(c.me.uid))
            throw Backend.refuse("已经赞过了");
        return new JSONObject();
    }

    private static JSONObject unlike(Backend.Call c) throws Exception {
        if (!visible(c, c.i("message_id")).likes.remove(c.me.uid))
            throw Backend.refuse("还没有赞过");
        return new JSONObject();
    }

    private static JSONObject mark(Backend.Call c) throws Exception {
        Store.Message m = visible(c, c.i("message_id"));
        if (c.store.mark(c.me.uid, m.id) != null)
            throw Backend.refuse("已经收藏过了");
        Store.Mark mark = new Store.Mark();
        mark.id = c.store.nextId("mark");
        mark.uid = c.me.uid;
        mark.messageId = m.id;
        c.store.marks.add(mark);
        return AccountRoutes.data("mark_id", mark.id);
    }

    private static JSONObject unmark(Backend.Call c) throws Exception {
        Store.Mark mark = c.store.mark(c.me.uid, c.i("message_id"));
        if (mark == null)
            throw Backend.refuse("还没有收藏该消息");
        c.store.marks.remove(mark);
        return new JSONObject();
    }

    /** mark_id cursor: marked messages, newest mark first. */
    private static JSONObject myMarks(Backend.Call c) throws Exception {
        List<Store.Mark> mine = new ArrayList<Store.Mark>();
        for (Store.Mark mark : c.store.marks) {
            Store.Message m = c.store.message(mark.messageId);
            if (mark.uid.equals(c.me.uid) && m != null && canSee(c.store, c.me, m))
                mine.add(mark);
        }
        List<Store.Message> page = new ArrayList<Store.Message>();
        for (Store.Mark mark : Store.pageDown(mine, x -> x.id, c.i("mark_id")))
            page.add(c.store.message(mark.messageId));
        return messages(c, page);
    }

    private static JSONObject report(Backend.Call c) throws Exception {
        if (!visible(c, c.i("message_id")).reports.add(c.me.uid))
            throw Backend.refuse("已经举报过了");
        return new JSONObject();
    }

    // ---- event sign-ups (types 3-5) ----

    private static Store.Message event(Backend.Call c, int messageId) throws Backend.Refused {
        Store.Message m = visible(c, messageId);
        if (m.typeId < 3 || m.typeId > 5)
            throw Backend.refuse("该消息不是活动");
        return m;
    }

    private static JSONObject join(Backend.Call c) throws Exception {
        Store.Message m = event(c, c.i("message_id"));
        if (m.participants.containsKey(c.me.uid))
            throw Backend.refuse("已经参加了");
        m.participants.put(c.me.uid, c.store.nextId("participant"));
        return new JSONObject();
    }

    private static JSONObject quit(Backend.Call c) throws Exception {
        if (event(c, c.i("message_id")).participants.remove(c.me.uid) == null)
            throw Backend.refuse("还没有参加");
        return new JSONObject();
    }

    /** message_id: the caller signs up for a recruitment (type 10), once. */
    private static JSONObject signUp(Backend.Call c) throws Exception {
        Store.Message m = visible(c, c.i("message_id"));
        if (m.typeId != 10)
            throw Backend.refuse("该消息不是招新");
        if (!m.signUps.add(c.me.uid))
            throw Backend.refuse("您已经报过名了");
        return new JSONObject();
    }

    /** followed_message_id: every participant, newest first. */
    private static JSONObject participants(Backend.Call c) throws Exception {
        return AccountRoutes.data("followers", participantList(c, event(c, c.i("followed_message_id")), Integer.MAX_VALUE));
    }

    /** followed_message_id, count: the newest participants and how many there are. */
    private static JSONObject lastParticipants(Backend.Call c) throws Exception {
        Store.Message m = event(c, c.i("followed_message_id"));
        JSONObject data = AccountRoutes.data("followers", participantList(c, m, c.i("count") > 0 ? c.i("count") : Store.PAGE));
        data.put("count", m.participants.size());
        return data;
    }

    private static JSONArray participantList(Backend.Call c, Store.Message m, int max) throws JSONException {
        List<String> uids = new ArrayList<String>(m.participants.keySet());
        JSONArray list = new JSONArray();
        for (int i = uids.size() - 1; i >= 0 && list.length() < max; i--) {
            Store.Account a = c.store.account(uids.get(i));
            list.put(FollowRoutes.follower(c, m.participants.get(a.uid), a.uid, m.publisherUid, a));
        }
        return list;
    }

    // ---- shapes ----

    /** A message card (shape M). */
    static JSONObject card(Backend.Call c, Store.Message m) throws JSONException {
        Store s = c.store;
        JSONObject j = new JSONObject();
        j.put("message_id", m.id);
        j.put("type_id", m.typeId);
        j.put("create_time", m.createTime);
        Store.Mark mark = s.mark(c.me.uid, m.id);
        j.put("mark_id", mark == null ? 0 : mark.id);
        j.put("title", m.title);
        j.put("content", m.content);
        StringBuilder labels = new StringBuilder();
        for (Store.Label l : s.labels)
            if (m.labels.contains(l.id))
                labels.append(labels.length() > 0 ? " " : "").append(l.name);
        j.put("label_str", labels.toString());
        j.put("comment_count", s.commentCount(m.id));
        j.put("like_it", m.likes.size());
        j.put("publisher_message", publisher(c, m.publisherUid));
        JSONArray pics = new JSONArray();
        for (String name : m.pics) {
            JSONObject p = new JSONObject();
            p.put("thumbPicUrl", c.pic(name));
            p.put("bigPicUrl", c.pic(name));
            pics.put(p);
        }
        j.put("picture_url_list", pics);
        if (m.typeId == 10) {
            j.put("introduction", m.introduction);
            j.put("requirement", m.requirement);
        }
        if (m.typeId == 11) {
            Store.Message f = s.messages.get(m.forwardedId);
            JSONObject jf = new JSONObject();
            jf.put("message_id", f.id);
            jf.put("type_id", f.typeId);
            jf.put("type_name", typeName(f.typeId));
            jf.put("title", f.title);
            jf.put("content", f.deleted ? "原消息已被删除" : f.content);
            jf.put("comment_count", s.commentCount(f.id));
            jf.put("like_it", f.likes.size());
            JSONObject fp = new JSONObject();
            Store.Account fa = s.account(f.publisherUid);
            fp.put("uid", f.publisherUid);
            fp.put("display_name", fa == null ? "" : fa.displayName());
            fp.put("icon", fa == null ? "" : c.pic(fa.icon));
            jf.put("forwarded_message_publisher", fp);
            j.put("forwarded_message", jf);
        }
        return j;
    }

    /** The full message of the detail screen. */
    static JSONObject full(Backend.Call c, Store.Message m) throws JSONException {
        Store s = c.store;
        JSONObject j = card(c, m);
        j.put("type_name", typeName(m.typeId));
        j.put("forward_url", c.backend.messageUrl(m.id));
        String text = m.typeId == 11 ? m.content : m.title;
        j.put("forward_content", text.length() > 60 ? text.substring(0, 60) : text);
        j.put("forward_count", m.forwardCount);
        j.put("report", m.reports.size());
        j.put("hasLikedIt", m.likes.contains(c.me.uid) ? 1 : 0);
        j.put("hasMarked", s.mark(c.me.uid, m.id) != null ? 1 : 0);
        j.put("hasReported", m.reports.contains(c.me.uid) ? 1 : 0);
        if (m.typeId >= 3 && m.typeId <= 5) {
            j.put("hasFollowed", m.participants.containsKey(c.me.uid) ? 1 : 0);
            j.put("organizer", m.organizer);
            j.put("holding_place", m.holdingPlace);
            j.put("holding_time", m.holdingTime);
            j.put("group_id", m.eventGroupId);
            Store.Group g = s.groups.get(m.eventGroupId);
            JSONObject jg = new JSONObject();
            jg.put("group_id", m.eventGroupId);
            jg.put("group_name", g == null ? "" : g.name);
            jg.put("hasJoined", g != null && g.members.containsKey(c.me.uid) ? 1 : 0);
            j.put("group_message", jg);
        }
        if (m.typeId == 3 || m.typeId == 4 || m.typeId == 5 || m.typeId == 7)
            j.put("addedToDoList", s.todo(c.me.uid, m.id) != null ? 1 : 0);
        return j;
    }

    static JSONObject publisher(Backend.Call c, String uid) throws JSONException {
        Store.Account a = c.store.account(uid);
        JSONObject p = new JSONObject();
        p.put("uid", uid);
        p.put("display_name", a == null ? "" : a.displayName());
        p.put("icon", a == null ? "" : c.pic(a.icon));
        p.put("type", a == null ? 1 : a.type);
        return p;
    }

    static String typeName(int typeId) {
        String[] names = {"", "新闻", "通知", "讲座", "比赛", "活动", "投票", "作业", "个人", "帖子", "招新", "转发", "社团介绍", "杂谈"};
        return typeId > 0 && typeId < names.length ? names[typeId] : "";
    }
}
