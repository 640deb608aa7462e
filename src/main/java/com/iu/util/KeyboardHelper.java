package com.iu.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public class KeyboardHelper {

	/**
	 * Focuses the view and asks for the keyboard on it.
	 */
	public static void showKeyboard(Context context, View input) {
		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard(Context context, View input) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	/** Same as hideKeyboard. */
	public static void hideSoftInput(Context context, View input) {
		hideKeyboard(context, input);
	}
}
