/*
 * Stand-in for the game's web service (games list, online config, server time, leaderboards,
 * uploads, activation codes, downloads), which cannot be had here: a JDK HTTP server on this
 * machine. Its data files are in stubs/server/data; uploads live in memory while it runs.
 * Activation codes are a licence check and are refused, every one. The app reaches it through
 * the string resource web_service_url. Run alone: java server.WebService [port].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebService {
	public static final int PORT = 8090;
	private static final Path DATA = Paths.get("stubs/server/data");
	private static final long WEEK = 7L * 24 * 3600 * 1000;
	private static HttpServer running;
	/** Uploaded scores: gameid/topid -> uploads. */
	private final Map<String, List<Upload>> boards = new HashMap<String, List<Upload>>();
	private String base;

	static final class Upload {
		final String user;
		final String data;
		final long time;

		Upload(String user, String data, long time) {
			this.user = user;
			this.data = data;
			this.time = time;
		}
	}

	/** Starts the service on 127.0.0.1:port unless it already runs there. */
	public static synchronized void start(int port) throws IOException {
		if (running != null) {
			return;
		}
		WebService service = new WebService();
		service.base = "http://127.0.0.1:" + port + "/";
		running = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		running.createContext("/", service::handle);
		running.start();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("web service on 127.0.0.1:" + running.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> p = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			p.putAll(params(query));
		}
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (action.startsWith("download/")) {
				body = Files.readAllBytes(DATA.resolve(Paths.get(action).getFileName()));
				type = "application/vnd.android.package-archive";
			} else {
				body = answer(action, p).toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			body = e.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		// a download is streamed, with no Content-Length, as file servers often send one
		exchange.sendResponseHeaders(200, action.startsWith("download/") ? 0 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> params(String form) {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private JSONArray games() throws Exception {
		return new JSONArray(new String(Files.readAllBytes(DATA.resolve("games.json")), StandardCharsets.UTF_8).replace("{base}", base));
	}

	synchronized JSONObject answer(String action, Map<String, String> p) throws Exception {
		JSONObject out = new JSONObject();
		switch (action) {
			case "game": {
				JSONArray all = games();
				int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
				int page = Integer.parseInt(p.getOrDefault("curpage", "0"));
				JSONArray games = new JSONArray();
				for (int i = page * size; i < Math.min(all.length(), (page + 1) * size); i++) {
					games.put(all.get(i));
				}
				return out.put("total", all.length()).put("showType", 1).put("games", games);
			}
			case "gameDetail": {
				JSONArray all = games();
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).getString("id").equals(p.get("gameid"))) {
						return out.put("game", all.getJSONObject(i));
					}
				}
				throw new IllegalArgumentException("no game " + p.get("gameid"));
			}
			case "getKey":
				return out.put("keys", new JSONArray(new String(Files.readAllBytes(DATA.resolve("config.json")), StandardCharsets.UTF_8)));
			case "getTime":
				return out.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			case "datas":
				boards.computeIfAbsent(p.get("gameid") + "/" + p.get("topid"), k -> new ArrayList<Upload>())
						.add(new Upload(p.get("username"), p.get("data"), System.currentTimeMillis()));
				return out.put("status", "1");
			case "top":
				return out.put("list", top(p));
			case "money":
				return out.put("status", "0").put("code", "").put("message", "invalid code");
			case "phone":
				return out.put("status", "1");
			default:
				throw new IllegalArgumentException("no action " + action);
		}
	}

	/**
	 * A board: the caller's row, then a page of rows. Uploads of "1" and "0" are wins and losses,
	 * ranked by wins; other uploads are times, ranked by the best (smallest). Flag "2" counts the
	 * last week only.
	 */
	private JSONArray top(Map<String, String> p) throws Exception {
		long since = "2".equals(p.get("flag")) ? System.currentTimeMillis() - WEEK : 0;
		Map<String, float[]> rows = new HashMap<String, float[]>();
		boolean timed = false;
		for (Upload u : boards.getOrDefault(p.get("gameid") + "/" + p.get("topid"), new ArrayList<Upload>())) {
			if (u.time < since) {
				continue;
			}
			float[] row = rows.computeIfAbsent(u.user, k -> new float[] {0, 0, Float.MAX_VALUE});
			if (u.data.equals("1")) {
				row[0]++;
			} else if (u.data.equals("0")) {
				row[1]++;
			} else {
				timed = true;
				row[2] = Math.min(row[2], Float.parseFloat(u.data));
			}
		}
		final boolean byTime = timed;
		List<String> users = new ArrayList<String>(rows.keySet());
		users.sort(Comparator.comparingDouble((String u) -> byTime ? rows.get(u)[2] : -rows.get(u)[0]).thenComparing(u -> u));
		JSONArray list = new JSONArray();
		String me = p.getOrDefault("username", "");
		list.put(row(users.indexOf(me) + 1, me, rows.getOrDefault(me, new float[] {0, 0, 0}), byTime));
		int size = Integer.parseInt(p.getOrDefault("pagesize", "100"));
		int page = Integer.parseInt(p.getOrDefault("pageno", "0"));
		for (int i = page * size; i < Math.min(users.size(), (page + 1) * size); i++) {
			list.put(row(i + 1, users.get(i), rows.get(users.get(i)), byTime));
		}
		return list;
	}

	private static JSONObject row(int rank, String user, float[] r, boolean byTime) throws Exception {
		float games = r[0] + r[1];
		return new JSONObject().put("orderNum", String.valueOf(rank)).put("userName", user)
				.put("win", byTime ? String.valueOf(r[2]) : String.valueOf((int) r[0])).put("loss", String.valueOf((int) r[1]))
				.put("scale", byTime ? String.valueOf(r[2]) : String.format("%.1f", games > 0 ? 100 * r[0] / games : 0f))
				.put("type", byTime ? "s" : "%").put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}
}
