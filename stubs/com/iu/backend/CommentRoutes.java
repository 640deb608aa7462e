// Replacement of the app's server for local runs and tests: comments and their replies (quotes),
// deleting them, and the "comments and replies about me" list.
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CommentRoutes {

    private CommentRoutes() {
    }

    static void register(Backend b) {
        String mb = MessageRoutes.MB;
        b.on(mb + "makeComment", true, CommentRoutes::comment);
        b.on(mb + "makeCommonQuote", true, CommentRoutes::quote);
        b.on(mb + "getComments", true, CommentRoutes::comments);
        b.on(mb + "deleteComment", true, CommentRoutes::deleteComment);
        b.on(mb + "deleteCommentQuote", true, CommentRoutes::deleteQuote);
        b.on(mb + "getCommentsAndQuotesAboutMe", true, CommentRoutes::aboutMe);
    }

    /** message_id, content. */
    private static JSONObject comment(Backend.Call c) throws Exception {
        Store.Message m = MessageRoutes.visible(c, c.i("message_id"));
        if (c.s("content").trim().isEmpty())
            throw Backend.refuse("评论内容不能为空");
        Store.Comment comment = new Store.Comment();
        comment.id = c.store.nextId("comment");
        comment.messageId = m.id;
        comment.uid = c.me.uid;
        comment.content = c.s("content");
        comment.createTime = Store.now();
        c.store.comments.put(comment.id, comment);
        return AccountRoutes.data("comment", comment(c, comment));
    }

    /**
     * comment_id, quoteder (the uid or display name replied to), content. The one replied to is
     * the latest writer in that comment's thread with that uid or name, else the comment's writer.
     */
    private static JSONObject quote(Backend.Call c) throws Exception {
        Store.Comment comment = liveComment(c, c.i("comment_id"));
        if (c.s("content").trim().isEmpty())
            throw Backend.refuse("回复内容不能为空");
        String quoted = comment.uid;
        for (Store.Quote q : c.store.quotes.values()) {
            Store.Account writer = c.store.account(q.uid);
            if (q.commentId == comment.id && writer != null && (q.uid.equals(c.s("quoteder")) || writer.displayName().equals(c.s("quoteder"))))
                quoted = q.uid;
        }
        Store.Quote q = new Store.Quote();
        q.id = c.store.nextId("quote");
        q.commentId = comment.id;
        q.uid = c.me.uid;
        q.quotedUid = quoted;
        q.content = c.s("content");
        q.createTime = Store.now();
        c.store.quotes.put(q.id, q);
        return AccountRoutes.data("quote", quote(c, q));
    }

    private static Store.Comment liveComment(Backend.Call c, int commentId) throws Backend.Refused {
        Store.Comment comment = c.store.comments.get(commentId);
        if (comment == null)
            throw Backend.notFound("评论不存在或已被删除");
        MessageRoutes.visible(c, comment.messageId);
        return comment;
    }

    /** message_id, comment_id cursor: oldest first, 15 comments after the cursor, each with its quotes. */
    private static JSONObject comments(Backend.Call c) throws Exception {
        Store.Message m = MessageRoutes.visible(c, c.i("message_id"));
        JSONArray list = new JSONArray();
        for (Store.Comment comment : c.store.comments.tailMap(c.i("comment_id"), false).values()) {
            if (comment.messageId != m.id)
                continue;
            JSONObject jc = comment(c, comment);
            JSONArray quotes = new JSONArray();
            for (Store.Quote q : c.store.quotes.values())
                if (q.commentId == comment.id)
                    quotes.put(quote(c, q));
            jc.put("quotes", quotes);
            list.put(jc);
            if (list.length() == Store.PAGE)
                break;
        }
        return AccountRoutes.data("comments", list);
    }

    private static JSONObject deleteComment(Backend.Call c) throws Exception {
        Store.Comment comment = liveComment(c, c.i("comment_id"));
        if (!comment.uid.equals(c.me.uid))
            throw Backend.refuse("只能删除自己的评论");
        c.store.comments.remove(comment.id);
        c.store.quotes.values().removeIf(q -> q.commentId == comment.id);
        return new JSONObject();
    }

    private static JSONObject deleteQuote(Backend.Call c) throws Exception {
        Store.Quote q = c.store.quotes.get(c.i("quote_id"));
        if (q == null)
            throw Backend.notFound("回复不存在或已被删除");
        if (!q.uid.equals(c.me.uid))
            throw Backend.refuse("只能删除自己的回复");
        c.store.quotes.remove(q.id);
        return new JSONObject();
    }

    /**
     * create_time cursor ("" = newest): others' comments on my messages and others' replies to me,
     * newest first, 15 older than the cursor.
     */
    private static JSONObject aboutMe(Backend.Call c) throws Exception {
        Store s = c.store;
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Comment comment : s.comments.values()) {
            Store.Message m = s.message(comment.messageId);
            if (m != null && m.publisherUid.equals(c.me.uid) && !comment.uid.equals(c.me.uid))
                items.add(aboutMeItem(c, m.id, comment.id, comment.uid, comment.content,
                        m.title.isEmpty() ? m.content : m.title, comment.createTime));
        }
        for (Store.Quote q : s.quotes.values()) {
            Store.Comment comment = s.comments.get(q.commentId);
            if (comment != null && s.message(comment.messageId) != null && q.quotedUid.equals(c.me.uid) && !q.uid.equals(c.me.uid))
                items.add(aboutMeItem(c, comment.messageId, comment.id, q.uid, q.content, comment.content, q.createTime));
        }
        items.sort((a, b) -> b.optString("create_time").compareTo(a.optString("create_time")));
        String cursor = c.s("create_time");
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            if (!cursor.isEmpty() && item.optString("create_time").compareTo(cursor) >= 0)
                continue;
            list.put(item);
            if (list.length() == Store.PAGE)
                break;
        }
        return AccountRoutes.data("comment_or_quote", list);
    }

    private static JSONObject aboutMeItem(Backend.Call c, int messageId, int commentId, String writerUid,
            String content, String about, String createTime) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("message_id", messageId);
        j.put("comment_id", commentId);
        j.put("commenter", writerUid);
        j.put("comment_content", content);
        j.put("display_content", about);
        j.put("create_time", createTime);
        JSONObject info = new JSONObject();
        Store.Account a = c.store.account(writerUid);
        info.put("icon", a == null ? "" : c.pic(a.icon));
        info.put("display_name", a == null ? "" : a.displayName());
        j.put("commenter_Info", info);
        return j;
    }

    /** A comment (shape Cm). */
    static JSONObject comment(Backend.Call c, Store.Comment comment) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("comment_id", comment.id);
        j.put("message_id", comment.messageId);
        j.put("content", comment.content);
        j.put("create_time", comment.createTime);
        j.put("commenter", person(c, comment.uid));
        return j;
    }

    /** A reply (shape Q). */
    static JSONObject quote(Backend.Call c, Store.Quote q) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("quote_id", q.id);
        j.put("comment_id", q.commentId);
        j.put("content", q.content);
        j.put("create_time", q.createTime);
        j.put("commenter", person(c, q.uid));
        j.put("quoteder", person(c, q.quotedUid));
        return j;
    }

    private static JSONObject person(Backend.Call c, String uid) throws JSONException {
        Store.Account a = c.store.account(uid);
        JSONObject j = new JSONObject();
        j.put("uid", uid);
        j.put("type", a == null ? 1 : a.type);
        j.put("icon", a == null ? "" : c.pic(a.icon));
        j.put("display_name", a == null ? "" : a.displayName());
        j.put("sex", a == null ? 0 : a.sex);
        return j;
    }
}
