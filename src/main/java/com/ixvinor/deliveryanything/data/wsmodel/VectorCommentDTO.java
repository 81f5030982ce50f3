package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of CommentDTO read from a SOAP list element: each child element that is a SoapObject becomes
 * one item, in document order. An empty element gives an empty list.
 */
public class VectorCommentDTO extends Vector<CommentDTO> {
	private static final long serialVersionUID = 1L;

	public VectorCommentDTO(SoapObject soapObject) {
		if (soapObject == null)
			return;
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			Object obj = soapObject.getProperty(i);
			if (obj instanceof SoapObject)
				add(new CommentDTO((SoapObject) obj));
		}
	}
}
