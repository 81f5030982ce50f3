package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A comment on a task job, sent as the comment parameter of postTaskComment. Indices
 * 0 to 3 give the wire order; each property is sent under its field name. create_date is
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
public class tbl_comments2 implements KvmSerializable {
	public int task_id;
	public int mem_id;
	public String comment;
	public String create_date;

	public tbl_comments2() {
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return task_id;
		case 1:
			return mem_id;
		case 2:
			return comment;
		case 3:
			return create_date;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "task_id";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "mem_id";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "comment";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "create_date";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
