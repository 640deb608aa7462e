/*
 * Hosts an IUFollowerFragment whose list is chosen by the MODE extra. The three modes show the
 * accounts the user follows, the user's fans, or the members of the activity given by MESSAGE_ID.
 * The title bar text follows the same mode. While the screen lives it is registered on the
 * EventBus, so a named-user event opens the private-message input on the comment bar.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.photo.StatFragment;
import de.greenrobot.event.EventBus;
import com.iu.compoment.IUCommentBar;
import com.iu.event.EventMessages;
import com.iu.fragment.IUFollowerFragment;
import com.iu.model.Account;
import com.iu.tech.R;

public class IUFollowerActivity extends StatFragment {

	public static String EXTRA_MODE = "MODE";
	public static String EXTRA_MESSAGE_ID = "MESSAGE_ID";
	// 我关注的
	public static int MODE_FOLLOWING = 101;
	// 我的粉丝
	public static int MODE_FANS = 102;
	// 活动参与者
	public static int MODE_ACTIVITY_MEMBERS = 103;

	private int mode;
	private int messageId;
	private Context context;
	private IUFollowerFragment fragment;

	private Account userSession;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_follower);

		context = this;
		userSession = Account.getCurrent(context);
		Bundle bundle = getIntent().getExtras();
		mode = bundle.getInt(EXTRA_MODE);
		// Modes 101 and 102 need only the user's uid, while 103 also reads the message id. Any
		// other value calls finish(), including the 0 that getInt returns when the extra is
		// missing.
		if (mode == MODE_FOLLOWING || mode == MODE_FANS) {
			fragment = new IUFollowerFragment(mode, userSession.uid);
		} else if (mode == MODE_ACTIVITY_MEMBERS) {
			messageId = bundle.getInt(EXTRA_MESSAGE_ID);
			fragment = new IUFollowerFragment(mode, userSession.uid, messageId);
		} else {
			finish();
		}

		EventBus.getDefault().register(this);

		initView();
	}

	private void initView() {

		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new FollowerCloseClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.INVISIBLE);

		titleView = (TextView) findViewById(R.id.text_title);
		// Anything other than following or fans falls through to the activity-members title.
		if (mode == MODE_FOLLOWING) {
			titleView.setText("我的关注");
		} else if (mode == MODE_FANS) {
			titleView.setText("我的粉丝");
		} else {
			titleView.setText("活动参与者");
		}

		// The fragment is added to the layout container in one transaction; commit() schedules it
		// rather than running it immediately.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.contain_activity_follower, fragment);
		transaction.commit();
		commentBar = (IUCommentBar) findViewById(R.id.comment_bar_activity_follower);

	}

	public void onEventMainThread(EventMessages.NamedUrlEvent result) {

		// EventBus delivers this on the main thread, and the event's name and url fill the
		// private-message input.
		commentBar.showPrivateMessageInput(result.name, result.url);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
