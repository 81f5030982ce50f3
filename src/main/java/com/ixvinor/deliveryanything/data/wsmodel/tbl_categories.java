/*
 * Builds a category from one element of a SOAP reply by looking up each field's child by name, so
 * child order does not matter. It writes the same four fields back out for kSOAP by index. The
 * fields are also ORMLite columns keyed on id, so the object read from the service can be stored
 * as it is.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A delivery category, read from the category list of the web service and kept as an ORMLite
 * row. Indices 0 to 3 name the same field in getProperty and getPropertyInfo.
 */
public class tbl_categories implements KvmSerializable {
	/**
	 * Primary key; its int type matches the Integer key of getCategoriesRuntimeDao.
	 */
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public String cat_name;
	@DatabaseField
	public String img_name;
	@DatabaseField
	public String status;

	/**
	 * No-argument constructor, which ORMLite needs to build rows read from the database.
	 */
	public tbl_categories() {
	}

	/**
	 * A null object, or an absent property, leaves the field at its default (0 or null).
	 */
	public tbl_categories(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("id")) {
			Object obj = soapObject.getProperty("id");
			// A simple value comes as a SoapPrimitive and its text is parsed: "7" gives id 7,
			// while text that is not an integer, such as "7.5" or "", makes parseInt throw
			// NumberFormatException out of the constructor.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				id = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				id = ((Number) obj).intValue();
			}
		}
		if (soapObject.hasProperty("cat_name")) {
			Object obj = soapObject.getProperty("cat_name");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				cat_name = j.toString();
			} else if (obj != null && obj instanceof String) {
				cat_name = (String) obj;
			}
		}
		if (soapObject.hasProperty("img_name")) {
			Object obj = soapObject.getProperty("img_name");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				img_name = j.toString();
			} else if (obj != null && obj instanceof String) {
				img_name = (String) obj;
			}
		}
		if (soapObject.hasProperty("status")) {
			Object obj = soapObject.getProperty("status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				status = j.toString();
			} else if (obj != null && obj instanceof String) {
				status = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return id;
		case 1:
			return cat_name;
		case 2:
			return img_name;
		case 3:
			return status;
		}
		// Indices outside 0 to 3 yield null, and getPropertyInfo leaves info untouched for them.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must match the four cases of both switches.
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cat_name";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "img_name";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "status";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
