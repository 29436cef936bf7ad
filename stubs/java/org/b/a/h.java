// Stand-in for the SOAP client library's property descriptor (name, value, type), which the app uses obfuscated as org.b.a.h
package org.b.a;

public class h {
	String name;
	Object value;
	Object type;

	public void a(String name) {
		this.name = name;
	}

	public void a(Object type) {
		this.type = type;
	}

	public void b(Object value) {
		this.value = value;
	}
}
