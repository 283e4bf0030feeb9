// Stand-in for WeChat's OAuth API and the hotel server: HTTPS on 127.0.0.1:443, answers computed from requests.
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class StandInServer {
	private static HttpsServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			byte[] body = new JSONObject(answer(exchange.getRequestURI())).toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	private static Map<String, Object> answer(URI uri) throws IOException {
		Map<String, String> query = new HashMap<>();
		for (String pair : (uri.getQuery() + "&").split("&")) {
			query.put(pair.replaceAll("=.*", ""), pair.replaceFirst("[^=]*=?", ""));
		}
		String code = query.getOrDefault("code", ""), token = query.getOrDefault("access_token", "");
		switch (uri.getPath()) {
		case "/sns/oauth2/access_token":
			// Checks only that appid and code are present; WeChat also requires the secret and
			// grant_type and validates the code itself.
			return query.getOrDefault("appid", "").isEmpty() || code.isEmpty() ? Map.of("errcode", 40029) : Map.of("access_token", "token-" + code, "openid", "openid-" + code);
		case "/sns/userinfo":
			code = token.replaceFirst("token-", "");
			return !token.startsWith("token-") || !("openid-" + code).equals(query.get("openid")) ? Map.of("errcode", 40003) : Map.of("nickname", "微信用户" + code, "sex", code.length() % 2 + 1, "headimgurl", "https://api.weixin.qq.com/head/" + code);
		case "/hotel/list":
			List<String> lines = Files.readAllLines(Paths.get("stubs/hotels.csv"));
			String[] fields = lines.get(0).split(",");
			List<Map<String, String>> hotels = new ArrayList<>();
			for (String line : lines.subList(1, lines.size())) {
				Map<String, String> hotel = new HashMap<>();
				for (int i = 0; i < fields.length; i++) {
					hotel.put(fields[i], line.split(",")[i]);
				}
				if (query.entrySet().stream().allMatch(e -> hotel.getOrDefault(e.getKey(), e.getValue()).equals(e.getValue()))) {
					hotels.add(hotel);
				}
			}
			return Map.of("total", hotels.size(), "hotels", hotels.stream().skip(20 * Integer.parseInt(query.get("page"))).limit(20).toArray());
		}
		return Map.of("errcode", 40400);
	}
}
