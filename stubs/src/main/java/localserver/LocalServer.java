// Stand-in for the app's own server, which cannot be had: a small working replacement on 127.0.0.1.
// It serves question pages from questions.xml (beside this code's resources), comments, the ranking,
// the nickname upload, the daily check-in, reports and the ads filter, keeping its state from what it
// is sent. Start: `mvn -q exec:java -Dexec.mainClass=localserver.LocalServer` (port 18080, or the
// first argument); tests start it with LocalServer.start(port).
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Serves the app's question pages, comments, ranking, check-in, reports and ads filter over HTTP
 * on the loopback address, keeping all state in memory for the life of the object. start builds
 * the server from server.properties and questions.xml on the classpath and then starts it; stop
 * ends it. Every request goes through handle, which parses the query, reads the body and, under
 * one lock on the server, dispatches by path to a method that builds the XML or JSON reply.
 * Reports feed the share and favorite counts in question pages and the points that check-in adds
 * to; uploads feed the ranking.
 */
public class LocalServer {
	/** One question of the data file. */
	static class Question {
		int id;
		String category;
		int difficulty;
		/**
		 * The whole puzzle element; page copies its children into the reply.
		 */
		Element element;
	}

	/** One user of the ranking. */
	static class Ranked {
		String uuid, name;
		/**
		 * lastRank is the rank sent in the previous ranking reply, -1 until the user first appears
		 * in one; rank derives trend from it.
		 */
		int score, lastRank = -1;
	}

	private final HttpServer server;
	private final int port;
	/**
	 * Holds page_size, checkin_reward and the two ads filter values, read once at construction.
	 */
	private final Properties settings = new Properties();
	final List<Question> questions = new ArrayList<Question>();
	/** Reports received, by type (correct, wrong, favorite, share, ..., startup). */
	public final Map<String, Integer> reports = new ConcurrentHashMap<String, Integer>();
	/**
	 * Per-question report counts keyed "type:id", such as "share:12"; page reads them as
	 * shareCount and collectCount.
	 */
	private final Map<String, Integer> counts = new ConcurrentHashMap<String, Integer>();
	/**
	 * Comments per puzzle id in posting order, which comment paging relies on.
	 */
	private final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
	/**
	 * Shared by all puzzles, so comment ids rise from 1 across the whole server.
	 */
	private int lastCommentId;
	/**
	 * Ranking entries by uuid; insertion order decides ties, since the ranking sort is stable.
	 */
	private final Map<String, Ranked> users = new LinkedHashMap<String, Ranked>();
	/** Each user's points as the app last reported them. */
	private final Map<String, Integer> points = new HashMap<String, Integer>();
	/**
	 * Each user's last counted check-in day as an ISO date string.
	 */
	private final Map<String, String> checkinDays = new HashMap<String, String>();
	/** The day check-ins count against; a test may move it. */
	public LocalDate today = LocalDate.now();

