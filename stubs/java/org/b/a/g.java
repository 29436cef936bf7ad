// Stand-in for the SOAP client library's byte[] marshaller, which the app uses obfuscated as org.b.a.g
package org.b.a;

public class g {
	public static Class<?> a_3 = byte[].class;

	public void a(k envelope) {
		envelope.base64 = true;
	}
}
