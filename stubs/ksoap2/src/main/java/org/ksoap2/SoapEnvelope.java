// Stand-in written for this project, replacing ksoap2's org.ksoap2.SoapEnvelope (ksoap2 is not served by any
// registry here). Only the members this project calls are present.
package org.ksoap2;

/**
 * The body going out and the body that came back. Only SOAP 1.1 is written.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;

	/**
	 * The element read from the reply's soap:Body, a SoapObject.
	 */
	public Object bodyIn;
	/**
	 * The element written into the request's soap:Body, a SoapObject.
	 */
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}
}
