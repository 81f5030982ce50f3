// Stand-in written for this project, replacing ksoap2's org.ksoap2.transport.HttpTransportSE (ksoap2 is not
// served by any registry here). Only the members this project calls are present.
package org.ksoap2.transport;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Posts a SOAP 1.1 request over HTTP and reads the reply into the envelope.
 */
public class HttpTransportSE {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Writes envelope.bodyOut (a SoapObject) as the soap:Body, posts it with the given SOAPAction and sets
	 * envelope.bodyIn to the SoapObject read from the reply's body element. A soap:Fault, an HTTP error or a
	 * reply that is not SOAP throws IOException; for a fault its message is the faultstring.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		xml.append('<').append(request.getName()).append(" xmlns=\"");
		escape(xml, request.getNamespace());
		xml.append("\">");
		writeProperties(xml, request);
		xml.append("</").append(request.getName()).append('>');
		xml.append("</soap:Body></soap:Envelope>");
		byte[] body = xml.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null)
				throw new IOException("HTTP " + status + " from " + url);
			Element reply;
			try {
				reply = readBody(in);
			} catch (IOException e) {
				throw status >= 400 ? new IOException("HTTP " + status + " from " + url, e) : e;
			} finally {
				in.close();
			}
			if (ENV.equals(reply.getNamespaceURI()) && "Fault".equals(reply.getLocalName()))
				throw new IOException(childText(reply, "faultstring"));
			if (status >= 400)
				throw new IOException("HTTP " + status + " from " + url);
			envelope.bodyIn = read(reply);
		} finally {
			connection.disconnect();
		}
	}

	private static void writeProperties(StringBuilder xml, KvmSerializable object) {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			object.getPropertyInfo(i, null, info);
			Object value = object.getProperty(i);
			if (value == null)
				continue;
			xml.append('<').append(info.name).append('>');
			if (value instanceof KvmSerializable)
				writeProperties(xml, (KvmSerializable) value);
			else
				escape(xml, String.valueOf(value));
			xml.append("</").append(info.name).append('>');
		}
	}

	private static void escape(StringBuilder xml, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				xml.append("&amp;");
				break;
			case '<':
				xml.append("&lt;");
				break;
			case '>':
				xml.append("&gt;");
				break;
			case '"':
				xml.append("&quot;");
				break;
			case '\r':
				xml.append("&#13;");
				break;
			default:
				xml.append(c);
			}
		}
	}

	/**
	 * The first element inside soap:Body.
	 */
	private static Element readBody(InputStream in) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Parse errors are thrown, not printed.
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new IOException("Unreadable SOAP reply", e);
		}
		Element body = firstChildElement(root);
		while (body != null && !(ENV.equals(body.getNamespaceURI()) && "Body".equals(body.getLocalName())))
			body = nextElement(body);
		Element content = body == null ? null : firstChildElement(body);
		if (content == null)
			throw new IOException("SOAP reply without a body element");
		return content;
	}

	/**
	 * An element with child elements, or with no text at all, becomes a SoapObject holding its children in
	 * document order; an element with text and no child elements becomes a SoapPrimitive.
	 */
	private static Object read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				hasChildren = true;
				object.addProperty(node.getLocalName(), read((Element) node));
			} else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(node.getNodeValue());
			}
		}
		if (!hasChildren && text.length() > 0)
			return new SoapPrimitive(text.toString());
		return object;
	}

	private static String childText(Element element, String name) {
		for (Element child = firstChildElement(element); child != null; child = nextElement(child)) {
			if (name.equals(child.getLocalName()))
				return child.getTextContent();
		}
		return null;
	}

	private static Element firstChildElement(Node node) {
		Node child = node.getFirstChild();
		while (child != null && child.getNodeType() != Node.ELEMENT_NODE)
			child = child.getNextSibling();
		return (Element) child;
	}

	private static Element nextElement(Node node) {
		Node next = node.getNextSibling();
		while (next != null && next.getNodeType() != Node.ELEMENT_NODE)
			next = next.getNextSibling();
		return (Element) next;
	}
}
