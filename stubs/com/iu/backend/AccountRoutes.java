// Replacement of the app's server for local runs and tests: accounts and sessions (register,
// login, profile, icon, user search, home page) and the education-system check with its captcha.
package com.iu.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static final String NU = "/Home/IUNewStudentUser/";
    static final String SB = "/Home/IUStudentBusiness/";

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        b.on(NU + "register", false, AccountRoutes::registerAccount);
        b.on(NU + "login", false, AccountRoutes::login);
        b.on(NU + "getESCookieAndCheckcodePicture", false, AccountRoutes::captcha);
        b.on(SB + "ESCheck", true, AccountRoutes::esCheck);
        b.on(SB + "getAccountMesg", true, c -> data("accountMesg", account(c, c.me)));
        b.on(SB + "getAccountHomePageMesg", true, AccountRoutes::homePage);
        b.on(SB + "modifyInfo", true, AccountRoutes::modifyInfo);
        b.on(SB + "uploadIcon", true, AccountRoutes::uploadIcon);
        b.on(SB + "searchUser", true, AccountRoutes::searchUser);
    }

    /** uid (the phone number), upd (password), univs_id, academy_id, grade, nickname, realname, sex. */
    private static JSONObject registerAccount(Backend.Call c) throws Exception {
        String uid = c.s("uid").trim();
        if (uid.isEmpty() || c.s("upd").isEmpty())
            throw Backend.refuse("手机号和密码不能为空");
        if (c.store.account(uid) != null)
            throw Backend.refuse("该手机号已注册");
        Store.Univ univ = c.store.univs.get(c.i("univs_id"));
        if (univ == null)
            throw Backend.refuse("学校不存在");
        Store.Academy academy = c.store.academies.get(c.i("academy_id"));
        if (academy == null || academy.univsId != univ.id)
            throw Backend.refuse("学院不存在");
        Store.Account a = new Store.Account();
        a.uid = uid;
        a.upd = c.s("upd");
        a.id = c.store.nextId("account");
        a.univsId = univ.id;
        a.academyId = academy.id;
        a.grade = c.i("grade");
        a.nickname = c.s("nickname");
        a.realname = c.s("realname");
        a.sex = c.i("sex");
        a.lpn = uid;
        a.checkout = 2; // not yet checked against the education system (ESCheck sets 0)
        c.store.accounts.put(uid, a);
        c.store.addNews(uid, "欢迎加入IU校园，" + a.displayName() + "！完成教务验证后即可创建或加入班级。");
        return loginData(c, a);
    }

    /** uid, upd: only a registered account with its password. */
    private static JSONObject login(Backend.Call c) throws Exception {
        Store.Account a = c.store.account(c.s("uid"));
        if (a == null || a.upd == null || !a.upd.equals(c.s("upd")))
            throw Backend.refuse("用户名或密码错误");
        return loginData(c, a);
    }

    private static JSONObject loginData(Backend.Call c, Store.Account a) throws JSONException {
        String sid = UUID.randomUUID().toString().replace("-", "");
        c.store.sessions.put(sid, a.uid);
        JSONObject data = new JSONObject();
        data.put("accountMesg", account(c, a));
        Store.ClassRoom cls = c.store.classes.get(a.classId);
        data.put("classMesg", cls == null ? JSONObject.NULL : ClassRoutes.classInfo(c, cls));
        JSONArray labels = new JSONArray();
        for (Store.Label l : c.store.labels) {
            JSONObject jl = new JSONObject();
            jl.put("label_id", l.id);
            jl.put("label_name", l.name);
            jl.put("label_order_for_student", l.order);
            labels.put(jl);
        }
        data.put("labels", labels);
        JSONObject session = new JSONObject();
        session.put("uid", a.uid);
        session.put("sid", sid);
        data.put("session", session);
        return data;
    }

    /** univs_id: issues a cookie and a 4-digit code, whose picture is served by URL. */
    private static JSONObject captcha(Backend.Call c) throws Exception {
        if (!c.store.univs.containsKey(c.i("univs_id")))
            throw Backend.refuse("学校不存在");
        Store.Captcha captcha = new Store.Captcha();
        captcha.cookie = UUID.randomUUID().toString().replace("-", "");
        captcha.code = String.format("%04d", RANDOM.nextInt(10000));
        captcha.univsId = c.i("univs_id");
        c.store.captchas.put(captcha.cookie, captcha);
        String picture = "checkcode_" + captcha.cookie + ".png";
        c.store.pictures.put(picture, Pictures.captcha(captcha.code));
        // The start command prints screens as text, so what the picture shows is printed too.
        System.out.println("(check code picture " + picture + " shows " + captcha.code + ")");
        JSONObject data = new JSONObject();
        data.put("hasCheckcode", 1);
        data.put("cookie", captcha.cookie);
        data.put("checkcodePictureUrl", c.pic(picture));
        return data;
    }

    /**
     * cookie, checkcode, stid, stpd. The education system this stands in for accepts a student id
     * of the account's university whose password is the id itself (its initial password).
     */
    private static JSONObject esCheck(Backend.Call c) throws Exception {
        Store.Captcha captcha = c.store.captchas.get(c.s("cookie"));
        if (captcha == null || captcha.univsId != c.me.univsId)
            throw Backend.refuse("验证码已失效，请刷新验证码");
        if (!captcha.code.equals(c.s("checkcode").trim()))
            throw Backend.refuse("验证码错误");
        String stid = c.s("stid").trim();
        if (stid.isEmpty() || !stid.equals(c.s("stpd")))
            throw Backend.refuse("学号或密码错误");
        for (Store.Account other : c.store.accounts.values())
            if (other != c.me && stid.equals(other.stid) && other.univsId == c.me.univsId)
                throw Backend.refuse("该学号已被其他账号验证");
        c.store.captchas.remove(captcha.cookie);
        c.store.pictures.remove("checkcode_" + captcha.cookie + ".png");
        c.me.stid = stid;
        c.me.checkout = 0;
        c.store.addNews(c.me.uid, "教务验证成功，现在可以创建或加入班级了。");
        JSONObject data = new JSONObject();
        data.put("accountMesg", account(c, c.me));
        Store.ClassRoom cls = c.store.classes.get(c.me.classId);
        data.put("classMesg", cls == null ? JSONObject.NULL : ClassRoutes.classInfo(c, cls));
        return data;
    }

    /** uid: someone's home page. */
    private static JSONObject homePage(Backend.Call c) throws Exception {
        Store.Account a = c.store.account(c.s("uid"));
        if (a == null)
            throw Backend.notFound("用户不存在");
        JSONObject j = new JSONObject();
        j.put("type", a.type);
        j.put("uid", a.uid);
        j.put("id", String.valueOf(a.id));
        j.put("display_name", a.displayName());
        j.put("icon", c.pic(a.icon));
        j.put("sex", a.sex);
        j.put("publish_count", MessageRoutes.publishCount(c.store, a.uid));
        j.put("follow_others_count", FollowRoutes.followingCount(c.store, a.uid));
        j.put("followed_count", FollowRoutes.fanCount(c.store, a.uid));
        j.put("hasFollowedHim", c.store.follows(c.me.uid, a.uid) ? 1 : 0);
        j.put("introduce", a.introduce);
        j.put("detail_intro", a.detailIntro);
        return data("accountMesg", j);
    }

    /** field (nickname, realname, lpn, spn, sex, interest), value. */
    private static JSONObject modifyInfo(Backend.Call c) throws Exception {
        String value = c.s("value");
        switch (c.s("field")) {
            case "nickname":
                if (value.trim().isEmpty())
                    throw Backend.refuse("昵称不能为空");
                c.me.nickname = value;
                break;
            case "realname":
                c.me.realname = value;
                break;
            case "lpn":
                c.me.lpn = value;
                break;
            case "spn":
                c.me.spn = value;
                break;
            case "sex":
                c.me.sex = Backend.parseInt(value);
                break;
            case "interest":
                c.me.interest = value;
                break;
            default:
                throw Backend.refuse("不能修改该字段");
        }
        return new JSONObject();
    }

    /** iconName: a picture uploaded before. */
    private static JSONObject uploadIcon(Backend.Call c) throws Exception {
        String name = c.s("iconName");
        if (!c.store.pictures.containsKey(name))
            throw Backend.notFound("图片不存在，请重新上传");
        c.me.icon = name;
        return data("icon", c.pic(name));
    }

    /** univs_id, key, page (1-based): users of that school whose nickname or real name holds key. */
    private static JSONObject searchUser(Backend.Call c) throws Exception {
        String key = c.s("key").trim();
        List<Store.Account> hits = new ArrayList<Store.Account>();
        for (Store.Account a : c.store.accounts.values())
            if (a.univsId == c.i("univs_id") && (a.nickname.contains(key) || a.realname.contains(key)))
                hits.add(a);
        JSONArray users = new JSONArray();
        for (Store.Account a : Store.pageNumber(hits, c.i("page")))
            users.put(user(c, a));
        return data("users", users);
    }

    /** Accounts as the app's model reads them (shape A). */
    static JSONObject account(Backend.Call c, Store.Account a) throws JSONException {
        JSONObject j = new JSONObject();
        Store.Univ univ = c.store.univs.get(a.univsId);
        Store.Academy academy = c.store.academies.get(a.academyId);
        j.put("uid", a.uid);
        j.put("id", String.valueOf(a.id));
        j.put("univs_id", a.univsId);
        j.put("univs_name", univ == null ? "" : univ.name);
        j.put("academy_id", a.academyId);
        j.put("academy_name", academy == null ? "" : academy.name);
        j.put("grade", a.grade);
        j.put("class_id", a.classId);
        j.put("lpn", a.lpn);
        j.put("spn", a.spn);
        j.put("realname", a.realname);
        j.put("nickname", a.nickname);
        j.put("sex", a.sex);
        j.put("icon", c.pic(a.icon));
        j.put("interest", a.interest);
        j.put("checkout", a.checkout);
        j.put("publish_count", MessageRoutes.publishCount(c.store, a.uid));
        j.put("follow_others_count", FollowRoutes.followingCount(c.store, a.uid));
        j.put("followed_count", FollowRoutes.fanCount(c.store, a.uid));
        j.put("private_letter_count", LetterRoutes.unreadCount(c.store, a));
        return j;
    }

    /**
     * Another user as lists show them: publisher, commenter, follower, search hit. hasFollowedHim
     * tells whether the caller follows that user.
     */
    static JSONObject user(Backend.Call c, Store.Account a) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("uid", a.uid);
        j.put("id", String.valueOf(a.id));
        j.put("type", a.type);
        j.put("sex", a.sex);
        j.put("icon", c.pic(a.icon));
        j.put("display_name", a.displayName());
        j.put("introduce", a.introduce);
        j.put("hasFollowedHim", c.me != null && c.store.follows(c.me.uid, a.uid) ? 1 : 0);
        j.put("followed_count", FollowRoutes.fanCount(c.store, a.uid));
        return j;
    }

    static JSONObject data(String key, Object value) throws JSONException {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }
}
