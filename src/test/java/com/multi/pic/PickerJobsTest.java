/*
 * Drives the publish screen's picture picker. It writes nine JPEGs and serves them through a media
 * content provider, then picks pictures from the album in two rounds up to nine and checks that a
 * tenth is refused. Next it opens the preview, swipes to the fourth picture and deletes it, then
 * adds a camera shot by answering the capture intent with a file written by the test. The count of
 * pictures comes from the grid adapter together with the static SelectedImages.paths, which the
 * screens share.
 */
package com.multi.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.iu.activity.IUPublishPersonalMessageActivity;
import com.iu.start.AppDriver;
import com.iu.tech.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	/** Writes a small JPEG picture to the file. */
	static void jpeg(File file, int colour) throws Exception {
		// The DCIM folder under the app's files directory does not exist yet.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The device's pictures: nine photos in the camera album. */
	private void gallery() throws Exception {
		File[] files = new File[9];
		for (int i = 0; i < files.length; i++) {
			files[i] = new File(app.app.getExternalFilesDir(null), "DCIM/photo" + i + ".jpg");
			// 0x1C1C1C times i gives one grey per file without carries, from black at i = 0 to
			// 0xE0E0E0 at i = 8, so the nine pictures differ.
			jpeg(files[i], 0xFF000000 | (i * 0x1C1C1C));
		}
		// MediaStore content URIs use the authority "media", so the app's media queries reach this
		// provider.
		ShadowContentResolver.registerProviderInternal("media", new MediaRows(files));
	}

	/** The media store: a row per picture; no thumbnails. */
	static class MediaRows extends ContentProvider {
		private final File[] files;

		MediaRows(File[] files) {
			this.files = files;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any other URI, thumbnails included, gives null.
			if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
				return null;
			}
			// Values go into the caller's projection by position, so the app's projection must
			// list five columns in the order of these values; MatrixCursor.addRow throws if the
			// count differs. Ids start at 1.
			MatrixCursor rows = new MatrixCursor(projection);
			for (int i = 0; i < files.length; i++) {
				rows.addRow(new Object[] { i + 1, "camera", "Camera", files[i].getName(), files[i].getPath() });
			}
			return rows;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private void tapCell(int position) {
		GridView grid = (GridView) app.find("gridview");
		// getChildAt counts only visible children, so the adapter position is shifted by the first
		// visible one.
		grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.image).performClick();
		app.settle();
	}

	private GridView photoGrid() {
		return (GridView) app.find("photoActivityGridView_activity_publish_personal_message");
	}

	/** The picture cells the publish screen's grid shows (the "add" cell follows them while there is room). */
	private int pictures() {
		// The adapter counts the trailing add cell only while fewer than MAX pictures are chosen.
		// For example, five chosen gives six cells and five pictures.
		return photoGrid().getAdapter().getCount() - (SelectedImages.paths.size() < SelectedImages.MAX ? 1 : 0);
	}

	/** Taps the publish screen's grid cell at the place (the place after the pictures is "add"). */
	private void tapPhotoGrid(int position) {
		GridView grid = photoGrid();
		// The position is used directly as the child index, which holds only while the grid is not
		// scrolled.
		grid.performItemClick(grid.getChildAt(position), position, position);
		app.settle();
	}

	/** Opens the album through "add" and taps its pictures at these places. */
	private void pick(int... cells) {
		// The cell just after the pictures is the add cell.
		tapPhotoGrid(pictures());
		app.click("从相册中选择");
		app.click("Camera");
		for (int cell : cells) {
			tapCell(cell);
		}
	}

	@Test
	public void pickPreviewRemoveAndShoot() throws Exception {
		app = new AppDriver();
		app.register("13800000001", "abc123", "小明");
		app.loginAs("13800000001", "abc123");
		gallery();
		app.click("发布");
		pick(0, 1, 2, 3, 4);
		app.click("完成(5)").settle(1000);
		assertEquals(5, pictures());

		// Four more make nine; a tenth is refused.
		pick(5, 6, 7, 8, 0);
		assertEquals("最多选择9张图片", app.newToast());
		app.click("完成(9)").settle(1000);
		assertEquals(IUPublishPersonalMessageActivity.class, app.current().getClass());
		assertEquals(9, pictures());

		// Preview from the third picture, flip to the fourth and remove it.
		tapPhotoGrid(2);
		assertEquals(PhotoActivity.class, app.current().getClass());
		swipeLeft(app.find("viewflow_activity_multi_photo"));
		// Read before the delete, since removal shifts the later paths down.
		String fourth = SelectedImages.paths.get(3);
		app.click("删除");
		app.click("确定");
		assertEquals(8, pictures());
		assertFalse(SelectedImages.paths.contains(fourth));

		// A photo from the camera joins them.
		tapPhotoGrid(8);
		app.click("拍照");
		// Robolectric records the started intent instead of opening a camera, so the test writes
		// the photo to the intent's output path and hands the result back itself.
		ShadowActivity.IntentForResult camera = shadowOf(app.current()).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0xFF3366CC);
		shadowOf(app.current()).receiveResult(camera.intent, Activity.RESULT_OK, null);
		app.settle(1000);
		assertEquals(9, pictures());
	}

	/** A finger drawn from right to left across the view. */
	static void swipeLeft(View view) {
		// Every event shares the down time t. The finger moves from 10 px inside the right edge,
		// through the middle, to 10 px from the left within 60 ms, and lifts there.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y, 0));
	}
}
