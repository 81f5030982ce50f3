/*
 * Holds a bare status reply with a success flag and a message, and no payload. The SoapObject
 * constructor sets a field only when its property is present. The value must be a SoapPrimitive,
 * whose text is parsed, or an already typed Boolean or String. Indexes 0 and 1 expose the two
 * fields to ksoap2, and getPropertyCount returns 2 to match.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ResponseState implements KvmSerializable {
			public boolean resultStatus;
			public String resutlMessage;
			public ResponseState()
			{
				
			}
			public ResponseState(SoapObject soapObject)
		     {
		         // Null input leaves resultStatus false and resutlMessage null.
		         if (soapObject == null)
		             return;
		         if (soapObject.hasProperty("resultStatus"))
		         {
		        	 Object j = soapObject.getProperty("resultStatus");
		         	
		             // An exact SoapPrimitive class check; text such as "false" or "yes" leaves
		             // resultStatus false.
		             if(j!=null && j.getClass().equals(SoapPrimitive.class)){
		            	 SoapPrimitive j2 =(SoapPrimitive) j;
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
		     }
			@Override
			public Object getProperty(int arg0) {
				switch(arg0)
		        {
		            case 0:
		                return resultStatus;
		            case 1:
		                return resutlMessage;
		        }
		        // Indexes other than 0 and 1 return null.
		        return null;
			}
			
			@Override
			public int getPropertyCount() {
				return 2;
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
                default:
                    break;
			}
			}
			/**
			 * Empty, so this object cannot be filled through the index interface.
			 */
			@Override
			public void setProperty(int arg0, Object arg1) {
				
			}
			
}
