// Stand-in written for this project, replacing ksoap2's org.ksoap2.serialization.SoapPrimitive (ksoap2 is not
// served by any registry here). Only the members this project calls are present.
package org.ksoap2.serialization;

/**
 * A reply element that holds text and no child elements. toString() gives the text.
 */
public class SoapPrimitive {
	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
