/*
 * Holds one review record built from a SOAP object by element name: integer ids, a rating number,
 * a comment and a creation date string. It is exposed to the ksoap2 serializer through seven
 * indexed properties. The constructor fills each field on its own, so an absent element only
 * leaves that field at 0 or null. getProperty, getPropertyInfo and getPropertyCount must keep one
 * order, from id at 0 to create_date at 6.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PostReviewDTO implements KvmSerializable {
	public PostReviewDTO() {
	}
	/**
	 * A numeric element arrives either as SoapPrimitive text, which is parsed, or as any Number,
	 * which is narrowed with intValue.
	 */
	public PostReviewDTO(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("id"))
		{
			Object obj = soapObject.getProperty("id");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				// Integer.parseInt needs plain decimal text. "42" gives 42, while "42.0" or a
				// value beyond the int range throws NumberFormatException and ends construction.
				this.id = Integer.parseInt(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				// A Long of 3000000000 is not rejected here: intValue wraps it to -1294967296.
				this.id = ((Number) obj).intValue();
			}
		}		if (soapObject.hasProperty("task_id"))
		{
			Object obj = soapObject.getProperty("task_id");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				this.task_id = Integer.parseInt(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.task_id = ((Number) obj).intValue();
			}
		}		if (soapObject.hasProperty("to_uid"))
		{
			Object obj = soapObject.getProperty("to_uid");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				this.to_uid = Integer.parseInt(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.to_uid = ((Number) obj).intValue();
			}
		}		if (soapObject.hasProperty("from_uid"))
		{
			Object obj = soapObject.getProperty("from_uid");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				this.from_uid = Integer.parseInt(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.from_uid = ((Number) obj).intValue();
			}
		}		if (soapObject.hasProperty("rating_no"))
		{
			Object obj = soapObject.getProperty("rating_no");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				// The rating is stored as given, and no range check is made here.
				this.rating_no = Integer.parseInt(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.rating_no = ((Number) obj).intValue();
			}
		}		if (soapObject.hasProperty("comment"))
		{
			Object obj = soapObject.getProperty("comment");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				this.comment = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.comment = (String)obj;
			}
		}		if (soapObject.hasProperty("create_date"))
		{
			Object obj = soapObject.getProperty("create_date");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) obj;
				// The date is kept as raw text, with no parsing or format check here.
				this.create_date = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.create_date = (String)obj;
			}
		}				
				}
	public int id;
	public int task_id;
	public int to_uid;
	public int from_uid;
	public int rating_no;
	public String comment;
	public String create_date;

	@Override
	public Object getProperty(int arg0) {
		// The int fields are returned as boxed Integer, and any index outside 0 to 6 gives null.
		switch(arg0)
		{
		case 0:
			return this.id;
		case 1:
			return this.task_id;
		case 2:
			return this.to_uid;
		case 3:
			return this.from_uid;
		case 4:
			return this.rating_no;
		case 5:
			return this.comment;
		case 6:
			return this.create_date;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Each name here matches the element name the constructor looks up. The five integer
		// fields are declared INTEGER_CLASS and the two text fields STRING_CLASS.
		switch(index)
		{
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
			info.name = "to_uid";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "from_uid";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "rating_no";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "comment";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "create_date";
			break;
		default:break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
