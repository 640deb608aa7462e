/*
 * Keeps a week offset under "weekHelp" in "userInfo", measured from yesterday's week of year.
 * Storing 3 when yesterday fell in week 20 saves 17; a read in week 22 then returns 5.
 */
package com.iu.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class WeekHelpPrefs {
	public static int getHelpWeeks(Context context) {
		SharedPreferences.Editor editor;
		SharedPreferences sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		editor = sp.edit();
		Calendar c = Calendar.getInstance();  
		c.add(Calendar.DAY_OF_YEAR, -1);
		int weeks = c.get(Calendar.WEEK_OF_YEAR) - sp.getInt("weekHelp", c.get(Calendar.WEEK_OF_YEAR) - 1);
		// With no stored entry, the default makes the difference 1; a zero or negative difference
		// also gives 1.
		return weeks > 0 ? weeks : 1;
	}
	
	// 记录帮助已查看
	public static void setWeekHelp(Context context, int weeks) {
		SharedPreferences.Editor editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
		Calendar c = Calendar.getInstance();  
		c.add(Calendar.DAY_OF_YEAR, -1);
		editor.putInt("weekHelp", c.get(Calendar.WEEK_OF_YEAR) - weeks);
		editor.commit();
	}
	
	public static boolean hasWeekHelp(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// 999 marks a missing entry, so this is true once setWeekHelp has stored any other value.
		int weekHelp = sp.getInt("weekHelp", 999);
		return (weekHelp != 999);
	}
}
