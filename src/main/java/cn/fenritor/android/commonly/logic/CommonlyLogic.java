/*
 * Tells whether the configured travel types are exactly B2G or exactly B2C; a value such as
 * "B2C,B2G" makes both checks false.
 */
package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.commonly.utils.*;

public class CommonlyLogic {
	public static boolean isJustB2G() {
		return "B2G".equals(SharedPreferencesUtils.get(PropertiesUtil.TRAVEL_TYPES));
	}

	public static boolean isJustB2C() {
		return "B2C".equals(SharedPreferencesUtils.get(PropertiesUtil.TRAVEL_TYPES));
	}
}
