// Replacement of the app's server for local runs and tests: the to-do list (messages of types 3,
// 4, 5 and 7 with a remind time, kept as the text the app sends, e.g. its YYYY_MM_DD_HH_MM_SS).
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TodoRoutes {

    private TodoRoutes() {
    }

    static void register(Backend b) {
        String mb = MessageRoutes.MB;
        b.on(mb + "addToDoList", true, TodoRoutes::add);
        b.on(mb + "deleteToDoListItem", true, TodoRoutes::delete);
        b.on(mb + "changeRemindTime", true, TodoRoutes::change);
        b.on(mb + "getToDoList", true, c -> list(c, Store.pageNumber(mine(c, false), c.i("page"))));
        b.on(mb + "getAllNotDoneList", true, c -> list(c, mine(c, true)));
    }

    /** message_id, remind_time; a second add for the same message moves its time. */
    private static JSONObject add(Backend.Call c) throws Exception {
        Store.Message m = MessageRoutes.visible(c, c.i("message_id"));
        if (m.typeId != 3 && m.typeId != 4 && m.typeId != 5 && m.typeId != 7)
            throw Backend.refuse("该消息不能加入待办");
        String time = remindTime(c);
        Store.Todo t = c.store.todo(c.me.uid, m.id);
        if (t == null) {
            t = new Store.Todo();
            t.id = c.store.nextId("todo");
            t.uid = c.me.uid;
            t.messageId = m.id;
            c.store.todos.add(t);
        }
        t.remindTime = time;
        return AccountRoutes.data("todo_id", t.id);
    }

    private static JSONObject delete(Backend.Call c) throws Exception {
        Store.Todo t = c.store.todo(c.me.uid, c.i("message_id"));
        if (t == null)
            throw Backend.notFound("待办不存在");
        c.store.todos.remove(t);
        return new JSONObject();
    }

    private static JSONObject change(Backend.Call c) throws Exception {
        Store.Todo t = c.store.todo(c.me.uid, c.i("message_id"));
        if (t == null)
            throw Backend.notFound("待办不存在");
        t.remindTime = remindTime(c);
        return new JSONObject();
    }

    private static String remindTime(Backend.Call c) throws Backend.Refused {
        String time = c.s("remind_time");
        if (parse(time) == null)
            throw Backend.refuse("提醒时间格式错误");
        return time;
    }

    /** Reads year, month, day, hour, minute, second from the digit groups, whatever separates them. */
    static LocalDateTime parse(String text) {
        Matcher m = Pattern.compile("\\d+").matcher(text);
        int[] v = new int[6];
        int n = 0;
        while (n < 6 && m.find())
            v[n++] = Integer.parseInt(m.group());
        try {
            return n == 6 ? LocalDateTime.of(v[0], v[1], v[2], v[3], v[4], v[5]) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The caller's to-dos of live messages, earliest reminder first; only future ones if notDone. */
    private static List<Store.Todo> mine(Backend.Call c, boolean notDone) {
        List<Store.Todo> list = new ArrayList<Store.Todo>();
        LocalDateTime now = LocalDateTime.now();
        for (Store.Todo t : c.store.todos)
            if (t.uid.equals(c.me.uid) && c.store.message(t.messageId) != null && (!notDone || parse(t.remindTime).isAfter(now)))
                list.add(t);
        list.sort((a, b) -> parse(a.remindTime).compareTo(parse(b.remindTime)));
        return list;
    }

    private static JSONObject list(Backend.Call c, List<Store.Todo> todos) throws JSONException {
        JSONArray list = new JSONArray();
        for (Store.Todo t : todos) {
            Store.Message m = c.store.message(t.messageId);
            Store.Account publisher = c.store.account(m.publisherUid);
            JSONObject j = new JSONObject();
            j.put("todo_id", t.id);
            j.put("uid", t.uid);
            j.put("message_id", t.messageId);
            j.put("remind_time", t.remindTime);
            j.put("title", m.title);
            j.put("type_id", m.typeId);
            j.put("type_name", MessageRoutes.typeName(m.typeId));
            j.put("publisher_uid", m.publisherUid);
            j.put("publisher_display_name", publisher == null ? "" : publisher.displayName());
            j.put("publisher_icon", publisher == null ? "" : c.pic(publisher.icon));
            list.put(j);
        }
        return AccountRoutes.data("to_do_list", list);
    }
}
