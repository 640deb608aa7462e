/*
 * Builds a standalone view from the iu_layout_adapter_default_view layout and fills its title and
 * content text views with the given strings.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iu.tech.R;

public class DefaultViewFactory {

	public static View createDefaultView(Context context, String title, String content) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// The view is inflated with no parent, so layout parameters from the layout root are not
		// applied until the caller attaches it.
		View view = inflater.inflate(R.layout.iu_layout_adapter_default_view, null);
		TextView titleView = (TextView) view.findViewById(R.id.tv_adapter_default_view_title);
		TextView contentView = (TextView) view.findViewById(R.id.tv_adapter_default_view_content);
		titleView.setText(title);
		contentView.setText(content);

		return view;
	}
}
