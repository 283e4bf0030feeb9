/*
 * Serializable hotel record with only a name, which toString returns so ArrayAdapter rows show it.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class Hotel implements Serializable {
	public String name;

	@Override
	public String toString() {
		return name;
	}
}
