/*
 * Start screen with a login button and an agreement-hotel button, each opening its own screen.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.widget.*;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;

public class IndexActivity extends BaseActivity {
	private LinearLayout layout;

	@Override
	public void initWidget() {
		// The layout must exist before addButton, which adds into it.
		setContentView(layout = new LinearLayout(this));
		addButton("登录", WXEntryActivity.class);
		addButton("协议酒店", HotelAgreementListActivity.class);
	}

	private void addButton(String text, Class<?> screen) {
		Button button = new Button(this);
		button.setText(text);
		// Each listener captures its own class, so each button starts its own screen.
		button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
		layout.addView(button);
	}
}
