/*
 * Holds a registration response: a status flag, a message and a member record in result. The
 * SoapObject constructor reads each of the three properties if it is present. It parses
 * SoapPrimitive text or accepts an already typed value, and leaves missing properties at false or
 * null. Indexes 0 to 2 in getProperty and getPropertyInfo map to the same three fields in the same
 * order, and getPropertyCount reports 3 to match.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RegisterResult implements KvmSerializable{
	public boolean resultStatus;
	public String resutlMessage;
	public tbl_members result;
	public RegisterResult()
	{
		
	}
	/**
	 * Returns at once on null input, keeping all defaults.
	 */
	public RegisterResult(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("resultStatus"))
        {
        	Object j = soapObject.getProperty("resultStatus");
        	
            if(j!=null && j.getClass().equals(SoapPrimitive.class)){
            	 SoapPrimitive j2 =(SoapPrimitive) j;
                	// Only the text true, in any letter case, sets the flag; other text gives
                	// false.
                	resultStatus = Boolean.parseBoolean( j2.toString());
             }
            else if (j!=null && j instanceof Boolean){
            	resultStatus = (boolean)j;
            }
        }
        if (soapObject.hasProperty("resutlMessage"))
        {
        	 Object j = soapObject.getProperty("resutlMessage");
         	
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
            // Throws ClassCastException if result is present but is not a nested SoapObject.
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new tbl_members(j);
        }
	}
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
	        }
	        // Indexes other than 0 to 2 return null.
	        return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo info) {
		switch(arg0){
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
        default:
            break;
    }
		
	}

	/**
	 * Has no body, so values set through the index interface are dropped.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}
