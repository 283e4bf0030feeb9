/*
 * View helpers: set a text and show the view, or switch between VISIBLE and GONE, where GONE also
 * frees the layout space.
 */
package cn.fenritor.android.commonly.utils;

import android.view.View;
import android.widget.TextView;

public class SetViewUtils {
	public static void setView(TextView view, String text) {
		view.setText(text);
		view.setVisibility(View.VISIBLE);
	}

	public static void setVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
