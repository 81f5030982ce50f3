/*
 * Maps one task record between a ksoap2 SoapObject and plain public fields: ids, title, category,
 * pickup and drop-off places, price and payment details, status, dates, poster details, bid count
 * and expenses. The SoapObject constructor reads each expected key in its own block. It either
 * parses a SoapPrimitive's text or unboxes a value that is already typed, so a reply may leave out
 * any key and that field keeps its Java default. For serialization, getPropertyCount, getProperty
 * and getPropertyInfo present the fields as a list that ksoap2 walks by index, pairing each index
 * with a wire name and a type.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One task record. Fields at indexes 0–23 are exposed in the same order by getProperty and
 * getPropertyInfo, and both switches must change together when a field is added or moved.
 */
public class TaskDTO implements KvmSerializable {
    /**
     * Like every int field here, this is filled from either decimal text or any Number, and stays
     * 0 when its key is absent.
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
     * Kept as the reply's raw text. charges, totalAmount and expenses, by contrast, are parsed to
     * float.
     */
    public String price;
    /**
     * Stored as the reply's text with no date parsing; create_date is handled the same way.
     */
    public String end_task_dt;
    public int willing_pay;
    public float charges;
    /**
     * Filled from the wire key "TotalAmount", whose capital T differs from this field's name.
     */
    public float totalAmount;
    public String task_Description;
    public String status;
    public String payment_method;
    public String payment_staus;
    public int confirm_uid;
    public String create_date;
    public String poster_username;
    public String poster_image;
    /**
     * The only long field, so a count above Integer.MAX_VALUE, such as 3000000000, is stored
     * without overflow.
     */
    public long bids_count;
    public String city_name;
    public float expenses;

    public TaskDTO() {}

