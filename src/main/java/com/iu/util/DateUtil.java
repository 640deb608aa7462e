package com.iu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's time strings ("yyyy-MM-dd HH:mm:ss", or shorter forms of it) and formats
 * dates for display.
 */
public class DateUtil {

	/**
	 * Tries the full pattern, then "yyyy-MM-dd HH:mm", then the date alone. Returns null when the
	 * text is null or fits none of them.
	 */
	public static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		String value = text.trim();
		Date date = parse(value, DateFormatType.YYYY_MM_DD_HH_MM_SS.getPattern());
		if (date == null) {
			date = parse(value, "yyyy-MM-dd HH:mm");
		}
		if (date == null) {
			date = parse(value, DateFormatType.YYYY_MM_DD.getPattern());
		}
		return date;
	}

	public static String formatDate(Date date, DateFormatType type) {
		return new SimpleDateFormat(type.getPattern(), Locale.CHINA).format(date);
	}

	/**
	 * Reformats a server time string; an unparsable string is returned as it is.
	 */
	public static String formatDate(String text, DateFormatType type) {
		Date date = parseDate(text);
		return date == null ? text : formatDate(date, type);
	}

	private static Date parse(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
