/*
 * Bundles the full view of one task from a SOAP service: a status flag and message, plus the task
 * itself, its owner, its comments and its bids. The SoapObject constructor reads the two scalar
 * properties as the other DTOs do and hands each nested SoapObject to the matching DTO or vector
 * constructor. The index methods expose the six fields in that same order for ksoap2
 * serialization.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ViewTaskDTO implements KvmSerializable
{
	public boolean resultStatus;
	public java.lang.String resutlMessage;
	public TaskDTO result;
	public TaskOwnerDTO ownerDetail;
	public VectorCommentDTO comments;
	public VectorBidDTO bids;

	public ViewTaskDTO()
	{
	}

	public ViewTaskDTO(SoapObject input)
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
				// Only the text "true", in any case, sets the flag; other text such as "false" or
				// "1" gives false.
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
			// Nested values are cast without a class check, so a primitive where an object is
			// expected throws ClassCastException.
			SoapObject j5= (SoapObject)input.getProperty("result");
			result=new TaskDTO(j5);
		}
		if(input.hasProperty("ownerDetail") == true)
		{
			// A present but null ownerDetail survives the cast and reaches the TaskOwnerDTO
			// constructor as null, which returns early; ownerDetail then becomes an owner with
			// default fields rather than null.
			SoapObject j6= (SoapObject)input.getProperty("ownerDetail");
			ownerDetail=new TaskOwnerDTO(j6);
		}
		if(input.hasProperty("comments") == true)
		{
			SoapObject j7= (SoapObject)input.getProperty("comments");
			comments=new VectorCommentDTO(j7);
		}
		if(input.hasProperty("bids") == true)
		{
			SoapObject j8= (SoapObject)input.getProperty("bids");
			bids=new VectorBidDTO(j8);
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
			case 3:
				return ownerDetail;
			case 4:
				return comments;
			case 5:
				return bids;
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
				info.type = TaskDTO.class;
				info.name = "result";
				break;
			case 3:
				info.type = TaskOwnerDTO.class;
				info.name = "ownerDetail";
				break;
			case 4:
				// Both list fields are declared with the vector type, while the single task and
				// owner are declared with their own DTO classes.
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "comments";
				break;
			case 5:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "bids";
				break;
			default:break;
		}
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}
}
