/*
 * Progress dialog that runs one GET through xUtils, is shown during the request only when asked,
 * and is dismissed before the result or error reaches the caller's callback.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProgressDialog extends android.app.ProgressDialog {
	private boolean show;

	public ProgressDialog(Context context, boolean show) {
		super(context);
		this.show = show;
	}

	public void startNetWork(RequestParams params, HpptRequestCallBackImpl callBack) {
		if (show) {
			show();
		}
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// dismiss also runs when the dialog was never shown, in which case it does
				// nothing.
				dismiss();
				callBack.onSuccess(result);
			}

			@Override
			public void onError(HttpException ex) {
				dismiss();
				// onFailure is empty by default, so a failure has no effect unless a subclass
				// overrides it.
				callBack.onFailure(ex, ex.getMessage(), ProgressDialog.this);
			}
		});
	}

	/**
	 * Callback passed to startNetWork; only onSuccess has to be implemented.
	 */
	public static abstract class HpptRequestCallBackImpl {
		public abstract String onSuccess(String t);

		public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
		}
	}
}
