// Replacement of the app's server for local runs and tests: private letters between users and the
// unread letter count of the account shape.
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class LetterRoutes {

    private LetterRoutes() {
    }

    static final String PL = "/Home/IUPrivateLetter/";

    static void register(Backend b) {
        b.on(PL + "sendPrivateLetter", true, LetterRoutes::send);
        b.on(PL + "getLetters", true, LetterRoutes::letters);
    }

    /** receiver_id, content. */
    private static JSONObject send(Backend.Call c) throws Exception {
        Store.Account receiver = c.store.account(c.s("receiver_id"));
        if (receiver == null)
            throw Backend.notFound("用户不存在");
        if (receiver == c.me)
            throw Backend.refuse("不能给自己发私信");
        if (c.s("content").trim().isEmpty())
            throw Backend.refuse("私信内容不能为空");
        Store.Letter l = new Store.Letter();
        l.id = c.store.nextId("letter");
        l.senderUid = c.me.uid;
        l.receiverUid = receiver.uid;
        l.content = c.s("content");
        l.createTime = Store.now();
        c.store.letters.add(l);
        return AccountRoutes.data("letter_id", l.id);
    }

    /** letter_id cursor: letters sent or received, newest first; the first page marks all read. */
    private static JSONObject letters(Backend.Call c) throws Exception {
        List<Store.Letter> mine = new ArrayList<Store.Letter>();
        for (Store.Letter l : c.store.letters) {
            if (l.senderUid.equals(c.me.uid) || l.receiverUid.equals(c.me.uid))
                mine.add(l);
            if (c.i("letter_id") == 0 && l.receiverUid.equals(c.me.uid))
                c.me.lettersSeen = Math.max(c.me.lettersSeen, l.id);
        }
        JSONArray list = new JSONArray();
        for (Store.Letter l : Store.pageDown(mine, x -> x.id, c.i("letter_id"))) {
            Store.Account other = c.store.account(l.senderUid.equals(c.me.uid) ? l.receiverUid : l.senderUid);
            JSONObject j = new JSONObject();
            j.put("letter_id", l.id);
            j.put("receiver_id", l.receiverUid);
            j.put("sender_id", l.senderUid);
            j.put("content", l.content);
            j.put("create_time", l.createTime);
            JSONObject another = new JSONObject();
            another.put("uid", other.uid);
            another.put("display_name", other.displayName());
            another.put("type", other.type);
            another.put("icon", c.pic(other.icon));
            j.put("another_one_message", another);
            list.put(j);
        }
        return AccountRoutes.data("letters", list);
    }

    static int unreadCount(Store s, Store.Account a) {
        int n = 0;
        for (Store.Letter l : s.letters)
            if (l.receiverUid.equals(a.uid) && l.id > a.lettersSeen)
                n++;
        return n;
    }
}
