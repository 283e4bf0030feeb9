// Stand-in for xUtils 3.
package org.xutils;

import android.app.Activity;
import android.os.*;

import java.lang.reflect.Field;
import java.net.*;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.*;

public class x {
	public static x view() {
		return new x();
	}

	public static x http() {
		return new x();
	}

	public void inject(Activity activity) {
		ContentView layout = activity.getClass().getAnnotation(ContentView.class);
		if (layout != null) {
			activity.setContentView(layout.value());
		}
		// Reads only fields declared on the activity's own class; xUtils 3 also walks
		// superclasses.
		for (Field field : activity.getClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(ViewInject.class)) {
				field.setAccessible(true);
				try {
					field.set(activity, activity.findViewById(field.getAnnotation(ViewInject.class).value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * Returns nothing, unlike xUtils 3's Cancelable, and reports every failure as an HttpException
	 * holding e.toString().
	 */
	public void get(RequestParams params, Callback.CommonCallback<String> callback) {
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				String body = new String(new URL(params.getUri()).openStream().readAllBytes(), "UTF-8");
				handler.post(() -> callback.onSuccess(body));
			} catch (Exception e) {
				handler.post(() -> callback.onError(new HttpException(e.toString())));
			}
		}).start();
	}
}
