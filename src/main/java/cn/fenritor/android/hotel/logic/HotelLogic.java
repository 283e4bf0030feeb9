/*
 * Opens the dialer with the number filled in, without placing the call.
 */
package cn.fenritor.android.hotel.logic;

import android.content.*;
import android.net.Uri;

public class HotelLogic {
	public static void callPhone(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
