/*
 * Holds app-wide hotel search state in one eagerly created instance: the search type, 1 at start,
 * the raw filter choices, and the non-empty subset of them that hotel list requests send as query
 * parameters.
 */
package cn.fenritor.android.cache.hotelcache;

import java.util.HashMap;

public class HotelCache {
	private static HotelCache instance = new HotelCache();
	private int hotelSearchType = 1;
	public final HashMap<String, String> screenChoices = new HashMap<>();
	public final HashMap<String, String> screenParams = new HashMap<>();

	public static HotelCache getInstance() {
		return instance;
	}

	public int getHotelSearchType() {
		return hotelSearchType;
	}

	public void setHotelSearchType(int hotelSearchType) {
		this.hotelSearchType = hotelSearchType;
	}
}
