/*
 * Stand-in for the app's own web server, run on this machine (127.0.0.1, a free port). It answers
 * the three pages the app reads, as XML lists of <itemlist> rows built from the rows it holds:
 *   IncredibleNote/getServerVersion.php            rows of idx, subject, url, version
 *   IncredibleNote/getServerAdd.php                rows of idx, subject, subject_kr, url
 *   ad_common/ad_get_set_common.php?gubun=NAME     rows of subject, subject_kr, url, useY, kind, logY
 * Any other path gets 404. Point Util.AppRootURL at url().
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

	static final String[] VERSION_TAGS = {"idx", "subject", "url", "version"};
	static final String[] ADD_TAGS = {"idx", "subject", "subject_kr", "url"};
	static final String[] AD_TAGS = {"subject", "subject_kr", "url", "useY", "kind", "logY"};

	private final List<String[]> versions = new ArrayList<String[]>();
	private final List<String[]> adds = new ArrayList<String[]>();
	private final Map<String, List<String[]>> ads = new HashMap<String, List<String[]>>();
	private HttpServer server;

	public synchronized void addVersion(String idx, String subject, String url, String version) {
		versions.add(new String[]{idx, subject, url, version});
	}

	public synchronized void addAdd(String idx, String subject, String subjectKr, String url) {
		adds.add(new String[]{idx, subject, subjectKr, url});
	}

	public synchronized void addAd(String gubun, String subject, String subjectKr, String url, String useY, String kind, String logY) {
		if (!ads.containsKey(gubun)) ads.put(gubun, new ArrayList<String[]>());
		ads.get(gubun).add(new String[]{subject, subjectKr, url, useY, kind, logY});
	}

	/** Starts listening and returns the root URL, ending in "/". */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String body = answer(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
				byte[] out = body == null ? new byte[0] : body.getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
				ex.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
				OutputStream os = ex.getResponseBody();
				os.write(out);
				os.close();
			}
		});
		server.start();
		return url();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		if (server != null) server.stop(0);
	}

	synchronized String answer(String path, String query) throws IOException {
		if (path.equals("/IncredibleNote/getServerVersion.php")) return xml(VERSION_TAGS, versions);
		if (path.equals("/IncredibleNote/getServerAdd.php")) return xml(ADD_TAGS, adds);
		if (path.equals("/ad_common/ad_get_set_common.php")) {
			List<String[]> rows = ads.get(param(query, "gubun"));
			return xml(AD_TAGS, rows == null ? new ArrayList<String[]>() : rows);
		}
		return null;
	}

	static String param(String query, String name) throws IOException {
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return "";
	}

	static String xml(String[] tags, List<String[]> rows) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<msgBody>\n");
		for (String[] row : rows) {
			sb.append("<itemlist>");
			for (int i = 0; i < tags.length; i++) {
				sb.append('<').append(tags[i]).append('>').append(escape(row[i])).append("</").append(tags[i]).append('>');
			}
			sb.append("</itemlist>\n");
		}
		return sb.append("</msgBody>\n").toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
