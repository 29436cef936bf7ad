// Stand-in for the app's web services: one SOAP service of the stand-in server
package stubserver;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

public interface Service {
	/** The text of the single result element; params by element name (null when nil). A throw answers a SOAP Fault. */
	String answer(String method, Map<String, String> params) throws Exception;

	/** Decodes base64 text, ignoring whitespace and line breaks. */
	static byte[] decode(String text) {
		return text == null ? new byte[0] : Base64.getDecoder().decode(text.replaceAll("\\s", ""));
	}

	/** Base64 text; an empty array gives a single space, which the client decodes to no bytes. */
	static String encode(byte[] data) {
		return data.length == 0 ? " " : Base64.getEncoder().encodeToString(data);
	}

	/** Part k (0-based) of parts equal slices; the last part also takes the remainder. */
	static byte[] part(byte[] data, int k, int parts) {
		int size = data.length / parts;
		return Arrays.copyOfRange(data, k * size, k == parts - 1 ? data.length : k * size + size);
	}
}
