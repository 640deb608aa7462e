/*
 * FragmentActivity version of the base screen, with the same ActivityJumper, JPushInterface and
 * com.umeng.a.f lifecycle calls, the same Handler and the same slide transitions as BaseActivity.
 * It adds handling for an optional comment bar that a subclass assigns. While the bar is visible,
 * a press above it or a back press hides its input and is consumed instead of reaching the screen.
 * The two emojicon callbacks pass the bar's commentInput to EmojiconsFragment.a and do nothing
 * when there is no bar.
 */
package com.ZalteZa.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.ZalteZa.BaseApplication;
import com.ZalteZa.core.ActivityJumper;
import com.ZalteZa.core.DataEvent;
import com.iu.compoment.IUCommentBar;
import com.iu.tech.R;
import com.rockerhieu.emojicon.EmojiconsFragment;

import org.json.JSONException;

public class BaseFragment extends FragmentActivity implements Handler.Callback,
        EmojiconsFragment.b, com.rockerhieu.emojicon.b.a_2 {
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate with this screen as its callback; the field is null before
        // that.
        handler = new Handler(this);
        ActivityJumper.onCreate(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called after super sets the layout, so the helper gets the screen with its content in
        // place.
        getApp().getContentViewHelper().onContentViewSet(this);
    }

    public void onHandlerMessage(Message msg) {

    }

    public BaseApplication getApp() {
        return (BaseApplication) getApplication();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityJumper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityJumper.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        com.umeng.a.f.a(getClass().getSimpleName());
        ActivityJumper.onResume(this);
    }

    ;

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        com.umeng.a.f.b(getClass().getSimpleName());
        ActivityJumper.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityJumper.onDestroy(this);
    }

    public void onDataEvent(DataEvent dataEvent) throws JSONException {
        switch (dataEvent.type) {
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // false leaves every message unconsumed; a subclass that posts to handler must override
        // this to act on them.
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Public and null by default. While it is null, the touch and key overrides pass every event
     * straight on and the emojicon callbacks do nothing.
     */
    public IUCommentBar commentBar;

    // A touch above the visible comment bar only hides its input
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (commentBar != null) {
            // Only the down event is tested. With the bar's top at y=900, a press at y=400 hides
            // the input and is swallowed, while one at y=950 goes on as usual. The move and up
            // events that follow are not intercepted.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (commentBar.getVisibility() == View.VISIBLE && ev.getY() < commentBar.getTop()) {
                    commentBar.hideInput();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Back hides the visible comment bar's input first
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (commentBar != null) {
            // Only the key-down is consumed; the key-up of the same press still reaches super.
            // While the bar is hidden, back behaves as usual.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (commentBar.getVisibility() == View.VISIBLE) {
                    commentBar.hideInput();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void a(com.rockerhieu.emojicon.a.a_2 emojicon) {
        if (commentBar != null) {
            // Without a bar the chosen emojicon is dropped.
            EmojiconsFragment.a(commentBar.commentInput, emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (commentBar != null) {
            EmojiconsFragment.a(commentBar.commentInput);
        }
    }
}
