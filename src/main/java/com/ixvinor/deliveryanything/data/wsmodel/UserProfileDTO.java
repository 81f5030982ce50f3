/*
 * Holds a member's profile as exchanged with a SOAP service, covering identity, contact,
 * verification and profile-image fields. The SoapObject constructor reads each property by its
 * wire name, turning primitives into strings or, for mem_id, a long, and leaves any absent
 * property at its Java default. getProperty, getPropertyInfo and getPropertyCount expose the
 * seventeen fields by a shared index from 0 (mem_id) to 16 (verification_code), so all three must
 * change together. The image is the one field not kept as plain text: it arrives wrapped in
 * VectorByte and goes back out as that object's string form.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UserProfileDTO implements KvmSerializable
{
	/**
	 * Zero until a mem_id property is read, and stays zero when the response omits it.
	 */
	public long mem_id;
	public java.lang.String mem_user_name;
	public java.lang.String mem_email;
	public java.lang.String mem_fname;
	public java.lang.String mem_lname;
	public java.lang.String mem_about;
	public java.lang.String mem_city;
	/**
	 * Built from the SoapPrimitive value of mem_image and turned back into text by toString in
	 * getProperty.
	 */
	public VectorByte mem_image;
	public java.lang.String mem_paypal_email;
	public java.lang.String mobile;
	public java.lang.String skills;
	/**
	 * Kept as the server's text rather than parsed into a boolean, like the verify fields below,
	 * so any value passes through unchanged.
	 */
	public java.lang.String allow_email;
	public java.lang.String paypal_verify;
	public java.lang.String facebook_verify;
	public java.lang.String phone_verify;
	public java.lang.String tranportation;
	public java.lang.String verification_code;

	public UserProfileDTO()
	{
	}

	/**
	 * Every property is optional: a null input returns at once, and a missing property leaves its
	 * field null or 0, so a partial response yields a partly filled profile.
	 */
	public UserProfileDTO(SoapObject input)
	{
		if(input==null)
			return;
		Object j=null;
		if(input.hasProperty("mem_id") == true)
		{
			j=input.getProperty("mem_id");
			// The primitive's text is parsed, so "42" gives 42 while text with a decimal point or
			// letters throws NumberFormatException.
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_id=Long.parseLong(j2.toString());
			}
			else if (j != null && j instanceof java.lang.Number)
			{
				mem_id=((Number)j).longValue();
			}
		}
		if(input.hasProperty("mem_user_name") == true)
		{
			j=input.getProperty("mem_user_name");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_user_name=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_user_name=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mem_email") == true)
		{
			j=input.getProperty("mem_email");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_email=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_email=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mem_fname") == true)
		{
			j=input.getProperty("mem_fname");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_fname=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_fname=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mem_lname") == true)
		{
			j=input.getProperty("mem_lname");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_lname=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_lname=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mem_about") == true)
		{
			j=input.getProperty("mem_about");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_about=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_about=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mem_city") == true)
		{
			j=input.getProperty("mem_city");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_city=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_city=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mem_image") == true)
		{
			// Unlike the string fields, this is cast without a class check: a mem_image held as a
			// SoapObject throws ClassCastException, and a present but null value reaches the
			// VectorByte constructor as null.
			SoapPrimitive j6= (SoapPrimitive)input.getProperty("mem_image");
			mem_image=new VectorByte(j6);
		}
		if(input.hasProperty("mem_paypal_email") == true)
		{
			j=input.getProperty("mem_paypal_email");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mem_paypal_email=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mem_paypal_email=(java.lang.String)j;
			}
		}
		if(input.hasProperty("mobile") == true)
		{
			j=input.getProperty("mobile");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				mobile=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				mobile=(java.lang.String)j;
			}
		}
		if(input.hasProperty("skills") == true)
		{
			j=input.getProperty("skills");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				skills=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				skills=(java.lang.String)j;
			}
		}
		if(input.hasProperty("allow_email") == true)
		{
			j=input.getProperty("allow_email");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				allow_email=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				allow_email=(java.lang.String)j;
			}
		}
		if(input.hasProperty("paypal_verify") == true)
		{
			j=input.getProperty("paypal_verify");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				paypal_verify=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				paypal_verify=(java.lang.String)j;
			}
		}
		if(input.hasProperty("facebook_verify") == true)
		{
			j=input.getProperty("facebook_verify");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				facebook_verify=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				facebook_verify=(java.lang.String)j;
			}
		}
		if(input.hasProperty("phone_verify") == true)
		{
			j=input.getProperty("phone_verify");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				phone_verify=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				phone_verify=(java.lang.String)j;
			}
		}
		if(input.hasProperty("tranportation") == true)
		{
			j=input.getProperty("tranportation");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				tranportation=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				tranportation=(java.lang.String)j;
			}
		}
		if(input.hasProperty("verification_code") == true)
		{
			j=input.getProperty("verification_code");
			if(j != null && j.getClass().equals(SoapPrimitive.class) )  
			{
				SoapPrimitive j2=(SoapPrimitive) j;
				verification_code=j2.toString();
			}
			else if (j != null && j instanceof java.lang.String)
			{
				verification_code=(java.lang.String)j;
			}
		}
	}

	/**
	 * Index order must match getPropertyInfo; mem_id comes back boxed as a Long, and an index
	 * outside 0 to 16 returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex)
		{
			case 0:
				return mem_id;
			case 1:
				return mem_user_name;
			case 2:
				return mem_email;
			case 3:
				return mem_fname;
			case 4:
				return mem_lname;
			case 5:
				return mem_about;
			case 6:
				return mem_city;
			case 7:
				// Sends the image as the string form of the VectorByte, matching the STRING_CLASS
				// type declared for index 7, or null when no image was read.
				return mem_image != null ? mem_image.toString() : null;
			case 8:
				return mem_paypal_email;
			case 9:
				return mobile;
			case 10:
				return skills;
			case 11:
				return allow_email;
			case 12:
				return paypal_verify;
			case 13:
				return facebook_verify;
			case 14:
				return phone_verify;
			case 15:
				return tranportation;
			case 16:
				return verification_code;
		}
		return null;
	}

	/**
	 * Writes are ignored, so fields change only through the SoapObject constructor or direct
	 * assignment.
	 */
	@Override
	public void setProperty(int index, Object arg1)
	{
	}

	/**
	 * Sets the wire name and type for an index on the caller's PropertyInfo; indices outside 0 to
	 * 16 leave info untouched.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
		{
			case 0:
				// The only non-string type in this table, paired with the long mem_id.
				info.type = Long.class;
				info.name = "mem_id";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_user_name";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_email";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_fname";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_lname";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_about";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_city";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_image";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mem_paypal_email";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mobile";
				break;
			case 10:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "skills";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "allow_email";
				break;
			case 12:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "paypal_verify";
				break;
			case 13:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "facebook_verify";
				break;
			case 14:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "phone_verify";
				break;
			case 15:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "tranportation";
				break;
			case 16:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "verification_code";
				break;
			default:break;
		}
	}

	/**
	 * Must equal the seventeen cases in getProperty and getPropertyInfo; with a smaller count the
	 * trailing fields would not be enumerated.
	 */
	@Override
	public int getPropertyCount() {
		return 17;
	}
}
