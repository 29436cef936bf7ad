// Stand-in for the SOAP client library's request object (method element and its properties), which the app uses obfuscated as org.b.a.i
package org.b.a;

import java.util.ArrayList;
import java.util.List;

public class i {
	final String namespace;
	final String name;
	final List<h> properties = new ArrayList<h>();

	public i(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public i a(h property) {
		properties.add(property);
		return this;
	}

	public i b(String name, Object value) {
		h property = new h();
		property.a(name);
		property.b(value);
		property.a((Object) (value == null ? null : value.getClass()));
		return a(property);
	}
}
