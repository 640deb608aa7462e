/*
 * Holds one album's name, its displayed count and its images.
 */
package com.multi.pic;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String name;
	public List<ImageItem> images;
}
