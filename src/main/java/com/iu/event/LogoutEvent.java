package com.iu.event;

/**
 * Carries no data. Posted after the stored groups or the account and class records of the current
 * user were replaced; IUSocialActivity reloads its group list on it.
 */
public class LogoutEvent {
}
