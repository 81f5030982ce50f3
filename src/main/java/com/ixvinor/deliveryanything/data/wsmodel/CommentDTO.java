/*
 * Carries one comment record whose fields are annotated for ORMLite storage, filled from a SOAP
 * object by the second constructor, and exposed to ksoap2 as four string properties. Id and
 * task_id are not read from the SOAP object and are not exposed through the index methods; those
 * touch only the poster name, poster image, comment text and creation date. Each SOAP property is
 * copied only when it is present and is either a SoapPrimitive or a String; otherwise the field
 * stays null.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CommentDTO implements KvmSerializable
{
	/**
	 * With generatedId, ORMLite has the database assign this key on insert rather than using the
	 * value set here.
	 */
	@DatabaseField(generatedId = true)
	public int Id;
	@DatabaseField
	public int task_id;
	@DatabaseField
	public String poster_username;
	@DatabaseField
	public String poster_image;
	@DatabaseField
	public String comment;
	@DatabaseField
	public String createDate;
	/**
	 * No-argument constructor, which ORMLite needs to build instances from rows.
	 */
	public CommentDTO()
	{
		
	}

	public CommentDTO(SoapObject object)
	{
		if (object == null)
            return;
		if (object.hasProperty("poster_username"))
        {
        	Object propertyObject = object.getProperty("poster_username");
        	// Text from a SoapPrimitive is taken via toString and a plain String is used as is. A
        	// null value or any other type leaves the field unchanged, and the same rule applies
        	// to the three properties below.
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	poster_username = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	poster_username = (String)propertyObject;
	        }
        }
		if (object.hasProperty("poster_image"))
        {
        	Object propertyObject = object.getProperty("poster_image");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	poster_image = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	poster_image = (String)propertyObject;
	        }
        }
		if (object.hasProperty("comment"))
        {
        	Object propertyObject = object.getProperty("comment");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	comment = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	comment = (String)propertyObject;
	        }
        }
		if (object.hasProperty("createDate"))
        {
        	Object propertyObject = object.getProperty("createDate");
        	if (propertyObject!= null && propertyObject.getClass().equals(SoapPrimitive.class))
	        {
	        	SoapPrimitive j =(SoapPrimitive) propertyObject;
	        	createDate = j.toString();
	        }
	        else if (propertyObject != null && propertyObject instanceof String)
	        {
	        	createDate = (String)propertyObject;
	        }
        }
	}
	@Override
	public Object getProperty(int arg0)
	{
		// Index order here must match getPropertyInfo: 0 is the name, 1 the image, 2 the comment
		// and 3 the date. Any other index gives null.
		switch(arg0){
	        case 0:
	            return poster_username;
	        case 1:
	            return poster_image;
	        case 2:
	            return comment;
	        case 3:
	            return createDate;
        }
        return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		// Every index is declared as STRING_CLASS, and an index past 3 leaves info untouched.
		switch(index){
		case 0:
    	    info.type = PropertyInfo.STRING_CLASS;
            info.name = "poster_username";
            break;
	    case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "poster_image";
            break;
	    case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "comment";
            break;
	    case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "createDate";
            break;
        }
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}

}
