/*
 * Holds the reply to a review request from a ksoap2 SOAP service: a status flag, a message and
 * four review collections, split into from and to directions for bidders and for posters. The
 * SoapObject constructor copies only the keys the reply contains, so any absent key leaves its
 * field at false or null. getPropertyCount, getProperty and getPropertyInfo describe the same six
 * fields at fixed indexes 0 to 5 for ksoap2 serialization. An index must therefore name the same
 * field in both switches.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ReviewResult implements KvmSerializable {
	public boolean resultStatus;
	public String resutlMessage;
	public VectorReviewDTO fromBidderReviews;
	public VectorReviewDTO toBidderReviews;
	public VectorReviewDTO fromPosterReviews;
	public VectorReviewDTO toPosterReviews;

	public ReviewResult() {

	}

	public ReviewResult(SoapObject obj) {
		// A null reply returns at once, so every field keeps its default and nothing is thrown.
		if (obj == null)
			return;

		if (obj.hasProperty("resultStatus")) {
			Object j = obj.getProperty("resultStatus");
			// The class must match SoapPrimitive exactly, and its text goes through
			// Boolean.parseBoolean, which ignores case: "TRUE" gives true, while "1" or "yes" give
			// false.
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j1 = (SoapPrimitive) j;
				this.resultStatus = Boolean.parseBoolean(j1.toString());
			} else if (j != null && j instanceof Boolean) {
				this.resultStatus = (boolean) j;
			}
		}
		if (obj.hasProperty("resutlMessage")) {
			Object j = obj.getProperty("resutlMessage");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j1 = (SoapPrimitive) j;
				this.resutlMessage = j1.toString();
			} else if (j != null && j instanceof String) {
				this.resutlMessage = (String) j;
			}
		}
		if (obj.hasProperty("fromBidderReviews")) {
			// The value is cast straight to SoapObject, so a property that arrives as a
			// SoapPrimitive throws ClassCastException here. The nested object is then passed to
			// VectorReviewDTO(SoapObject), and the next three review keys follow the same steps.
			SoapObject j = (SoapObject) obj.getProperty("fromBidderReviews");
			this.fromBidderReviews = new VectorReviewDTO(j);
		}
		if (obj.hasProperty("toBidderReviews")) {
			SoapObject j = (SoapObject) obj.getProperty("toBidderReviews");
			this.toBidderReviews = new VectorReviewDTO(j);
		}
		if (obj.hasProperty("fromPosterReviews")) {
			SoapObject j = (SoapObject) obj.getProperty("fromPosterReviews");
			this.fromPosterReviews = new VectorReviewDTO(j);
		}
		if (obj.hasProperty("toPosterReviews")) {
			SoapObject j = (SoapObject) obj.getProperty("toPosterReviews");
			this.toPosterReviews = new VectorReviewDTO(j);
		}
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return resultStatus;
		case 1:
			return resutlMessage;
		case 2:
			return fromBidderReviews;
		case 3:
			return toBidderReviews;
		case 4:
			return fromPosterReviews;
		case 5:
			return toPosterReviews;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1,
			PropertyInfo info) {

		switch (index) {
		case 0:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "resultStatus";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "resutlMessage";
			break;
		case 2:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "fromBidderReviews";
			break;
		case 3:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "toBidderReviews";
			break;
		case 4:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "fromPosterReviews";
			break;
		case 5:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "toPosterReviews";
			break;
		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object obj) {

	}

}
