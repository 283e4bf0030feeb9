/*
 * Rebuilds the hotel filter parameters from the raw choices, dropping null or empty values.
 */
package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.cache.hotelcache.HotelCache;

import org.apache.commons.lang.StringUtils;

public class HotelSearchLogic {
	// type 2 为筛选界面
	public static void formatScreenRequest(int type, HotelCache cache) {
		if (2 == type) {
			// Clearing first drops filters whose choice was emptied since the last rebuild; any
			// other type leaves the parameters untouched.
			cache.screenParams.clear();
			cache.screenChoices.forEach((key, value) -> {
				if (StringUtils.isNotEmpty(value)) {
					cache.screenParams.put(key, value);
				}
			});
		}
	}
}
