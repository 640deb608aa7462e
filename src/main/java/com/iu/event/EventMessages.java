/*
 * Plain payload classes for posts on the greenrobot EventBus, whose subscribers pick an event by
 * its exact class through onEventMainThread methods. Every nested class is static, so a post needs
 * no EventMessages instance. Classes with no fields only signal that something happened; the class
 * and message fragments reload their views on ClassInfoChangedEvent, MessageListRefreshEvent,
 * ChatRefreshEvent, GroupRefreshEvent and RefreshClassEvent. Fields are public and not final, and
 * EventBus passes the one posted object to every subscriber, so a change one handler makes is seen
 * by the handlers after it.
 */
package com.iu.event;

import com.iu.model.IUComment;
import com.iu.model.IUCommentQuote;

public class EventMessages {
    /**
     * Has the same simple name as FlagEvents.LoginStateEvent but is a separate class with no
     * fields, so a handler for one never receives a post of the other.
     */
    public static class LoginStateEvent { }
    public static class NoticeEvent {
        public int id;
        public NoticeEvent(int id) {
            this.id = id;
        }
    }

    public static class UnreadEvent {
        public int count;
        public UnreadEvent(int count) {
            this.count = count;
        }
    }
    public static class ScoreEvent {
        public int score;
        public ScoreEvent(int score) {
            this.score = score;
        }
    }

    /**
     * IUMessageRecommendFragment starts a pull refresh of its list when this arrives.
     */
    public static class RefreshClassEvent {}

    public static class TabEvent {
        public int index;
        public TabEvent(int index) {
            this.index = index;
        }
    }

    /**
     * Carries nothing: IUClassMemberFragment re-reads class name, introduction and icon from the
     * ClassInfo object it loaded at start, and leaves grade, academy and member count as they
     * were.
     */
    public static class ClassInfoChangedEvent { }

    public static class PageEvent {
        public int page;
        public int pageSize;

        public PageEvent(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
        }
    }

    public static class UpdateEvent {
        public int version;
        public UpdateEvent(int version) {
            this.version = version;
        }
    }

    public static class VoteEvent {
        public int id;
        public VoteEvent(int id) {
            this.id = id;
        }
    }
    public static class LikeEvent {
        public int id;
        public LikeEvent(int id) {
            this.id = id;
        }
    }
    public static class ReplyEvent {
        public int id;
        public ReplyEvent(int id) {
            this.id = id;
        }
    }
    public static class TitleEvent {
        public String title;
        public TitleEvent(String title) {
            this.title = title;
        }
    }
    public static class CommentEvent { public int id; public CommentEvent(int id) {this.id = id; } }

    public static class FollowEvent { public int userId; public FollowEvent(int userId) {this.userId=userId; } }

    public static class PositionEvent {
        public int value;
        public PositionEvent(int value) {
            this.value = value;
        }
    }

    public static class NameEvent { public String name; public NameEvent(String name) {this.name=name; } }

    /**
     * Carries an int state and a flag in one post; for example new StateEvent(2, true) gives state
     * 2 and enabled true.
     */
    public static class StateEvent {
        public int state;
        public boolean enabled;
        public StateEvent(int state, boolean enabled) {
            this.state = state;
            this.enabled = enabled;
        }
    }

    public static class ScrollTopEvent { }

    public static class MemberCountEvent {
        public int value;
        public MemberCountEvent(int value) {
            this.value = value;
        }
    }

    public static class GradeEvent {
        public int value;
        public GradeEvent(int value) {
            this.value = value;
        }
    }

    public static class ClassIdEvent {
        public int value;
        public ClassIdEvent(int value) {
            this.value = value;
        }
    }

    /**
     * ChatEvent wraps an IUCommentQuote while MessageEvent wraps an IUComment, so a handler typed
     * for one does not get the other.
     */
    public static class ChatEvent {
        public IUCommentQuote chat;
        public ChatEvent(IUCommentQuote chat) {
            this.chat = chat;
        }
    }

    public static class MessageEvent {
        public IUComment message;
        public MessageEvent(IUComment message) {
            this.message = message;
        }
    }

    public static class ProgressEvent {
        public int progress;
        public ProgressEvent(int progress) {
            this.progress = progress;
        }
    }

    /**
     * IUClassMesgFragment restarts its refresh on MessageListRefreshEvent and on ChatRefreshEvent,
     * and IUGroupMessageFragment does so on GroupRefreshEvent.
     */
    public static class MessageListRefreshEvent {}
    public static class ChatRefreshEvent {}
    public static class GroupRefreshEvent {}
    public static class SyncEvent {}

    public static class ShareEvent {
        public String title;
        public String url;
        public int shareType;
        public ShareEvent(String title, String url, int shareType) {
            this.title = title;
            this.url = url;
            this.shareType = shareType;
        }
    }

    public static class ShareTextEvent {
        public String title;
        public String content;
        public ShareTextEvent(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    public static class ShareCancelEvent { }

    public static class SwitchEvent {
        public int index;
        public SwitchEvent(int index) {
            this.index = index;
        }
    }

    /**
     * The result data travels as a String, so a subscriber must parse it itself if it holds
     * structured content.
     */
    public static class ResultEvent {
        public int code;
        public String message;
        public String data;
        public ResultEvent(int code, String message, String data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    public static class NamedUrlEvent {
        public String name;
        public String url;
        public NamedUrlEvent(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
