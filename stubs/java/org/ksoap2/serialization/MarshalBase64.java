// Stand-in for the SOAP client library's byte[] marshaller
package org.ksoap2.serialization;

public class MarshalBase64 {
	public static Class<?> BYTE_ARRAY_CLASS = byte[].class;

	public void register(SoapSerializationEnvelope envelope) {
		// Only sets a flag; ksoap2 adds a byte[] mapping.
		envelope.base64 = true;
	}
}
