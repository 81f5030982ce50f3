/*
 * Maps one posted delivery task between a SOAP response and a local ORMLite table. The SoapObject
 * constructor copies each named property it finds into the matching public field, parsing text
 * primitives into int, float or boolean values. Properties that are absent or of an unexpected
 * type keep their Java defaults. The same fields are also exposed by position through getProperty,
 * getPropertyCount and getPropertyInfo, which must agree on the index order 0 to 22 and on the
 * wire names. The @DatabaseField annotations let ORMLite store the same instance, keyed by
 * post_id.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Field declaration order mirrors the index order used by getProperty and getPropertyInfo, but
 * only those two switch statements define that order. A new field therefore needs a constructor
 * block, a case in both switches and a bump of getPropertyCount.
 */
public class tbl_post_task extends BaseObject{
	
	/**
	 * post_id is the ORMLite id column, so saving two tasks with the same post_id addresses the
	 * same row rather than creating a second one.
	 */
	@DatabaseField(id = true, unique = true)
	public int post_id;

	@DatabaseField
	public int posted_id;

	@DatabaseField
	public String task_title;

	@DatabaseField
	public String categories;

	@DatabaseField
	public int city;

	@DatabaseField
	public String pick_location;

	@DatabaseField
	public int pick_zipcode;

	@DatabaseField
	public String drop_location;

	@DatabaseField
	public int drop_zipcode;

	/**
	 * price and fee are kept as raw text, while expenses, charges and totalAmount are parsed to
	 * float. Any arithmetic on price or fee needs its own parsing.
	 */
	@DatabaseField
	public String price;

	@DatabaseField
	public String end_task_dt;

	@DatabaseField
	public int willing_pay;

	/**
	 * Floats come from Float.parseFloat on the SOAP text, so "12.50" is stored as 12.5f and
	 * carries float rounding.
	 */
	@DatabaseField
	public float expenses;

	@DatabaseField
	public float charges;

	/**
	 * The field is totalAmount, but the SOAP property name is "TotalAmount" both when reading and
	 * in getPropertyInfo. Renaming either side breaks the match.
	 */
	@DatabaseField
	public float totalAmount;
	
	@DatabaseField
	public String task_Description;

	@DatabaseField
	public String status;

	@DatabaseField
	public String payment_method;

	/**
	 * The wire name is spelled exactly payment_staus in both the constructor and getPropertyInfo.
	 * Correcting the spelling on one side only would stop the value from being read or sent.
	 */
	@DatabaseField
	public String payment_staus;

	@DatabaseField
	public int confirm_uid;

	@DatabaseField
	public String create_date;

	@DatabaseField
	public boolean archived;

	@DatabaseField
	public String fee;

	/**
	 * ORMLite builds rows through a no-argument constructor, so this one must stay even though it
	 * sets nothing.
	 */
	public tbl_post_task() {
		
	}
	
	
	/**
	 * Each property is handled on its own, so a response may carry any subset of them. Fields
	 * whose names are missing keep 0, 0.0f, false or null.
	 */
	public tbl_post_task(SoapObject obj) {
		// post_id property

		if (obj == null) {
			// A null response yields an object with every field at its default instead of
			// throwing.
			return;
		}

		if (obj.hasProperty("post_id")) {
			Object propertyValue = obj.getProperty("post_id");
			// An exact class match is used rather than instanceof. A value whose class is a
			// subclass of SoapPrimitive skips this branch and is then assigned only if it is a
			// Number.
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				// Integer.parseInt throws NumberFormatException for text such as "", "12.5" or
				// "abc". That exception escapes the constructor, so one bad field fails the whole
				// object.
				post_id = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				// A Number value is narrowed with intValue, so 7.9 becomes 7 and a long beyond int
				// range wraps.
				post_id = ((Number) propertyValue).intValue();
			}
		}

		// posted_id property

