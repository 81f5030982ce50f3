/*
 * Carries one bid on a task in two roles: ORMLite persists its fields as a table row keyed by
 * bidId, and kSOAP treats it as a KvmSerializable with thirteen indexed properties. The SoapObject
 * constructor fills the fields from a service response. getProperty and getPropertyInfo expose the
 * same fields by index, so both switches must keep the same index order. Fields absent from the
 * response keep Java defaults: 0 for numbers and null for strings.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class BidDTO implements KvmSerializable {
	/**
	 * bidId is the ORMLite id field, which the manager's update relies on to find the row to
	 * change.
	 */
	@DatabaseField(id = true, unique = true)
    public int bidId;
	@DatabaseField
    public int task_id;
	@DatabaseField
    public int task_own_uid;
	@DatabaseField
    public int bid_uid;
	@DatabaseField
    public int bidPrice;
	@DatabaseField
    public String dateCompleted;
	@DatabaseField
    public String publicMessage;
	@DatabaseField
    public String private_message;
	@DatabaseField
    public String dateCreate;
	@DatabaseField
    public String status;
	@DatabaseField
    public String userName;
	@DatabaseField
    public String userImage;
	@DatabaseField
    public float lastRating;

    public BidDTO() {
    }

    /**
     * Each property is read only if it is present and non-null. A SoapPrimitive is parsed from its
     * text, so "250" gives 250, and a boxed Number is converted directly. Any other type leaves
     * the field unchanged. Non-numeric text for an integer field throws NumberFormatException out
     * of the constructor.
     */
    public BidDTO(SoapObject soapObject) {
        // A null response yields a bid with every field at its default, the same as the empty
        // constructor.
        if (soapObject == null) {
            return;
        }
        if (soapObject.hasProperty("bidId")) {
            Object obj = soapObject.getProperty("bidId");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    bidId = (Integer.parseInt(j.toString()));
                } else if (obj instanceof Number) {
                    bidId = ((Number) obj).intValue();
                }
            }
        }
        // Same integer pattern as bidId; the value read here is later replaced by the task id
        // given to the manager.
        if (soapObject.hasProperty("task_id")) {
            Object obj = soapObject.getProperty("task_id");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    task_id = (Integer.parseInt(j.toString()));
                } else if (obj instanceof Number) {
                    task_id = ((Number) obj).intValue();
                }
            }
        }
        if (soapObject.hasProperty("task_own_uid")) {
            Object obj = soapObject.getProperty("task_own_uid");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    task_own_uid = (Integer.parseInt(j.toString()));
                } else if (obj instanceof Number) {
                    task_own_uid = ((Number) obj).intValue();
                }
            }
        }
        if (soapObject.hasProperty("bid_uid")) {
            Object obj = soapObject.getProperty("bid_uid");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    bid_uid = (Integer.parseInt(j.toString()));
                } else if (obj instanceof Number) {
                    bid_uid = ((Number) obj).intValue();
                }
            }
        }
        if (soapObject.hasProperty("bidPrice")) {
            Object obj = soapObject.getProperty("bidPrice");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    bidPrice = (Integer.parseInt(j.toString()));
                } else if (obj instanceof Number) {
                    bidPrice = ((Number) obj).intValue();
                }
            }
        }
        // String fields take the primitive's text, or the value itself when it is already a
        // String.
        if (soapObject.hasProperty("dateCompleted")) {
            Object obj = soapObject.getProperty("dateCompleted");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    dateCompleted = (j.toString());
                } else if (obj instanceof String) {
                    dateCompleted = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("publicMessage")) {
            Object obj = soapObject.getProperty("publicMessage");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    publicMessage = (j.toString());
                } else if (obj instanceof String) {
                    publicMessage = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("private_message")) {
            Object obj = soapObject.getProperty("private_message");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    private_message = (j.toString());
                } else if (obj instanceof String) {
                    private_message = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("dateCreate")) {
            Object obj = soapObject.getProperty("dateCreate");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    dateCreate = (j.toString());
                } else if (obj instanceof String) {
                    dateCreate = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("status")) {
            Object obj = soapObject.getProperty("status");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    status = (j.toString());
                } else if (obj instanceof String) {
                    status = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("userName")) {
            Object obj = soapObject.getProperty("userName");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    userName = (j.toString());
                } else if (obj instanceof String) {
                    userName = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("userImage")) {
            Object obj = soapObject.getProperty("userImage");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    userImage = (j.toString());
                } else if (obj instanceof String) {
                    userImage = (String) obj;
                }
            }
        }
        // Parsed as a float rather than an int, so text "4.5" gives 4.5f and a Number is narrowed
        // with floatValue.
        if (soapObject.hasProperty("lastRating")) {
            Object obj = soapObject.getProperty("lastRating");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    lastRating = Float.parseFloat(j.toString());
                } else if (obj instanceof Number) {
                    lastRating = ((Number) obj).floatValue();
                }
            }
        }
    }

    /**
     * Index order is 0 bidId, 1 task_id, 2 task_own_uid, 3 bid_uid, 4 bidPrice, 5 to 11 the string
     * fields, and 12 lastRating. Ints and the float are returned boxed, and an index outside 0 to
     * 12 returns null.
     */
    public Object getProperty(int arg0) {
        Object object = null;

        switch (arg0) {
            case 0:
                object = bidId;
                break;
            case 1:
                object = task_id;
                break;
            case 2:
                object = task_own_uid;
                break;
            case 3:
                object = bid_uid;
                break;
            case 4:
                object = bidPrice;
                break;
            case 5:
                object = dateCompleted;
                break;
            case 6:
                object = publicMessage;
                break;
            case 7:
                object = private_message;
                break;
            case 8:
                object = dateCreate;
                break;
            case 9:
                object = status;
                break;
            case 10:
                object = userName;
                break;
            case 11:
                object = userImage;
                break;
            case 12:
                object = lastRating;
                break;


        }
        return object;

    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo, since kSOAP asks for
     * indices 0 to 12.
     */
    public int getPropertyCount() {
        return 13;
    }

    /**
     * Gives the wire name and type for each index. The names are the same keys the constructor
     * reads, and the types follow the field types: INTEGER_CLASS for the five ints and
     * STRING_CLASS for the seven strings.
     */
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {

        switch (index) {    
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "bidId";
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
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "bidPrice";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dateCompleted";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "publicMessage";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "private_message";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dateCreate";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "status";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userImage";
                break;
            case 12:
                // The rating is declared with Float.class, matching the boxed Float that
                // getProperty returns for index 12.
                info.type = Float.class;
                info.name = "lastRating";
                break;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }

}
