// Replacement of the app's server for local runs and tests: the in-memory data it keeps (no
// persistence). Every route runs while holding this object's lock (see Backend.call), so plain
// collections suffice. The seed at the end is what such a server holds before any app call:
// universities and academies, interest labels, each school's official and club accounts with a
// few of their messages and groups.
package com.iu.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

final class Store {

    static final int PAGE = 15;
    /** create_time format of every reply. */
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static class Univ {
        int id, provinceId;
        String name;
    }

    static class Academy {
        int id, univsId;
        String name;
    }

    static class Label {
        int id, order;
        String name;
    }

    static class Account {
        String uid, upd;
        int id;
        /** 1 student, 2 verified (school), 3 organisation (club). */
        int type = 1;
        /** Publisher kind of the condition filter: A school, B academy, C club, D student. */
        String kind = "D";
        int univsId, academyId, grade, classId, sex, checkout;
        String lpn = "", spn = "", realname = "", nickname = "", icon = "", interest = "";
        String introduce = "", detailIntro = "", stid = "";
        /** Highest letter id seen through getLetters; later received letters count as unread. */
        int lettersSeen;
        /** Highest message id seen per feed ("followed", "class", "club", "group<id>"). */
        Map<String, Integer> seen = new HashMap<String, Integer>();

        String displayName() {
            return nickname.isEmpty() ? realname : nickname;
        }
    }

    static class Message {
        int id, typeId, univsId, classId, groupId, forwardedId, forwardCount, onlyForFriends;
        String publisherUid, createTime, title = "", content = "";
        List<Integer> labels = new ArrayList<Integer>();
        List<String> pics = new ArrayList<String>();
        Set<String> likes = new LinkedHashSet<String>();
        Set<String> reports = new LinkedHashSet<String>();
        /** Event participants (types 3-5): uid -> participation id. */
        Map<String, Integer> participants = new LinkedHashMap<String, Integer>();
        /** Recruitment sign-ups (type 10): the students who signed up. */
        Set<String> signUps = new LinkedHashSet<String>();
        /** Homework answers (type 7): uid -> picture names. */
        Map<String, List<String>> answers = new LinkedHashMap<String, List<String>>();
        String organizer = "", holdingPlace = "", holdingTime = "", introduction = "", requirement = "";
        int eventGroupId;
        boolean deleted;
    }

    static class Comment {
        int id, messageId;
        String uid, content, createTime;
    }

    static class Quote {
        int id, commentId;
        String uid, quotedUid, content, createTime;
    }

    static class Mark {
        int id, messageId;
        String uid;
    }

    static class Follow {
        int id;
        String uid, followedUid;
    }

    static class ClassRoom {
        int id, grade, academyId, univsId;
        String name, introduce, icon = "", ownerUid;
        List<String> members = new ArrayList<String>();
    }

    static class Group {
        int id, messageId, univsId;
        String name, notice, icon = "";
        Map<String, Member> members = new LinkedHashMap<String, Member>();
    }

    static class Member {
        int id;
        String uid, introduction;
    }

    static class Letter {
        int id;
        String senderUid, receiverUid, content, createTime;
    }

    static class News {
        int id;
        String receiverUid, content, createTime;
    }

    static class Todo {
        int id, messageId;
        String uid, remindTime;
    }

    static class Captcha {
        String cookie, code;
        int univsId;
    }

    final Map<Integer, Univ> univs = new TreeMap<Integer, Univ>();
    final Map<Integer, Academy> academies = new TreeMap<Integer, Academy>();
    final List<Label> labels = new ArrayList<Label>();
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** sid -> uid */
    final Map<String, String> sessions = new HashMap<String, String>();
    final TreeMap<Integer, Message> messages = new TreeMap<Integer, Message>();
    final TreeMap<Integer, Comment> comments = new TreeMap<Integer, Comment>();
    final TreeMap<Integer, Quote> quotes = new TreeMap<Integer, Quote>();
    final List<Mark> marks = new ArrayList<Mark>();
    final List<Follow> follows = new ArrayList<Follow>();
    final TreeMap<Integer, ClassRoom> classes = new TreeMap<Integer, ClassRoom>();
    final TreeMap<Integer, Group> groups = new TreeMap<Integer, Group>();
    final List<Letter> letters = new ArrayList<Letter>();
    final List<News> news = new ArrayList<News>();
    final List<Todo> todos = new ArrayList<Todo>();
    final List<String[]> feedback = new ArrayList<String[]>();
    final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    final Map<String, Captcha> captchas = new HashMap<String, Captcha>();
    /** The notice IUNoClassActivity shows to users without a class (getDefaultClassMessageId). */
    int defaultClassMessageId;

