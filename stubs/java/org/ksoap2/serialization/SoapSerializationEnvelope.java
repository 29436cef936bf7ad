// Stand-in for the SOAP client library's SOAP 1.1 serialization envelope
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** .NET style: the method element carries its namespace as the default namespace. */
	public boolean dotNet;
	boolean base64;
	private Object bodyOut;
	private String result;
	private String fault;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object bodyOut) {
		this.bodyOut = bodyOut;
	}

	/**
	 * Gives the first result element's text as a String, or null, where ksoap2 gives a
	 * SoapPrimitive or SoapObject and throws a SoapFault (an IOException) rather than this plain
	 * IOException.
	 */
	public Object getResponse() throws IOException {
		if (fault != null) {
			throw new IOException("SOAP Fault: " + fault);
		}
		return result;
	}

	/** The request document, prefixed with the transport's XML declaration. */
	public String request(String xmlTag) throws IOException {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder s = new StringBuilder(xmlTag == null ? "" : xmlTag);
		s.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"").append(ENV).append("\">")
				.append("<v:Header /><v:Body>");
		String tag = dotNet ? request.name : "n0:" + request.name;
		s.append('<').append(tag).append(dotNet ? " xmlns=\"" + escape(request.namespace) + "\" id=\"o0\" c:root=\"1\""
				: " id=\"o0\" c:root=\"1\" xmlns:n0=\"" + escape(request.namespace) + "\"").append('>');
		for (PropertyInfo property : request.properties) {
			if (property.value == null) {
				s.append('<').append(property.name).append(" i:null=\"true\" />");
				continue;
			}
			String type;
			String text;
			if (property.value instanceof byte[]) {
				if (!base64) {
					throw new IOException("Cannot serialize: byte[] without a registered marshal");
				}
				type = "c:base64";
				text = Base64.getEncoder().encodeToString((byte[]) property.value);
			} else {
				// Only Integer and Boolean get XSD types, and every other value that is not a
				// byte[] is written as d:string, unlike ksoap2, which types Long as d:long.
				type = property.type == Integer.class ? "d:int" : property.type == Boolean.class ? "d:boolean" : "d:string";
				text = escape(property.value.toString());
			}
			s.append('<').append(property.name).append(" i:type=\"").append(type).append("\">").append(text)
					.append("</").append(property.name).append('>');
		}
		return s.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
	}

	/** Reads a SOAP 1.1 response: the first element of the Body's first element is the result. */
	public void response(InputStream in) throws IOException {
		result = null;
		fault = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
			if (!"Envelope".equals(envelope.getLocalName()) || !ENV.equals(envelope.getNamespaceURI())) {
				throw new IOException("Not a SOAP 1.1 envelope");
			}
			Element body = null;
			for (Element e = first(envelope); e != null && body == null; e = next(e)) {
				if ("Body".equals(e.getLocalName())) {
					body = e;
				}
			}
			Element wrapper = body == null ? null : first(body);
			if (wrapper == null) {
				throw new IOException("Empty SOAP body");
			}
			if ("Fault".equals(wrapper.getLocalName()) && ENV.equals(wrapper.getNamespaceURI())) {
				Element faultString = first(wrapper);
				while (faultString != null && !"faultstring".equals(faultString.getLocalName())) {
					faultString = next(faultString);
				}
				fault = faultString == null ? "" : faultString.getTextContent();
				return;
			}
			Element value = first(wrapper);
			if (value != null && !nil(value.getAttributeNS(XSI, "nil")) && !nil(value.getAttributeNS(XSI, "null"))) {
				// Only text is kept: nested elements are flattened into one string instead of
				// being built into a SoapObject as ksoap2 does.
				result = value.getTextContent();
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	private static boolean nil(String flag) {
		return "true".equals(flag) || "1".equals(flag);
	}

	private static Element first(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element next(Node node) {
		Node n = node.getNextSibling();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
