/*
 * Represents a single review both as a ksoap2 KvmSerializable and as an ORMLite table row, so the
 * same object can be parsed from a SOAP reply and stored locally. The SoapObject constructor fills
 * five int fields and four String fields, each only when its property is present. It parses
 * primitive text or converts a Number or String value. getProperty and getPropertyInfo share the
 * index order 0 to 8, with the ids and the rating first and then the text fields, and
 * getPropertyCount returns 9 to match.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ReviewDTO implements KvmSerializable {
	/**
	 * id is the primary key of the stored row; a review parsed without an id property keeps id 0.
	 */
	@DatabaseField(id = true,unique=true)
	public int id;
	@DatabaseField()
	public int task_id;
	@DatabaseField()
	public int to_uid;
	@DatabaseField()
	public int from_uid;
	@DatabaseField()
	public int rating_no;
	@DatabaseField()
	public String comment;
	@DatabaseField()
	public String create_date;
	@DatabaseField()
	public String reviewer_username;
	@DatabaseField()
	public String reviewer_image;
	/**
	 * ORMLite needs a no-argument constructor to build objects from stored rows.
	 */
	public ReviewDTO() {
		
	}
	/**
	 * Null input returns with the ints at 0 and the strings at null.
	 */
	public ReviewDTO(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("id")) {
			Object j = soapObject.getProperty("id");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				// Integer.parseInt reads "17" as 17, but it throws NumberFormatException on empty
				// text or on values beyond the int range, which ends construction.
				id = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				// A Number is narrowed by intValue, so a Double 3.9 becomes 3 and a Long above the
				// int range wraps around.
				id = ((Number) j).intValue();
			}
		}
		if (soapObject.hasProperty("task_id")) {
			Object j = soapObject.getProperty("task_id");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 =(SoapPrimitive) j;
				task_id = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				task_id = ((Number) j).intValue();
			}
		}
		if (soapObject.hasProperty("to_uid")) {
			Object j = soapObject.getProperty("to_uid");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				to_uid = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				to_uid = ((Number) j).intValue();
			}
		}
		if (soapObject.hasProperty("from_uid")) {
			Object j = soapObject.getProperty("from_uid");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				from_uid = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				from_uid = ((Number) j).intValue();
			}
		}
		if (soapObject.hasProperty("rating_no")) {
			Object j = soapObject.getProperty("rating_no");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				rating_no = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				rating_no = ((Number) j).intValue();
			}
		}
		if (soapObject.hasProperty("comment")) {
			Object j = soapObject.getProperty("comment");

			// String fields take the primitive's text or a String value; any other type leaves
			// them null.
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				comment = j2.toString();
			} else if (j != null && j instanceof String) {
				comment = (String)j;
			}
		}
		if (soapObject.hasProperty("create_date")) {
			Object j = soapObject.getProperty("create_date");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				create_date = j2.toString();
			} else if (j != null && j instanceof String) {
				create_date = (String)j;
			}
		}
		if (soapObject.hasProperty("reviewer_username")) {
			Object j = soapObject.getProperty("reviewer_username");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				reviewer_username = j2.toString();
			} else if (j != null && j instanceof String) {
				reviewer_username = (String)j;
			}
		}
		if (soapObject.hasProperty("reviewer_image")) {
			Object j = soapObject.getProperty("reviewer_image");

			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				reviewer_image = j2.toString();
			} else if (j != null && j instanceof String) {
				reviewer_image = (String)j;
			}
		}
	}
	/**
	 * Returns the boxed field for an index, in the order declared by getPropertyInfo; indexes
	 * outside 0 to 8 give null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return id;
		case 1:
			return task_id;
		case 2:
			return to_uid;
		case 3:
			return from_uid;
		case 4:
			return rating_no;
		case 5:
			return comment;
		case 6:
			return create_date;
		case 7:
			return reviewer_username;
		case 8:
			return reviewer_image;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 9;
	}
	/**
	 * Declares the five id and rating fields as integers and the other four as strings. The
	 * Hashtable argument is unused, and unknown indexes leave info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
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
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reviewer_username";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reviewer_image";
			break;
		default:
			break;
		}

	}
	/**
	 * Empty, so incoming values cannot be assigned by index.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {

	}

}
