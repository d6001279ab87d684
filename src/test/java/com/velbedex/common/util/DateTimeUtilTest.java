/*
 * Checks the day boundaries, hour, minute and formatted time of day that DateTimeUtil derives from
 * a timestamp. It also checks that the formatted time stays correct while four threads call it at
 * once.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

public class DateTimeUtilTest {
	static long at(int day, int hour, int minute, int second, int millis) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2026, Calendar.MARCH, day, hour, minute, second);
		c.set(Calendar.MILLISECOND, millis);
		return c.getTimeInMillis();
	}

	@Test
	public void dayAndTimeOfDay() {
		long t = at(10, 14, 25, 30, 123);

		// isToday compares calendar days, so any time on day 10 matches midnight of that day and
		// no time on day 11 does.
		assertTrue(DateTimeUtil.isToday(t, at(10, 0, 0, 0, 0)));
		assertFalse(DateTimeUtil.isToday(t, at(11, 0, 0, 0, 0)));
		assertTrue(DateTimeUtil.isToday(System.currentTimeMillis()));

		assertEquals(at(10, 0, 0, 0, 0), DateTimeUtil.getFirstMillisecondOfDay(t));
		assertEquals(at(10, 23, 59, 59, 999), DateTimeUtil.getLastMillisecondOfDay(t));
		assertEquals(14, DateTimeUtil.getHourOfDay(t));
		assertEquals(25, DateTimeUtil.getMinuteOfHour(t));
		assertTrue(DateTimeUtil.getTimeOfDayString(t).startsWith("14:25:30:123 "));
	}

	@Test
	public void timeOfDayStringFromManyThreads() throws Exception {
		AtomicInteger wrong = new AtomicInteger();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			// Each thread gets its own time, and its expected text is built before any thread
			// starts, so a mismatch can only come from DateTimeUtil sharing formatting state
			// across threads.
			long time = at(10 + t, t * 5, t * 11, t * 7, t * 100);
			String expected = new SimpleDateFormat("HH:mm:ss:SSS z").format(new Date(time));
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 20000; i++) {
					if (!expected.equals(DateTimeUtil.getTimeOfDayString(time))) wrong.incrementAndGet();
				}
			});
		}
		for (Thread t : threads) t.start();
		for (Thread t : threads) t.join();
		assertEquals(0, wrong.get());
	}
}
