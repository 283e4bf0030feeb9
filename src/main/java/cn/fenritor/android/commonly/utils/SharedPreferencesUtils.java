/*
 * Reads string settings from the app's private "settings" preferences, falling back to defaults
 * loaded once from the /settings.properties resource when the class loads.
 */
package cn.fenritor.android.commonly.utils;

import android.content.*;

import java.util.Properties;

public class SharedPreferencesUtils {
	private static Properties defaults = new Properties();
	private static SharedPreferences preferences;

	static {
		try {
			defaults.load(SharedPreferencesUtils.class.getResourceAsStream("/settings.properties"));
		} catch (Exception e) {
			// A missing or unreadable resource fails class initialization, so every later use of
			// this class fails as well.
			throw new IllegalStateException(e);
		}
	}

	public static void init(Context context) {
		// Must run before the first get, because get reads this field.
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	// 保存的值优先于 settings.properties
	public static String get(String key) {
		// A key found in neither place yields null.
		return preferences.getString(key, defaults.getProperty(key));
	}
}
