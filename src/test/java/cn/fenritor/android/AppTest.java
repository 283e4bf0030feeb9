/*
 * Robolectric tests for the index, login and hotel list screens, run against a local HTTPS server
 * started before each test. Helpers find a view by its text in an activity or dialog, click it and
 * then drain the main looper. Another helper polls a condition while running queued main-thread
 * tasks, so replies posted from background request threads get delivered.
 */
package cn.fenritor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.*;
import android.content.Intent;
import android.view.*;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.activity.*;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.vip.ui.kmysdp.R;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.*;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Before
	public void start() throws Exception {
		// start returns at once after the first call, so one server serves every test in the JVM.
		stub.StandInServer.start();
	}

	static View find(Object screen, String text) {
		ArrayList<View> views = new ArrayList<>();
		(screen instanceof Dialog ? ((Dialog) screen).getWindow() : ((Activity) screen).getWindow()).getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// Gives the first match, or null when no view's text contains the searched text, compared
		// without regard to case.
		return views.isEmpty() ? null : views.get(0);
	}

	static void click(Object screen, String text) {
		// Throws NullPointerException when no view matches, which fails the test.
		find(screen, text).performClick();
		// Runs tasks the click posted to the main thread, such as starting activities or showing
		// dialogs.
		ShadowLooper.idleMainLooper();
	}

	static void await(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times at 25 ms, about five seconds, then returns even if done is still
		// false; callers assert afterwards.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			// Request threads post their replies to the main looper, so it must run here for
			// callbacks to happen.
			ShadowLooper.idleMainLooper();
		}
	}

	static String started(Activity activity) {
		// Each call consumes the next recorded start, so two calls read two different intents.
		return shadowOf(activity).getNextStartedActivity().toUri(0);
	}

	@Test
	public void indexOpensEachScreen() {
		Activity index = Robolectric.setupActivity(IndexActivity.class);
		click(index, "登录");
		click(index, "协议酒店");
		// The first call reads the login intent and the second the hotel intent, in click order.
		assertTrue(started(index).contains("HotelAgreementList") && started(index).contains("WXEntry"));
	}

	private WXEntryActivity login(String types) {
		// Stored before the activity starts so BaseActivity and CommonlyLogic read them; the app
		// travel type is the first three characters, so "B2C,B2G" gives "B2C".
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("TRAVEL_TYPES", types).putString("APP_TRAVEL_TYPE", types.substring(0, 3)).commit();
		WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
		// A down at x 1 and an up at x 300 form a swipe from the left edge, which BaseActivity
		// turns into finish when swipe-back is on and 299 pixels exceed a third of the window
		// width.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 300, 0));
		return activity;
	}

	@Test
	public void loginAsksBeforeLeavingB2CWhileLoggedOutAndSignsIn() throws Exception {
		WXEntryActivity activity = login("B2C,B2G");
		click(activity, "服务热线:400-800-6677");
		// toUri(0) puts the tel: data before the action, so this checks both the number and the
		// dial action.
		assertTrue(started(activity).startsWith("tel:400-800-6677#Intent;action=android.intent.action.DIAL;"));
		click(activity, "返回");
		click(getLatestDialog(), "取消");
		// Back is expected to be consumed without finishing; the latest dialog is then confirmed.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null) && !activity.isFinishing());
		click(getLatestDialog(), "确定");
		assertTrue(started(activity).contains("IndexActivity") && activity.isFinishing());
		activity = login("B2C,B2G");
		// A fresh login screen; after choosing 差旅客户, back is expected to finish at once and the 返回
		// label to be gone, and a B2G-only login finishes immediately.
		click(activity, "差旅客户");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing() && find(activity, "返回") == null && login("B2G").isFinishing());
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
		// The local server issues a token only for a non-empty code, and "c0de" carries through to
		// the token, openid and nickname.
		resp.code = "c0de";
		(activity = login("B2C")).onResp(resp);
		assertFalse(activity.isFinishing());
		// Waits for five LogUtils lines; the third is expected to hold the nickname from the
		// server's userinfo reply.
		await(() -> ShadowLog.getLogsForTag("LogUtils").size() == 5);
		assertEquals("nickname:微信用户c0de", ShadowLog.getLogsForTag("LogUtils").get(2).msg);
		// The screen is expected to close only once the replies have arrived, not right after
		// onResp.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hotelListFiltersSwitchesAndMaps() throws Exception {
		// A raw choice only; it becomes a request filter once it is copied into screenParams,
		// after which the label reads 筛选(1).
		HotelCache.getInstance().screenChoices.put("star", "4");
		HotelAgreementListActivity hotels = Robolectric.setupActivity(HotelAgreementListActivity.class);
		HotelListDataFragment list = (HotelListDataFragment) hotels.getSupportFragmentManager().findFragmentById(R.id.hotel_agreement_list_data_layout);
		// Waits until no shown dialog is still showing, that is, the progress dialog was dismissed
		// after the first page arrived.
		await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// Pads the list past 50 with copies of the first hotel, so the check below can see that
		// the map intent carries only the first 50.
		list.getData().addAll(Collections.nCopies(60, list.getData().get(0)));
		click(hotels, "地图");
		Intent intent = shadowOf(hotels).getNextStartedActivity();
		assertEquals(list.getData().subList(0, 50), intent.getSerializableExtra("Hts"));
		// HotelMapActivity lists the hotels only when the intent has TYPE 1, so finding 翠湖酒店 also
		// checks that flag.
		assertNotNull(find(Robolectric.buildActivity(HotelMapActivity.class, intent).setup().get(), "翠湖酒店"));
		// Returning from the filter screen is expected to apply star=4 and reload, and the server
		// then matches one hotel.
		shadowOf(hotels).callOnActivityResult(hotels.JUMP_SCREEN, 0, new Intent());
		await(() -> list.getTotal() == 1);
		// 结果较多 must be absent for a total of 1, while refreshTopView(101) below makes it appear.
		assertTrue(find(hotels, "共1家") != null && find(hotels, "筛选(1)") != null && find(hotels, "结果较多") == null);
		click(hotels, "品牌");
		// Switching to the 品牌 tab hides the first list fragment and shows the other fragment's
		// count of 2.
		assertTrue(list.isHidden() && find(hotels, "共2家") != null);
		hotels.refreshTopView(101);
		assertNotNull(find(hotels, "结果较多"));
	}
}
