/*
 * Acts as the central table of message type ids 1 to 13. It maps each id to a display name and a
 * drawable, answers which types fall into groups used elsewhere, and dispatches a message JSON
 * object to the model class for its type. All methods are static and keyed only on the integer
 * type id, so a new type needs the name switch, the icon switch, the predicates and parseMessage
 * updated together.
 */
package com.iu.model;

import com.iu.tech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypes {

    /**
     * Unknown ids, including the 0 that optInt gives for a missing type_id, return an empty
     * string.
     */
    public static String getTypeName(int typeId) {
        String name = "";
        switch (typeId) {
            case 1:
                name = "新闻";
                break;
            case 2:
                name = "通知";
                break;
            case 3:
                name = "讲座";
                break;
            case 4:
                name = "比赛";
                break;
            case 5:
                name = "活动";
                break;
            case 6:
                name = "投票";
                break;
            case 7:
                name = "作业";
                break;
            case 8:
                name = "个人";
                break;
            case 9:
                name = "帖子";
                break;
            case 10:
                name = "招新";
                break;
            case 11:
                name = "转发";
                break;
            case 12:
                name = "社团介绍";
                break;
            case 13:
                name = "杂谈";
                break;
        }
        return name;
    }

    public static int getTypeIcon(int typeId) {
        // id is the fallback; a case with no drawable keeps idSub at 0, so the final test picks
        // the fallback. Type 6, type 11 and unknown ids therefore get the same drawable as type 2.
        int id = R.drawable.iu_icon_type_ann;
        int idSub = 0;
        switch (typeId) {
            case 1:
                idSub = R.drawable.iu_icon_type_news;
                break;
            case 2:
                idSub = R.drawable.iu_icon_type_ann;
                break;
            case 3:
                idSub = R.drawable.iu_icon_type_chair;
                break;
            case 4:
                idSub = R.drawable.iu_icon_type_match;
                break;
            case 5:
                idSub = R.drawable.iu_icon_type_activity;
                break;
            case 7:
                idSub = R.drawable.iu_icon_type_homework;
                break;
            case 8:
                idSub = R.drawable.iu_icon_type_personal;
                break;
            case 9:
                idSub = R.drawable.iu_icon_type_tiezi;
                break;
            case 10:
                idSub = R.drawable.iu_icon_type_sign_up;
                break;
            case 12:
                idSub = R.drawable.iu_icon_type_club_intro;
                break;
            case 13:
                idSub = R.drawable.iu_icon_type_free_talk;
                break;
        }
        // The 0 test works as "no match" because Android resource ids are never 0.
        return idSub != 0 ? idSub : id;
    }

    public static boolean isPostType(int typeId) {
        return typeId == 9; // 帖子
    }

    /**
     * Matches 3, 4 and 5, the same set that isMatchOrActivity and isLectureMatchActivity test.
     */
    public static boolean isLectureOrMatch(int typeId) {
        return typeId == 3 || typeId == 4 || typeId == 5; // 讲座，比赛或活动
    }

    public static boolean isMatchOrActivity(int typeId) {
        return typeId == 3 || typeId == 4 || typeId == 5; // 讲座、比赛或活动
    }

    public static boolean isLectureMatchActivity(int typeId) {
        return typeId == 3 || typeId == 4 || typeId == 5; // 讲座、 比赛或活动
    }

    /**
     * Adds homework type 7 to the 3, 4 and 5 set.
     */
    public static boolean isWorkOrEvent(int typeId) {
        return typeId == 3 || typeId == 4 || typeId == 5 || typeId == 7;
    }

    public static boolean isHomeworkType(int typeId) {
        return typeId == 7;
    }

    public static boolean isHomeworkCheck(int typeId) {
        return typeId == 7;
    }

    /**
     * Excludes 6, 7, 9 and 11; isVisibleTypeAlt tests the same set.
     */
    public static boolean isVisibleType(int typeId) {
        return  typeId == 1 ||  // 新闻
                typeId == 2 ||  // 通知
                typeId == 3 ||  // 讲座
                typeId == 4 ||  // 比赛
                typeId == 5 ||  // 活动
                typeId == 8 ||  // 个人
                typeId == 10 || // 招新
                typeId == 12 || // 社团介绍
                typeId == 13;   // 杂谈
    }

    public static boolean isVisibleTypeAlt(int typeId) {
        return typeId == 1 ||  // 新闻
                typeId == 2 ||  // 通知
                typeId == 3 ||  // 讲座
                typeId == 4 ||  // 比赛
                typeId == 5 ||  // 活动
                typeId == 8 ||  // 个人
                typeId == 10 || // 招新
                typeId == 12 || // 社团介绍
                typeId == 13;   // 杂谈
    }

    /* 招新报名消息 */
    public static boolean isSignUpType(int typeId) {
        return  typeId == 10;
    }

    /* 社团以及招新消息 */
    public static boolean isClubOrSignUp(int typeId) {
        return  typeId == 12 ||  // 社团介绍
                typeId == 10;    // 招新
    }

    /**
     * Reads type_id and hands the whole object to the matching fromJson; for example, type_id 4
     * yields an ArticleMessage and 11 a ForwardedMessage. Type 6, 0 and any id above 13 return
     * null, so callers must check for null and then test the runtime class. Parser exceptions
     * propagate unchanged.
     */
    public static Object parseMessage(JSONObject jMessage) throws JSONException {
        int typeId = jMessage.optInt("type_id");
        Object object = null;
        switch (typeId) {
            case 1:
            case 2:
            case 8:
            case 9:
            case 12:
            case 13:
                object = PlainMessage.fromJson(jMessage);
                break;
            case 3:
            case 4:
            case 5:
                object = ArticleMessage.fromJson(jMessage);
                break;
            case 7:
                object = HomeworkMessage.fromJson(jMessage);
                break;
            case 10:
                object = SignUpMessage.fromJson(jMessage);
                break;
            case 11:
                object = ForwardedMessage.fromJson(jMessage);
                break;
            default:
                break;
        }
        return object;
    }
}
