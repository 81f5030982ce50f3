/*
 * Wraps the category web service response: a success flag, a message and a list of categories. The
 * SoapObject constructor parses the response and hands the list to Vectortbl_categories.
 * getProperty and getPropertyInfo expose the same three fields by index for kSOAP, in the order
 * resultStatus, resutlMessage, result.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * This class defines the category result where it contains list of categories
 * 
 */
public class CategoryResult implements KvmSerializable {

    public Vectortbl_categories result;
    public boolean resultStatus;
    public String resutlMessage;

    public CategoryResult() {

    } 

    public CategoryResult(SoapObject soapObject) {
        if (soapObject == null) {
            return;
        }
        // A SoapPrimitive flag is parsed from text, so "true" in any letter case gives true and
        // any other text gives false; a Boolean is unboxed.
        if (soapObject.hasProperty("resultStatus")) {
            Object obj = soapObject.getProperty("resultStatus");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    resultStatus = Boolean.parseBoolean(j.toString());
                } else if (obj instanceof Boolean) {
                    resultStatus = (Boolean) obj;
                }
            }
        }
        // The key is spelled resutlMessage, the same spelling as the field and the name declared
        // in getPropertyInfo.
        if (soapObject.hasProperty("resutlMessage")) {
            Object obj = soapObject.getProperty("resutlMessage");
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    resutlMessage = (j.toString());
                } else if (obj instanceof String) {
                    resutlMessage = (String) obj;
                }
            }
        }
        if (soapObject.hasProperty("result")) {
            // The cast expects the result property to be a SoapObject; any other type throws
            // ClassCastException out of the constructor. If the property is missing, result stays
            // null.
            SoapObject j = (SoapObject) soapObject.getProperty("result");
            result = new Vectortbl_categories(j);
        }
    }

    /**
     * An index other than 0, 1 or 2 returns null.
     */
    public Object getProperty(int arg0) {
        Object object = null;

        switch (arg0) {
            case 0:
                object = resultStatus;
                break;
            case 1:
                object = resutlMessage;
                break;
            case 2:
                object = result;
                break;
        }
        return object;
    }

    /**
     * Must match the three cases in getProperty and getPropertyInfo.
     */
    public int getPropertyCount() {
        return 3;

    }

    /**
     * Names and types here must keep the same index order as getProperty; the list is declared as
     * VECTOR_CLASS.
     */
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {

        switch (index) {
            case 0:

                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "resultStatus";
                break;
            case 1:

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "resutlMessage";
                break;
            case 2:

                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "result";
                break;

        }
    }

    public void setProperty(int arg0, Object arg1) {
    }

}
