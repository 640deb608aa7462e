/*
 * Groups app-defined permission names in nested classes by feature.
 */
package com.iu.tech;

public final class Permissions {
	public final static class JPushPermission {
		/** 接收JPush消息的权限 */
		public static final String JPUSH_MESSAGE_PERMISSION = "com.iu.tech.permission.JPUSH_MESSAGE";
	}
}