		if (obj.hasProperty("posted_id")) {
			Object propertyValue = obj.getProperty("posted_id");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				posted_id = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				posted_id = ((Number) propertyValue).intValue();
			}
		}

		// task_title property

		if (obj.hasProperty("task_title")) {
			Object propertyValue = obj.getProperty("task_title");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				// For text fields the SoapPrimitive's toString gives its content as is, with no
				// trimming, so surrounding spaces are kept.
				task_title = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				task_title = (String) propertyValue;
			}
		}

		// categories property

		if (obj.hasProperty("categories")) {
			Object propertyValue = obj.getProperty("categories");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				categories = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				categories = (String) propertyValue;
			}
		}

		// city property

		if (obj.hasProperty("city")) {
			Object propertyValue = obj.getProperty("city");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				city = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				city = ((Number) propertyValue).intValue();
			}
		}

		// pick_location property

		if (obj.hasProperty("pick_location")) {
			Object propertyValue = obj.getProperty("pick_location");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				pick_location = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				pick_location = (String) propertyValue;
			}
		}

		// pick_zipcode property

		if (obj.hasProperty("pick_zipcode")) {
			Object propertyValue = obj.getProperty("pick_zipcode");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				// Zip codes are parsed as int, so a value sent as "01234" is stored as 1234 and
				// the leading zero is lost.
				pick_zipcode = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				pick_zipcode = ((Number) propertyValue).intValue();
			}
		}

		// drop_location property

		if (obj.hasProperty("drop_location")) {
			Object propertyValue = obj.getProperty("drop_location");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				drop_location = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				drop_location = (String) propertyValue;
			}
		}

		// drop_zipcode property

		if (obj.hasProperty("drop_zipcode")) {
			Object propertyValue = obj.getProperty("drop_zipcode");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				drop_zipcode = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				drop_zipcode = ((Number) propertyValue).intValue();
			}
		}

		// price property

		if (obj.hasProperty("price")) {
			Object propertyValue = obj.getProperty("price");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				price = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				price = (String) propertyValue;
			}
		}

		// end_task_dt property

		if (obj.hasProperty("end_task_dt")) {
			Object propertyValue = obj.getProperty("end_task_dt");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				end_task_dt = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				end_task_dt = (String) propertyValue;
			}
		}

		// willing_pay property

		if (obj.hasProperty("willing_pay")) {
			Object propertyValue = obj.getProperty("willing_pay");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				willing_pay = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				willing_pay = ((Number) propertyValue).intValue();
			}
		}

		// expenses property

		if (obj.hasProperty("expenses")) {
			Object propertyValue = obj.getProperty("expenses");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				// Float.parseFloat accepts forms like "3", "3.0" or "1e2" (giving 100.0f), but
				// throws on "" or on text containing a comma.
				expenses = Float.parseFloat(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				expenses = ((Number) propertyValue).floatValue();
			}
		}

		// charges property

		if (obj.hasProperty("charges")) {
			Object propertyValue = obj.getProperty("charges");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				charges = Float.parseFloat(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				charges = ((Number) propertyValue).floatValue();
			}
		}

		// TotalAmount property

		if (obj.hasProperty("TotalAmount")) {
			// The constructor looks up "TotalAmount" with a capital T, not the field name.
			Object propertyValue = obj.getProperty("TotalAmount");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				totalAmount = Float.parseFloat(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				totalAmount = ((Number) propertyValue).floatValue();
			}
		}

		// task_Description property

		if (obj.hasProperty("task_Description")) {
			Object propertyValue = obj.getProperty("task_Description");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				task_Description = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				task_Description = (String) propertyValue;
			}
		}

		// status property

		if (obj.hasProperty("status")) {
			Object propertyValue = obj.getProperty("status");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				status = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				status = (String) propertyValue;
			}
		}

		// payment_method property

		if (obj.hasProperty("payment_method")) {
			Object propertyValue = obj.getProperty("payment_method");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				payment_method = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				payment_method = (String) propertyValue;
			}
		}

		// payment_staus property

		if (obj.hasProperty("payment_staus")) {
			Object propertyValue = obj.getProperty("payment_staus");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				payment_staus = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				payment_staus = (String) propertyValue;
			}
		}

		// confirm_uid property

		if (obj.hasProperty("confirm_uid")) {
			Object propertyValue = obj.getProperty("confirm_uid");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				confirm_uid = Integer.parseInt(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Number) {
				confirm_uid = ((Number) propertyValue).intValue();
			}
		}

		// create_date property

		if (obj.hasProperty("create_date")) {
			Object propertyValue = obj.getProperty("create_date");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				create_date = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				create_date = (String) propertyValue;
			}
		}

		// archived property

		if (obj.hasProperty("archived")) {
			Object propertyValue = obj.getProperty("archived");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				// Boolean.parseBoolean returns true only for "true" in any letter case. "1", "yes"
				// or "" all give false without throwing.
				archived = Boolean.parseBoolean(j.toString());
			} else if (propertyValue != null
					&& propertyValue instanceof Boolean) {
				// The Boolean is unboxed into the primitive field. Null cannot reach here because
				// of the check above.
				archived = (Boolean) propertyValue;
			}
		}

		// fee property

		if (obj.hasProperty("fee")) {
			Object propertyValue = obj.getProperty("fee");
			if (propertyValue != null
					&& propertyValue.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) propertyValue;

				fee = j.toString();
			} else if (propertyValue != null
					&& propertyValue instanceof String) {
				fee = (String) propertyValue;
			}
		}
	}

	/**
	 * Returns field values by position, boxing primitives, so position 0 gives an Integer and
	 * position 14 gives a Float. The positions must line up with the names and types given by
	 * getPropertyInfo for the same index.
	 */
	@Override
	public Object getProperty(int pos) {
		switch (pos) {
		case 0:
			return post_id;

		case 1:
			return posted_id;

		case 2:
			return task_title;

		case 3:
			return categories;

		case 4:
			return city;

		case 5:
			return pick_location;

		case 6:
			return pick_zipcode;

		case 7:
			return drop_location;

		case 8:
			return drop_zipcode;

		case 9:
			return price;

		case 10:
			return end_task_dt;

		case 11:
			return willing_pay;

		case 12:
			return expenses;

		case 13:
			return charges;

		case 14:
			return totalAmount;

		case 15:
			return task_Description;

		case 16:
			return status;

		case 17:
			return payment_method;

		case 18:
			return payment_staus;

		case 19:
			return confirm_uid;

		case 20:
			return create_date;

		case 21:
			return archived;

		case 22:
			return fee;

		}

		// Any position outside 0 to 22, including negative ones, yields null.
		return null;
	}

	@Override
	public void setProperty(int pos, Object _value) {
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty and getPropertyInfo. A larger
		// count would expose null values and unnamed entries, while a smaller one hides the last
		// fields.
		return 23;
	}

	@Override
	public void getPropertyInfo(int pos, Hashtable props, PropertyInfo pi) {
		switch (pos) {
		case 0:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "post_id";

			break;
		case 1:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "posted_id";

			break;
		case 2:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "task_title";

			break;
		case 3:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "categories";

			break;
		case 4:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "city";

			break;
		case 5:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "pick_location";

			break;
		case 6:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "pick_zipcode";

			break;
		case 7:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "drop_location";

			break;
		case 8:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "drop_zipcode";

			break;
		case 9:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "price";

			break;
		case 10:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "end_task_dt";

			break;
		case 11:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "willing_pay";

			break;
		case 12:
			// PropertyInfo has no float constant, so Float.class is set directly for the three
			// float fields.
			pi.type = Float.class;
			pi.name = "expenses";

			break;
		case 13:
			pi.type = Float.class;
			pi.name = "charges";

			break;
		case 14:
			pi.type = Float.class;
			// Matches the capitalised name read in the constructor, while getProperty supplies the
			// value from totalAmount at the same index 14.
			pi.name = "TotalAmount";

			break;
		case 15:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "task_Description";

			break;
		case 16:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "status";

			break;
		case 17:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "payment_method";

			break;
		case 18:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "payment_staus";

			break;
		case 19:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "confirm_uid";

			break;
		case 20:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "create_date";

			break;
		case 21:
			// Declared as Boolean, matching the boxed value getProperty returns for index 21.
			pi.type = PropertyInfo.BOOLEAN_CLASS;
			pi.name = "archived";

			break;
		case 22:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "fee";

			break;
		}
	}
}
