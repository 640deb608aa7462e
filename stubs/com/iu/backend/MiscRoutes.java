// Replacement of the app's server for local runs and tests: picture upload, feedback, system news,
// the home banner (the school's newest news messages with a picture) and the academy list.
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MiscRoutes {

    private MiscRoutes() {
    }

    static void register(Backend b) {
        b.on("/Home/UploadFile/uploadPicture", false, MiscRoutes::upload);
        b.on("/Home/IUFeedback/feedback", true, MiscRoutes::feedback);
        b.on("/Home/IUSystemNews/getSystemNews", true, MiscRoutes::news);
        b.on(MessageRoutes.MB + "getHomePageBanner", true, MiscRoutes::banner);
        b.on("/Home/IUSchoolList/getAcademy", false, MiscRoutes::academies);
    }

    /** multipart parts `photo[]`: stores each picture under a new name, served at /pictures/<name>. */
    private static JSONObject upload(Backend.Call c) throws Exception {
        JSONArray names = new JSONArray();
        for (Backend.Part part : c.parts) {
            if (!"photo[]".equals(part.name) || part.data.length == 0)
                continue;
            String file = part.filename == null ? "" : part.filename.toLowerCase();
            String ext = file.endsWith(".png") ? ".png" : ".jpg";
            String name = "pic" + c.store.nextId("picture") + ext;
            c.store.pictures.put(name, part.data);
            names.put(name);
        }
        if (names.length() == 0)
            throw Backend.refuse("没有收到图片");
        return AccountRoutes.data("picName", names);
    }

    /** content. */
    private static JSONObject feedback(Backend.Call c) throws Exception {
        if (c.s("content").trim().isEmpty())
            throw Backend.refuse("反馈内容不能为空");
        c.store.feedback.add(new String[]{c.me.uid, c.s("content"), Store.now()});
        return new JSONObject();
    }

    /** news_id cursor: the caller's system news, newest first. */
    private static JSONObject news(Backend.Call c) throws Exception {
        List<Store.News> mine = new ArrayList<Store.News>();
        for (Store.News n : c.store.news)
            if (n.receiverUid.equals(c.me.uid))
                mine.add(n);
        JSONArray list = new JSONArray();
        for (Store.News n : Store.pageDown(mine, x -> x.id, c.i("news_id"))) {
            JSONObject j = new JSONObject();
            j.put("news_id", n.id);
            j.put("receiver_id", n.receiverUid);
            j.put("content", n.content);
            j.put("create_time", n.createTime);
            list.put(j);
        }
        return AccountRoutes.data("news", list);
    }

    /** Up to 3 banners: the caller's school's newest news messages (type 1) that have a picture. */
    private static JSONObject banner(Backend.Call c) throws Exception {
        Store s = c.store;
        JSONArray banners = new JSONArray();
        for (Store.Message m : s.messages.descendingMap().values()) {
            if (banners.length() == 3)
                break;
            if (m.deleted || m.typeId != 1 || m.pics.isEmpty() || m.univsId != c.me.univsId
                    || !MessageRoutes.inFeeds(s, m) || !MessageRoutes.canSee(s, c.me, m))
                continue;
            JSONObject j = new JSONObject();
            j.put("url", c.pic(m.pics.get(0)));
            j.put("type", "message");
            j.put("another_url", c.backend.messageUrl(m.id));
            j.put("message_id", m.id);
            banners.put(j);
        }
        JSONObject size = new JSONObject();
        size.put("width", 640);
        size.put("height", 240);
        JSONObject data = AccountRoutes.data("banners", banners);
        data.put("size", size);
        return data;
    }

    /** univs_id: the school's academies (asked before registering, so no session). */
    private static JSONObject academies(Backend.Call c) throws Exception {
        if (!c.store.univs.containsKey(c.i("univs_id")))
            throw Backend.notFound("学校不存在");
        JSONArray list = new JSONArray();
        for (Store.Academy a : c.store.academies.values()) {
            if (a.univsId != c.i("univs_id"))
                continue;
            JSONObject j = new JSONObject();
            j.put("academy_id", a.id);
            j.put("academy_name", a.name);
            j.put("univs_id", a.univsId);
            list.put(j);
        }
        return AccountRoutes.data("academy", list);
    }
}
