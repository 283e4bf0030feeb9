// Stand-in for xUtils 3.
package org.xutils.ex;

public class HttpException extends Exception {
	public HttpException(String message) {
		super(message);
	}
}
