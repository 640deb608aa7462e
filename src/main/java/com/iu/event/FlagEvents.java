/*
 * Event classes that each carry one boolean, enabled, for posting on EventBus; ToggleStateEvent
 * also carries an int position. Its LoginStateEvent is a different class from
 * EventMessages.LoginStateEvent, so EventBus routes the two to different handlers.
 */
package com.iu.event;

public class FlagEvents {
    public static class LoginStateEvent {
        public boolean enabled;
        public LoginStateEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class NetworkStateEvent {
        public boolean enabled;
        public NetworkStateEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }
    public static class FollowStateEvent {
        public boolean enabled;
        public FollowStateEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }
    public static class ToggleStateEvent {
        public boolean enabled;
        public int position;

        /**
         * Takes position first and enabled second.
         */
        public ToggleStateEvent(int position, boolean enabled) {
            this.position = position;
            this.enabled = enabled;
        }
    }
}
