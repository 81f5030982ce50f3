/*
 * Holds the reply to a task category request from a ksoap2 SOAP service: a status flag, a message
 * and one nested collection read from the key "result". The SoapObject constructor fills only the
 * keys that are present. The flag and message are parsed from SoapPrimitive text, and the nested
 * SoapObject goes to Vectortbl_task_categories. getProperty and getPropertyInfo expose the same
 * three fields at indexes 0 to 2 for serialization.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TaskCategoryResult implements KvmSerializable {
	public boolean resultStatus;
	public String resutlMessage;
	public Vectortbl_task_categories result;

	public TaskCategoryResult() {

	}

	public TaskCategoryResult(SoapObject obj) {
		if (obj == null)
			return;

		if (obj.hasProperty("resultStatus")) {
			Object j = obj.getProperty("resultStatus");
			// Text is parsed without regard to case, so "True" gives true. Any other text,
			// including "1", gives false, and a missing key also leaves false.
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j1 = (SoapPrimitive) j;
				this.resultStatus = Boolean.parseBoolean(j1.toString());
			} else if (j != null && j instanceof Boolean) {
				this.resultStatus = (boolean) j;
			}
		}
		if (obj.hasProperty("resutlMessage")) {
			Object j = obj.getProperty("resutlMessage");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j1 = (SoapPrimitive) j;
				this.resutlMessage = j1.toString();
			} else if (j != null && j instanceof String) {
				this.resutlMessage = (String) j;
			}
		}
		if (obj.hasProperty("result")) {
			// A null property value passes the cast unchanged and reaches the
			// Vectortbl_task_categories constructor as null.
			SoapObject j = (SoapObject) obj.getProperty("result");
			this.result = new Vectortbl_task_categories(j);
		}
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return resultStatus;
		case 1:
			return resutlMessage;
		case 2:
			return result;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int index,@SuppressWarnings("rawtypes") Hashtable arg1,
			PropertyInfo info) {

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
		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object obj) {

	}

}
