// Stand-in for the app's mail web service, EILMailLiteWebService/services/WebService
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Seed "mail": {"domain", "next_id", "accounts": [{"id", "password", "messages": [{"id", "from", "to", "cc", "bcc"
 * (address arrays), "subject", "time" (yyyy-MM-dd HH:mm:ss), "body", "html", "read", "answered", "attachments":
 * [{"name", "file" (under files/) or "data" (base64)}]}], "staged": {name: base64}}]}.
 */
public class MailService implements Service {
	private final SeedData data;

	public MailService(SeedData data) {
		this.data = data;
	}

	@Override
	public String answer(String method, Map<String, String> params) throws Exception {
		if (method.equals("authenticate")) {
			return authenticate(params.get("email_id"), params.get("password"));
		}
		JSONObject account = account(params.get("email_id"), params.get("password"));
		if (account == null) {
			throw new SecurityException("Wrong mail id or password");
		}
		switch (method) {
		case "getInboxMessages":
			return inboxMessages(account, ids(params.get("lst_msgIds")));
		case "deleteInboxMessages":
			return deleteMessages(account, ids(params.get("lst_msgIds")));
		case "uploadAttachment":
			return upload(account, plainName(params.get("attachmentName")), params.get("fstream"));
		case "deleteAttachment":
			return String.valueOf(staged(account).remove(plainName(params.get("attachmentName"))) != null);
		case "sendMail_Ver4":
			return send(account, params, null);
		case "sendForwardedMail_Ver4":
			return send(account, params, message(account, params.get("msgId")));
		case "getAttachment":
			return Service.encode(attachment(account, params));
		case "getAttachmentPart":
			return Service.encode(Service.part(attachment(account, params), Integer.parseInt(params.get("partIndex").trim()),
					Integer.parseInt(params.get("totalParts").trim())));
		case "replyToSender":
		case "replyToAll":
		case "forwardMessage":
			return prefill(account, method, message(account, params.get("msgId")));
		default:
			throw new NoSuchMethodException(method);
		}
	}

	private JSONObject mail() throws Exception {
		return data.section("mail");
	}

	private JSONArray accounts() throws Exception {
		if (mail().optJSONArray("accounts") == null) {
			mail().put("accounts", new JSONArray());
		}
		return mail().getJSONArray("accounts");
	}

