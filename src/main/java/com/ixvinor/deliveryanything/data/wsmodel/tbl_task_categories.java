package com.ixvinor.deliveryanything.data.wsmodel;

import org.ksoap2.serialization.SoapObject;

/**
 * A task category, read from the task category list of the web service and kept as an ORMLite
 * row in its own table; its fields are those of tbl_categories. Two instances are equal when
 * their ids are, so lists of chosen skills can be matched against the category list.
 */
public class tbl_task_categories extends tbl_categories {

	/**
	 * No-argument constructor, which ORMLite needs to build rows read from the database.
	 */
	public tbl_task_categories() {
	}

	public tbl_task_categories(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof tbl_task_categories))
			return false;
		return id == ((tbl_task_categories) o).id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
