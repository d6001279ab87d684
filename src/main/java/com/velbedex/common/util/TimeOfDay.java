package com.velbedex.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A time of day held as hours, minutes, seconds and milliseconds,
 * also cached as the number of milliseconds since midnight.
 */
public class TimeOfDay {
	public static final String UNINIT_TIME_OF_DAY = "uninitTimeOfDay";
	
	private int hours;
	private int minutes;
	private int seconds;
	private int millis;
	
	/**
	 * Writing this field directly does not update hours, minutes, seconds or millis.
	 */
	public int timeOfDay;  // cached value in milliseconds since midnight
	
	/**
	 * Default constructor
	 */
	public TimeOfDay() { }
	
	
	/**
	 * Initialise based on the time of day in milliseconds.
	 * @param timeOfDay
	 */
	public TimeOfDay(int timeOfDay) {
		setTimeOfDay(timeOfDay);
	} // TimeOfDay
	
	
	
	/**
	 * Parse a time of day string.
	 * @param timeOfDayString
	 */
	public TimeOfDay(String timeOfDayString) throws Exception {  
		// Expects "HH:mm:ss.SSS", optionally followed by a space and a zone, as toString writes,
		// e.g. "14:05:09.042 UTC". The zone is ignored. A missing ".SSS" throws
		// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
		String[] sa = timeOfDayString.split(":");
	
		setHours(Integer.parseInt(sa[0]));
		setMinutes(Integer.parseInt(sa[1]));
		
		sa = sa[2].split("\\."); // need to escape because its a regex and not literal 
		
		setSeconds(Integer.parseInt(sa[0]));
		
		sa = sa[1].split(" ");
		
		setMillis(Integer.parseInt(sa[0]));
	} // TimeOfDay
	
	
	/**
	 * Initialise from an epoch time in milliseconds, in the default time zone.
	 * @param dateTime
	 */
	public TimeOfDay(long dateTime) {
		// Calendar.getInstance uses the default time zone and locale.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(dateTime);
		setTimeOfDay(c);
	}
	
	
	
	/**
	 * Initialise from a calendar.
	 * @param c
	 */
	public TimeOfDay(Calendar c) {
		setTimeOfDay(c);
	} // TimeOfDay
	
	
	
	/**
	 * Set the time of day from the date.
	 * @param d
	 */
	public TimeOfDay(Date d) {
		setTimeOfDay(d);
	} // TimeOfDay
	
	
	
	/**
	 * Initialise this time of day.
	 * 
	 * @param hours
	 * @param minutes
	 * @param seconds
	 * @param millis
	 */
	public TimeOfDay(int hours, int minutes, int seconds, int millis) {
		setHours(hours);
		setMinutes(minutes);
		setSeconds(seconds);
		setMillis(millis);
	} // TimeOfDay
	

	
	/**
	 * Helper function to extract and instantiate a TimeOfDay from a Calendar.
	 * @param c
	 */
	public static TimeOfDay getTimeOfDay(Calendar c) {
		// All in int, at most 86,399,999. 14:05:09.042 gives 50,400,000 + 300,000 + 9,000 + 42 =
		// 50,709,042.
		int hod = c.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000;
		int mod = c.get(Calendar.MINUTE) * 60 * 1000;
		int sod = c.get(Calendar.SECOND) * 1000;
		int mlsod = c.get(Calendar.MILLISECOND);
		int tod = hod + mod + sod + mlsod;
		
		TimeOfDay t = new TimeOfDay(tod);

		return t;
	} // getTimeOfDay
	
	
	public int getHours() { return hours; }
	/**
	 * Each setter recomputes timeOfDay from all four fields, so the cached value always matches
	 * them after any setter.
	 */
	public void setHours(int hours) { this.hours = hours; recalcTOD(); }
	public int getMinutes() { return minutes; }
	public void setMinutes(int minutes) { this.minutes = minutes; recalcTOD();}
	public int getSeconds() { return seconds; }
	public void setSeconds(int seconds) {this.seconds = seconds; recalcTOD();}
	public int getMillis() { return millis; }
	public void setMillis(int millis) { this.millis = millis; recalcTOD();}
		
