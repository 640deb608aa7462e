package com.multi.pic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ZalteZa.photo.StatActivity;
import com.iu.tech.R;

import org.taptwo.android.widget.ViewFlow;

/**
 * Preview of the picked pictures, one page each, opened at the EXTRA_POSITION page; the delete
 * button removes the picture shown.
 */
public class PhotoActivity extends StatActivity {

	public static final String EXTRA_POSITION = "ID";

	/** The page on screen. */
	int currentPosition;
	ViewFlow viewFlow;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);

		findViewById(R.id.photo_bt_del).setOnClickListener(new PhotoConfirmClickListener(this));
		findViewById(R.id.photo_bt_enter).setOnClickListener(new PhotoCloseClickListener(this));

		viewFlow = (ViewFlow) findViewById(R.id.viewflow_activity_multi_photo);
		adapter = new PreviewAdapter();
		viewFlow.setAdapter(adapter);
		// Set after the adapter, whose first page would otherwise overwrite currentPosition.
		viewFlow.setOnViewSwitchListener(new PhotoFlowListener(this));
		viewFlow.setSelection(currentPosition);
	}

	/** One full-screen page per loaded bitmap. */
	private class PreviewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return SelectedImages.loaded.size();
		}

		@Override
		public Object getItem(int position) {
			return SelectedImages.loaded.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView page = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoActivity.this);
			page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			page.setBackgroundColor(0xFF000000);
			page.setImageBitmap(SelectedImages.loaded.get(position));
			return page;
		}
	}
}
