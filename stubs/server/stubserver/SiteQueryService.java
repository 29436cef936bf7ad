// Stand-in for the app's site query web service, SiteQuerryWebService.asmx
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data: section "sqms" of the seed. roles: empno → [{code,desc,job_nos "JOB-UNIT,..."}]; jobs: jobno →
 * {area_coordinators [empno], dealing_engineers {unit: [empno]}, leads [{empno,role}]}; categories
 * [{code,desc,sub [{code,desc}]}]; queries [{qid,jobno,unitno,cat,subcat,name "JOB/SRNO",status,cl_no,cl_dt,
 * cl_sub,cl_desc,to [ids],attachments [{name,date,file|text|data}],comments and resolution [{empno,role,desc,dt,
 * attch_name,file|text|data}]}]; staged: upload name → base64. An employee's id is the local part of email1.
 */
public class SiteQueryService implements Service {
	private static final List<String> RAISERS = Arrays.asList("FE", "CN");
	private final SeedData data;

	public SiteQueryService(SeedData data) {
		this.data = data;
	}

	@Override
	public String answer(String method, Map<String, String> p) throws Exception {
		JSONObject user = data.login(p.get("empno"), p.get("password"));
		if (user == null) {
			throw new SecurityException("invalid credentials");
		}
		String empno = user.getString("empno");
		switch (method) {
		case "getRoles":
			return roles(empno).toString();
		case "getTopQIDs":
			return topQids(user, p.get("role"), Integer.parseInt(p.get("max")));
		case "getQuerryDetails":
		case "getQuerryUpdateDetails":
			return details(p.get("qids"), method.equals("getQuerryDetails"));
		case "getJobLeads":
			return leads(p.get("jobno"));
		case "getCallerAttachDetails":
			return callerAttachments(query(p.get("qid")));
		case "getComments":
			return comments(query(p.get("qid")).optJSONArray("comments"));
		case "getResolutionComment":
			return comments(query(p.get("qid")).optJSONArray("resolution"));
		case "getCategory":
			return dropDown(sq().getJSONArray("categories"));
		case "getSubCategory":
			JSONObject category = find(sq().getJSONArray("categories"), "code", p.get("cat"));
			return category == null ? "[]" : dropDown(category.getJSONArray("sub"));
		case "getAreaCoordinators":
			return employees(job(p.get("jobno")).optJSONArray("area_coordinators"));
		case "getDealingEnginears":
			JSONObject engineers = job(p.get("jobno")).optJSONObject("dealing_engineers");
			return employees(engineers == null ? null : engineers.optJSONArray(p.get("unitno")));
		case "insertQuery":
			return String.valueOf(insert(user, p));
		case "forwardQueryPM":
			return String.valueOf(forward(user, p));
		case "resolveQueryRCM":
			return String.valueOf(resolve(user, p));
		case "UploadFile":
			JSONObject staged = staged();
			byte[] before = Service.decode(staged.optString(p.get("fileName"), ""));
			byte[] chunk = Service.decode(p.get("fstream"));
			byte[] joined = Arrays.copyOf(before, before.length + chunk.length);
			System.arraycopy(chunk, 0, joined, before.length, chunk.length);
			staged.put(p.get("fileName"), Base64.getEncoder().encodeToString(joined));
			return "true";
		case "deleteFile":
			staged().remove(p.get("fileName"));
			return "true";
		case "getAttachmentPart":
			return Service.encode(Service.part(attachment(p), Integer.parseInt(p.get("part")) - 1,
					Integer.parseInt(p.get("max_parts"))));
		default:
			throw new NoSuchMethodException(method);
		}
	}

	private JSONObject sq() throws Exception {
		return data.section("sqms");
	}

	private JSONObject staged() throws Exception {
		if (sq().optJSONObject("staged") == null) {
			sq().put("staged", new JSONObject());
		}
		return sq().getJSONObject("staged");
	}

	private JSONArray roles(String empno) throws Exception {
		JSONObject roles = sq().optJSONObject("roles");
		JSONArray mine = roles == null ? null : roles.optJSONArray(empno);
		return mine == null ? new JSONArray() : mine;
	}

	private JSONObject role(String empno, String code) throws Exception {
		return find(roles(empno), "code", code);
	}

	private static boolean covers(JSONObject role, String jobno, String unitno) throws Exception {
		return role != null && Arrays.asList(role.optString("job_nos").split(",")).contains(jobno + "-" + unitno);
	}

	private static String id(JSONObject employee) throws Exception {
		String email = employee.optString("email1");
		return email.contains("@") ? email.substring(0, email.indexOf('@')) : employee.getString("empno");
	}

	/** The newest queries of the role's job/unit pairs; raisers (FE, CN) see only their own and those sent to them. */
	private String topQids(JSONObject user, String code, int max) throws Exception {
		JSONObject role = role(user.getString("empno"), code);
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray queries = queries();
		for (int i = 0; i < queries.length(); i++) {
			JSONObject q = queries.getJSONObject(i);
			boolean own = q.optString("cl_no").equals(user.getString("empno")) || has(q.optJSONArray("to"), id(user));
			if (covers(role, q.getString("jobno"), q.getString("unitno")) && (own || !RAISERS.contains(code))) {
				list.add(q);
			}
		}
		list.sort((a, b) -> Integer.compare(b.optInt("qid"), a.optInt("qid")));
		JSONArray answer = new JSONArray();
		for (int i = 0; i < list.size() && i < max; i++) {
			answer.put(new JSONObject().put("q_id", list.get(i).getString("qid")));
		}
		return answer.toString();
	}

