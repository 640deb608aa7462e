// Part of a small working replacement of the emoji keyboard library the app builds on (an outside
// library that no registry serves), written from the app's callers: the host activity of an
// EmojiconsFragment implements this to be told which emoji was tapped.
package com.rockerhieu.emojicon.b;

public interface a_2 {
	void a(com.rockerhieu.emojicon.a.a_2 emojicon);
}
