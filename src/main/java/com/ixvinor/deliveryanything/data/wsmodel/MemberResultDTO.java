/*
 * Turns a SOAP response into public fields: a status flag, a message, a nested member object and
 * two counts. It also hands the same five values back to the ksoap2 serializer by index. The
 * SoapObject constructor reads each element by name. getProperty, getPropertyInfo and
 * getPropertyCount share one index order, 0 to 4, which must stay aligned.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class MemberResultDTO implements KvmSerializable {
	public MemberResultDTO() {
	}
	/**
	 * Every element is optional, and a missing or null one leaves its field at the default of
	 * false, null or 0. Plain values arrive either as SoapPrimitive text, which is parsed, or as
	 * values that already have a type, which are unboxed.
	 */
	public MemberResultDTO(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("resultStatus"))
		{
			Object obj = soapObject.getProperty("resultStatus");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				// parseBoolean gives true only for "true" in any letter case, so text such as "1"
				// yields false instead of failing.
				this.resultStatus = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				this.resultStatus = (Boolean)obj;
			}
		}		if (soapObject.hasProperty("resutlMessage"))
		{
			Object obj = soapObject.getProperty("resutlMessage");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				this.resutlMessage = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.resutlMessage = (String)obj;
			}
		}		if (soapObject.hasProperty("result")) {
		    // The cast requires this element to be a nested SoapObject, whose contents are then
		    // read by MemberDTO.
		    SoapObject result = (SoapObject) soapObject.getProperty("result");
		    this.result = new MemberDTO(result);
		}	
		if (soapObject.hasProperty("reviewsCount"))
		{
			Object obj = soapObject.getProperty("reviewsCount");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				// Text "12" becomes 12L, while non-numeric text throws NumberFormatException out
				// of the constructor and no object is built.
				this.reviewsCount = Long.parseLong(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.reviewsCount = ((Number)obj).longValue();
			}
		}		if (soapObject.hasProperty("runningTasksCount"))
		{
			Object obj = soapObject.getProperty("runningTasksCount");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				this.runningTasksCount = Long.parseLong(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.runningTasksCount = ((Number)obj).longValue();
			}
		}	}
	public boolean resultStatus;
	public String resutlMessage;
	public MemberDTO result;
	public long reviewsCount;
	public long runningTasksCount;

	@Override
	public Object getProperty(int arg0) {
		// The boolean and long fields are returned boxed, and any index outside 0 to 4 gives null.
		switch(arg0)
		{
		case 0:
			return this.resultStatus;
		case 1:
			return this.resutlMessage;
		case 2:
			return this.result;
		case 3:
			return this.reviewsCount;
		case 4:
			return this.runningTasksCount;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "resultStatus";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "resutlMessage";
			break;
		case 2:
			info.type = MemberDTO.class;
			info.name = "result";
			break;
		case 3:
			info.type = Long.class;
			info.name = "reviewsCount";
			break;
		case 4:
			info.type = Long.class;
			info.name = "runningTasksCount";
			break;
		default:break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
