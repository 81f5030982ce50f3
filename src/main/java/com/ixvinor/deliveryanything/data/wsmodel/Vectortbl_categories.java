package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of tbl_categories read from a SOAP list element: each child element that is a SoapObject becomes
 * one item, in document order. An empty element gives an empty list.
 */
public class Vectortbl_categories extends Vector<tbl_categories> {
	private static final long serialVersionUID = 1L;

	public Vectortbl_categories(SoapObject soapObject) {
		if (soapObject == null)
			return;
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			Object obj = soapObject.getProperty(i);
			if (obj instanceof SoapObject)
				add(new tbl_categories((SoapObject) obj));
		}
	}
}
