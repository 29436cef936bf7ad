// Stand-in for the Base64 codec of the SOAP client library's companion utilities, which the app uses obfuscated as org.a.a.a
package org.a.a;

import java.util.Base64;

public class a {
	public static byte[] a(String text) {
		return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
	}

	public static String a(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