	private String details(String qids, boolean full) throws Exception {
		JSONArray answer = new JSONArray();
		for (String qid : qids.split(",")) {
			JSONObject q = find(queries(), "qid", qid);
			if (q == null) {
				continue;
			}
			JSONObject category = find(sq().getJSONArray("categories"), "code", q.getString("cat"));
			JSONObject sub = category == null ? null : find(category.getJSONArray("sub"), "code", q.getString("subcat"));
			JSONObject row = new JSONObject().put("qid", qid).put("cat", category == null ? q.getString("cat") : category.getString("desc"))
					.put("subcat", sub == null ? q.getString("subcat") : sub.getString("desc")).put("status", q.getString("status"));
			if (full) {
				JSONObject caller = data.employee(q.getString("cl_no"));
				for (String key : new String[] {"jobno", "unitno", "name", "cl_no", "cl_dt", "cl_sub", "cl_desc"}) {
					row.put(key, q.getString(key));
				}
				row.put("cl_name", caller == null ? q.getString("cl_no") : caller.getString("empname"));
			}
			answer.put(row);
		}
		return answer.toString();
	}

	private String leads(String jobno) throws Exception {
		JSONArray answer = new JSONArray();
		JSONArray leads = job(jobno).optJSONArray("leads");
		for (int i = 0; leads != null && i < leads.length(); i++) {
			JSONObject employee = data.employee(leads.getJSONObject(i).getString("empno"));
			answer.put(new JSONObject().put("empno", employee.getString("empno")).put("name", employee.getString("empname"))
					.put("email", employee.getString("email1")).put("role", leads.getJSONObject(i).getString("role")));
		}
		return answer.toString();
	}

	private String callerAttachments(JSONObject q) throws Exception {
		JSONArray answer = new JSONArray();
		JSONArray files = q.optJSONArray("attachments");
		for (int i = 0; files != null && i < files.length(); i++) {
			JSONObject file = files.getJSONObject(i);
			answer.put(new JSONObject().put("name", file.getString("name")).put("size", String.valueOf(bytes(file).length))
					.put("date", file.getString("date")));
		}
		return answer.toString();
	}

	private String comments(JSONArray comments) throws Exception {
		JSONArray answer = new JSONArray();
		for (int i = 0; comments != null && i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			JSONObject employee = data.employee(c.getString("empno"));
			String name = c.optString("attch_name");
			answer.put(new JSONObject().put("name", employee.getString("empname")).put("id", id(employee))
					.put("role", c.getString("role")).put("desc", c.getString("desc")).put("dt", c.getString("dt"))
					.put("attch_name", name).put("attch_size", name.isEmpty() ? "0" : String.valueOf(bytes(c).length)));
		}
		return answer.toString();
	}

