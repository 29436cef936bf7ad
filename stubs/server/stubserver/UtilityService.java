// Stand-in for the app's common web service, webservice.asmx: the ConnectLite utility methods
package stubserver;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilityService implements Service {
	private final SeedData data;

	public UtilityService(SeedData data) {
		this.data = data;
	}

	@Override
	public String answer(String method, Map<String, String> params) throws Exception {
		switch (method) {
		case "getUtilityItems":
			return utilityItems(params);
		case "getUtilitySubItems":
			return utilitySubItems(params);
		case "getUtilityListItems":
			return utilityListItems(params);
		case "getBirtdays":
			return employeeRows("birthday");
		case "getHODList":
			return employeeRows("hod");
		case "getContactUs":
			return employeeRows("contact_us");
		case "searchEmployee":
			return search(params, false);
		case "searchEmployeeForEmail":
			return search(params, true);
		case "getLatestSalary":
			return latestSalary(params.get("empno"));
		case "getLocations":
			return list("locations").toString();
		case "getHolidayList":
			return filter("holidays", "locn", params.get("locn_code"), null, null, null, null).toString();
		case "getEmergencyContacts":
			return list("emergency").toString();
		case "getStatesForNominatedHospitals":
			return distinct("hospitals", "state", null, null, null, null, false);
		case "getZonesForNominatedHospitals":
			return distinct("hospitals", "zone", "state", params.get("state"), null, null, true);
		case "getHospitals":
			return filter("hospitals", "state", params.get("state"), "zone", params.get("zone"), null, null).toString();
		case "getStatesForSodexoDir":
			return distinct("stores", "state", null, null, null, null, true);
		case "getCityForSodexoDir":
			return distinct("stores", "city", "state", params.get("state"), null, null, true);
		case "getAreaForSodexoDir":
			return distinct("stores", "area", "state", params.get("state"), "city", params.get("city"), true);
		case "getSodexoStores":
			return filter("stores", "state", params.get("state"), "city", params.get("city"), "area", params.get("area")).toString();
		default:
			throw new NoSuchMethodException(method);
		}
	}

	private JSONArray list(String name) throws Exception {
		JSONArray list = data.section("utilities").optJSONArray(name);
		return list == null ? new JSONArray() : list;
	}

	/** The records of that list whose keys equal the values given; a null value (or key) matches all. */
	private JSONArray filter(String name, String k1, String v1, String k2, String v2, String k3, String v3) throws Exception {
		JSONArray all = list(name);
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject r = all.getJSONObject(i);
			if (matches(r, k1, v1) && matches(r, k2, v2) && matches(r, k3, v3)) {
				out.put(r);
			}
		}
		return out;
	}

	private static boolean has(JSONArray list, String value) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (list.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(JSONObject r, String key, String value) {
		return key == null || value == null || value.equalsIgnoreCase(r.optString(key));
	}

	/** The distinct non-empty values of key among the matching records, in seed order; ["false"] for none when asked. */
	private String distinct(String name, String key, String k1, String v1, String k2, String v2, boolean none) throws Exception {
		if (k1 != null && v1 == null) {
			v1 = "";
		}
		JSONArray rows = filter(name, k1, v1, k2, v2, null, null);
		JSONArray out = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			String value = rows.getJSONObject(i).optString(key);
			if (!value.isEmpty() && !has(out, value)) {
				out.put(value);
			}
		}
		return out.length() == 0 && none ? "[\"false\"]" : out.toString();
	}

	/** The employees flagged so (birthday: date of birth falling today), as the client's rows. */
	private String employeeRows(String flag) throws Exception {
		JSONArray all = data.employees();
		JSONArray out = new JSONArray();
		LocalDate today = LocalDate.now();
		for (int i = 0; i < all.length(); i++) {
			JSONObject e = all.getJSONObject(i);
			boolean take;
			if ("birthday".equals(flag)) {
				String dob = e.optString("dob");
				take = dob.length() == 10 && dob.substring(5).equals(today.toString().substring(5));
			} else {
				take = e.optBoolean(flag);
			}
			if (take) {
				out.put(row(e));
			}
		}
		return out.toString();
	}

	private static JSONObject row(JSONObject e) throws Exception {
		JSONObject r = new JSONObject();
		for (String key : new String[] { "empno", "empname", "divloc", "designation", "department", "email1", "intercom", "mobile_sms" }) {
			r.put(key, e.optString(key));
		}
		return r;
	}

	/** Name search (empno, first and last name prefixes, intercom) or e-mail search (part of the name or mailbox id). */
	private String search(Map<String, String> p, boolean email) throws Exception {
		JSONArray all = data.employees();
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject e = all.getJSONObject(i);
			String[] names = e.optString("empname").toLowerCase().split(" ");
			boolean take;
			if (email) {
				String str = text(p.get("str"));
				take = e.optString("empname").toLowerCase().contains(str) || e.optString("email1").toLowerCase().split("@")[0].contains(str);
			} else {
				take = (text(p.get("empno")).isEmpty() || text(p.get("empno")).equalsIgnoreCase(e.optString("empno")))
						&& names[0].startsWith(text(p.get("first_name"))) && names[names.length - 1].startsWith(text(p.get("last_name")))
						&& (text(p.get("icom")).isEmpty() || text(p.get("icom")).equals(e.optString("intercom")));
			}
			if (take) {
				out.put(row(e));
			}
		}
		if (out.length() == 0 || out.length() > data.section("utilities").optInt("search_limit", 25)) {
			return new JSONArray().put(new JSONObject().put("error", out.length() == 0 ? "false" : "too many")).toString();
		}
		return out.toString();
	}

	private static String text(String value) {
		return value == null ? "" : value.trim().toLowerCase();
	}

	/** [period, code, desc, amount, ...] of the employee's slip with the latest month. */
	private String latestSalary(String empno) throws Exception {
		JSONArray slips = filter("salary", "empno", empno == null ? "" : empno, null, null, null, null);
		JSONObject latest = null;
		for (int i = 0; i < slips.length(); i++) {
			if (latest == null || slips.getJSONObject(i).getString("month").compareTo(latest.getString("month")) > 0) {
				latest = slips.getJSONObject(i);
			}
		}
		JSONArray out = new JSONArray();
		if (latest != null) {
			out.put(latest.getString("period"));
			JSONArray lines = latest.getJSONArray("lines");
			for (int i = 0; i < lines.length(); i++) {
				for (int j = 0; j < 3; j++) {
					out.put(lines.getJSONArray(i).getString(j));
				}
			}
		}
		return out.toString();
	}

	private JSONObject item(Map<String, String> p) throws Exception {
		if (data.login(p.get("empno"), p.get("password")) == null) {
			return null;
		}
		JSONArray items = filter("items", "name", text(p.get("title")), null, null, null, null);
		return items.length() == 0 ? null : items.getJSONObject(0);
	}

	private String utilityItems(Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray items = data.login(p.get("empno"), p.get("password")) == null ? new JSONArray() : list("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			byte[] icon = it.has("icon") ? Files.readAllBytes(data.file(it.getString("icon")).toPath()) : new byte[0];
			out.put(new JSONObject().put("name", it.getString("name")).put("img_bytes", Service.encode(icon))
					.put("sub_type", it.optBoolean("sub_type")));
		}
		return out.toString();
	}

	private String utilitySubItems(Map<String, String> p) throws Exception {
		JSONObject it = item(p);
		JSONArray out = new JSONArray();
		JSONArray entries = it == null ? new JSONArray() : it.getJSONArray("list");
		for (int i = 0; i < entries.length(); i++) {
			String category = entries.getJSONObject(i).optString("category");
			if (!category.isEmpty() && !has(out, category)) {
				out.put(category);
			}
		}
		return out.toString();
	}

	private String utilityListItems(Map<String, String> p) throws Exception {
		JSONObject it = item(p);
		JSONArray out = new JSONArray();
		JSONArray entries = it == null ? new JSONArray() : it.getJSONArray("list");
		for (int i = 0; i < entries.length(); i++) {
			JSONObject e = entries.getJSONObject(i);
			if (text(p.get("subcat")).isEmpty() || text(p.get("subcat")).equals(e.optString("category").toLowerCase())) {
				out.put(new JSONObject().put("title", e.getString("title")).put("desc", e.getString("desc")));
			}
		}
		return out.toString();
	}
}
