/*
 * Converts an internal message record between a ksoap2 SoapObject and plain Java fields. The
 * SoapObject constructor reads up to ten named properties into four int fields and six String
 * fields. getProperty, getPropertyCount and getPropertyInfo expose the same ten fields by index 0
 * to 9, so ksoap2 can write an instance back out as a request body. The index order in getProperty
 * and getPropertyInfo must match each other and the count of 10, or names and values get paired
 * wrongly when serialized.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class tbl_internal_message implements KvmSerializable {
    /**
     * The int fields stay 0 when the matching property is absent, null or of an unhandled type, so
     * 0 cannot be told apart from a missing value.
     */
    public int id;
    public int task_id;
    public int task_own_uid;
    public int bid_uid;
    /**
     * The String fields stay null in the same cases.
     */
    public String mesg_purpose;
    public String private_message;
    public String create_date;
    public String status;
    public String mesg_iN;
    public String msg_type;

    /**
     * Leaves every int at 0 and every String null; callers fill the public fields directly before
     * serializing.
     */
    public tbl_internal_message() {}

    public tbl_internal_message(final SoapObject soapObject) {
        // A null source gives the same all-default object as the no-arg constructor.
        if (soapObject == null) {
            return;
        }
        // Each property is read only when hasProperty reports it, so missing keys keep their
        // defaults instead of failing the whole parse.
        if (soapObject.hasProperty("id")) {
            final Object obj = soapObject.getProperty("id");
            // The exact-class test accepts SoapPrimitive itself but not subclasses; its text is
            // parsed, e.g. "42" gives 42, while non-numeric or empty text makes Integer.parseInt
            // throw NumberFormatException out of the constructor.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.id = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number) {
                this.id = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("task_id")) {
            final Object obj = soapObject.getProperty("task_id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.task_id = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number) {
                this.task_id = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("task_own_uid")) {
            final Object obj = soapObject.getProperty("task_own_uid");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.task_own_uid = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number) {
                this.task_own_uid = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("bid_uid")) {
            final Object obj = soapObject.getProperty("bid_uid");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.bid_uid = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number) {
                this.bid_uid = ((Number) obj).intValue();
            }
        }
        // For string properties the SoapPrimitive text is taken as is; any other object type, such
        // as a nested SoapObject, leaves the field null.
        if (soapObject.hasProperty("mesg_purpose")) {
            final Object obj = soapObject.getProperty("mesg_purpose");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.mesg_purpose = j.toString();
            }
            else if (obj != null && obj instanceof String) {
                this.mesg_purpose = (String)obj;
            }
        }
        if (soapObject.hasProperty("private_message")) {
            final Object obj = soapObject.getProperty("private_message");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.private_message = j.toString();
            }
            else if (obj != null && obj instanceof String) {
                this.private_message = (String)obj;
            }
        }
        if (soapObject.hasProperty("create_date")) {
            final Object obj = soapObject.getProperty("create_date");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.create_date = j.toString();
            }
            else if (obj != null && obj instanceof String) {
                this.create_date = (String)obj;
            }
        }
        if (soapObject.hasProperty("status")) {
            final Object obj = soapObject.getProperty("status");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.status = j.toString();
            }
            else if (obj != null && obj instanceof String) {
                this.status = (String)obj;
            }
        }
        if (soapObject.hasProperty("mesg_iN")) {
            final Object obj = soapObject.getProperty("mesg_iN");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.mesg_iN = j.toString();
            }
            else if (obj != null && obj instanceof String) {
                this.mesg_iN = (String)obj;
            }
        }
        if (soapObject.hasProperty("msg_type")) {
            final Object obj = soapObject.getProperty("msg_type");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                final SoapPrimitive j = (SoapPrimitive) obj;
                this.msg_type = j.toString();
            }
            else if (obj != null && obj instanceof String) {
                this.msg_type = (String)obj;
            }
        }
    }


    /**
     * Maps index to field in the same order as getPropertyInfo; int fields are autoboxed to
     * Integer, and an index outside 0 to 9 returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        Object ret = null;
        switch(arg0) {
            case 0:
                ret = id;
                break;
            case 1:
                ret = task_id;
                break;
            case 2:
                ret = task_own_uid;
                break;
            case 3:
                ret = bid_uid;
                break;
            case 4:
                ret = mesg_purpose;
                break;
            case 5:
                ret = private_message;
                break;
            case 6:
                ret = create_date;
                break;
            case 7:
                ret = status;
                break;
            case 8:
                ret = mesg_iN;
                break;
            case 9:
                ret = msg_type;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexed cases in getProperty and getPropertyInfo; ksoap2
        // iterates 0 to count minus 1.
        return 10;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index) {
            case 0:
                // Indices 0 to 3 are declared as integers to match the int fields returned by
                // getProperty.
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
                // Indices 4 to 9 are declared as strings; a null field value is passed through as
                // null by getProperty.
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
                info.name = "msg_type";
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
