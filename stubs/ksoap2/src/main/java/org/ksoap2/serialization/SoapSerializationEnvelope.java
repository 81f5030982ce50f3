// Stand-in written for this project, replacing ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope
// (ksoap2 is not served by any registry here). Only the members this project calls are present.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Request parameters are written from the SoapObject set as output (KvmSerializable values as nested elements);
 * replies are always read into SoapObject / SoapPrimitive trees.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * Kept for callers written against ksoap2. Replies are never read into mapped classes here, so the mapping
	 * has no effect.
	 */
	@SuppressWarnings("rawtypes")
	public void addMapping(String namespace, String name, Class clazz) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The first child of the reply's body element (the operation's result element), or null when the body
	 * element is empty.
	 */
	public Object getResponse() {
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}
}
