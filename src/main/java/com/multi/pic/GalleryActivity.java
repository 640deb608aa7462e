/*
 * Builds the album list once in onCreate from two media-store queries: first thumbnail file paths
 * keyed by image id, then every picture with a path, grouped by bucket, newest modified first. The
 * buckets feed a BucketAdapter on the grid, and taps go to a click listener that is given this
 * activity.
 */
package com.multi.pic;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker's first screen: the albums (media buckets) of the device's pictures. An album opens
 * ImageGridActivity with its pictures.
 */
public class GalleryActivity extends StatActivity {

	/** Shown for a thumbnail that cannot be read. */
	static Bitmap defaultBitmap;

	Context context;
	/**
	 * The same list object the adapter shows.
	 */
	List<ImageBucket> buckets;

	private GridView gridView;
	private BucketAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		context = this;

		// Static, so only the first instance in the process paints this flat grey 64x64
		// placeholder; later instances reuse it.
		if (defaultBitmap == null) {
			defaultBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
			defaultBitmap.eraseColor(0xFFDDDDDD);
		}

		Button backButton = (Button) findViewById(R.id.btn_titlebar_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.text_title)).setText("相册");

		buckets = loadBuckets();
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new BucketAdapter(this, buckets);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new BucketItemClickListener(this));
	}

	/** Groups the pictures in the media store by bucket, in the order the buckets first appear. */
	private List<ImageBucket> loadBuckets() {
		// Image id to thumbnail file; pictures with no thumbnail row get a null thumbPath.
		Map<String, String> thumbs = new HashMap<String, String>();
		Cursor thumbCursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		// A null cursor leaves the map empty, so every thumbPath is null.
		if (thumbCursor != null) {
			while (thumbCursor.moveToNext()) {
				thumbs.put(thumbCursor.getString(0), thumbCursor.getString(1));
			}
			thumbCursor.close();
		}

		// Keeps buckets in first-seen order; rows come newest first, so the album with the latest
		// modified picture leads.
		Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.TITLE,
						MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(4);
				// Rows without a file path are left out of every bucket and its count.
				if (path == null) {
					continue;
				}
				String bucketId = cursor.getString(1);
				ImageBucket bucket = byId.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					// The name comes from the first row met for that bucket.
					bucket.name = cursor.getString(2);
					bucket.images = new ArrayList<ImageItem>();
					byId.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.title = cursor.getString(3);
				item.path = path;
				// Column 0 is the image id, the key the thumbnail map uses.
				item.thumbPath = thumbs.get(cursor.getString(0));
				bucket.images.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// An empty or unreadable media store gives an empty list.
		return new ArrayList<ImageBucket>(byId.values());
	}
}
