// Stand-in for the app's common (ConnectLite) web service, webservice.asmx
package stubserver;

import java.util.Map;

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
}
