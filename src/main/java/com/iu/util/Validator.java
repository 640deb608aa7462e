package com.iu.util;

import java.util.regex.Pattern;

/**
 * Input checks of the register screens; each matches the rule its error message states.
 */
public class Validator {

	/** Mainland mobile number: 11 digits starting with 1. */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern FOUR_DIGITS = Pattern.compile("^\\d{4}$");
	/** "密码必须是6~16位的数字和字母的组合" */
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[A-Za-z0-9]{6,16}$");
	/** "昵称只能由汉字、字母、数字、下划线组成，且长度不多于16个字符" */
	private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$");
	/** "姓名只能由汉字、字母组成，且长度在2~16之间" */
	private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]{2,16}$");

	public static boolean isPhoneNumber(String text) {
		return matches(PHONE, text);
	}

	/** The SMS verification code. */
	public static boolean isFourDigitCode(String text) {
		return matches(FOUR_DIGITS, text);
	}

	public static boolean isAlphanumericPassword(String text) {
		return matches(PASSWORD, text);
	}

	public static boolean isNickname(String text) {
		return matches(NICKNAME, text);
	}

	public static boolean isRealName(String text) {
		return matches(REAL_NAME, text);
	}

	private static boolean matches(Pattern pattern, String text) {
		return text != null && pattern.matcher(text).matches();
	}
}
