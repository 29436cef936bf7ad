// Stand-in for the app's common (ConnectLite) web service, webservice.asmx: login, news, comments, directors, documents
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommonService implements Service {
	private final SeedData data;
	private final UtilityService utilities;

	public CommonService(SeedData data) {
		this.data = data;
		this.utilities = new UtilityService(data);
	}

	@Override
	public String answer(String method, Map<String, String> params) throws Exception {
		switch (method) {
		case "isAuthenticatedVer2_0":
			return isAuthenticated(params.get("username"), params.get("password"));
		case "getEmpEmail":
			return getEmpEmail(params.get("username"), params.get("password"));
		case "getTopStoriesConnectLite":
			return stories(0, 10);
		case "getTopStoriesConnectLitePage":
			return stories(10 * Integer.parseInt(params.get("pagenum").trim()), 10);
		case "getTopStoriesConnectLiteCount":
			return new JSONObject().put("count", flagged("top_story").length()).toString();
		case "getBreakingNews":
			return rows(flagged("breaking"), "title");
		case "getWhatsNew":
			return rows(flagged("whats_new"), "title", "doc_date", "doc_type", "upload_year", "doc_id");
		case "extractTextFromPdf":
			return extractText(params.get("pdfPath"));
		case "getThumbnailImage":
			JSONObject story = document(signedIn(params).get("docid"));
			return Service.encode(read(story.getString("doc_type") + "/" + story.getString("upload_year") + "/"
					+ story.getString("doc_id") + "_thumb" + story.getString("thumbnail_ext")));
		case "getDocComments":
			return comments(params.get("docid"));
		case "insertCommentDetail":
			return JSONObject.quote(String.valueOf(insertComment(params)));
		case "getDirectors":
			return rows(common("directors"), "directorname", "designation");
		case "getDirectorMessage":
			return directorMessage(params.get("designation"));
		case "getDirImage":
			return Service.encode(read("directors/" + director(signedIn(params).get("designation")).getString("img_name")));
		case "getDocName":
			return docName(document(signedIn(params).get("docid")));
		case "getDocPart":
			int part = Integer.parseInt(params.get("part").trim());
			int parts = Integer.parseInt(params.get("max_parts").trim());
			if (part < 1 || part > parts) {
				throw new IllegalArgumentException("part " + part + " of " + parts);
			}
			return Service.encode(Service.part(read(document(signedIn(params).get("docid")).getString("file")), part - 1, parts));
		default:
			return utilities.answer(method, params);
		}
	}

	private String isAuthenticated(String empno, String password) throws Exception {
		JSONObject employee = data.login(empno, password);
		JSONObject answer = new JSONObject();
		answer.put("name", employee == null ? "" : employee.getString("empname"));
		answer.put("msg", employee == null ? "" : employee.optString("msg"));
		answer.put("isAuthenticated", employee != null);
		answer.put("notif_time", employee == null ? 0 : employee.optInt("notif_time"));
		return answer.toString();
	}

	private String getEmpEmail(String empno, String password) throws Exception {
		JSONObject employee = data.login(empno, password);
		return JSONObject.quote(employee == null ? "" : employee.optString("email1"));
	}

	private JSONArray common(String name) throws Exception {
		JSONObject common = data.section("common");
		if (common.optJSONArray(name) == null) {
			common.put(name, new JSONArray());
		}
		return common.getJSONArray(name);
	}

	/** The documents carrying that flag, in seed order (newest first). */
	private JSONArray flagged(String flag) throws Exception {
		JSONArray all = common("documents");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optBoolean(flag)) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	private static String rows(JSONArray items, String... keys) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject row = new JSONObject();
			for (String key : keys) {
				row.put(key, items.getJSONObject(i).getString(key));
			}
			rows.put(row);
		}
		return rows.toString();
	}

	/** Up to count top stories from position first, with their comment counts. */
	private String stories(int first, int count) throws Exception {
		JSONArray top = flagged("top_story");
		JSONArray rows = new JSONArray();
		for (int i = first; i < Math.min(first + count, top.length()); i++) {
			rows.put(top.getJSONObject(i));
		}
		JSONArray answer = new JSONArray(rows(rows, "title", "doc_date", "doc_id", "upload_year", "thumbnail_ext"));
		for (int i = 0; i < answer.length(); i++) {
			JSONObject row = answer.getJSONObject(i);
			row.put("no_comments", String.valueOf(commentsOn(row.getString("doc_id")).length()));
		}
		return answer.toString();
	}

	private JSONObject document(String docId) throws Exception {
		JSONArray all = common("documents");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("doc_id").equals(docId)) {
				return all.getJSONObject(i);
			}
		}
		throw new IllegalArgumentException("no document " + docId);
	}

	private JSONObject director(String designation) throws Exception {
		JSONArray all = common("directors");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("designation").equals(designation)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private Map<String, String> signedIn(Map<String, String> params) throws Exception {
		if (data.login(params.get("empno"), params.get("password")) == null) {
			throw new SecurityException("not signed in");
		}
		return params;
	}

	private byte[] read(String path) throws Exception {
		return Files.readAllBytes(data.file(path).toPath());
	}

	/** The document's name as it is downloaded: its id with the stored file's extension. */
	private static String docName(JSONObject document) throws Exception {
		String file = document.getString("file");
		return document.getString("doc_id") + file.substring(file.lastIndexOf('.'));
	}

	/** The text of the PDF at .../Documents/<doc_type>/<upload_year>/<doc_id>.pdf; ["false"] when it holds no text. */
	private String extractText(String url) throws Exception {
		String[] path = url.replaceFirst("^[a-z]+://[^/]+", "").split("/");
		JSONObject document = document(path[path.length - 1].replaceFirst("\\.pdf$", ""));
		if (path.length != 5 || !"Documents".equals(path[1]) || !document.getString("doc_type").equals(path[2])
				|| !document.getString("upload_year").equals(path[3]) || !path[4].endsWith(".pdf")) {
			throw new IllegalArgumentException("no document at " + url);
		}
		String text = "";
		File file = data.file(document.getString("file"));
		if (file.getName().endsWith(".pdf")) {
			try (PDDocument pdf = Loader.loadPDF(file)) {
				text = new PDFTextStripper().getText(pdf).trim();
			}
		}
		return new JSONArray().put(text.isEmpty() ? "false" : text).toString();
	}

	private JSONArray commentsOn(String docId) throws Exception {
		JSONArray all = common("comments");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("doc_id").equals(docId)) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	private String comments(String docId) throws Exception {
		JSONArray found = commentsOn(docId);
		JSONArray rows = new JSONArray();
		for (int i = 0; i < found.length(); i++) {
			JSONObject comment = found.getJSONObject(i);
			JSONObject employee = data.employee(comment.getString("empno"));
			rows.put(new JSONObject().put("emp_name", employee.getString("empname"))
					.put("designation", employee.getString("designation")).put("department", employee.getString("department"))
					.put("locn_desc", employee.getString("divloc")).put("email", employee.getString("email1"))
					.put("comment", comment.getString("comment")).put("commented_on", comment.getString("commented_on")));
		}
		return rows.toString();
	}

	/** Adds the comment of a known employee on a known document; false otherwise. */
	private boolean insertComment(Map<String, String> params) throws Exception {
		String text = params.get("empComment");
		try {
			document(params.get("docID"));
		} catch (IllegalArgumentException e) {
			return false;
		}
		if (data.employee(params.get("commentBy")) == null || text == null || text.trim().isEmpty()) {
			return false;
		}
		common("comments").put(new JSONObject().put("doc_id", params.get("docID")).put("empno", params.get("commentBy"))
				.put("comment", text.trim()).put("commented_on", new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(new Date())));
		return true;
	}

	private String directorMessage(String designation) throws Exception {
		JSONObject director = director(designation);
		if (director == null) {
			return new JSONObject().put("error", "error").toString();
		}
		JSONObject document = document(director.getString("doc_id"));
		return new JSONObject().put("doc_id", document.getString("doc_id")).put("message", director.getString("message"))
				.put("img_name", director.getString("img_name"))
				.put("path", "http://connect.portal.example/Documents/" + document.getString("doc_type") + "/"
						+ document.getString("upload_year") + "/" + docName(document)).toString();
	}
}
