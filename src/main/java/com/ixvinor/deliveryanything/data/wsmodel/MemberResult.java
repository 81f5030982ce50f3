/*
 * Wraps the outcome of a member web-service call: a success flag, a message, a member record and
 * four long counters about deliveries and tasks. The SoapObject constructor reads each named
 * property from the response and hands the nested result object to the tbl_members constructor.
 * getProperty, getPropertyInfo and getPropertyCount expose the same seven values by index 0 to 6
 * for ksoap2, so the index order must stay the same across both switches and the count.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class MemberResult implements KvmSerializable  {
    public boolean resultStatus;

    public String resutlMessage;

    /**
     * Built from the nested SoapObject in the response; null when the response has no result
     * property.
     */
    public tbl_members result;

    public long deliveryReviewsCount;

    public long deliveryRunningTasksCount;

    public long taskReviewsCount;

    public long taskRunningTasksCount;

    public MemberResult() {
    }

    /**
     * Instance a MemberResult when deserializing the WebService return value
     */
    public MemberResult(SoapObject response) {
        // A null response leaves resultStatus false, the message and result null and every counter
        // 0.
        if (response == null) {
            return;
        }
        Object value;
        if (response.hasProperty("resultStatus")) {
            value = response.getProperty("resultStatus");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) value;
                // Boolean.parseBoolean never throws: "true" in any letter case gives true, and any
                // other text, including "1", gives false.
                this.resultStatus = Boolean.parseBoolean(j.toString());
            }
            else if(value instanceof Boolean){
                this.resultStatus = ((Boolean)value).booleanValue();
            }
        }
        if (response.hasProperty("resutlMessage")) {
            Object result = response.getProperty("resutlMessage");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.resutlMessage = j.toString();
            }
            else if(result instanceof String){
                this.resutlMessage = (String) result;
            }
        }
        if (response.hasProperty("result")) {
            // The property is cast to SoapObject and passed whole to the tbl_members constructor,
            // which does all parsing of the nested member.
            this.result =  new tbl_members((SoapObject) response.getProperty("result"));
        }
        // The four counters share one pattern: a SoapPrimitive such as "12" becomes 12L, a boxed
        // Number is widened with longValue, and a missing or other value leaves 0.
        if (response.hasProperty("deliveryReviewsCount")) {
            Object result = response.getProperty("deliveryReviewsCount");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.deliveryReviewsCount = Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.deliveryReviewsCount = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("deliveryRunningTasksCount")) {
            Object result = response.getProperty("deliveryRunningTasksCount");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.deliveryRunningTasksCount =  Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.deliveryRunningTasksCount = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("taskReviewsCount")) {
            Object result = response.getProperty("taskReviewsCount");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.taskReviewsCount = Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.taskReviewsCount = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("taskRunningTasksCount")) {
            Object result = response.getProperty("taskRunningTasksCount");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.taskRunningTasksCount = Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.taskRunningTasksCount = ((Number)result).longValue();
            }
        }

    }

    @Override
    public Object getProperty(int arg0) {
        switch(arg0){
            case 0:
                return resultStatus;
            case 1:
                return resutlMessage;
            case 2:
                // Returns the tbl_members object itself rather than text, matching the
                // tbl_members.class type given for index 2 in getPropertyInfo.
                return result;
            case 3:
                return deliveryReviewsCount;
            case 4:
                return deliveryRunningTasksCount;
            case 5:
                return taskReviewsCount;
            case 6:
                return taskRunningTasksCount;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Seven matches the indexes 0 to 6 handled by both switches.
        return 7;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // An index with no case leaves info untouched, so callers should stay below
        // getPropertyCount.
        switch(index){
            case 0:
                info.type =  PropertyInfo.BOOLEAN_CLASS;
                info.name = "resultStatus";
                break;
            case 1:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "resutlMessage";
                break;
            case 2:
                info.type =  tbl_members.class;
                info.name = "result";
                break;
            case 3:
                info.type =  Long.class;
                info.name = "deliveryReviewsCount";
                break;
            case 4:
                info.type =  Long.class;
                info.name = "deliveryRunningTasksCount";
                break;
            case 5:
                info.type =  Long.class;
                info.name = "taskReviewsCount";
                break;
            case 6:
                info.type =  Long.class;
                info.name = "taskRunningTasksCount";
                break;
        }
    }
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
