/*
 * Splits a millisecond count into years, days, hours, minutes, seconds and milliseconds by
 * repeated division and subtraction, counting a year as 365 days, and prints it as
 * yy:ddd:hh:mm:ss:MMM with rightJustify supplying the zero padding. fromString and fromShortString
 * turn the full and short printed forms back into milliseconds.
 */
package com.velbedex.common.util;

import java.util.TimeZone;

/**
 * Display milliseconds as a year:days:hours:minutes:seconds:milliseconds
 */
public class Time {
	/**
	 * 24*60*60*1000 is 86,400,000 and fits in int arithmetic; YEAR_MILLIS is computed in long
	 * because DAY_MILLIS is long.
	 */
	public static final long DAY_MILLIS = 24*60*60*1000;
	public static final long YEAR_MILLIS = DAY_MILLIS*365;
	public static final long HOUR_MILLIS = 1000*60*60;
	public static final long MIN_MILLIS = 1000*60;
	 
	private long millis;
	
	private int years;
	private int days;
	private int hours;
	private int mins;
	private int secs;
	private int milliSecs;
	 
	public Time(long millis) {
	    setMillis(millis);
	 
	    // Each unit is divided out and its share subtracted before the next, so 90,061,001 ms
	    // gives 0 years, 1 day, 1 hour, 1 minute, 1 second and 1 ms.
	    int y = (int) (millis / YEAR_MILLIS);
	    setYears(y);

	    millis -= getYears() * YEAR_MILLIS;
	    
	    int d = (int) (millis / DAY_MILLIS);
	    setDays(d);
	    
	    millis -= getDays() * DAY_MILLIS;
	    
	    int h = (int) (millis / HOUR_MILLIS);
	    setHours(h);
	    
	    millis -= getHours() * HOUR_MILLIS;
	    
	    int m = (int) (millis / MIN_MILLIS);
	    setMinutes(m);
	    
	    millis -= getMinutes() * MIN_MILLIS;

	    int s = (int) (millis / 1000);
	    setSeconds(s);
	    
	    millis -= getSeconds() * 1000;
	    
	    int ms = (int) millis;
	    setMilliSeconds(ms);
	} // Time
	
	
	
	private void setMillis(long m) { millis = m; }
	public long getMillis() { return millis; }
	
	private void setYears(int y) { years = y; }
	public int getYears() { return years; }
			
	private void setDays(int d) { days = d; }
	public int getDays() { return days; }
	
	private void setHours(int h) { hours = h; }
	public int getHours() { return hours; }
	
	private void setMinutes(int m) { mins = m; }
	public int getMinutes() { return mins; }
	
	private void setSeconds(int s) { secs = s; }
	public int getSeconds() { return secs; }
	
	private void setMilliSeconds(int ms) { milliSecs = ms; }
	public int getMilliSeconds() { return milliSecs; }
	
	
	/**
	 * Get it the standard way.
	 */
	public String toString() {
		// Years pad to 2 digits and days to 3, larger values print whole, so the example above
		// reads 00:001:01:01:01:001.
		String years = rightJustify(getYears()+"", 2, "0");
		String days = rightJustify(getDays()+"", 3, "0");
		return years + ":" + days + ":" + toShortString(); 
	} // toString
	
	
	
	/* 
	 * Just the hh:mm:ss:MMM
	 */
	public String toShortString() {
		String hours = rightJustify(getHours()+"", 2, "0");
		String mins = rightJustify(getMinutes()+"", 2, "0");
		String secs = rightJustify(getSeconds()+"", 2, "0");
		String ms = rightJustify(getMilliSeconds()+"", 3, "0");
		return hours + ":" + mins + ":" + secs + ":" + ms; 
	} // toShortString
	
	
	
	public static long fromString(String timeString) {
		String[] fields = timeString.split(":");
		
		long ret = 0;
		// Expects six colon-separated integers in toString order, each scaled in long arithmetic,
		// so fromString("00:001:01:01:01:001") returns 90,061,001.
		ret += Integer.parseInt(fields[0]) * YEAR_MILLIS;
		ret += Integer.parseInt(fields[1]) * DAY_MILLIS;
		ret += Integer.parseInt(fields[2]) * HOUR_MILLIS;
		ret += Integer.parseInt(fields[3]) * MIN_MILLIS;
		ret += Integer.parseInt(fields[4]) * 1000;
		ret += Integer.parseInt(fields[5]);
		return ret;
	} // fromString
	
	
	/*
	 * e.g., 19:57:25:180 - without days and years.
	 */
	public static long fromShortString(String timeString) {
		// Takes the four fields of toShortString, hours first.
		String[] fields = timeString.split(":");
		
		// drop the years and days.
		long ret = 0;
		ret += Integer.parseInt(fields[0]) * HOUR_MILLIS;
		ret += Integer.parseInt(fields[1]) * MIN_MILLIS;
		ret += Integer.parseInt(fields[2]) * 1000;
		ret += Integer.parseInt(fields[3]);
		
		return ret;
	} // fromShortString

	
	
	String rightJustify( String s, int length, String pad ) {
		StringBuffer buffer = new StringBuffer(s);
		while( buffer.length() < length ) buffer.insert(0, pad);
		return buffer.toString();
	} // rightJustify
	
	 
	public static void main(String[] args) {
		long t = System.currentTimeMillis();
		TimeZone tz = TimeZone.getDefault();
		// Adds the default zone's current offset so the breakdown shows local wall-clock time
		// since the epoch.
		long utcOffset = tz.getOffset(t);
		t += utcOffset;
		Time time = new Time(t);
		System.out.println(time);
	} // main
} // class Time
