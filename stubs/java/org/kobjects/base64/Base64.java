// Stand-in for the Base64 codec of the SOAP client library's companion utilities
package org.kobjects.base64;

public class Base64 {
	public static byte[] decode(String text) {
		return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
	}

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
