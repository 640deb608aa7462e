package com.multi.pic;

import java.util.List;

/**
 * The picked files as PicUploader sees them: the same selection as SelectedImages.
 */
public class SelectedPics {

	/** The picked files, in pick order (SelectedImages.paths). */
	public static final List<String> paths = SelectedImages.paths;
}
