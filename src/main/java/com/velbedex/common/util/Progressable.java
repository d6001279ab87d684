/*
 * Keeps a text log of progress and the clock times needed to show the total elapsed time and the
 * time between timed entries. initProgress starts the overall clock, and addTimedProgress prefixes
 * each entry with the time since the previous timed entry. getProgress and toString render the
 * elapsed duration in brackets followed by the accumulated text.
 */
package com.velbedex.common.util;

/**
 * Simple base class for tracking time spent in a process;
 * progress strings may be specified using addProgress(String) 
 * for durations marked by calls to addTimedProgress(String) 
 *
 */
public class Progressable {
	//String-y progress variables
	private StringBuffer progress=new StringBuffer("");
	public void addProgress(String p) {
		progress.append(p);
	}
	public String getProgress() {
		return toShortString()+" "+this.getProgressString();
	}
	public String toShortString() {
		Time t=new Time(this.getProgressDuration());
		return "["+t.toShortString()+"]";
	}
	/**
	 * Clears the buffer and then delegates. The delegate sets both timestamps again to the current
	 * time.
	 */
	public void initProgress() {
		progress=new StringBuffer();
		// set initial progress time
		this.lastProgress=System.currentTimeMillis();
		this.progStart=System.currentTimeMillis();
		this.initProgress("");
	}
	public void initProgress(String p) {
		this.setProgressString(p);
		this.lastProgress=System.currentTimeMillis();
		this.progStart=System.currentTimeMillis();
	}
	public void setProgressString(String p) {
		// Truncating the existing buffer replaces all earlier progress text.
		progress.setLength(0);
		this.addProgress(p);
	}
	public String getProgressString() {
		return progress.toString();
	}
	private long progStart;
	public long getProgressDuration() {
		// A zero start means no initProgress call has happened yet. The first query then starts
		// the clock and prefixes the current text with "uninitialized", so that query reports
		// close to 0 ms.
		if(progStart==0) {
			this.initProgress("uninitialized"+progress);
		}
		return System.currentTimeMillis()-progStart;
	}
	public String toString() {
		return this.getProgress();
	}
	
	//timed progress variables
	private long lastProgress=System.currentTimeMillis();
	public void addTimedProgress(String p) {
		long ms=System.currentTimeMillis();
		// For example, an entry added 1500 ms after the previous one (or after init) gets the
		// short form of 1500 ms, then "-", then p. That moment becomes the base for the next
		// entry.
		Time t=new Time(ms-lastProgress);
		lastProgress=ms;
		String newP=t.toShortString()+"-"+p;
		this.addProgress(newP);
	}
		
}
