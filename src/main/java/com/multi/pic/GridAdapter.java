package com.multi.pic;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iu.tech.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cells of the photo grid: one per picked picture whose bitmap is read, then an "add" cell while
 * fewer than SelectedImages.MAX pictures are picked. update() reads the pictures still waiting on
 * a worker thread and redraws after each.
 */
public class GridAdapter extends BaseAdapter {

	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	private final Context context;
	/** Redraws the grid on message 1, on the UI thread. */
	final Handler handler = new RefreshHandler(this);
	/** The number of picture cells; changed only on the UI thread. */
	private int shownPictures;
	private boolean addCell;
	private boolean loading;

	public GridAdapter(Context context) {
		this.context = context;
		takeCounts();
	}

	/** Starts reading the pictures still waiting, unless that is already under way, and redraws. */
	public void update() {
		synchronized (SelectedImages.class) {
			if (!loading) {
				loading = true;
				worker.execute(new RefreshRunnable(this));
			}
		}
		notifyDataSetChanged();
	}

	/** Reads every waiting picture, asking for a redraw after each; runs on the worker. */
	void loadBitmaps() {
		while (true) {
			synchronized (SelectedImages.class) {
				if (SelectedImages.loaded.size() >= SelectedImages.paths.size()) {
					loading = false;
					break;
				}
			}
			SelectedImages.loadNext();
			handler.sendEmptyMessage(1);
		}
		handler.sendEmptyMessage(1);
	}

	/** The number of picture cells shown. */
	int getPictureCount() {
		return shownPictures;
	}

	@Override
	public void notifyDataSetChanged() {
		takeCounts();
		super.notifyDataSetChanged();
	}

	private void takeCounts() {
		synchronized (SelectedImages.class) {
			shownPictures = SelectedImages.loaded.size();
			addCell = SelectedImages.paths.size() < SelectedImages.MAX;
		}
	}

	@Override
	public int getCount() {
		return shownPictures + (addCell ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = View.inflate(context, R.layout.item_published_grida, null);
		}
		ImageView image = (ImageView) cell.findViewById(R.id.item_grida_image);
		if (position < shownPictures) {
			synchronized (SelectedImages.class) {
				image.setImageBitmap(position < SelectedImages.loaded.size() ? SelectedImages.loaded.get(position) : null);
			}
			image.setBackgroundResource(0);
		} else {
			image.setImageBitmap(null);
			image.setBackgroundResource(R.drawable.iu_add_selector);
		}
		return cell;
	}
}
