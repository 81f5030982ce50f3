package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of tbl_internal_message read from a SOAP list element: each child element that is a SoapObject becomes
 * one item, in document order. An empty element gives an empty list.
 */
public class Vectortbl_internal_message extends Vector<tbl_internal_message> {
	private static final long serialVersionUID = 1L;

	public Vectortbl_internal_message(SoapObject soapObject) {
		if (soapObject == null)
			return;
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			Object obj = soapObject.getProperty(i);
			if (obj instanceof SoapObject)
				add(new tbl_internal_message((SoapObject) obj));
		}
	}
}
