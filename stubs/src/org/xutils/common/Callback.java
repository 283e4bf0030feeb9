// Stand-in for xUtils 3.
package org.xutils.common;

import org.xutils.ex.HttpException;

public interface Callback {
	interface CommonCallback<T> {
		void onSuccess(T result);

		/**
		 * Takes only an HttpException here; xUtils 3 passes a Throwable and a flag and also has
		 * onCancelled and onFinished.
		 */
		void onError(HttpException ex);
	}
}
