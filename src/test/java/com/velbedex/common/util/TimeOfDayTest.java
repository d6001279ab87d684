/*
 * Checks that TimeOfDay reduces milliseconds modulo one day, builds from hour, minute, second and
 * millisecond fields, and reads its own toString back.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class TimeOfDayTest {
	@Test
	public void fromMillisWrapsAtADay() {
		// 90000000 ms is 25 hours, so it wraps to 1 hour, which is 3600000 ms.
		TimeOfDay t = new TimeOfDay(90000000);
		assertEquals(1, t.getHours());
		assertEquals(0, t.getMinutes());
		assertEquals(3600000, t.getTimeOfDay());

		t = new TimeOfDay(50709042);
		// 50709042 is 14 h (50400000) + 5 min (300000) + 9 s (9000) + 42 ms.
		assertEquals("14:05:09.042", t.toString().substring(0, 12));
	}

	@Test
	public void fieldsAndStringReadBack() throws Exception {
		TimeOfDay t = new TimeOfDay(14, 5, 9, 42);
		assertEquals(50709042, t.getTimeOfDay());

		TimeOfDay back = new TimeOfDay(t.toString());
		assertEquals(t.getTimeOfDay(), back.getTimeOfDay());
		assertEquals(42, back.getMillis());
		assertTrue(t.toShortString().startsWith("14:05 "));
	}

	@Test
	public void malformedStringThrows() {
		// A string without the millisecond part fails with an array index error, not a number
		// format error.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> new TimeOfDay("14:05:09"));
		assertThrows(NumberFormatException.class, () -> new TimeOfDay("14:xx:09.042"));
	}
}
