/*
 * Checks the time-left text: more than a year splits into years, months and days, under a day into
 * hours and minutes, and a past end gives null.
 */
package com.ixvinor.deliveryanything.ulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

public class DateTimeToolsTest {
	private static final long MINUTE = 60000, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	@Test
	public void timeLeftShowsYearsAndMonthsAndTheLastDayInHours() {
		Date now = new Date(0);
		// 400 days reads as 365 + 30 + 5.
		assertEquals(" 1 Year 1 Month 5 Days from now.", DateTimeTools.convertTwoDaysToString(now, new Date(400 * DAY)));
		assertEquals(" 20 Hours 5 Minutes from now.", DateTimeTools.convertTwoDaysToString(now, new Date(20 * HOUR + 5 * MINUTE)));
		assertNull("an ended job", DateTimeTools.convertTwoDaysToString(now, new Date(-HOUR)));
	}
}
