/*
 * Serializable so that item lists can be passed as an Intent extra.
 */
package com.multi.pic;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String title;
	public String path;
	public String thumbPath;
	public boolean selected = false;
}
