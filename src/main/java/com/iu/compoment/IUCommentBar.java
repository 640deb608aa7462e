/*
 * Runs one input box and send button in four modes: comment, reply, private message and forward.
 * Each show method hides the smile button and emoji panel, sets the label and hint, and binds a
 * new send listener that carries the target ids. It then shows the bar, focuses the input and
 * opens the keyboard. Both request objects report to onResponse, which clears and hides the bar
 * after any of the four API calls succeeds. Each visibility change here is passed to the optional
 * VisibilityListener. The context must be a FragmentActivity whose layout holds the emoji
 * fragment.
 */
package com.iu.compoment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.config.MessageService;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.KeyboardHelper;
import com.rockerhieu.emojicon.EmojiconsFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class IUCommentBar extends LinearLayout implements com.ZalteZa.d.ResponseListener {
	Context context;
	private View commentBarView;
	public EditText commentInput;
	private Button sendButton;
	private Button smileButton;
	private EmojiconsFragment emojiFragment;
	View emojiContainer;
	private VisibilityListener visibilityListener;

	MessageApi commentRequest;
	MessageService shareRequest;

	public IUCommentBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public IUCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		commentRequest = new MessageApi(context);
		// Both request objects register this bar, so onResponse receives results from both.
		commentRequest.addResponseListener(this);
		shareRequest = new MessageService(context);
		shareRequest.addResponseListener(this);
		// The layout is inflated with no parent and then added as the only child of this
		// LinearLayout.
		commentBarView = LinearLayout.inflate(context, R.layout.iu_layout_comment_bar, null);
		addView(commentBarView);

		commentInput = (EditText) findViewById(R.id.et_comment_bar_content);
		commentInput.setOnClickListener(new CommentBarCancelListener(this));

		sendButton = (Button) findViewById(R.id.btn_comment_bar_send);

		smileButton = (Button) findViewById(R.id.btn_comment_bar_smile);
		smileButton.setOnClickListener(new CommentBarToggleListener(this));

		// The cast throws ClassCastException if the context is not a FragmentActivity.
		emojiFragment = (EmojiconsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_comment_bar);
		emojiContainer = findViewById(R.id.fragment_contain_comment_bar);
		hideEmojiContainer();

		// The bar starts hidden until one of the show methods is called.
		setVisibility(View.GONE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getVisibility());
		}
	}

	public void showCommentInput(int messageId) {
		hideSmileButton();
		hideEmojiContainer();
		sendButton.setText("评论");
		commentInput.setHint("评论");
		// Each call installs a new listener, so the most recently opened mode decides what the
		// send button submits.
		sendButton.setOnClickListener(new CommentSubmitListener(this, messageId));
		setVisibility(View.VISIBLE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getVisibility());
		}
		// The input gets focus before the keyboard request, so the keyboard opens on this field.
		commentInput.requestFocus();
		KeyboardHelper.showKeyboard(context, commentInput);
	}

	public void showReplyInput(int messageId, String userId, String userName) {
		hideSmileButton();
		hideEmojiContainer();
		sendButton.setText("回复");
		commentInput.setHint("回复 " + userName + " :");
		sendButton.setOnClickListener(new ReplySubmitListener(this, messageId, userId));
		setVisibility(View.VISIBLE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getVisibility());
		}
		commentInput.requestFocus();
		KeyboardHelper.showKeyboard(context, commentInput);
	}

	public void showPrivateMessageInput(String userName, String userId) {
		hideSmileButton();
		hideEmojiContainer();
		sendButton.setText("私信");
		commentInput.setHint("私信 " + userName + " :");
		sendButton.setOnClickListener(new PrivateMessageSubmitListener(this, userId));
		setVisibility(View.VISIBLE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getVisibility());
		}
		commentInput.requestFocus();
		KeyboardHelper.showKeyboard(context, commentInput);
	}

	public void showForwardInput(int messageId) {
		hideSmileButton();
		hideEmojiContainer();
		sendButton.setText("转发");
		commentInput.setHint("说点什么");
		// Forward uses CommentSubmitNoCheckListener rather than the CommentSubmitListener that the
		// comment mode uses.
		sendButton.setOnClickListener(new CommentSubmitNoCheckListener(this, messageId));
		setVisibility(View.VISIBLE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getVisibility());
		}
		commentInput.requestFocus();
		KeyboardHelper.showKeyboard(context, commentInput);
	}

	public void hideInput() {
		setVisibility(View.GONE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getVisibility());
		}
		// The keyboard is hidden only here, not when onResponse hides the bar.
		KeyboardHelper.hideKeyboard(context, commentInput);
	}

	public void showEmojiContainer() {
		emojiContainer.setVisibility(View.VISIBLE);
	}

	public void hideEmojiContainer() {
		emojiContainer.setVisibility(View.GONE);
	}

	public void showSmileButton() {
		smileButton.setVisibility(View.VISIBLE);
	}

	public void hideSmileButton() {
		smileButton.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(String url, JSONObject responseObj, com.androidquery.callback.AjaxStatus response) throws JSONException {
		Status status = Status.fromJson(responseObj.optJSONObject("status"));

		// Only succeed == 1 counts as success; on any other value, the typed text and the bar's
		// visibility stay unchanged.
		if (status.succeed == 1) {
			// Responses are matched by URL suffix, so a successful call to any other path leaves
			// the bar untouched.
			if (url.endsWith(ApiPaths.makeCommentPath) || url.endsWith(ApiPaths.makeQuotePath) || url.endsWith(ApiPaths.sendPrivateLetterPath) || url.endsWith(ApiPaths.forwardMessagePath)) {
				commentInput.setText("");
				setVisibility(View.GONE);
				if (visibilityListener != null) {
					visibilityListener.onVisibilityChanged(getVisibility());
				}
			}
		}
	}

	public void setOnVisibilityChangedListener(VisibilityListener listener) {
		visibilityListener = listener;
	}

	/**
	 * Receives View.VISIBLE or View.GONE, the bar's visibility after each change.
	 */
	public static interface VisibilityListener {
		public void onVisibilityChanged(int visibility);
	}
}