    private final Map<String, Integer> counters = new HashMap<String, Integer>();

    Store() {
        seed();
    }

    int nextId(String kind) {
        int id = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, id);
        return id;
    }

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    Message message(int id) {
        Message m = messages.get(id);
        return m == null || m.deleted ? null : m;
    }

    boolean follows(String uid, String followedUid) {
        for (Follow f : follows)
            if (f.uid.equals(uid) && f.followedUid.equals(followedUid))
                return true;
        return false;
    }

    Mark mark(String uid, int messageId) {
        for (Mark m : marks)
            if (m.uid.equals(uid) && m.messageId == messageId)
                return m;
        return null;
    }

    Todo todo(String uid, int messageId) {
        for (Todo t : todos)
            if (t.uid.equals(uid) && t.messageId == messageId)
                return t;
        return null;
    }

    int commentCount(int messageId) {
        int n = 0;
        for (Comment c : comments.values())
            if (c.messageId == messageId)
                n++;
        return n;
    }

    /** The items, ordered by descending key, with key < cursor when cursor > 0; at most one page. */
    static <T> List<T> pageDown(Collection<T> items, ToIntFunction<T> key, int cursor) {
        List<T> sorted = new ArrayList<T>(items);
        sorted.sort((a, b) -> Integer.compare(key.applyAsInt(b), key.applyAsInt(a)));
        List<T> page = new ArrayList<T>();
        for (T item : sorted) {
            if (cursor > 0 && key.applyAsInt(item) >= cursor)
                continue;
            page.add(item);
            if (page.size() == PAGE)
                break;
        }
        return page;
    }

    /** Page number (1-based) of a list. */
    static <T> List<T> pageNumber(List<T> items, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE);
        return from >= items.size() ? new ArrayList<T>() : new ArrayList<T>(items.subList(from, Math.min(items.size(), from + PAGE)));
    }

    /** Live messages matching the test, newest first, below the cursor. */
    List<Message> messagesDown(int cursor, Predicate<Message> test) {
        List<Message> hits = new ArrayList<Message>();
        for (Message m : messages.descendingMap().values())
            if (!m.deleted && test.test(m))
                hits.add(m);
        return pageDown(hits, m -> m.id, cursor);
    }

    /** Remembers the newest message id a user has seen in one feed (for the red dots). */
    static void markSeen(Account a, String feed, List<Message> page) {
        for (Message m : page)
            if (m.id > a.seen.getOrDefault(feed, 0))
                a.seen.put(feed, m.id);
    }

    void addNews(String receiverUid, String content) {
        News n = new News();
        n.id = nextId("news");
        n.receiverUid = receiverUid;
        n.content = content;
        n.createTime = now();
        news.add(n);
    }

    Message newMessage(Account publisher, int typeId, String title, String content) {
        Message m = new Message();
        m.id = nextId("message");
        m.typeId = typeId;
        m.publisherUid = publisher.uid;
        m.univsId = publisher.univsId;
        m.createTime = now();
        m.title = title;
        m.content = content;
        messages.put(m.id, m);
        return m;
    }

    Group newGroup(int univsId, int messageId, String name, String notice, String icon) {
        Group g = new Group();
        g.id = nextId("group");
        g.univsId = univsId;
        g.messageId = messageId;
        g.name = name;
        g.notice = notice;
        g.icon = icon;
        groups.put(g.id, g);
        return g;
    }

    void addMember(Group g, String uid, String introduction) {
        Member m = new Member();
        m.id = nextId("member");
        m.uid = uid;
        m.introduction = introduction;
        g.members.put(uid, m);
    }

    // ---- seed ----

    private static final String[][] UNIVS = {
            // id, province id, name, academies... (the same schools as the app's bundled college.db)
            {"1", "1", "京华大学", "计算机学院", "外国语学院", "经济管理学院"},
            {"2", "1", "北辰师范大学", "文学院", "数学科学学院", "教育学院"},
            {"3", "2", "申江大学", "计算机学院", "外国语学院", "经济管理学院"},
            {"4", "2", "浦东理工学院", "机械工程学院", "电子信息学院", "土木工程学院"},
            {"5", "3", "南粤大学", "计算机学院", "外国语学院", "经济管理学院"},
            {"6", "3", "珠江理工学院", "机械工程学院", "电子信息学院", "土木工程学院"},
            {"7", "4", "楚天大学", "计算机学院", "外国语学院", "经济管理学院"},
            {"8", "4", "云梦师范学院", "文学院", "数学科学学院", "教育学院"},
    };

    private static final String[] LABELS = {"学术讲座", "文艺演出", "体育赛事", "志愿公益", "求职实习", "社团活动", "科技创新", "生活服务"};

    private void seed() {
        for (String[] row : UNIVS) {
            Univ u = new Univ();
            u.id = Integer.parseInt(row[0]);
            u.provinceId = Integer.parseInt(row[1]);
            u.name = row[2];
            univs.put(u.id, u);
            for (int i = 3; i < row.length; i++) {
                Academy a = new Academy();
                a.id = nextId("academy");
                a.univsId = u.id;
                a.name = row[i];
                academies.put(a.id, a);
            }
        }
        for (String name : LABELS) {
            Label l = new Label();
            l.id = nextId("label");
            l.order = l.id;
            l.name = name;
            labels.add(l);
        }

        Account system = organisation("iu_system", 0, 2, "A", "IU校园", "IU校园官方账号", 0x3F7FBF);
        Message intro = newMessage(system, 2, "班级功能介绍",
                "加入或创建班级后，可以在班级里查看公告、提交作业、认识同学。完成教务验证后即可创建或加入班级。");
        defaultClassMessageId = intro.id;

        int[] colours = {0xB03030, 0x7A2A8C, 0x1F5FA0};
        for (Univ u : univs.values()) {
            int colour = colours[(u.id - 1) % colours.length];
            Account school = organisation("school_" + u.id, u.id, 2, "A", u.name + "官方", u.name + "的官方账号", colour);
            Account club = organisation("club_" + u.id, u.id, 3, "C", u.name + "摄影协会", "用镜头记录校园生活", colour ^ 0x406020);
            club.detailIntro = "摄影协会每周组织外拍和作品交流，欢迎所有热爱摄影的同学。";

            Message newsItem = newMessage(school, 1, u.name + "新学期校园资讯", "新学期开始了，本周图书馆延长开放时间，各学院迎新活动陆续开展。");
            newsItem.labels.add(8);
            String bannerPic = "seed_banner_" + u.id + ".png";
            pictures.put(bannerPic, Pictures.banner(640, 240, colour));
            newsItem.pics.add(bannerPic);

            Message lecture = newMessage(school, 3, "人工智能前沿讲座", "特邀专家介绍人工智能的最新进展，欢迎全校师生参加。");
            lecture.labels.add(1);
            lecture.labels.add(7);
            lecture.organizer = u.name + "团委";
            lecture.holdingPlace = "图书馆报告厅";
            lecture.holdingTime = "本周五 19:00";
            Group lectureGroup = newGroup(u.id, lecture.id, "人工智能前沿讲座交流群", "讲座相关通知会发在这里", school.icon);
            addMember(lectureGroup, school.uid, "主办方");
            lecture.eventGroupId = lectureGroup.id;

            Message clubIntro = newMessage(club, 12, club.nickname + "介绍", club.detailIntro);
            clubIntro.labels.add(6);
            Group clubGroup = newGroup(u.id, clubIntro.id, club.nickname, "每周六上午外拍，地点见群公告", club.icon);
            addMember(clubGroup, club.uid, "社团账号");

            Message recruit = newMessage(club, 10, club.nickname + "招新", "");
            recruit.labels.add(6);
            recruit.introduction = "摄影协会招新啦！零基础也欢迎，协会提供器材和培训。";
            recruit.requirement = "热爱摄影，每月至少参加一次活动。";
            recruit.content = recruit.introduction;
        }
    }

    private Account organisation(String uid, int univsId, int type, String kind, String name, String introduce, int colour) {
        Account a = new Account();
        a.uid = uid;
        a.id = nextId("account");
        a.type = type;
        a.kind = kind;
        a.univsId = univsId;
        a.nickname = name;
        a.realname = name;
        a.introduce = introduce;
        String icon = "seed_icon_" + uid + ".png";
        pictures.put(icon, Pictures.banner(96, 96, colour));
        a.icon = icon;
        accounts.put(uid, a);
        return a;
    }
}
