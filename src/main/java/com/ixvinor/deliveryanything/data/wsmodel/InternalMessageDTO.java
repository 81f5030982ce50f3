/*
 * Builds a twelve-field message record from a SOAP object and presents the same fields to ksoap2
 * through positional index methods. The constructor checks each property name in turn, converting
 * four numeric fields to int and copying eight text fields, and leaves any missing or null
 * property at its default (0 or null). getProperty, getPropertyInfo and getPropertyCount agree on
 * one layout, in field declaration order: indices 0 to 3 are the ints and 4 to 11 the strings.
 * Adding or reordering a field means changing all three together.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class InternalMessageDTO implements KvmSerializable
{
	public int id;
	public int task_id;
	public int task_own_uid;
	public int bid_uid;
	public String mesg_purpose;
	public String private_message;
	public String create_date;
	public String status;
	public String mesg_iN;
	public String taskName;
	public String userName;
	public String userImage;
	/**
	 * The no-argument constructor leaves every field at its default; callers can fill the public
	 * fields directly.
	 */
	public InternalMessageDTO()
	{
		
	}

	public InternalMessageDTO(SoapObject object)
	{
		// A null source yields an object with all ints at 0 and all strings null, the same as the
		// no-argument constructor.
		if (object == null)
            return;
		if (object.hasProperty("id"))
        {
        	Object propertyObject = object.getProperty("id");
        	// For a SoapPrimitive the text is parsed with Integer.parseInt, so "42" gives 42, but
        	// text such as "", "4.0" or " 42" throws NumberFormatException out of the constructor.
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	id = Integer.parseInt(j.toString());
	        }
	        else if (propertyObject != null && propertyObject instanceof Number)
	        {
	        	id = ((Number) propertyObject).intValue();
	        }
        }
		// task_id, task_own_uid and bid_uid follow the same parse-or-narrow rules as id.
		if (object.hasProperty("task_id"))
        {
        	Object propertyObject = object.getProperty("task_id");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	task_id = Integer.parseInt(j.toString());
	        }
	        else if (propertyObject != null && propertyObject instanceof Number)
	        {
	        	task_id = ((Number) propertyObject).intValue();
	        }
        }
		if (object.hasProperty("task_own_uid"))
        {
        	Object propertyObject = object.getProperty("task_own_uid");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	task_own_uid = Integer.parseInt(j.toString());
	        }
	        else if (propertyObject != null && propertyObject instanceof Number)
	        {
	        	task_own_uid = ((Number) propertyObject).intValue();
	        }
        }
		if (object.hasProperty("bid_uid"))
        {
        	Object propertyObject = object.getProperty("bid_uid");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	bid_uid = Integer.parseInt(j.toString());
	        }
	        else if (propertyObject != null && propertyObject instanceof Number)
	        {
	        	bid_uid = ((Number) propertyObject).intValue();
	        }
        }
		// From here on, the string fields accept only a SoapPrimitive, converted via toString, or
		// a String. A property of any other type, for example a nested SoapObject, is skipped and
		// the field stays null.
		if (object.hasProperty("mesg_purpose"))
        {
        	Object propertyObject = object.getProperty("mesg_purpose");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	mesg_purpose = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	mesg_purpose = (String)propertyObject;
	        }
        }
		if (object.hasProperty("private_message"))
        {
        	Object propertyObject = object.getProperty("private_message");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	private_message = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	private_message = (String)propertyObject;
	        }
        }
		if (object.hasProperty("create_date"))
        {
        	Object propertyObject = object.getProperty("create_date");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	create_date = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	create_date = (String)propertyObject;
	        }
        }
		if (object.hasProperty("status"))
        {
        	Object propertyObject = object.getProperty("status");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	status = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	status = (String)propertyObject;
	        }
        }
		if (object.hasProperty("mesg_iN"))
        {
        	Object propertyObject = object.getProperty("mesg_iN");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	mesg_iN = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	mesg_iN = (String)propertyObject;
	        }
        }
		// Each hasProperty lookup uses the exact name written here, such as "mesg_iN", so an
		// element arriving under another name leaves the field at its default.
		if (object.hasProperty("taskName"))
        {
        	Object propertyObject = object.getProperty("taskName");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	taskName = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	taskName = (String)propertyObject;
	        }
        }
		if (object.hasProperty("userName"))
        {
        	Object propertyObject = object.getProperty("userName");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	userName = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	userName = (String)propertyObject;
	        }
        }
		if (object.hasProperty("userImage"))
        {
        	Object propertyObject = object.getProperty("userImage");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	userImage = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	userImage = (String)propertyObject;
	        }
        }
	}

	/**
	 * Ints come back autoboxed as Integer for indices 0 to 3 and as strings for 4 to 11; any other
	 * index gives null.
	 */
	@Override
	public Object getProperty(int index)
	{
		switch(index){        
        case 0:
            return id;
        case 1:
            return task_id;
        case 2:
		    return task_own_uid;
	    case 3:
	    	return bid_uid;
	    case 4:
		    return mesg_purpose;
	    case 5:
	    	return private_message;
        case 6:
            return create_date;
        case 7:
		    return status;
	    case 8:
	    	return mesg_iN;
	    case 9:
		    return taskName;
	    case 10:
	    	return userName;
	    case 11:
	    	return userImage;
    }
    return null;
	}

	@Override
	public int getPropertyCount()
	{
		// This count must equal the number of cases handled in getProperty and getPropertyInfo,
		// since ksoap2 uses it to decide which indices to query.
		return 12;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		// Types mirror the fields: INTEGER_CLASS for indices 0 to 3 and STRING_CLASS for 4 to 11.
		// An index outside 0 to 11 leaves info as passed in.
		switch(index){    
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "id";
            break;	    	
        case 1:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "task_id";
            break;
	    case 2:
	    	info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "task_own_uid";
            break;
	    case 3:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "bid_uid";
            break;
	    case 4:
	    	info.type = PropertyInfo.STRING_CLASS;
            info.name = "mesg_purpose";
            break;
	    case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "private_message";
            break;
	    case 6:
	    	info.type = PropertyInfo.STRING_CLASS;
            info.name = "create_date";
            break;
	    case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "status";
            break;
	    case 8:
	    	info.type = PropertyInfo.STRING_CLASS;
            info.name = "mesg_iN";
            break;
	    case 9:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "taskName";
            break;
	    case 10:
	    	info.type = PropertyInfo.STRING_CLASS;
            info.name = "userName";
            break;
	    case 11:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "userImage";
            break;
       }
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}

}