	/** The account of that mail id or address (any case), or null. */
	private JSONObject account(String idOrAddress) throws Exception {
		String id = idOrAddress == null ? "" : idOrAddress.trim().toLowerCase();
		id = id.contains("@") ? id.substring(0, id.indexOf('@')) : id;
		for (int i = 0; i < accounts().length(); i++) {
			if (accounts().getJSONObject(i).getString("id").equalsIgnoreCase(id)) {
				return accounts().getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject account(String id, String password) throws Exception {
		JSONObject account = account(id);
		return account != null && account.getString("password").equals(password) ? account : null;
	}

	private String address(JSONObject account) throws Exception {
		return account.getString("id") + "@" + mail().optString("domain", "mail.example");
	}

	private JSONArray messages(JSONObject account) throws Exception {
		if (account.optJSONArray("messages") == null) {
			account.put("messages", new JSONArray());
		}
		return account.getJSONArray("messages");
	}

	private JSONObject staged(JSONObject account) throws Exception {
		if (account.optJSONObject("staged") == null) {
			account.put("staged", new JSONObject());
		}
		return account.getJSONObject("staged");
	}

	private JSONObject message(JSONObject account, String id) throws Exception {
		for (int i = 0; i < messages(account).length(); i++) {
			if (messages(account).getJSONObject(i).getString("id").equals(id)) {
				return messages(account).getJSONObject(i);
			}
		}
		throw new IllegalArgumentException("No message " + id);
	}

	private static List<String> ids(String csv) {
		List<String> ids = new ArrayList<String>();
		for (String id : (csv == null ? "" : csv).split("[,;]")) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	/** Attachment names are single file names, never paths. */
	private static String plainName(String name) {
		if (name == null || name.isEmpty() || name.equals(".") || name.equals("..") || !name.equals(new File(name).getName())) {
			throw new IllegalArgumentException("Bad attachment name " + name);
		}
		return name;
	}

	/** authenticated, and the ids of the inbox newest first, or ["-1"] when it is empty. */
	private String authenticate(String id, String password) throws Exception {
		JSONObject account = account(id, password);
		JSONArray ids = new JSONArray();
		if (account != null) {
			List<JSONObject> sorted = new ArrayList<JSONObject>();
			for (int i = 0; i < messages(account).length(); i++) {
				sorted.add(messages(account).getJSONObject(i));
			}
			sorted.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
			for (JSONObject m : sorted) {
				ids.put(m.getString("id"));
			}
			if (ids.length() == 0) {
				ids.put("-1");
			}
		}
		return new JSONObject().put("authenticated", String.valueOf(account != null)).put("msg_ids", ids).toString();
	}

	private String inboxMessages(JSONObject account, List<String> ids) throws Exception {
		JSONArray answer = new JSONArray();
		for (String id : ids) {
			JSONObject m = message(account, id);
			JSONArray attachments = new JSONArray();
			JSONArray list = m.optJSONArray("attachments");
			for (int i = 0; list != null && i < list.length(); i++) {
				attachments.put(new JSONArray().put(list.getJSONObject(i).getString("name"))
						.put(String.valueOf(bytes(list.getJSONObject(i)).length)));
			}
			answer.put(new JSONObject().put("msgId", m.getString("id")).put("msgFrom", array(m, "from"))
					.put("msgTo", array(m, "to")).put("msgCC", array(m, "cc")).put("msgBCC", array(m, "bcc"))
					.put("attachmentList", attachments).put("msgSubject", m.optString("subject"))
					.put("msgTime", m.getString("time")).put("msgBody", m.optString("body"))
					.put("isRead", m.optBoolean("read")).put("isHtml", m.optBoolean("html"))
					.put("isAnswered", m.optBoolean("answered")).put("isAttachment", attachments.length() > 0));
		}
		return answer.toString();
	}

	private static JSONArray array(JSONObject m, String key) {
		return m.optJSONArray(key) == null ? new JSONArray() : m.optJSONArray(key);
	}

	private String deleteMessages(JSONObject account, List<String> ids) throws Exception {
		JSONArray kept = new JSONArray();
		for (int i = 0; i < messages(account).length(); i++) {
			if (!ids.contains(messages(account).getJSONObject(i).getString("id"))) {
				kept.put(messages(account).getJSONObject(i));
			}
		}
		account.put("messages", kept);
		return "true";
	}

	/** Appends one chunk to the staged file of that name (an empty chunk creates it). */
	private String upload(JSONObject account, String name, String chunk) throws Exception {
		byte[] before = Service.decode(staged(account).optString(name, ""));
		byte[] part = Service.decode(chunk);
		byte[] all = Arrays.copyOf(before, before.length + part.length);
		System.arraycopy(part, 0, all, before.length, part.length);
		staged(account).put(name, java.util.Base64.getEncoder().encodeToString(all));
		return "true";
	}

	private byte[] bytes(JSONObject attachment) throws Exception {
		return attachment.has("data") ? Service.decode(attachment.getString("data"))
				: Files.readAllBytes(data.file(attachment.getString("file")).toPath());
	}

	private byte[] attachment(JSONObject account, Map<String, String> params) throws Exception {
		JSONArray list = array(message(account, params.get("msgID")), "attachments");
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("name").equals(params.get("attachmentName"))) {
				return bytes(list.getJSONObject(i));
			}
		}
		throw new IllegalArgumentException("No attachment " + params.get("attachmentName"));
	}

	/** Addresses of a ";"- or ","-separated field; a known bare id gets its account's address. */
	private JSONArray addresses(String field) throws Exception {
		JSONArray answer = new JSONArray();
		for (String a : ids(field)) {
			JSONObject account = account(a);
			answer.put(a.contains("@") || account == null ? a : address(account));
		}
		return answer;
	}

	/**
	 * A new message, in the inbox of every account named in To, Cc and Bcc (Bcc shown only to its own
	 * recipients), with the staged files named in attachName (consumed) and, for a forward, the original's files.
	 */
	private String send(JSONObject sender, Map<String, String> params, JSONObject original) throws Exception {
		JSONArray to = addresses(params.get("msgTo"));
		JSONArray cc = addresses(params.get("msgCC"));
		JSONArray bcc = addresses(params.get("msgBCC"));
		JSONArray attachments = new JSONArray();
		for (int i = 0; original != null && i < array(original, "attachments").length(); i++) {
			JSONObject a = array(original, "attachments").getJSONObject(i);
			attachments.put(new JSONObject().put("name", a.getString("name")).put("data", java.util.Base64.getEncoder().encodeToString(bytes(a))));
		}
		for (String name : ids(params.get("attachName"))) {
			String staged = staged(sender).optString(plainName(name), null);
			if (staged == null) {
				throw new IllegalArgumentException("Attachment " + name + " was not uploaded");
			}
			attachments.put(new JSONObject().put("name", name).put("data", staged));
		}
		for (String name : ids(params.get("attachName"))) {
			staged(sender).remove(name);
		}
		Set<JSONObject> recipients = new LinkedHashSet<JSONObject>();
		for (JSONArray list : new JSONArray[] { to, cc, bcc }) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject account = account(list.getString(i));
				if (account != null) {
					recipients.add(account);
				}
			}
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (JSONObject account : recipients) {
			int id = mail().optInt("next_id", 1000);
			mail().put("next_id", id + 1);
			boolean blind = false;
			for (int i = 0; i < bcc.length(); i++) {
				blind |= account == account(bcc.getString(i));
			}
			messages(account).put(new JSONObject().put("id", "M" + id).put("from", new JSONArray().put(address(sender)))
					.put("to", to).put("cc", cc).put("bcc", blind ? bcc : new JSONArray())
					.put("subject", params.get("msgSubject")).put("time", time).put("body", params.get("msgBody"))
					.put("html", true).put("read", false).put("answered", false).put("attachments", attachments));
		}
		return "true";
	}

	/** The compose prefill of a reply (To = the sender), a reply to all (To = sender and To, Cc kept) or a forward. */
	private String prefill(JSONObject account, String method, JSONObject m) throws Exception {
		JSONArray to = new JSONArray();
		JSONArray cc = new JSONArray();
		if (!method.equals("forwardMessage")) {
			to = new JSONArray(array(m, "from").toString());
		}
		if (method.equals("replyToAll")) {
			for (int i = 0; i < array(m, "to").length(); i++) {
				to.put(array(m, "to").getString(i));
			}
			cc = array(m, "cc");
		}
		String br = m.optBoolean("html") ? "<br />" : "\n";
		String quoted = br + "-----Original Message-----" + br + "From: " + join(array(m, "from")) + br + "Sent: "
				+ m.getString("time") + br + "To: " + join(array(m, "to")) + br + "Subject: " + m.optString("subject") + br + br
				+ m.optString("body");
		return new JSONObject().put("msgTo", to).put("msgCC", cc).put("msgFrom", new JSONArray().put(address(account)))
				.put("msgSubject", (method.equals("forwardMessage") ? "Fw: " : "Re: ") + m.optString("subject"))
				.put("msgBody", quoted).put("isHtml", m.optBoolean("html")).toString();
	}

	private static String join(JSONArray list) throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.length(); i++) {
			text.append(i == 0 ? "" : "; ").append(list.getString(i));
		}
		return text.toString();
	}
}
