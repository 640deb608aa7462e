package com.iu.util;

/**
 * Date patterns used to show and send times. The server exchanges times as YYYY_MM_DD_HH_MM_SS.
 */
public enum DateFormatType {
	YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
	YYYY_MM_DD("yyyy-MM-dd"),
	MM_DD_HH_MM("MM-dd HH:mm");

	private final String pattern;

	DateFormatType(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
