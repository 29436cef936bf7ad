// Stand-in for the app's web services: the in-memory data of the stand-in server, loaded from a seed file
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeedData {
	private final JSONObject root;
	private final File files;

	/** json: the seed text; files: the folder of images and documents. */
	public SeedData(String json, File files) throws JSONException {
		this.root = new JSONObject(json);
		this.files = files;
	}

	/** The seed file, with the files folder beside it. */
	public static SeedData load(File seed) throws IOException, JSONException {
		return new SeedData(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
				new File(seed.getParentFile(), "files"));
	}

	/** stubs/server/seed.json, relative to the project folder. */
	public static SeedData standard() throws IOException, JSONException {
		return load(new File("stubs/server/seed.json"));
	}

	public JSONObject root() {
		return root;
	}

	/** A top-level object of the seed (e.g. "common", "mail", "sqms"), created empty when missing. */
	public JSONObject section(String name) throws JSONException {
		if (root.optJSONObject(name) == null) {
			root.put(name, new JSONObject());
		}
		return root.getJSONObject(name);
	}

	public JSONArray employees() throws JSONException {
		if (root.optJSONArray("employees") == null) {
			root.put("employees", new JSONArray());
		}
		return root.getJSONArray("employees");
	}

	/** The employee record of that employee number (any case), or null. */
	public JSONObject employee(String empno) throws JSONException {
		JSONArray all = employees();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("empno").equalsIgnoreCase(empno == null ? "" : empno)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** The employee record when the password matches it, or null. */
	public JSONObject login(String empno, String password) throws JSONException {
		JSONObject employee = employee(empno);
		return employee != null && employee.getString("password").equals(password) ? employee : null;
	}

	/** A file of the files folder, by its path inside it (a "/Documents/x/y" URL is file("x/y")). */
	public File file(String path) {
		return new File(files, path);
	}
}
