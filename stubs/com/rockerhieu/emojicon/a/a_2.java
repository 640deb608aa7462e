// Part of a small working replacement of the emoji keyboard library the app builds on (an outside
// library that no registry serves), written from the app's callers: one emoji, held as its text.
package com.rockerhieu.emojicon.a;

public class a_2 {
	private final String emoji;

	public a_2(String emoji) {
		this.emoji = emoji;
	}

	public String getEmoji() {
		return emoji;
	}
}
