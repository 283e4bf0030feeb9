/*
 * Alert dialog whose left (negative) and right (positive) buttons pass the clicked Button to View
 * listeners; type 0 shows the left button, any other type hides it.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends AlertDialog {
	private int type;

	public CustomDialog(Context context) {
		super(context);
	}

	public void setLeftButton(String text, View.OnClickListener listener) {
		// AlertDialog's listener gets the dialog and a button id, so the id is turned back into
		// its Button for the View listener.
		setButton(BUTTON_NEGATIVE, text, (dialog, which) -> listener.onClick(getButton(which)));
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, (dialog, which) -> listener.onClick(getButton(which)));
	}

	public void setType(int type) {
		this.type = type;
	}

	public void showDialog() {
		show();
		// getButton returns a button only after show has built the dialog's views, hence this
		// order.
		getButton(BUTTON_NEGATIVE).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
	}
}
