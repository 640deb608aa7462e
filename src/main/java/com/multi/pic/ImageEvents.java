/*
 * EventBus event types; RefreshEvent carries no data and only signals a refresh.
 */
package com.multi.pic;

public class ImageEvents {

    public static class RefreshEvent {
    }
}