	private static String dropDown(JSONArray items) throws Exception {
		JSONArray answer = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			answer.put(new JSONObject().put("code", items.getJSONObject(i).getString("code"))
					.put("desc", items.getJSONObject(i).getString("desc")));
		}
		return answer.toString();
	}

	private String employees(JSONArray empnos) throws Exception {
		JSONArray answer = new JSONArray();
		for (int i = 0; empnos != null && i < empnos.length(); i++) {
			JSONObject e = data.employee(empnos.getString(i));
			answer.put(new JSONObject().put("empno", e.getString("empno")).put("name", e.getString("empname")).put("id", id(e))
					.put("email", e.getString("email1")).put("loc", e.optString("divloc")));
		}
		return answer.toString();
	}

	/** A new Pending query with the next qid and the job's next serial; the staged upload is copied as its caller file. */
	private boolean insert(JSONObject user, Map<String, String> p) throws Exception {
		String jobno = p.get("jobno");
		String file = p.get("filename");
		if (!covers(role(user.getString("empno"), p.get("role")), jobno, p.get("unitno"))
				|| (file != null && !file.isEmpty() && !staged().has(file))) {
			return false;
		}
		JSONArray queries = queries();
		int qid = 100, serial = 0;
		for (int i = 0; i < queries.length(); i++) {
			qid = Math.max(qid, queries.getJSONObject(i).getInt("qid"));
			serial += queries.getJSONObject(i).getString("jobno").equals(jobno) ? 1 : 0;
		}
		JSONObject q = new JSONObject().put("qid", String.valueOf(qid + 1)).put("jobno", jobno).put("unitno", p.get("unitno"))
				.put("cat", p.get("cat")).put("subcat", p.get("subcat")).put("name", jobno + "/" + String.format("%04d", serial + 1))
				.put("status", "Pending").put("cl_no", user.getString("empno")).put("cl_dt", now()).put("cl_sub", p.get("sub"))
				.put("cl_desc", p.get("desc")).put("to", list(p.get("forward_list"))).put("comments", new JSONArray())
				.put("resolution", new JSONArray()).put("attachments", new JSONArray());
		if (file != null && !file.isEmpty()) {
			q.getJSONArray("attachments").put(new JSONObject().put("name", file).put("date", now()).put("data", staged().getString(file)));
		}
		queries.put(q);
		return true;
	}

	/** Adds the forward comment and recipients; the query then waits on the dealing engineers. */
	private boolean forward(JSONObject user, Map<String, String> p) throws Exception {
		JSONObject q = query(p.get("qid"));
		JSONObject role = role(user.getString("empno"), p.get("role"));
		JSONArray ids = list(p.get("forward_list"));
		if (!covers(role, q.getString("jobno"), q.getString("unitno")) || ids.length() == 0) {
			return false;
		}
		for (int i = 0; i < ids.length(); i++) {
			q.getJSONArray("to").put(ids.getString(i));
		}
		q.getJSONArray("comments").put(new JSONObject().put("empno", user.getString("empno")).put("role", "Forwarded by " + role.getString("desc"))
				.put("desc", p.get("cmt_desc")).put("dt", now()).put("attch_name", ""));
		q.put("status", "Forwarded to Dealing Engineer");
		return true;
	}

	/** Resolves the query at site with a resolution comment, the staged upload copied as its RSL file. */
	private boolean resolve(JSONObject user, Map<String, String> p) throws Exception {
		JSONObject q = query(p.get("qid"));
		JSONObject role = role(user.getString("empno"), p.get("role"));
		String file = p.get("filename") == null ? "" : p.get("filename");
		if (!covers(role, q.getString("jobno"), q.getString("unitno")) || (!file.isEmpty() && !staged().has(file))) {
			return false;
		}
		JSONObject comment = new JSONObject().put("empno", user.getString("empno")).put("role", "Resolver - " + role.getString("desc"))
				.put("desc", p.get("desc")).put("dt", now()).put("attch_name", file);
		if (!file.isEmpty()) {
			comment.put("data", staged().getString(file));
		}
		q.getJSONArray("resolution").put(comment);
		q.put("status", "Resolved at Site");
		return true;
	}

	/** The file of (jobno, srno, folder, filename): CLR the caller's, RSL the resolver's, else a commenter's id. */
	private byte[] attachment(Map<String, String> p) throws Exception {
		JSONArray queries = queries();
		for (int i = 0; i < queries.length(); i++) {
			JSONObject q = queries.getJSONObject(i);
			if (!q.getString("jobno").equals(p.get("jobno")) || !q.getString("name").split("/")[1].equals(p.get("srno"))) {
				continue;
			}
			String folder = p.get("folder");
			JSONArray files = folder.equals("CLR") ? q.optJSONArray("attachments")
					: folder.equals("RSL") ? q.optJSONArray("resolution") : q.optJSONArray("comments");
			for (int j = 0; files != null && j < files.length(); j++) {
				JSONObject f = files.getJSONObject(j);
				String name = f.has("name") ? f.getString("name") : f.optString("attch_name");
				boolean byFolder = folder.equals("CLR") || folder.equals("RSL") || id(data.employee(f.getString("empno"))).equals(folder);
				if (byFolder && name.equals(p.get("filename"))) {
					return bytes(f);
				}
			}
		}
		throw new IllegalArgumentException("no attachment " + p);
	}

	private byte[] bytes(JSONObject file) throws Exception {
		if (file.has("file")) {
			return Files.readAllBytes(data.file(file.getString("file")).toPath());
		}
		return file.has("text") ? file.getString("text").getBytes(StandardCharsets.UTF_8) : Service.decode(file.optString("data"));
	}

	private JSONArray queries() throws Exception {
		if (sq().optJSONArray("queries") == null) {
			sq().put("queries", new JSONArray());
		}
		return sq().getJSONArray("queries");
	}

	private JSONObject query(String qid) throws Exception {
		JSONObject q = find(queries(), "qid", qid);
		if (q == null) {
			throw new IllegalArgumentException("no query " + qid);
		}
		for (String key : new String[] {"to", "comments", "resolution", "attachments"}) {
			if (q.optJSONArray(key) == null) {
				q.put(key, new JSONArray());
			}
		}
		return q;
	}

	private JSONObject job(String jobno) throws Exception {
		JSONObject jobs = sq().optJSONObject("jobs");
		JSONObject job = jobs == null ? null : jobs.optJSONObject(jobno);
		return job == null ? new JSONObject() : job;
	}

	private static JSONObject find(JSONArray items, String key, String value) throws Exception {
		for (int i = 0; items != null && i < items.length(); i++) {
			if (items.getJSONObject(i).optString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	private static boolean has(JSONArray items, String value) {
		for (int i = 0; items != null && i < items.length(); i++) {
			if (items.optString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static JSONArray list(String csv) throws Exception {
		JSONArray answer = new JSONArray();
		for (String item : (csv == null ? "" : csv).split(",")) {
			if (!item.trim().isEmpty()) {
				answer.put(item.trim());
			}
		}
		return answer;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
