// Stand-in for the game's score server (scores.example), which can't be had here.
// Start it with `java stubs/ScoreServer.java PORT` and run the emulator's JVM with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT: the game's requests then arrive here
// with their full URL. It keeps the submitted scores in memory and answers
//   /hof/showscore.asp?game=G&series=S&top=N            the best N, highest first, as name~~score~~name~~score...
//   /hof/submitscore.asp?game=G&series=S&name=NAME&score=N  records that score
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	record Entry(String board, String name, int score) {
	}

	private static final List<Entry> entries = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/hof/showscore.asp", exchange -> {
			Map<String, String> q = query(exchange);
			String board = q.get("game") + "/" + q.get("series");
			StringBuilder body = new StringBuilder();
			synchronized (entries) {
				entries.stream().filter(e -> e.board().equals(board))
						.sorted(Comparator.comparingInt(Entry::score).reversed())
						.limit(Integer.parseInt(q.getOrDefault("top", "10")))
						.forEach(e -> body.append(body.length() == 0 ? "" : "~~").append(e.name()).append("~~").append(e.score()));
			}
			answer(exchange, 200, body.toString());
		});
		server.createContext("/hof/submitscore.asp", exchange -> {
			Map<String, String> q = query(exchange);
			try {
				Entry entry = new Entry(q.get("game") + "/" + q.get("series"), q.get("name"), Integer.parseInt(q.get("score")));
				synchronized (entries) {
					entries.add(entry);
				}
				answer(exchange, 200, "OK");
			} catch (RuntimeException e) {
				answer(exchange, 400, "bad score");
			}
		});
		server.start();
		System.out.println("score server stand-in on 127.0.0.1:" + args[0]);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> q = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
