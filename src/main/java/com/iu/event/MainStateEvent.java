package com.iu.event;

/**
 * Whether there are new messages from followed users (hasNewFollowerMessage of the group list
 * reply). Posted sticky beside FlagEvents.FollowStateEvent (class) and FlagEvents.LoginStateEvent
 * (club).
 */
public class MainStateEvent {
	public boolean enabled;

	public MainStateEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
