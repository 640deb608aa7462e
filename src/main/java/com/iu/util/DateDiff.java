package com.iu.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Time left until a server time string (see DateUtil.parseDate). Positive values lie ahead, so a
 * remind time that has passed gives a negative count.
 */
public class DateDiff {

	private static final long HOUR = 60L * 60L * 1000L;
	private static final long DAY = 24L * HOUR;

	/**
	 * Calendar days from today to the day of time: 0 for today, 1 for tomorrow, -1 for yesterday.
	 */
	public static int calendarDaysUntil(String time) {
		Calendar target = startOfDay(DateUtil.parseDate(time));
		Calendar today = startOfDay(new Date());
		// Rounding absorbs the hour lost or gained on a daylight-saving change.
		return (int) Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY);
	}

	/**
	 * Whole days left until time; the hours beyond them are given by remainingHours.
	 */
	public static int daysUntil(String time) {
		return (int) (millisLeft(time) / DAY);
	}

	/**
	 * Whole hours left after the whole days of daysUntil, from 0 to 23 while time lies ahead.
	 */
	public static int remainingHours(String time) {
		return (int) ((millisLeft(time) % DAY) / HOUR);
	}

	private static long millisLeft(String time) {
		return DateUtil.parseDate(time).getTime() - System.currentTimeMillis();
	}

	private static Calendar startOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
