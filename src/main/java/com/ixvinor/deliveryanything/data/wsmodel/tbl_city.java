package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A city, read from the city list of the web service and kept as an ORMLite row. Indices 0 to 2
 * name the same field in getProperty and getPropertyInfo.
 */
public class tbl_city implements KvmSerializable {
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public String city_name;
	@DatabaseField
	public String status;

	/**
	 * No-argument constructor, which ORMLite needs to build rows read from the database.
	 */
	public tbl_city() {
	}

	/**
	 * A null object, or an absent property, leaves the field at its default (0 or null).
	 */
	public tbl_city(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("id")) {
			Object obj = soapObject.getProperty("id");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				id = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				id = ((Number) obj).intValue();
			}
		}
		if (soapObject.hasProperty("city_name")) {
			Object obj = soapObject.getProperty("city_name");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				city_name = j.toString();
			} else if (obj != null && obj instanceof String) {
				city_name = (String) obj;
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

	/**
	 * The city name, which is what an ArrayAdapter of cities shows.
	 */
	@Override
	public String toString() {
		return city_name;
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return id;
		case 1:
			return city_name;
		case 2:
			return status;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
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
			info.name = "city_name";
			break;
		case 2:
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
