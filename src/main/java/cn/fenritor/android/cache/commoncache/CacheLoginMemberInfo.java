/*
 * Keeps one app-wide login status in a static field, NO_LOGIN at start, read through a static
 * getter.
 */
package cn.fenritor.android.cache.commoncache;

public class CacheLoginMemberInfo {
	public enum LoginStatus {
		NO_LOGIN, LOGIN
	}

	private static LoginStatus login_status = LoginStatus.NO_LOGIN;

	public static LoginStatus getLogin_status() {
		return login_status;
	}
}