	/**
	 * Both resources must be present, and every puzzle needs numeric id and difficulty children or
	 * parseInt makes the constructor throw; requests are only accepted after start.
	 */
	private LocalServer(int port) throws Exception {
		this.port = port;
		try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/server.properties")) {
			settings.load(in);
		}
		try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/questions.xml")) {
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("puzzle");
			for (int i = 0; i < list.getLength(); i++) {
				Question q = new Question();
				q.element = (Element) list.item(i);
				q.id = Integer.parseInt(text(q.element, "id"));
				q.category = text(q.element, "category");
				q.difficulty = Integer.parseInt(text(q.element, "difficulty"));
				questions.add(q);
			}
		}
		// Binds to the loopback address only; backlog 0 leaves the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static LocalServer start(int port) throws Exception {
		LocalServer s = new LocalServer(port);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("local server on http://127.0.0.1:" + port + "/");
	}

	/**
	 * Returns the trimmed text of the first descendant with that tag, or null when there is none.
	 */
	private static String text(Element e, String tag) {
		NodeList l = e.getElementsByTagName(tag);
		return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
	}

	/**
	 * Values are decoded as UTF-8 but names are not; pairs without '=' or with an empty name are
	 * dropped, and a repeated name keeps its last value.
	 */
	private static Map<String, String> query(String q) {
		Map<String, String> map = new HashMap<String, String>();
		if (q != null) {
			for (String pair : q.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	/**
	 * Gives fallback for null as well as non-numeric text, since parseInt throws
	 * NumberFormatException for both.
	 */
	private static int number(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		// The body is read outside the lock, so waiting on a slow upload holds up no other
		// request.
		byte[] body = ex.getRequestBody().readAllBytes();
		try {
			// One lock on the server covers every handler, so requests never change the plain
			// HashMaps and counters at the same time.
			synchronized (this) {
				if (path.equals("/puzzle/list")) {
					send(ex, "text/xml", page(q.get("type"), number(q.get("from"), 0)));
				} else if (path.startsWith("/puzzle/img/")) {
					try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/picture.png")) {
						send(ex, "image/png", in.readAllBytes());
					}
				} else if (path.equals("/puzzle/GetComment")) {
					send(ex, "application/json; charset=utf-8", comments(number(q.get("puzzleid"), 0), number(q.get("startid"), 0)));
				} else if (path.equals("/puzzle/PubComment")) {
					send(ex, "application/json; charset=utf-8", postComment(number(q.get("puzzleid"), 0), new String(body, StandardCharsets.UTF_8)));
				} else if (path.equals("/puzzle/api/upload_user_info")) {
					send(ex, "application/json; charset=utf-8", upload(new String(body, StandardCharsets.UTF_8)));
				} else if (path.equals("/puzzle/api/get_rank_top")) {
					send(ex, "application/json; charset=utf-8", rank(null, number(q.get("range"), 21)));
				} else if (path.equals("/puzzle/api/get_rank")) {
					send(ex, "application/json; charset=utf-8", rank(q.get("uuid"), number(q.get("range"), 21)));
				} else if (path.equals("/checkin")) {
					send(ex, "text/xml", checkin(q.get("user")));
				} else if (path.equals("/report") || path.equals("/log")) {
					report(q);
					send(ex, "text/plain", "ok");
				} else if (path.equals("/ads_filter")) {
					send(ex, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><filter><banner_filter>"
							+ settings.getProperty("banner_filter") + "</banner_filter><instl_filter>"
							+ settings.getProperty("instl_filter") + "</instl_filter></filter>");
				} else {
					// A length of -1 sends the status with no body.
					ex.sendResponseHeaders(404, -1);
				}
			}
		} catch (JSONException e) {
			// Malformed or incomplete JSON in a comment or upload body gives 400 with no body.
			ex.sendResponseHeaders(400, -1);
		} finally {
			// Closing here also covers the error replies, which never open a response stream.
			ex.close();
		}
	}

	private void send(HttpExchange ex, String type, String text) throws IOException {
		send(ex, type, text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The exact length is sent up front, so the body is not chunked.
	 */
	private void send(HttpExchange ex, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	/** The questions of a category ("all": every one; "recommend": a selection that changes daily). */
	List<Question> category(String type) {
		List<Question> list = new ArrayList<Question>();
		// For recommend a question is in the day's list when id plus day of year is divisible by
		// 3: id 5 on day 100 gives 105, so it is included, and the selection shifts each day.
		int day = today.getDayOfYear();
		for (Question q : questions) {
			if ("all".equals(type) || q.category.equals(type) || ("recommend".equals(type) && (q.id + day) % 3 == 0)) {
				list.add(q);
			}
		}
		return list;
	}

	/**
	 * The page of a category after the question id `from`, in the XML the app parses. The app
	 * resets "recommend" on every load, so that one is the day's whole list whatever `from` is.
	 */
	String page(String type, int from) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><puzzles>");
		// page_size from server.properties, 5 when absent or not a number.
		int size = number(settings.getProperty("page_size"), 5);
		boolean whole = "recommend".equals(type);
		int n = 0;
		for (Question q : category(type)) {
			// Pages follow the order of questions.xml: a question counts when its id is above from
			// and the page is not yet full, so passing the last id received gives the next page
			// when ids rise through the file.
			if (whole || q.id > from && n < size) {
				n++;
				xml.append("<puzzle>");
				for (Node c = q.element.getFirstChild(); c != null; c = c.getNextSibling()) {
					// category is left out and picture becomes the imgurl link below; every other
					// child is copied with its text escaped.
					if (c instanceof Element && !c.getNodeName().equals("category") && !c.getNodeName().equals("picture")) {
						xml.append('<').append(c.getNodeName()).append('>').append(escape(c.getTextContent().trim()))
								.append("</").append(c.getNodeName()).append('>');
					}
				}
				if ("1".equals(text(q.element, "picture"))) {
					xml.append("<imgurl>http://127.0.0.1:").append(port).append("/puzzle/img/").append(q.id).append(".png</imgurl>");
				}
				int d = q.difficulty;
				// Scores scale with difficulty; for difficulty 2: correct 10, wrong -4, skip -6,
				// wrong analysis -2, direct analysis -8, share 4.
				xml.append("<correctScore>").append(5 * d).append("</correctScore><wrongScore>").append(-2 * d)
						.append("</wrongScore><skipScore>").append(-3 * d).append("</skipScore><correctAnalysisScore>0</correctAnalysisScore>")
						.append("<wrongAnalysisScore>").append(-d).append("</wrongAnalysisScore><dirrectAnalysisScore>").append(-4 * d)
						.append("</dirrectAnalysisScore><shareScore>").append(2 * d).append("</shareScore><shareCount>")
						.append(count("share", q.id)).append("</shareCount><collectCount>").append(count("favorite", q.id))
						.append("</collectCount></puzzle>");
			}
		}
		// An empty page tells the app there is nothing more to load.
		if (n == 0) {
			xml.append("<dataend>1</dataend>");
		}
		return xml.append("</puzzles>").toString();
	}

	private static String escape(String s) {
		// & is replaced first so the entities added after it are not escaped again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private int count(String type, int id) {
		Integer c = counts.get(type + ":" + id);
		return c == null ? 0 : c;
	}

	void report(Map<String, String> q) {
		// The /log form names the type as event; a type parameter wins when both are present.
		String type = q.containsKey("type") ? q.get("type") : q.get("event");
		reports.merge(type, 1, Integer::sum);
		// A points report replaces the user's stored total, which check-in then adds to.
		if ("points".equals(type)) {
			points.put(q.get("user"), number(q.get("points"), 0));
		}
		// Only reports naming a question id count toward that question's totals.
		if (q.containsKey("id")) {
			counts.merge(type + ":" + q.get("id"), 1, Integer::sum);
		}
	}

	/** The comments of a puzzle after the comment `startid`, ten at a time. */
	String comments(int puzzle, int startId) throws JSONException {
		List<JSONObject> all = comments.containsKey(puzzle) ? comments.get(puzzle) : new ArrayList<JSONObject>();
		int first = 0;
		// Finds the position after the comment startid; an unknown or zero startid starts from the
		// first comment.
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).getInt("id") == startId) {
				first = i + 1;
			}
		}
		JSONArray page = new JSONArray();
		for (int i = first; i < all.size() && i < first + 10; i++) {
			page.put(all.get(i));
		}
		// hasmore is the string true or false; with 25 comments, starting after the 10th gives
		// items 11 to 20 and hasmore true, since 20 < 25.
		return new JSONObject().put("result", "ok").put("hasmore", String.valueOf(first + 10 < all.size()))
				.put("clist", page).toString();
	}

	String postComment(int puzzle, String body) throws JSONException {
		JSONObject in = new JSONObject(body);
		String content = in.optString("content", "");
		// A missing puzzle id parses as 0 and is rejected like blank content, with result error
		// and nothing stored.
		if (puzzle <= 0 || content.trim().isEmpty()) {
			return new JSONObject().put("result", "error").toString();
		}
		JSONObject c = new JSONObject().put("id", ++lastCommentId)
				.put("pubtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
				.put("pubuser", in.optString("username", "")).put("status", 0).put("content", content)
				.put("userhead", in.optString("userhead", ""));
		comments.computeIfAbsent(puzzle, k -> new ArrayList<JSONObject>()).add(c);
		return new JSONObject().put("result", "ok").toString();
	}

	String upload(String body) throws JSONException {
		JSONObject in = new JSONObject(body);
		// Re-uploading the same uuid updates the existing entry and keeps its lastRank, so trend
		// still compares against the previous reply.
		Ranked r = users.computeIfAbsent(in.getString("uuid"), k -> new Ranked());
		r.uuid = in.getString("uuid");
		r.name = in.getString("user_name");
		r.score = in.getInt("score");
		return new JSONObject().put("result", "ok").toString();
	}

	/** The top of the ranking, or the window of `range` rows around the user `uuid`. */
	String rank(String uuid, int range) throws JSONException {
		List<Ranked> sorted = new ArrayList<Ranked>(users.values());
		// Highest score first; the sort is stable, so equal scores keep the order users first
		// uploaded.
		sorted.sort((a, b) -> b.score - a.score);
		int first = 0;
		if (uuid != null) {
			int mine = -1;
			for (int i = 0; i < sorted.size(); i++) {
				if (sorted.get(i).uuid.equals(uuid)) {
					mine = i;
				}
			}
			if (mine < 0) {
				return new JSONObject().put("result", "unknown user").toString();
			}
			// Centres the window on the user and pulls it back inside the list: with 20 users and
			// range 5, position 7 starts at 5 (ranks 6 to 10) and position 18 starts at 15 (ranks
			// 16 to 20).
			first = Math.max(0, Math.min(mine - range / 2, sorted.size() - range));
		}
		if (sorted.isEmpty()) {
			return new JSONObject().put("result", "empty").toString();
		}
		JSONArray rows = new JSONArray();
		for (int i = first; i < sorted.size() && i < first + range; i++) {
			Ranked r = sorted.get(i);
			int rank = i + 1;
			rows.put(new JSONObject().put("score", r.score).put("user_name", r.name).put("rank", rank)
					.put("trend", r.lastRank < 0 ? 0 : r.lastRank - rank).put("uuid", r.uuid));
			// Only rows sent update lastRank, so users outside the window keep their older rank.
			r.lastRank = rank;
		}
		return new JSONObject().put("result", "ok").put("data", new JSONObject().put("rank_data", rows)).toString();
	}

	/** One reward a user a day; totalscore is the user's points before this reward. */
	String checkin(String user) {
		// Days compare as ISO strings of today, so moving today starts a new check-in day.
		String day = today.toString();
		int total = points.containsKey(user) ? points.get(user) : 0;
		// A second check-in on the same day gets reward 0 and leaves the points as they are.
		boolean counted = !day.equals(checkinDays.get(user));
		// checkin_reward from server.properties, 10 when absent or not a number; e.g. 40 reported
		// points give totalscore 40 and 50 stored.
		int reward = counted ? number(settings.getProperty("checkin_reward"), 10) : 0;
		if (counted) {
			checkinDays.put(user, day);
			points.put(user, total + reward);
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><checkin><title>" + (counted ? "签到成功" : "今天已经签到过了")
				+ "</title><totalscore>" + total + "</totalscore><reward>" + reward + "</reward><timestamp>"
				+ System.currentTimeMillis() + "</timestamp><checkinResult>" + (counted ? 1 : 0) + "</checkinResult></checkin>";
	}
}
