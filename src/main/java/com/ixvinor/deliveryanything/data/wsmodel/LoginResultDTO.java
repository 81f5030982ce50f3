/*
 * Same shape as LoginResult, but the member part is built as a MemberDTO. The constructor converts
 * the nested "responseState" and "tblMember" SOAP objects when they are present, and the index
 * methods expose them to ksoap2 at positions 0 and 1. Absent properties leave the fields null.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LoginResultDTO implements KvmSerializable
{
	public ResponseState responseState;
	public MemberDTO tblMember;
	public LoginResultDTO()
	{	
	}
	public LoginResultDTO(SoapObject object)
	{
		if (object == null)
            return;
		if (object.hasProperty("responseState"))
        {
			SoapObject foj = (SoapObject)object.getProperty("responseState");
            responseState = new ResponseState(foj);
        }
		if (object.hasProperty("tblMember"))
        {
			// The cast to SoapObject assumes a nested element; a primitive value here throws
			// ClassCastException.
			SoapObject foj = (SoapObject)object.getProperty("tblMember");
        	tblMember = new MemberDTO(foj);
        }
	}
	@Override
	public Object getProperty(int index)
	{
		switch(index){        
        case 0:
            return responseState;
        case 1:
            return tblMember;
        }
        // Indices other than 0 and 1 return null, and getPropertyInfo leaves info unchanged for
        // them.
        return null;
	}
	@Override
	public int getPropertyCount()
	{
		return 2;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		switch(index){        
        case 0:
            info.type = ResponseState.class;
            info.name = "responseState";
            break;
        case 1:
    	    info.type = MemberDTO.class;
            info.name = "tblMember";
            break;
        }
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}
