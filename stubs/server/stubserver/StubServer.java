// Stand-in for the app's three SOAP web services and its document host: a local HTTP server over the seed data
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StubServer {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final SeedData data;
	private final Map<String, Service> services = new HashMap<String, Service>();
	private HttpServer server;

	public StubServer(SeedData data) {
		this.data = data;
		services.put("/webservice/webservice.asmx", new CommonService(data));
		services.put("/webservice/SiteQuerryWebService.asmx", new SiteQueryService(data));
		services.put("/EILMailLiteWebService/services/WebService", new MailService(data));
	}

	public SeedData data() {
		return data;
	}

	/** Listens on 127.0.0.1:port (0 = any free port). */
	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (Map.Entry<String, Service> entry : services.entrySet()) {
			Service service = entry.getValue();
			server.createContext(entry.getKey(), exchange -> soap(exchange, service));
		}
		server.createContext("/Documents/", this::document);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Sends all of this JVM's http traffic (the app's fixed hosts included) to this server. */
	public void useProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("http.nonProxyHosts", "");
	}

	public void stop() {
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		server.stop(0);
	}

	private void soap(HttpExchange exchange, Service service) throws IOException {
		String method = "";
		String namespace = "";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			Element call = null;
			for (Element e = child(envelope); e != null && call == null; e = sibling(e)) {
				if ("Body".equals(e.getLocalName())) {
					call = child(e);
				}
			}
			method = call.getLocalName();
			namespace = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
			Map<String, String> params = new HashMap<String, String>();
			for (Element e = child(call); e != null; e = sibling(e)) {
				boolean nil = "true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"));
				params.put(e.getLocalName(), nil ? null : e.getTextContent());
			}
			String result = service.answer(method, params);
			reply(exchange, 200, "<" + method + "Response xmlns=\"" + escape(namespace) + "\"><" + method + "Result"
					+ (result == null ? " xmlns:i=\"" + XSI + "\" i:nil=\"true\" />" : ">" + escape(result) + "</" + method + "Result>")
					+ "</" + method + "Response>");
		} catch (Exception e) {
			System.err.println("StubServer " + method + ": " + e);
			reply(exchange, 500, "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(e.toString())
					+ "</faultstring></soap:Fault>");
		}
	}

	private void reply(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		send(exchange, code, bytes);
	}

	private void document(HttpExchange exchange) throws IOException {
		File file = data.file(exchange.getRequestURI().getPath().substring("/Documents/".length()));
		if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
			send(exchange, 404, new byte[0]);
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		send(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Element child(Node parent) {
		return next(parent.getFirstChild());
	}

	private static Element sibling(Node node) {
		return next(node.getNextSibling());
	}

	private static Element next(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