	/**
	 * Sets the time of day from the calendar, leaving the date alone.
	 * @param c
	 */
	public void setTimeOfDay(Calendar c) {
		setHours(c.get(Calendar.HOUR_OF_DAY));
		setMinutes(c.get(Calendar.MINUTE));
		setSeconds(c.get(Calendar.SECOND));
		setMillis(c.get(Calendar.MILLISECOND));
	} // setTimeOfDay
	
	
	
	/**
	 * Sets the time of day from the date.
	 * @param d
	 */
	public void setTimeOfDay(Date d) {
		// The Date getters read the default time zone. Date has no millisecond getter, so
		// milliseconds come from the epoch value.
		setHours(d.getHours());
		setMinutes(d.getMinutes());
		setSeconds(d.getSeconds());
		setMillis(Math.floorMod(d.getTime(), 1000));
	} // setTimeOfDay
	
	
	public int getTimeOfDay() {
		return this.timeOfDay;
	} // getTimeOfDay
	
	
	/**
	 * The setters below call recalcTOD, which overwrites the cached value with one rebuilt from
	 * the fields, so values of a day or more wrap. 90,000,000 ends as 01:00:00.000, with timeOfDay
	 * 3,600,000.
	 */
	private void setTimeOfDay(int timeOfDay) {
		// Cache the new value
		this.timeOfDay = timeOfDay;
		
		// now set all the instance variables
		int t = timeOfDay % (1000*60*60*24);
		
		// Get hours by dividing to eliminate the milliseconds, seconds,
		// and minutes.
		int h = t / (1000*60*60);
		this.setHours(h);
		int hMi = h * 1000 * 60 * 60;
		
		// Get minutes by removing the hours, then dividing to eliminate
		// the milliseconds and seconds.
		int m = (t - hMi) / (1000*60);
		this.setMinutes(m);
		int mMi = m  * 1000 * 60;
		
		// Get seconds by removing the hours and minutes, then dividing
		// to eliminate the milliseconds.
		int s = (t - (hMi+mMi)) / 1000;
		this.setSeconds(s);
		
		// Get the milliseconds by getting the remainder after dividing
		// by the number of milliseconds in a second.
		int mi = t % 1000;
		setMillis(mi);
	} // setTimeOfDay
	
	
	
	public String toString() {
		// Only the time fields are set, so the date is today's and the zone printed by "z" is the
		// default zone as of today. The output, e.g. "14:05:09.042 UTC", is what the String
		// constructor reads back.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, this.getHours());
		c.set(Calendar.MINUTE, this.getMinutes());
		c.set(Calendar.SECOND, this.getSeconds());
		c.set(Calendar.MILLISECOND, this.getMillis());
		
		Date d = c.getTime();
		String ret = TimeOfDay.getTodFormat().format(d);
		return ret;
	} // toString
	
	
	
	/**
	 * Seconds and milliseconds are left out of the "HH:mm z" output.
	 */
	public String toShortString() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, this.getHours());
		c.set(Calendar.MINUTE, this.getMinutes());
		c.set(Calendar.SECOND, this.getSeconds());
		c.set(Calendar.MILLISECOND, this.getMillis());
		
		Date d = c.getTime();
		String ret = TimeOfDay.getShortTodFormat().format(d);
		return ret;
	} // toShortString
	
	
	
	private void recalcTOD() {
		// int arithmetic; with fields in their normal ranges the sum stays below 86,400,000.
		int m = this.getHours() * 1000 * 60 * 60;
		m += this.getMinutes() * 1000 * 60;
		m += this.getSeconds() * 1000;
		m += this.getMillis();
		this.timeOfDay = m;
	} // recalcTOD
	
	
	// one formatter per thread, since SimpleDateFormat is not thread safe
	private static final ThreadLocal<DateFormat> tf = new ThreadLocal<DateFormat>() {
		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH:mm:ss.SSS z");
		} // initialValue
	}; // tf
	
	
	/**
	 * So users of this class can obtain TimeOfDay formatter.
	 */
	public static DateFormat getTodFormat() {
		return tf.get();
	} // getTodFormat
	
	
	
	// one formatter per thread, since SimpleDateFormat is not thread safe
	private static final ThreadLocal<DateFormat> stf = new ThreadLocal<DateFormat>() {
		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH:mm z");
		} // initialValue
	}; // stf
	
	
	
	/**
	 * So users of this class can obtain the short TimeOfDay formatter.
	 */
	public static DateFormat getShortTodFormat() {
		return stf.get();
	} // getShortTodFormat
} // class TimeOfDay
