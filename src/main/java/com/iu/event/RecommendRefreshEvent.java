package com.iu.event;

/**
 * Carries no data. Posted after a message was published; IUMyPublishActivity reloads its list on
 * it.
 */
public class RecommendRefreshEvent {
}