    /**
     * Each key is handled on its own, so a reply can supply any subset of keys. An absent key
     * keeps its default. Number text that cannot be parsed throws out of the constructor, and the
     * caller receives no object at all.
     */
    public TaskDTO(SoapObject obj) {

        // A null SoapObject returns at once, leaving ints and the long at 0, floats at 0.0 and
        // strings null.
        if (obj == null)
            return;

        if (obj.hasProperty("post_id")) {
            Object j = obj.getProperty("post_id");
            // getClass().equals matches SoapPrimitive exactly, so a subclass skips this branch and
            // is read only if it is also a Number. Integer.parseInt throws NumberFormatException
            // for text such as "" or "12.5".
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.post_id = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.post_id = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("posted_id")) {
            Object j = obj.getProperty("posted_id");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.posted_id = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.posted_id = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("task_title")) {
            Object j = obj.getProperty("task_title");
            // String fields take either a SoapPrimitive's text or a String. A value of any other
            // type is skipped, and the field stays null.
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.task_title = j1.toString();
            } else if (j != null && j instanceof String) {
                this.task_title = (String) j;
            }
        }
        if (obj.hasProperty("categories")) {
            Object j = obj.getProperty("categories");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.categories = j1.toString();
            } else if (j != null && j instanceof String) {
                this.categories = (String) j;
            }
        }
        // hasProperty is checked before getProperty, so a reply without this key leaves city at 0
        // rather than reaching the parse.
        if (obj.hasProperty("city")) {
            Object j = obj.getProperty("city");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.city = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.city = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("pick_location")) {
            Object j = obj.getProperty("pick_location");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.pick_location = j1.toString();
            } else if (j != null && j instanceof String) {
                this.pick_location = (String) j;
            }
        }
        if (obj.hasProperty("pick_zipcode")) {
            Object j = obj.getProperty("pick_zipcode");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                // The text must be a plain integer: "12345" gives 12345, while "12345-6789" throws
                // NumberFormatException.
                this.pick_zipcode = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.pick_zipcode = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("drop_location")) {
            Object j = obj.getProperty("drop_location");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.drop_location = j1.toString();
            } else if (j != null && j instanceof String) {
                this.drop_location = (String) j;
            }
        }
        if (obj.hasProperty("drop_zipcode")) {
            Object j = obj.getProperty("drop_zipcode");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.drop_zipcode = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.drop_zipcode = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("price")) {
            Object j = obj.getProperty("price");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.price = j1.toString();
            } else if (j != null && j instanceof String) {
                this.price = (String) j;
            }
        }
        if (obj.hasProperty("end_task_dt")) {
            Object j = obj.getProperty("end_task_dt");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.end_task_dt = j1.toString();
            } else if (j != null && j instanceof String) {
                this.end_task_dt = (String) j;
            }
        }
        // willing_pay is parsed as a whole number even though nearby charges and totalAmount are
        // floats, so the text "1" works and "1.0" throws NumberFormatException.
        if (obj.hasProperty("willing_pay")) {
            Object j = obj.getProperty("willing_pay");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.willing_pay = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.willing_pay = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("charges")) {
            Object j = obj.getProperty("charges");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                // Float.parseFloat accepts decimal text and trims surrounding whitespace: " 12.50
                // " becomes 12.5f, and "1e2" becomes 100.0f.
                this.charges = Float.parseFloat(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.charges = ((Number) j).floatValue();
            }
        }
        // The lookup uses "TotalAmount" rather than the field's own name, so a reply whose key is
        // spelled "totalAmount" is not found and the field stays 0.
        if (obj.hasProperty("TotalAmount")) {
            Object j = obj.getProperty("TotalAmount");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.totalAmount = Float.parseFloat(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.totalAmount = ((Number) j).floatValue();
            }
        }
        if (obj.hasProperty("task_Description")) {
            Object j = obj.getProperty("task_Description");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.task_Description = j1.toString();
            } else if (j != null && j instanceof String) {
                this.task_Description = (String) j;
            }
        }
        // status, payment_method and payment_staus are stored as plain text, and the code attaches
        // no fixed set of allowed values to them.
        if (obj.hasProperty("status")) {
            Object j = obj.getProperty("status");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.status = j1.toString();
            } else if (j != null && j instanceof String) {
                this.status = (String) j;
            }
        }
        if (obj.hasProperty("payment_method")) {
            Object j = obj.getProperty("payment_method");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.payment_method = j1.toString();
            } else if (j != null && j instanceof String) {
                this.payment_method = (String) j;
            }
        }
        if (obj.hasProperty("payment_staus")) {
            Object j = obj.getProperty("payment_staus");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.payment_staus = j1.toString();
            } else if (j != null && j instanceof String) {
                this.payment_staus = (String) j;
            }
        }
        // A reply without confirm_uid leaves 0, and the code does not tell that apart from an
        // explicit 0 sent by the service.
        if (obj.hasProperty("confirm_uid")) {
            Object j = obj.getProperty("confirm_uid");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.confirm_uid = Integer.parseInt(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.confirm_uid = ((Number) j).intValue();
            }
        }
        if (obj.hasProperty("create_date")) {
            Object j = obj.getProperty("create_date");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.create_date = j1.toString();
            } else if (j != null && j instanceof String) {
                this.create_date = (String) j;
            }
        }
        if (obj.hasProperty("poster_username")) {
            Object j = obj.getProperty("poster_username");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.poster_username = j1.toString();
            } else if (j != null && j instanceof String) {
                this.poster_username = (String) j;
            }
        }
        // poster_image is stored as whatever text the reply holds, and nothing here decodes or
        // loads it.
        if (obj.hasProperty("poster_image")) {
            Object j = obj.getProperty("poster_image");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.poster_image = j1.toString();
            } else if (j != null && j instanceof String) {
                this.poster_image = (String) j;
            }
        }
        // Long.parseLong keeps counts beyond the int range, so "3000000000" parses without
        // overflow, and a typed Number is read with longValue.
        if (obj.hasProperty("bids_count")) {
            Object j = obj.getProperty("bids_count");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.bids_count = Long.parseLong(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.bids_count = ((Number) j).longValue();
            }
        }
        // Properties are looked up by name, so the order of keys in the reply does not matter,
        // even though this block runs last.
        if (obj.hasProperty("expenses")) {
            Object j = obj.getProperty("expenses");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j1 = (SoapPrimitive) j;
                this.expenses = Float.parseFloat(j1.toString());
            } else if (j != null && j instanceof Number) {
                this.expenses = ((Number) j).floatValue();
            }
        }
    }

    @Override
    public Object getProperty(int arg0) {
        // Primitive fields come back boxed as Integer, Float or Long. Indexes outside 0–23 return
        // null.
        switch (arg0) {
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
            return charges;
        // charges, totalAmount and expenses box to Float here, matching the Float.class that
        // getPropertyInfo reports at 12, 13 and 23.
        case 13:
            return totalAmount;
        case 14:
            return task_Description;
        case 15:
            return status;
        case 16:
            return payment_method;
        case 17:
            return payment_staus;
        case 18:
            return confirm_uid;
        case 19:
            return create_date;
        case 20:
            return poster_username;
        case 21:
            return poster_image;
        case 22:
            // bids_count boxes to Long, which matches Long.class at index 22 of getPropertyInfo.
            return bids_count;
        case 23:
            return expenses;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexed cases, 0 through 23.
        return 24;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1,
            PropertyInfo info) {

        // Each name here must match the key the constructor reads for the same field, including
        // "TotalAmount". Indexes outside 0–23 leave info unchanged.
        switch (index) {
        case 0:
            // Integer fields report PropertyInfo.INTEGER_CLASS, which indexes 0, 1, 4, 6, 8, 11
            // and 18 all use.
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "post_id";
            break;
        case 1:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "posted_id";
            break;
        case 2:
            // String fields, including price and the two dates, report PropertyInfo.STRING_CLASS,
            // so they are sent as text exactly as held.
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
            // The float fields set Float.class directly as their type rather than a PropertyInfo
            // constant.
            info.type = Float.class;
            info.name = "charges";
            break;
        case 13:
            info.type = Float.class;
            // The wire name keeps the capital T of the key the constructor reads, although the
            // field is totalAmount.
            info.name = "TotalAmount";
            break;
        case 14:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "task_Description";
            break;
        case 15:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "status";
            break;
        case 16:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "payment_method";
            break;
        case 17:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "payment_staus";
            break;
        case 18:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "confirm_uid";
            break;
        case 19:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "create_date";
            break;
        case 20:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "poster_username";
            break;
        case 21:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "poster_image";
            break;
        case 22:
            // Long.class pairs with the long bids_count, which getProperty returns boxed as Long
            // at this same index.
            info.type = Long.class;
            info.name = "bids_count";
            break;
        case 23:
            info.type = Float.class;
            info.name = "expenses";
            break;
        default:
            break;
        }
    }

    @Override
    public void setProperty(int index, Object obj) {
    }
}
