/*
 * Maps a SOAP reply holding a status flag, a message and a nested city list into public fields,
 * and describes the same three fields to ksoap2 through the KvmSerializable index methods. The
 * constructor reads each property only when it is present, so absent ones keep Java defaults
 * (false, null). Indices 0, 1 and 2 must keep the same meaning across getProperty,
 * getPropertyCount and getPropertyInfo.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CitiesResult implements KvmSerializable
{
	public boolean resultStatus;
	public String resutlMessage;
	public Vectortbl_city result; 
	
	public CitiesResult()
	{
	}

	public CitiesResult(SoapObject object)
	{
		if(object == null)
			return;
		if(object.hasProperty("resultStatus"))
		{
			Object propertyObject = object.getProperty("resultStatus");
			// The SoapPrimitive test is an exact-class match. Its text goes through
			// Boolean.parseBoolean, so "true" in any letter case gives true and any other text,
			// such as "1", gives false.
			if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	resultStatus = Boolean.parseBoolean(j.toString());
	        }
	        else if (propertyObject != null && propertyObject instanceof Boolean)
	        {
	        	resultStatus = (Boolean)propertyObject;
	        }
		}
		if(object.hasProperty("resutlMessage"))
		{
			Object propertyObject = object.getProperty("resutlMessage");
			if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	resutlMessage = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	resutlMessage = (String)propertyObject;
	        }
		}
		if(object.hasProperty("result"))
		{
			// The value is cast straight to SoapObject, so a primitive value under "result" throws
			// ClassCastException here.
			SoapObject foj = (SoapObject) object.getProperty("result");
			result = new Vectortbl_city(foj);
		}
	}
	
	@Override
	public Object getProperty(int arg0)
	{
		switch(arg0){
        case 0:
                return resultStatus;
        case 1:
                return resutlMessage;
		case 2:
		        return result;
        }
        // Any index outside 0 to 2 yields null.
        return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		switch(index){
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
            info.name = "result";
            break;
    }
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}
}
