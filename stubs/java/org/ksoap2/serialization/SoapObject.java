// Stand-in for the SOAP client library's request object (method element and its properties)
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo property) {
		properties.add(property);
		return this;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo property = new PropertyInfo();
		property.setName(name);
		property.setValue(value);
		// A null value gets a null type here, where ksoap2 uses PropertyInfo.OBJECT_CLASS.
		property.setType(value == null ? null : value.getClass());
		return addProperty(property);
	}
}
