package cn.fenritor.android.commonly.utils;

import android.content.*;

import java.util.Properties;

public class SharedPreferencesUtils {
	private static Properties defaults = new Properties();
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		try {
			defaults.load(SharedPreferencesUtils.class.getResourceAsStream("/settings.properties"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String get(String key) {
		return preferences.getString(key, defaults.getProperty(key));
	}
}
