/*
 * Wraps a SOAP response holding a status flag, a message and a nested list result of
 * VectorInternalMessageDTO. The SoapObject constructor reads these by name. The values are
 * reported back to the ksoap2 serializer under indexes 0 to 2, an order shared by
 * getPropertyCount, getProperty and getPropertyInfo.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class MyMessageResult implements KvmSerializable {
	public MyMessageResult() {
	}
	/**
	 * A null soapObject leaves every field at its default, and each element is read only when it
	 * is present and non-null.
	 */
	public MyMessageResult(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("resultStatus"))
		{
			Object obj = soapObject.getProperty("resultStatus");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				// Any text other than "true", ignoring case, gives false.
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
		    // The cast requires the result element to be a nested SoapObject, whose contents the
		    // vector type then reads.
		    SoapObject result = (SoapObject) soapObject.getProperty("result");
		    this.result = new VectorInternalMessageDTO(result);
		}	
				
				}
	public boolean resultStatus;
	public String resutlMessage;
	public VectorInternalMessageDTO result;

	@Override
	public Object getProperty(int arg0) {
		switch(arg0)
		{
		case 0:
			return this.resultStatus;
		case 1:
			return this.resutlMessage;
		case 2:
			return this.result;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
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
			// Index 2 is declared as a vector type rather than a concrete class, matching the list
			// held in result.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "result";
			break;
		default:break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
