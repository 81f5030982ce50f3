/*
 * Converts category lists to strings: a comma-separated list of names for display, and a
 * "~"-delimited list of ids for the server, with a conversion back from the server form. It also
 * makes random strings of lowercase letters.
 */
package com.ixvinor.deliveryanything.ulti;

import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;

import java.util.List;
import java.util.Random;

public class ConvertUtils {

	public static String ConvertArrayListToString(List<tbl_task_categories> list) {
		String result = "";
		// A null or empty list returns "" straight away.
		if (list != null && list.size() > 0) {
			for (tbl_task_categories item : list) {
				// For example, the names "A" and "B" build "A,B,", and the trailing comma is then
				// cut to give "A,B".
				result += item.cat_name + ",";
			}
		} else {
			return result;
		}
		if (result.length() > 0) {
			// A single one-letter name such as "a," loses its only comma here, which gives the
			// same "a" as cutting the last character would.
			if (result.length() == 2) {
				return result.replaceFirst(",", "");
			}
			result = result.subSequence(0, result.length() - 1).toString();
		}
		return result;
	}

	/**
	 * Turns the server form back into a comma list, e.g. "~3~7~" becomes ",3,7,", then ",3,7",
	 * then "3,7".
	 */
	public static String ConvertSkillString(String skills) {
		if(skills!=null && skills.length()>0){
			skills=skills.replaceAll("~", ",");
			skills = skills.substring(0, skills.length() - 1);
			skills = skills.replaceFirst(",", "");
		}
		return skills;
	}

	public static String ConvertSkillToServerString(List<tbl_task_categories> list) {
		// The string starts with "~" and each id adds itself plus a "~", so ids 3 and 7 give
		// "~3~7~", and a null or empty list gives "~".
		String result = "~";
		if (list != null && list.size() > 0) {
			for (tbl_task_categories item : list) {
				result += item.id + "~";
			}
		} else {
			return result;
		}
		return result;
	}

	/**
	 * @return a random string of ten lowercase letters
	 */
	public static String RandomString() {
		char[] chars = "abcdefghijklmnopqrstuvwxyz".toCharArray();
		StringBuilder sb = new StringBuilder();
		// A new Random is created on every call and seeded by the system, so repeated calls give
		// different strings.
		Random random = new Random();
		for (int i = 0; i < 10; i++) {
			char c = chars[random.nextInt(chars.length)];
			sb.append(c);
		}
		return sb.toString();
	}

}
