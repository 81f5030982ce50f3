/*
 * Holds a profile response from a SOAP service: a status flag and a message, a member record,
 * eight delivery and task counters, four review lists and a comment count. The SoapObject
 * constructor copies each property it finds into the matching public field. It parses
 * SoapPrimitive text or takes an already typed value, and leaves absent or unrecognised properties
 * at their Java defaults. getProperty, getPropertyInfo and getPropertyCount expose the same
 * sixteen fields through ksoap2's KvmSerializable index scheme, so indexes 0 to 15 must line up
 * across all three. setProperty has an empty body, so fields are filled only by the SoapObject
 * constructor or by direct assignment.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ProfileResult implements KvmSerializable
{
	/**
	 * False unless the response carries a resultStatus property whose text parses as true, or a
	 * Boolean true.
	 */
	public boolean resultStatus;
	public String resutlMessage;
	/**
	 * Null when the response has no result property.
	 */
	public tbl_members result;
	public long deliveryReviewsCount;
	public long myDeliveryReviewsCount;
	public long deliveryRunningTasksCount;
	public long deliveryPostTasksCount;
	/**
	 * Each review list stays null unless its property is present; VectorReviewDTO then builds it
	 * from the nested SoapObject.
	 */
	public VectorReviewDTO deliveryReviews;
	public VectorReviewDTO myDeliveryReviews;
	public long taskReviewsCount;
	public long myTaskReviewsCount;
	public long taskRunningTasksCount ;
	public long taskPostTasksCount;
	public  VectorReviewDTO taskReviews;
	public  VectorReviewDTO myTaskReviews;
	public  long commentsCount;
	 /**
	  * Leaves every field at its default: false, null or 0.
	  */
	 public ProfileResult()
     {          
	 }  
	 
	 /**
	  * A null soapObject returns early with all defaults. Each property is read on its own, so a
	  * response missing some keys still fills the rest.
	  */
	 public ProfileResult(SoapObject soapObject)
     {
         if (soapObject == null)
             return;
         if (soapObject.hasProperty("resultStatus"))
         {
        	 Object j = soapObject.getProperty("resultStatus");
         	
             // Matches only the exact SoapPrimitive class, not subclasses. Boolean.parseBoolean
             // yields true only for the text true in any letter case, so "True" gives true while
             // "1" gives false.
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 resultStatus = Boolean.parseBoolean(j2.toString());
             }
             else if (j!=null && j instanceof Boolean){
             	resultStatus = (boolean)j;
             }
         }
         if (soapObject.hasProperty("resutlMessage"))
         {
        	 Object j = soapObject.getProperty("resutlMessage");
         	
             // A text primitive becomes its string form, and a String value is taken as is.
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 resutlMessage = j2.toString() ;
             }
             else if (j!=null && j instanceof String){
            	 resutlMessage = (String)j;
             }
         }
         if (soapObject.hasProperty("result"))
         {
             // The cast assumes the property is a nested SoapObject; any other non-null type
             // throws ClassCastException here.
             SoapObject j =(SoapObject) soapObject.getProperty("result");
             result = new tbl_members(j);
         }
         
         if (soapObject.hasProperty("deliveryReviewsCount"))
         {
        	 Object j = soapObject.getProperty("deliveryReviewsCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 // Long.parseLong turns "42" into 42L, but empty or non-numeric text throws
            	 // NumberFormatException out of the constructor, so no object is returned.
            	 deliveryReviewsCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 // A value already held as any Number, such as Integer 5, is widened by longValue
            	 // to 5L.
            	 deliveryReviewsCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("myDeliveryReviewsCount"))
         {
        	 Object j = soapObject.getProperty("myDeliveryReviewsCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 myDeliveryReviewsCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 myDeliveryReviewsCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("deliveryRunningTasksCount"))
         {
        	 Object j = soapObject.getProperty("deliveryRunningTasksCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 deliveryRunningTasksCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 deliveryRunningTasksCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("deliveryPostTasksCount"))
         {
        	 Object j = soapObject.getProperty("deliveryPostTasksCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 deliveryPostTasksCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 deliveryPostTasksCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("deliveryReviews"))
         {
             // Same cast rule as result: the nested value must be a SoapObject.
             SoapObject j =(SoapObject) soapObject.getProperty("deliveryReviews");
             deliveryReviews = new VectorReviewDTO(j);
         }
         if (soapObject.hasProperty("myDeliveryReviews"))
         {
             SoapObject j =(SoapObject) soapObject.getProperty("myDeliveryReviews");
             myDeliveryReviews = new VectorReviewDTO(j);
         }
         if (soapObject.hasProperty("taskReviewsCount"))
         {
        	 Object j = soapObject.getProperty("taskReviewsCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 taskReviewsCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 taskReviewsCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("myTaskReviewsCount"))
         {
        	 Object j = soapObject.getProperty("myTaskReviewsCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 myTaskReviewsCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 myTaskReviewsCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("taskRunningTasksCount"))
         {
        	 Object j = soapObject.getProperty("taskRunningTasksCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 taskRunningTasksCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 taskRunningTasksCount = ((Number)j).longValue();
             }
         }
         if (soapObject.hasProperty("taskPostTasksCount"))
         {
        	 Object j = soapObject.getProperty("taskPostTasksCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 taskPostTasksCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 taskPostTasksCount = ((Number)j).longValue();
             }
         }
         
         if (soapObject.hasProperty("taskReviews"))
         {
             SoapObject j =(SoapObject) soapObject.getProperty("taskReviews");
             taskReviews = new VectorReviewDTO(j);
         }
         if (soapObject.hasProperty("myTaskReviews"))
         {
             SoapObject j =(SoapObject) soapObject.getProperty("myTaskReviews");
             myTaskReviews = new VectorReviewDTO(j);
         }
         
         // commentsCount follows the same parse-or-unbox steps as the other counters.
         if (soapObject.hasProperty("commentsCount"))
         {
             Object j = soapObject.getProperty("commentsCount");
         	
             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
            	 commentsCount = Long.parseLong(j2.toString());
             }
             else if (j!=null && j instanceof Number){
            	 commentsCount = ((Number)j).longValue();
             }
         }
     }
	 
	/**
	 * Returns the field for a KvmSerializable index, and the order here must match the names given
	 * in getPropertyInfo. Primitive fields come back boxed, and indexes outside 0 to 15 return
	 * null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch(arg0)
        {
            case 0:
                return resultStatus;
            case 1:
                return resutlMessage;
            case 2:
                return result;
            case 3:
                return deliveryReviewsCount;
            case 4:
                return myDeliveryReviewsCount;
            case 5:
                return deliveryRunningTasksCount;
            case 6:
                return deliveryPostTasksCount;
            case 7:
                return deliveryReviews;
            case 8:
                return myDeliveryReviews;
            case  9:
                return taskReviewsCount;
            case 10:
                return myTaskReviewsCount;
            case 11:
                return taskRunningTasksCount;
            case 12:
                return taskPostTasksCount;
            case 13:
                return taskReviews;
            case 14:
                return myTaskReviews;
            case 15:
                return commentsCount;
        }
        return null;
	}

	/**
	 * Must equal the number of indexes handled by getProperty and getPropertyInfo, here 0 to 15.
	 */
	@Override
	public int getPropertyCount() {
		return 16;
	}

	/**
	 * Fills info with the SOAP name and type for an index so ksoap2 can serialise the field; the
	 * Hashtable argument is not used. Counters are declared as Long, review lists as vectors and
	 * result as tbl_members.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "resultStatus";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "resutlMessage";
            break;
        case 2:
            info.type = tbl_members.class;
            info.name = "result";
            break;
        case 3:
            info.type = Long.class;
            info.name = "deliveryReviewsCount";
            break;
        case 4:
            info.type = Long.class;
            info.name = "myDeliveryReviewsCount";
            break;
        case 5:
            info.type = Long.class;
            info.name = "deliveryRunningTasksCount";
            break;
        case 6:
            info.type = Long.class;
            info.name = "deliveryPostTasksCount";
            break;
        
        case 7:
            info.type = PropertyInfo.VECTOR_CLASS ;
            info.name = "deliveryReviews";
            break;
        case 8:
            info.type = PropertyInfo.VECTOR_CLASS ;
            info.name = "myDeliveryReviews";
            break;
        case 9:
            info.type = Long.class;
            info.name = "taskReviewsCount";
            break;
        case 10:
            info.type = Long.class;
            info.name = "myTaskReviewsCount";
            break;
        case 11:
            info.type = Long.class;
            info.name = "taskRunningTasksCount";
            break;
        case 12:
            info.type = Long.class;
            info.name = "taskPostTasksCount";
            break;
        case 13:
            info.type = PropertyInfo.VECTOR_CLASS ;
            info.name = "taskReviews";
            break;
        case 14:
            info.type = PropertyInfo.VECTOR_CLASS ;
            info.name = "myTaskReviews";
            break;
        case 15:
            info.type = Long.class;
            info.name = "commentsCount";
            break;
       
        // Unknown indexes leave info untouched.
        default:
            break;
    }
		
	}

	/**
	 * Ignores its arguments, so ksoap2 cannot write values back into this object through the index
	 * interface.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}
