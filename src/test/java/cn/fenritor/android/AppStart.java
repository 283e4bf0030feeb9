/*
 * Robolectric run that opens the index screen, clicks each button, builds the screen from the
 * intent it started, and prints that screen's visible text.
 */
package cn.fenritor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.index.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Starts the local HTTPS server the screens call, since the @Before method only runs for
		// AppTest's own tests.
		new AppTest().start();
		Activity index = Robolectric.setupActivity(IndexActivity.class);
		for (String button : new String[] {"登录", "协议酒店"}) {
			AppTest.click(index, button);
			Intent intent = shadowOf(index).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// The condition never becomes true, so this waits all 200 rounds, about five seconds,
			// letting network replies arrive.
			AppTest.await(() -> false);
			System.out.println(button + ": " + shadowOf(screen.getWindow().getDecorView()).innerText());
		}
	}
}
