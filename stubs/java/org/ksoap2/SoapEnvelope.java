// Stand-in for the SOAP client library's envelope base class: the SOAP version constant that the app passes
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	/**
	 * Version ignored here; ksoap2 picks namespaces from it.
	 */
	public SoapEnvelope(int version) {
	}
}
