/*
 * Checks how Time splits a duration into years, days, hours, minutes, seconds and milliseconds,
 * and that fromString and fromShortString read the two text forms back.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class TimeTest {
	@Test
	public void splitsAndReadsBack() {
		long millis = 2 * Time.YEAR_MILLIS + 90061001L;
		Time t = new Time(millis);
		assertArrayEquals(new int[] {2, 1, 1, 1, 1, 1},
				new int[] {t.getYears(), t.getDays(), t.getHours(), t.getMinutes(), t.getSeconds(), t.getMilliSeconds()});

		assertEquals("02:001:01:01:01:001", t.toString());
		assertEquals(millis, Time.fromString(t.toString()));
		// The short form drops years and days, so it reads back as only 3661001 ms: one hour, one
		// minute, one second and one millisecond.
		assertEquals("01:01:01:001", t.toShortString());
		assertEquals(3661001L, Time.fromShortString(t.toShortString()));
		// 19 h + 57 min + 25 s + 180 ms is 68400000 + 3420000 + 25000 + 180.
		assertEquals(71845180L, Time.fromShortString("19:57:25:180"));
	}
}
