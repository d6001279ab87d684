/*
 * Checks the text Progressable builds: a bracketed start time with the first label, then each
 * step's elapsed time joined to its label by a dash.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ProgressableTest {
	@Test
	public void timedSteps() throws Exception {
		Progressable p = new Progressable();
		p.initProgress("load ");
		Thread.sleep(20);
		p.addTimedProgress("read ");
		p.addTimedProgress("done");

		String d = "\\d\\d:\\d\\d:\\d\\d:\\d\\d\\d";
		assertTrue(p.getProgress().matches("\\[" + d + "\\] load " + d + "-read " + d + "-done"), p.getProgress());
		assertTrue(p.getProgressDuration() >= 20);
		// Characters 5 to 17 hold the twelve-character elapsed time, which must cover the 20 ms
		// sleep.
		assertTrue(Time.fromShortString(p.getProgressString().substring(5, 17)) >= 20);
	}
}
