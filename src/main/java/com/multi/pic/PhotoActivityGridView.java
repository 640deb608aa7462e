package com.multi.pic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ZalteZa.photo.PhotoPicker;

import de.greenrobot.event.EventBus;

/**
 * The picked pictures of an editing screen, four to a row and as tall as its rows (it sits in
 * scrolling forms). A picture opens the preview, where it can be removed; the "add" cell offers
 * camera or gallery through the screen's PhotoPicker.
 */
public class PhotoActivityGridView extends GridView implements AdapterView.OnItemClickListener {

	private PhotoPicker manager;
	private GridAdapter adapter;

	public PhotoActivityGridView(Context context) {
		super(context);
		init();
	}

	public PhotoActivityGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PhotoActivityGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setNumColumns(4);
		setOnItemClickListener(this);
	}

	/** Binds the grid to the screen's picker and shows the current selection. */
	public void setManager(PhotoPicker manager) {
		this.manager = manager;
		if (adapter == null) {
			adapter = new GridAdapter(getContext());
			setAdapter(adapter);
		}
		adapter.update();
	}

	/** True while the grid has no picker or shows another selection than the current one. */
	public boolean needsRebind() {
		if (manager == null || adapter == null) {
			return true;
		}
		synchronized (SelectedImages.class) {
			return adapter.getPictureCount() != SelectedImages.loaded.size()
					|| SelectedImages.loaded.size() != SelectedImages.paths.size();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter == null) {
			return;
		}
		if (position < adapter.getPictureCount()) {
			Intent intent = new Intent(getContext(), PhotoActivity.class);
			intent.putExtra(PhotoActivity.EXTRA_POSITION, position);
			getContext().startActivity(intent);
		} else if (manager != null) {
			manager.new PhotoPopupWindow(getContext(), this);
		}
	}

	/** The selection changed (gallery confirm, capture, removal in the preview). */
	public void onEventMainThread(ImageEvents.RefreshEvent event) {
		if (adapter != null) {
			adapter.update();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	/** Takes the full height of its rows instead of scrolling inside the form. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
