/*
 * Maps one posted task to and from ksoap2 SOAP messages. The SoapObject constructor reads each
 * value by its wire name and accepts either a SoapPrimitive, which it parses from text, or a value
 * that is already typed. getProperty, getPropertyInfo and getPropertyCount expose the same 24
 * values by index, 0 to 23, for the ksoap2 serializer. The wire names read in the constructor and
 * the index order shared by the two switch methods must stay in step with each other, or values
 * are sent under the wrong name.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class tbl_post_task2 implements KvmSerializable {

	/**
	 * All fields are public and start at Java defaults (0, 0.0f, false or null). A field keeps its
	 * default when its property is missing, null, or neither a SoapPrimitive nor the expected Java
	 * type.
	 */
	public int post_id;
	public int posted_id;
	public String task_title;
	public String categories;
	public int city;
	public String pick_location;
	public int pick_zipcode;
	public String drop_location;
	public int drop_zipcode;
	/**
	 * price and fee are kept as raw text, while expenses, charges and totalAmount are parsed into
	 * floats.
	 */
	public String price;
	public String end_task_dt;
	public int willing_pay;
	/**
	 * Float parsing turns text such as "12.50" into 12.5f, which a float stores only approximately
	 * for most decimal fractions.
	 */
	public float expenses;
	public float charges;
	/**
	 * Read from and written under the wire name "TotalAmount", with a capital T, unlike the field
	 * itself.
	 */
	public float totalAmount;
	public String task_Description;
	public String status;
	public String payment_method;
	public String payment_staus;
	public int confirm_uid;
	public String create_date;
	public boolean archived;
	public boolean online;
	public String fee;

	/**
	 * Leaves every field at its default, so callers can set fields one by one before the object is
	 * serialized.
	 */
	public tbl_post_task2() {
	}

	// Fills each field from the SOAP response when the property is present.
	public tbl_post_task2(SoapObject o) {
		// A null SoapObject yields an object with every field at its default instead of an
		// exception.
		if (o == null)
			return;
		if (o.hasProperty("post_id")) {
			Object obj_post_id = o.getProperty("post_id");
			// The exact class comparison matches only SoapPrimitive itself, so a subclass of it
			// falls through to the Number check and is ignored.
			if (obj_post_id != null && obj_post_id.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_post_id = (SoapPrimitive) obj_post_id;
				// Integer.parseInt throws NumberFormatException for text such as "" or "12.0".
				// Nothing catches it here, so one bad numeric value makes the whole constructor
				// fail.
				post_id = Integer.parseInt(j_post_id.toString());
			} else if (obj_post_id != null && obj_post_id instanceof Number) {
				// This branch handles values that were already converted to numbers; intValue
				// truncates, so a Double 3.9 becomes 3.
				post_id = ((Number) obj_post_id).intValue();
			}
		}

		if (o.hasProperty("posted_id")) {
			Object obj_posted_id = o.getProperty("posted_id");
			if (obj_posted_id != null && obj_posted_id.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_posted_id = (SoapPrimitive) obj_posted_id;
				posted_id = Integer.parseInt(j_posted_id.toString());
			} else if (obj_posted_id != null && obj_posted_id instanceof Number) {
				posted_id = ((Number) obj_posted_id).intValue();
			}
		}
		// For text fields, SoapPrimitive.toString returns the element's text content. A value that
		// is already a String is stored directly.
		if (o.hasProperty("task_title")) {
			Object obj_task_title = o.getProperty("task_title");
			if (obj_task_title != null && obj_task_title.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_task_title = (SoapPrimitive) obj_task_title;
				task_title = j_task_title.toString();
			} else if (obj_task_title != null && obj_task_title instanceof String) {
				task_title = (String) obj_task_title;
			}
		}
		if (o.hasProperty("categories")) {
			Object obj_categories = o.getProperty("categories");
			if (obj_categories != null && obj_categories.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_categories = (SoapPrimitive) obj_categories;
				categories = j_categories.toString();
			} else if (obj_categories != null && obj_categories instanceof String) {
				categories = (String) obj_categories;
			}
		}
		// city is read as an int like the ids, so text that is not an integer throws here as well.
		if (o.hasProperty("city")) {
			Object obj_city = o.getProperty("city");
			if (obj_city != null && obj_city.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_city = (SoapPrimitive) obj_city;
				city = Integer.parseInt(j_city.toString());
			} else if (obj_city != null && obj_city instanceof Number) {
				city = ((Number) obj_city).intValue();
			}
		}
		if (o.hasProperty("pick_location")) {
			Object obj_pick_location = o.getProperty("pick_location");
			if (obj_pick_location != null && obj_pick_location.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_pick_location = (SoapPrimitive) obj_pick_location;
				pick_location = j_pick_location.toString();
			} else if (obj_pick_location != null && obj_pick_location instanceof String) {
				pick_location = (String) obj_pick_location;
			}
		}

		// Zip codes are stored as ints, so leading zeros are lost: "01234" becomes 1234.
		if (o.hasProperty("pick_zipcode")) {
			Object obj_pick_zipcode = o.getProperty("pick_zipcode");
			if (obj_pick_zipcode != null && obj_pick_zipcode.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_pick_zipcode = (SoapPrimitive) obj_pick_zipcode;
				pick_zipcode = Integer.parseInt(j_pick_zipcode.toString());
			} else if (obj_pick_zipcode != null && obj_pick_zipcode instanceof Number) {
				pick_zipcode = ((Number) obj_pick_zipcode).intValue();
			}
		}
		if (o.hasProperty("drop_location")) {
			Object obj_drop_location = o.getProperty("drop_location");
			if (obj_drop_location != null && obj_drop_location.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_drop_location = (SoapPrimitive) obj_drop_location;
				drop_location = j_drop_location.toString();
			} else if (obj_drop_location != null && obj_drop_location instanceof String) {
				drop_location = (String) obj_drop_location;
			}
		}

		if (o.hasProperty("drop_zipcode")) {
			Object obj_drop_zipcode = o.getProperty("drop_zipcode");
			if (obj_drop_zipcode != null && obj_drop_zipcode.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_drop_zipcode = (SoapPrimitive) obj_drop_zipcode;
				drop_zipcode = Integer.parseInt(j_drop_zipcode.toString());
			} else if (obj_drop_zipcode != null && obj_drop_zipcode instanceof Number) {
				drop_zipcode = ((Number) obj_drop_zipcode).intValue();
			}
		}
		// price is copied as text with no numeric check, so any string the service sends is kept
		// as is.
		if (o.hasProperty("price")) {
			Object obj_price = o.getProperty("price");
			if (obj_price != null && obj_price.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_price = (SoapPrimitive) obj_price;
				price = j_price.toString();
			} else if (obj_price != null && obj_price instanceof String) {
				price = (String) obj_price;
			}
		}
		if (o.hasProperty("end_task_dt")) {
			Object obj_end_task_dt = o.getProperty("end_task_dt");
			if (obj_end_task_dt != null && obj_end_task_dt.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_end_task_dt = (SoapPrimitive) obj_end_task_dt;
				end_task_dt = j_end_task_dt.toString();
			} else if (obj_end_task_dt != null && obj_end_task_dt instanceof String) {
				end_task_dt = (String) obj_end_task_dt;
			}
		}

		// willing_pay is parsed as an int, so text with a decimal point, such as "1.5", throws
		// rather than rounding.
		if (o.hasProperty("willing_pay")) {
			Object obj_willing_pay = o.getProperty("willing_pay");
			if (obj_willing_pay != null && obj_willing_pay.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_willing_pay = (SoapPrimitive) obj_willing_pay;
				willing_pay = Integer.parseInt(j_willing_pay.toString());
			} else if (obj_willing_pay != null && obj_willing_pay instanceof Number) {
				willing_pay = ((Number) obj_willing_pay).intValue();
			}
		}

		// Float.parseFloat accepts forms such as "7", "7.25" or "1e3", but throws
		// NumberFormatException on empty or non-numeric text.
		if (o.hasProperty("expenses")) {
			Object obj_expenses = o.getProperty("expenses");
			if (obj_expenses != null && obj_expenses.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_expenses = (SoapPrimitive) obj_expenses;
				expenses = Float.parseFloat(j_expenses.toString());
			} else if (obj_expenses != null && obj_expenses instanceof Number) {
				expenses = ((Number) obj_expenses).floatValue();
			}
		}
		if (o.hasProperty("charges")) {
			Object obj_charges = o.getProperty("charges");
			if (obj_charges != null && obj_charges.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_charges = (SoapPrimitive) obj_charges;
				charges = Float.parseFloat(j_charges.toString());
			} else if (obj_charges != null && obj_charges instanceof Number) {
				charges = ((Number) obj_charges).floatValue();
			}
		}
		// The key must match the name given at index 14 in getPropertyInfo, so a round trip reads
		// back the value it sent.
		if (o.hasProperty("TotalAmount")) {
			Object obj_TotalAmount = o.getProperty("TotalAmount");
			if (obj_TotalAmount != null && obj_TotalAmount.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_TotalAmount = (SoapPrimitive) obj_TotalAmount;
				totalAmount = Float.parseFloat(j_TotalAmount.toString());
			} else if (obj_TotalAmount != null && obj_TotalAmount instanceof Number) {
				totalAmount = ((Number) obj_TotalAmount).floatValue();
			}
		}

		if (o.hasProperty("task_Description")) {
			Object obj_task_Description = o.getProperty("task_Description");
			if (obj_task_Description != null && obj_task_Description.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_task_Description = (SoapPrimitive) obj_task_Description;
				task_Description = j_task_Description.toString();
			} else if (obj_task_Description != null && obj_task_Description instanceof String) {
				task_Description = (String) obj_task_Description;
			}
		}
		if (o.hasProperty("status")) {
			Object obj_status = o.getProperty("status");
			if (obj_status != null && obj_status.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_status = (SoapPrimitive) obj_status;
				status = j_status.toString();
			} else if (obj_status != null && obj_status instanceof String) {
				status = (String) obj_status;
			}
		}
		if (o.hasProperty("payment_method")) {
			Object obj_payment_method = o.getProperty("payment_method");
			if (obj_payment_method != null && obj_payment_method.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_payment_method = (SoapPrimitive) obj_payment_method;
				payment_method = j_payment_method.toString();
			} else if (obj_payment_method != null && obj_payment_method instanceof String) {
				payment_method = (String) obj_payment_method;
			}
		}
		// The key "payment_staus" is spelled to match the name used at index 18 in
		// getPropertyInfo. Changing one spelling without the other breaks the round trip.
		if (o.hasProperty("payment_staus")) {
			Object obj_payment_staus = o.getProperty("payment_staus");
			if (obj_payment_staus != null && obj_payment_staus.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_payment_staus = (SoapPrimitive) obj_payment_staus;
				payment_staus = j_payment_staus.toString();
			} else if (obj_payment_staus != null && obj_payment_staus instanceof String) {
				payment_staus = (String) obj_payment_staus;
			}
		}

		if (o.hasProperty("confirm_uid")) {
			Object obj_confirm_uid = o.getProperty("confirm_uid");
			if (obj_confirm_uid != null && obj_confirm_uid.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_confirm_uid = (SoapPrimitive) obj_confirm_uid;
				confirm_uid = Integer.parseInt(j_confirm_uid.toString());
			} else if (obj_confirm_uid != null && obj_confirm_uid instanceof Number) {
				confirm_uid = ((Number) obj_confirm_uid).intValue();
			}
		}
		if (o.hasProperty("create_date")) {
			Object obj_create_date = o.getProperty("create_date");
			if (obj_create_date != null && obj_create_date.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_create_date = (SoapPrimitive) obj_create_date;
				create_date = j_create_date.toString();
			} else if (obj_create_date != null && obj_create_date instanceof String) {
				create_date = (String) obj_create_date;
			}
		}
		// Boolean.parseBoolean returns true only for "true" in any letter case. Text such as "1"
		// or "yes" gives false and never throws.
		if (o.hasProperty("archived")) {
			Object obj_archived = o.getProperty("archived");
			if (obj_archived != null && obj_archived.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_archived = (SoapPrimitive) obj_archived;
				archived = Boolean.parseBoolean(j_archived.toString());
			} else if (obj_archived != null && obj_archived instanceof Boolean) {
				// Unboxing is safe here because the instanceof check has already excluded null.
				archived = (Boolean) obj_archived;
			}
		}
		if (o.hasProperty("online")) {
			Object obj_online = o.getProperty("online");
			if (obj_online != null && obj_online.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_online = (SoapPrimitive) obj_online;
				online = Boolean.parseBoolean(j_online.toString());
			} else if (obj_online != null && obj_online instanceof Boolean) {
				online = (Boolean) obj_online;
			}
		}
		// fee, like price, is stored as text with no numeric parsing.
		if (o.hasProperty("fee")) {
			Object obj_fee = o.getProperty("fee");
			if (obj_fee != null && obj_fee.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j_fee = (SoapPrimitive) obj_fee;
				fee = j_fee.toString();
			} else if (obj_fee != null && obj_fee instanceof String) {
				fee = (String) obj_fee;
			}
		}
	}

	/**
	 * ksoap2 calls this with indexes 0 to getPropertyCount()-1. Primitive fields are autoboxed to
	 * Integer, Float or Boolean, while String fields may be null. An index outside 0 to 23 returns
	 * null.
	 */
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			// Each case index must name the same field as the matching case in getPropertyInfo.
			// For example, index 14 pairs totalAmount with the name "TotalAmount".
			result = post_id;
			break;
		case 1:
			result = posted_id;
			break;
		case 2:
			result = task_title;
			break;
		case 3:
			result = categories;
			break;
		case 4:
			result = city;
			break;
		case 5:
			result = pick_location;
			break;
		case 6:
			result = pick_zipcode;
			break;
		case 7:
			result = drop_location;
			break;
		case 8:
			result = drop_zipcode;
			break;
		case 9:
			result = price;
			break;
		case 10:
			result = end_task_dt;
			break;
		case 11:
			result = willing_pay;
			break;
		case 12:
			// Indexes 12 to 14 return boxed Floats, matching the Float.class types declared for
			// them in getPropertyInfo.
			result = expenses;
			break;
		case 13:
			result = charges;
			break;
		case 14:
			result = totalAmount;
			break;
		case 15:
			result = task_Description;
			break;
		case 16:
			result = status;
			break;
		case 17:
			result = payment_method;
			break;
		case 18:
			result = payment_staus;
			break;
		case 19:
			result = confirm_uid;
			break;
		case 20:
			result = create_date;
			break;
		case 21:
			// Indexes 21 and 22 box to Boolean and are declared as BOOLEAN_CLASS in
			// getPropertyInfo.
			result = archived;
			break;
		case 22:
			result = online;
			break;
		case 23:
			result = fee;
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo. Indexes 0 to 23 give 24,
	 * so adding a field means updating this count and both switches together.
	 */
	public int getPropertyCount() {
		return 24;
	}

	/**
	 * Fills the caller's PropertyInfo with the element name and type for one index. The Hashtable
	 * argument is not read. For an index outside 0 to 23, info is left unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			// INTEGER_CLASS is used for every int field (ids, city, zip codes, willing_pay,
			// confirm_uid), so their boxed Integers are written as integer elements.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "post_id";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "posted_id";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "task_title";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "categories";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "city";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pick_location";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pick_zipcode";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "drop_location";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "drop_zipcode";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "price";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "end_task_dt";
			break;
		case 11:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "willing_pay";
			break;
		case 12:
			// The float fields are typed with Float.class directly rather than with a PropertyInfo
			// constant.
			info.type = Float.class;
			info.name = "expenses";
			break;
		case 13:
			info.type = Float.class;
			info.name = "charges";
			break;
		case 14:
			info.type = Float.class;
			// This name differs in case from the totalAmount field, and it matches the key the
			// constructor reads.
			info.name = "TotalAmount";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "task_Description";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "status";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "payment_method";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "payment_staus";
			break;
		case 19:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "confirm_uid";
			break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "create_date";
			break;
		case 21:
			// archived and online are declared BOOLEAN_CLASS, matching the Boolean values
			// getProperty returns for indexes 21 and 22.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "archived";
			break;
		case 22:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "online";
			break;
		case 23:
			// fee is declared STRING_CLASS, so it is sent as the text it was read as, not as a
			// number.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "fee";
			break;
		default:
			break;
		}
	}

	public void setProperty(int arg0, Object arg1) {

	}

}
