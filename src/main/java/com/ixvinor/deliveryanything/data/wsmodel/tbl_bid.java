/*
 * Carries a delivery bid out to the web service through kSOAP, which asks getPropertyCount how
 * many properties to write, then reads each index's name and type from getPropertyInfo and its
 * value from getProperty. Both switches must give the same field for an index, or a value is sent
 * under another name. setProperty does nothing, so this object is only written and never filled
 * from a reply.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A bid on a delivery job, sent as the bid parameter of postDeliveryBid. Indices 0 to 9
 * give the wire order; each property is sent under its field name. timefram_dt is
 * "yyyy-MM-dd HH:mm" and create_date is epoch seconds.
 */
public class tbl_bid implements KvmSerializable {
	public int b_id;
	public int task_id;
	public int task_own_uid;
	public int bid_uid;
	public int price;
	public String timefram_dt;
	public String description;
	public String private_message;
	public String create_date;
	public String status;

	public tbl_bid() {
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			// The int fields are boxed to Integer here, which matches the INTEGER_CLASS type
			// declared for indices 0 to 4.
			return b_id;
		case 1:
			return task_id;
		case 2:
			return task_own_uid;
		case 3:
			return bid_uid;
		case 4:
			return price;
		case 5:
			return timefram_dt;
		case 6:
			return description;
		case 7:
			return private_message;
		case 8:
			return create_date;
		case 9:
			return status;
		}
		// Any index outside 0 to 9 yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must match the ten cases of both switches.
		return 10;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "b_id";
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
			info.name = "price";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "timefram_dt";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "description";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "private_message";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "create_date";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "status";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
