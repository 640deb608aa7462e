/*
 * A confirm/cancel dialog shell: the constructor inflates a fixed frame with a title, a content
 * container and two buttons. Callers or subclasses fill the container through setContentLayout,
 * setCustomView or showMessage, and each of these replaces whatever the container held before.
 * Both buttons start hidden and appear only after their listener is registered, so a dialog with
 * no listeners shows no buttons. show() first displays the dialog and then walks the container
 * tree, passing every ListView inside the content to ListViewUtil.adjustListViewHeight.
 */
package com.iu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iu.tech.R;
import com.iu.util.DisplayUtil;
import com.iu.util.ListViewUtil;

public class BaseDialog extends Dialog
{
	protected Context context;
	
	private TextView titleText;
	private Button confirmButton;
	private Button cancelButton;
	private LinearLayout containerLayout;
	private View titleFrame;
	private View contentView;
	
	ConfirmListener confirmListener;
	CancelListener cancelListener;
	
	public interface ConfirmListener
	{
		public void onConfirm();
	}
	
	public interface CancelListener
	{
		public void onCancel();
	}

	public BaseDialog(Context context)
	{
		super(context, R.style.iu_dialog);

		this.context = context;
		
		setContentView(R.layout.iu_dg_base);
		setCanceledOnTouchOutside(false);

		Window window = getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		// Width is 90% of the screen width, truncated to an int: a 1080-pixel screen gives 972.
		windowParams.width = (int) (DisplayUtil.getScreenWidth(this.context) * 0.9);
		
		window.setAttributes(windowParams);
		
		titleFrame = findViewById(R.id.frame_dg_base_title);
		titleText = (TextView) findViewById(R.id.tv_dg_base_title);
		titleText.setText("提示");
		
		confirmButton = (Button) findViewById(R.id.btn_dg_base_confirm);
		// Stays hidden until setConfirmListener runs; setCancelListener does the same for the
		// cancel button.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new LeftButtonListener(this));
		
		cancelButton = (Button) findViewById(R.id.btn_dg_base_cancel);
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(new RightButtonListener(this));
		
		containerLayout = (LinearLayout) findViewById(R.id.contain_dg_base);
	}
	
	/**
	 * Shows only the title text; if hideTitle has hidden the surrounding frame, this call does not
	 * bring the frame back.
	 */
	public void setTitle(String title)
	{
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);
	}
	
	public void setConfirmListener(ConfirmListener onConfirmListener)
	{
		this.confirmListener = onConfirmListener;
		confirmButton.setVisibility(View.VISIBLE);
	}
	
	public void setCancelListener(CancelListener onCancelListener)
	{
		this.cancelListener = onCancelListener;
		cancelButton.setVisibility(View.VISIBLE);
	}
	
	public void setContentLayout(int resId)
	{
		// Inflated without a parent, so the root's own layout params are dropped and replaced
		// below by match-parent width and wrap-content height.
		contentView = LayoutInflater.from(context).inflate(resId, null);
		// Clearing first keeps exactly one content view in the container, and getContentView then
		// returns the newest one.
		containerLayout.removeAllViews();
		
		containerLayout.addView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public void setCustomView(View customView)
	{
		contentView = customView;
		containerLayout.removeAllViews();
		
		containerLayout.addView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public View getContentView()
	{
		return contentView;
	}
	
	public void showMessage(String msg)
	{
		// Replaces any earlier content, so a layout set with setContentLayout or setCustomView is
		// discarded and getContentView now returns the message layout.
		contentView = LayoutInflater.from(context).inflate(R.layout.iu_dg_base_message, null);
		containerLayout.removeAllViews();
		
		containerLayout.addView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView messageText = (TextView) contentView.findViewById(R.id.tv_dg_base_message);
		messageText.setText(msg);
	}
	
	public void hideTitle()
	{
		titleFrame.setVisibility(View.GONE);
	}
	
	@Override
	public void show()
	{
		super.show();
		
		// Runs after super.show(), and only the content container is searched, not the title or
		// the buttons.
		fixListViews(containerLayout);
	}
	
	private void fixListViews(ViewGroup viewGroup)
	{
		for (int i = 0; i < viewGroup.getChildCount(); i++)
		{
			View view = viewGroup.getChildAt(i);
			
			// A ListView is adjusted but not descended into; any other ViewGroup is searched
			// recursively, so lists nested at any depth are found.
			if (view instanceof ListView)
			{
				ListViewUtil.adjustListViewHeight((ListView) view);
			}
			else if (view instanceof ViewGroup)
			{
				fixListViews((ViewGroup) view);
			}
		}
	}
}
