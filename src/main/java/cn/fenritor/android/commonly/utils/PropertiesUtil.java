/*
 * Key names for SharedPreferencesUtils.get; each key's text equals its constant's name.
 */
package cn.fenritor.android.commonly.utils;

public class PropertiesUtil {
	public static final String PHONE = "PHONE", HOTEL_SERVER = "HOTEL_SERVER", TRAVEL_TYPES = "TRAVEL_TYPES", APP_TRAVEL_TYPE = "APP_TRAVEL_TYPE";
}
