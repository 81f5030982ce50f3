/*
 * Keeps the logged-in member in one lazily built instance: getInstance creates it on the first
 * call, and the member stays null until setMember stores one for every caller.
 */
package com.ixvinor.deliveryanything.common;

import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;

/**
 * Holds the member who logged in.
 */
public class UserConstant {
	private static UserConstant INSTANCE;
	private tbl_members member;

	public static UserConstant getInstance() {
		if (INSTANCE == null)
			INSTANCE = new UserConstant();
		return INSTANCE;
	}

	private UserConstant() {
	}

	public tbl_members getMember() {
		return member;
	}

	public void setMember(tbl_members member) {
		this.member = member;
	}
}
