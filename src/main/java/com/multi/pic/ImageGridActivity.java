/*
 * Sets up the album grid from the list passed in the intent. The adapter gets a handler for the
 * pick limit, and the grid, adapter and buttons get listeners that each receive this activity. The
 * done button's label starts from the count already held in SelectedImages.paths.
 */
package com.multi.pic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.iu.tech.R;

import java.util.List;

/**
 * The pictures of one album ("imagelist" extra). Taps pick or unpick, up to 9 with the pictures
 * picked before; "完成" adds the picks to SelectedImages and closes the gallery screens.
 */
public class ImageGridActivity extends StatActivity {

	Context context;
	ImageGridAdapter adapter;
	Button doneButton;

	private List<ImageItem> items;
	private GridView gridView;
	private Handler maxHandler;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		context = this;
		maxHandler = new MaxSelectHandler(this);

		Button cancelButton = (Button) findViewById(R.id.btn_titlebar_left);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new CloseClickListener(this));
		((TextView) findViewById(R.id.text_title)).setText("选择图片");

		// The cast is unchecked; a missing extra yields null, which is passed to the adapter as it
		// is.
		items = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");

		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageGridAdapter(this, items, maxHandler);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new RefreshItemClickListener(this));
		adapter.setListener(new SelectCountListener(this));

		doneButton = (Button) findViewById(R.id.bt);
		// Counts pictures picked before this screen opened, e.g. 3 shows 完成(3).
		doneButton.setText("完成(" + SelectedImages.paths.size() + ")");
		doneButton.setOnClickListener(new ConfirmClickListener(this));
	}
}
