// Stand-in for xUtils 3.
package org.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {
	private String uri;

	public RequestParams(String uri) {
		this.uri = uri;
	}

	/**
	 * Appends to the URI getUri returns; xUtils 3 keeps query parameters apart until the request
	 * is built.
	 */
	public void addQueryStringParameter(String name, String value) {
		uri += (uri.contains("?") ? "&" : "?") + URLEncoder.encode(name, StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public String getUri() {
		return uri;
	}
}
