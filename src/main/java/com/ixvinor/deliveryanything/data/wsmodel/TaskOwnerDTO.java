/*
 * Carries one task owner's public profile between the app and a SOAP service through the ksoap2
 * KvmSerializable contract. The SoapObject constructor reads each named property from a response
 * into a typed field. getProperty, getPropertyInfo and getPropertyCount expose the same seven
 * fields by index, from username at 0 to deliveriesCount at 6, so adding or reordering a field
 * means changing all three together.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TaskOwnerDTO implements KvmSerializable
{
	public java.lang.String username;
	public java.lang.String image;
	public float rating;
	public long registeredDate;
	public long reviewsCount;
	public long postsCount;
	public long deliveriesCount;

	public TaskOwnerDTO()
	{
	}

	/**
	 * Fills only the fields whose property is present and non-null; a null input, or a missing
	 * property, leaves the Java default of null for strings and 0 for numbers.
	 */
	public TaskOwnerDTO(SoapObject input)
	{
		if(input==null)
			return;
		Object j=null;
		if(input.hasProperty("username") == true)
		{
			j=input.getProperty("username");
			// Matches the exact class SoapPrimitive, so a subclass instance falls through to the
			// instanceof check; a primitive's text becomes the value.
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				username=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				username=(java.lang.String)j;
			}
		}
		if(input.hasProperty("image") == true)
		{
			j=input.getProperty("image");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				image=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				image=(java.lang.String)j;
			}
		}
		if(input.hasProperty("rating") == true)
		{
			j=input.getProperty("rating");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				// Text such as "4.5" parses to 4.5f; text that is not a float makes
				// Float.parseFloat throw NumberFormatException out of the constructor.
				rating=Float.parseFloat(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Number)
			{
				rating=((Number)j).floatValue();
			}
		}
		if(input.hasProperty("registeredDate") == true)
		{
			j=input.getProperty("registeredDate");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				// Long.parseLong accepts only whole numbers, so "1500" gives 1500 while "1500.0"
				// throws; the Number branch below truncates through longValue instead.
				registeredDate=Long.parseLong(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Number)
			{
				registeredDate=((Number)j).longValue();
			}
		}
		if(input.hasProperty("reviewsCount") == true)
		{
			j=input.getProperty("reviewsCount");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				reviewsCount=Long.parseLong(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Number)
			{
				reviewsCount=((Number)j).longValue();
			}
		}
		if(input.hasProperty("postsCount") == true)
		{
			j=input.getProperty("postsCount");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				postsCount=Long.parseLong(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Number)
			{
				postsCount=((Number)j).longValue();
			}
		}
		if(input.hasProperty("deliveriesCount") == true)
		{
			j=input.getProperty("deliveriesCount");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				deliveriesCount=Long.parseLong(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Number)
			{
				deliveriesCount=((Number)j).longValue();
			}
		}
	}

	/**
	 * Float and long fields come back boxed; any index outside 0 to 6 yields null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex)
		{
			case 0:
				return username;
			case 1:
				return image;
			case 2:
				return rating;
			case 3:
				return registeredDate;
			case 4:
				return reviewsCount;
			case 5:
				return postsCount;
			case 6:
				return deliveriesCount;
		}
		return null;
	}

	/**
	 * Writes leave every field unchanged, so values arrive only through the SoapObject constructor
	 * or direct field assignment.
	 */
	@Override
	public void setProperty(int index, Object arg1)
	{
	}

	/**
	 * Sets the wire name and Java type for an index on the caller's PropertyInfo; an index outside
	 * 0 to 6 leaves info as it was.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "username";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "image";
				break;
			case 2:
				info.type = Float.class;
				info.name = "rating";
				break;
			case 3:
				info.type = Long.class;
				info.name = "registeredDate";
				break;
			case 4:
				info.type = Long.class;
				info.name = "reviewsCount";
				break;
			case 5:
				info.type = Long.class;
				info.name = "postsCount";
				break;
			case 6:
				info.type = Long.class;
				info.name = "deliveriesCount";
				break;
			default:break;
		}
	}

	/**
	 * Must equal the number of cases handled in getProperty and getPropertyInfo.
	 */
	@Override
	public int getPropertyCount() {
		return 7;
	}
}
