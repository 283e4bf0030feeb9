/*
 * Base for the app's screens: on creation it binds settings, reads the app travel type, lets
 * xUtils set the content view and annotated fields, then calls the subclass's initWidget. It also
 * finishes the screen on a rightward swipe that starts at the left edge, unless a subclass
 * switches this off.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import cn.fenritor.android.commonly.utils.*;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {
	protected String apptraveltype;
	private boolean swipeBackEnable = true;
	private float downX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before get on the next line, since get reads the preferences this sets;
		// initWidget can then read settings too.
		SharedPreferencesUtils.init(this);
		apptraveltype = SharedPreferencesUtils.get(PropertiesUtil.APP_TRAVEL_TYPE);
		// Injection runs before initWidget so that injected views are already set when subclasses
		// use them.
		x.view().inject(this);
		initWidget();
	}

	public abstract void initWidget();

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (swipeBackEnable && ev.getAction() == MotionEvent.ACTION_UP && downX < 30 && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3) {
			finish();
		}
		// The event is still dispatched, so views receive the up event even after finish was
		// called.
		return super.dispatchTouchEvent(ev);
	}
}
