// Replacement of the app's server for local runs and tests: classes (create, join, leave,
// disband, members, profile, icon) and class messages (notices, homework and its answers).
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ClassRoutes {

    private ClassRoutes() {
    }

    static final String CB = "/Home/IUClassBusiness/";

    static void register(Backend b) {
        String mb = MessageRoutes.MB;
        b.on(CB + "createClass", true, ClassRoutes::create);
        b.on(CB + "joinClass", true, ClassRoutes::join);
        b.on(CB + "leaveClass", true, ClassRoutes::leave);
        b.on(CB + "disbandClass", true, ClassRoutes::disband);
        b.on(CB + "getClassMembers", true, ClassRoutes::members);
        b.on(CB + "getClassesBasedOnMyAcademyInfo", true, ClassRoutes::academyClasses);
        b.on(CB + "modifyClassMesg", true, ClassRoutes::modify);
        b.on(CB + "uploadIcon", true, ClassRoutes::icon);
        b.on(CB + "getDefaultClassMessageId", true, c -> AccountRoutes.data("message_id", c.store.defaultClassMessageId));
        b.on(mb + "publishClassAnn", true, c -> publish(c, 2));
        b.on(mb + "publishClassHomework", true, c -> publish(c, 7));
        b.on(mb + "addHomeworkAnswer", true, ClassRoutes::answer);
        b.on(mb + "getHomeworkAnswers", true, ClassRoutes::answers);
        b.on(mb + "getMessageOfMyClass", true, ClassRoutes::classMessages);
    }

    private static Store.ClassRoom myClass(Backend.Call c) throws Backend.Refused {
        Store.ClassRoom cls = c.store.classes.get(c.me.classId);
        if (cls == null)
            throw Backend.refuse("你还没有加入班级");
        return cls;
    }

    private static JSONObject accountAndClass(Backend.Call c, Store.ClassRoom cls) throws JSONException {
        JSONObject data = AccountRoutes.data("accountMesg", AccountRoutes.account(c, c.me));
        data.put("classMesg", classInfo(c, cls));
        return data;
    }

    /** class_name, introduce: the creator owns the class; school, academy and grade are the creator's. */
    private static JSONObject create(Backend.Call c) throws Exception {
        if (c.store.classes.containsKey(c.me.classId))
            throw Backend.refuse("你已经加入了班级");
        if (c.s("class_name").trim().isEmpty())
            throw Backend.refuse("班级名称不能为空");
        Store.ClassRoom cls = new Store.ClassRoom();
        cls.id = c.store.nextId("class");
        cls.name = c.s("class_name");
        cls.introduce = c.s("introduce");
        cls.grade = c.me.grade;
        cls.academyId = c.me.academyId;
        cls.univsId = c.me.univsId;
        cls.ownerUid = c.me.uid;
        cls.members.add(c.me.uid);
        c.store.classes.put(cls.id, cls);
        c.me.classId = cls.id;
        return accountAndClass(c, cls);
    }

    /** class_id (sent as a string). */
    private static JSONObject join(Backend.Call c) throws Exception {
        Store.ClassRoom cls = c.store.classes.get(Backend.parseInt(c.s("class_id")));
        if (cls == null)
            throw Backend.notFound("班级不存在");
        if (c.store.classes.containsKey(c.me.classId))
            throw Backend.refuse("你已经加入了班级");
        cls.members.add(c.me.uid);
        c.me.classId = cls.id;
        return accountAndClass(c, cls);
    }

    private static JSONObject leave(Backend.Call c) throws Exception {
        Store.ClassRoom cls = myClass(c);
        if (cls.ownerUid.equals(c.me.uid))
            throw Backend.refuse("班级创建者不能退出，请解散班级");
        cls.members.remove(c.me.uid);
        c.me.classId = 0;
        return new JSONObject();
    }

    private static JSONObject disband(Backend.Call c) throws Exception {
        Store.ClassRoom cls = myClass(c);
        if (!cls.ownerUid.equals(c.me.uid))
            throw Backend.refuse("只有班级创建者能解散班级");
        for (String uid : cls.members) {
            c.store.account(uid).classId = 0;
            if (!uid.equals(c.me.uid))
                c.store.addNews(uid, "班级“" + cls.name + "”已被解散");
        }
        c.store.classes.remove(cls.id);
        return new JSONObject();
    }

    private static JSONObject members(Backend.Call c) throws Exception {
        Store.ClassRoom cls = myClass(c);
        JSONArray list = new JSONArray();
        for (String uid : cls.members) {
            Store.Account a = c.store.account(uid);
            JSONObject j = new JSONObject();
            j.put("uid", a.uid);
            j.put("realname", a.realname);
            j.put("nickname", a.nickname);
            j.put("icon", c.pic(a.icon));
            j.put("class_id", cls.id);
            j.put("sex", a.sex);
            list.put(j);
        }
        return AccountRoutes.data("classMembers", list);
    }

    /** Classes of the caller's school and academy. */
    private static JSONObject academyClasses(Backend.Call c) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.ClassRoom cls : c.store.classes.values())
            if (cls.univsId == c.me.univsId && cls.academyId == c.me.academyId)
                list.put(classInfo(c, cls));
        return AccountRoutes.data("classes", list);
    }

    /** field (introduce or class_name), value. */
    private static JSONObject modify(Backend.Call c) throws Exception {
        Store.ClassRoom cls = myClass(c);
        if ("introduce".equals(c.s("field")))
            cls.introduce = c.s("value");
        else if ("class_name".equals(c.s("field")) && !c.s("value").trim().isEmpty())
            cls.name = c.s("value");
        else
            throw Backend.refuse("不能这样修改班级信息");
        return new JSONObject();
    }

    /** iconName: a picture uploaded before. */
    private static JSONObject icon(Backend.Call c) throws Exception {
        Store.ClassRoom cls = myClass(c);
        String name = c.s("iconName");
        if (!c.store.pictures.containsKey(name))
            throw Backend.notFound("图片不存在，请重新上传");
        cls.icon = name;
        return AccountRoutes.data("icon", c.pic(name));
    }

    /** title, content, pics: a notice (2) or homework (7) of the caller's class. */
    private static JSONObject publish(Backend.Call c, int typeId) throws Exception {
        Store.ClassRoom cls = myClass(c);
        if (c.s("title").trim().isEmpty())
            throw Backend.refuse("标题不能为空");
        List<String> pics = MessageRoutes.pics(c);
        Store.Message m = c.store.newMessage(c.me, typeId, c.s("title"), c.s("content"));
        m.classId = cls.id;
        m.pics.addAll(pics);
        return AccountRoutes.data("message_id", m.id);
    }

    /** message_id, pics: the caller's answer to a homework replaces any earlier one. */
    private static JSONObject answer(Backend.Call c) throws Exception {
        Store.Message m = MessageRoutes.visible(c, c.i("message_id"));
        if (m.typeId != 7)
            throw Backend.refuse("该消息不是作业");
        List<String> pics = MessageRoutes.pics(c);
        if (pics.isEmpty())
            throw Backend.refuse("请先上传作业图片");
        m.answers.put(c.me.uid, pics);
        return new JSONObject();
    }

    private static JSONObject answers(Backend.Call c) throws Exception {
        Store.Message m = MessageRoutes.visible(c, c.i("message_id"));
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, List<String>> e : m.answers.entrySet()) {
            for (String name : e.getValue()) {
                JSONObject j = new JSONObject();
                j.put("uid", e.getKey());
                j.put("bigPicUrl", c.pic(name));
                j.put("thumbPicUrl", c.pic(name));
                list.put(j);
            }
        }
        return AccountRoutes.data("homeworkAnswers", list);
    }

    /** message_id cursor: the caller's class messages, newest first (none without a class). */
    private static JSONObject classMessages(Backend.Call c) throws Exception {
        int classId = c.me.classId;
        List<Store.Message> page = classId == 0 ? new ArrayList<Store.Message>()
                : c.store.messagesDown(c.i("message_id"), m -> m.classId == classId);
        Store.markSeen(c.me, "class", page);
        return MessageRoutes.messages(c, page);
    }

    /** A class (shape C). */
    static JSONObject classInfo(Backend.Call c, Store.ClassRoom cls) throws JSONException {
        JSONObject j = new JSONObject();
        Store.Univ univ = c.store.univs.get(cls.univsId);
        Store.Academy academy = c.store.academies.get(cls.academyId);
        j.put("class_id", cls.id);
        j.put("class_name", cls.name);
        j.put("introduce", cls.introduce);
        j.put("grade", cls.grade);
        j.put("academy_id", cls.academyId);
        j.put("academy_name", academy == null ? "" : academy.name);
        j.put("univs_id", cls.univsId);
        j.put("univs_name", univ == null ? "" : univ.name);
        j.put("icon", c.pic(cls.icon));
        j.put("owner_id", cls.ownerUid);
        j.put("memberCount", cls.members.size());
        return j;
    }
}
