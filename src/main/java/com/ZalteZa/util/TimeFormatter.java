package com.ZalteZa.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Says how long ago a time was: "刚刚", "N秒前", "N分钟前", "N小时前", "一天前", "N天前", or the date
 * after 30 days.
 */
public class TimeFormatter {
	public static String format(Date date) {
		long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (seconds <= 15) {
			return "刚刚";
		}
		if (seconds < 60) {
			return seconds + "秒前";
		}
		long minutes = seconds / 60;
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		long hours = minutes / 60;
		if (hours < 24) {
			return hours + "小时前";
		}
		long days = hours / 24;
		if (days == 1) {
			return "一天前";
		}
		if (days < 30) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
	}
}
