/*
 * Wraps the outcome of a SOAP call returning a list of tasks: a status flag, a message and a
 * VectorTaskDTO of results. The SoapObject constructor reads these three properties by name, and
 * the index methods expose them in the order status, message, result for ksoap2 serialization.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TasksResult implements KvmSerializable
{
	public boolean resultStatus;
	public java.lang.String resutlMessage;
	public VectorTaskDTO result;

	public TasksResult()
	{
	}

	public TasksResult(SoapObject input)
	{
		if(input==null)
			return;
		Object j=null;
		if(input.hasProperty("resultStatus") == true)
		{
			j=input.getProperty("resultStatus");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				// Boolean.parseBoolean yields true only for the text "true" in any letter case, so
				// "1" or "yes" leave resultStatus false.
				resultStatus=Boolean.parseBoolean(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Boolean)
			{
				resultStatus=(java.lang.Boolean)j;
			}
		}
		if(input.hasProperty("resutlMessage") == true)
		{
			j=input.getProperty("resutlMessage");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				resutlMessage=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				resutlMessage=(java.lang.String)j;
			}
		}
		if(input.hasProperty("result") == true)
		{
			// Cast without a class check, so a result that is not a SoapObject throws
			// ClassCastException instead of being skipped like the scalar fields.
			SoapObject j5= (SoapObject)input.getProperty("result");
			result=new VectorTaskDTO(j5);
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex)
		{
			case 0:
				return resultStatus;
			case 1:
				return resutlMessage;
			case 2:
				return result;
		}
		return null;
	}

	@Override
	public void setProperty(int index, Object arg1)
	{
	}

	@Override
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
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
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "result";
				break;
			default:break;
		}
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}
}
