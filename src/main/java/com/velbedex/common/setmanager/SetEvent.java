/*
 * Groups SetItem objects into calendar-day buckets by their created timestamps, using the JVM's
 * default time zone through Calendar. Each event stores an anchor date plus precomputed inclusive
 * bounds for the start and end of that day. Membership tests compare against those bounds.
 * getSetEvents sorts items by creation time and walks them in order, opening a new event whenever
 * an item falls outside the current day. Equality, hashing and ordering of events depend only on
 * the anchor date's milliseconds.
 */
package com.velbedex.common.setmanager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A container to hold any number of {@link SetItem} objects that occurred within a one day period based on the currently configured time zone.
 */
public class SetEvent implements Comparable<SetEvent> {
	/**
	 * The instant the event was built from, which need not be midnight. It also decides equality,
	 * hash and order.
	 */
	private Date date;
	private Set<SetItem> setItemSet;
	public Date getDate() {
		return date;
	}
	/**
	 * Every path that changes the date goes through here, so startOfDay and endOfDay always match
	 * the current date.
	 */
	public void setDate(long date) {
		this.date = new Date(date);
		this.startOfDay=getStartOfDay(date);
		this.endOfDay=getEndOfDay(date);
	}
	public void setDate(Date date) {
		this.setDate(date.getTime());
	}
	public Set<SetItem> getSetItemSet() {
		return setItemSet;
	}
	public void setSetItemSet(Set<SetItem> setItemSet) {
		this.setItemSet = setItemSet;
	}
	
	public SetEvent(Date date) {
		this.setDate(date);
	}
	
	/**
	 * Inclusive millisecond bounds for the day containing date.
	 */
	private long startOfDay, endOfDay;
	public boolean belongsInSet(SetItem setItem) {
		return belongsInSet(setItem.getCreated());
	}
	/**
	 * Both bounds are inclusive. For a day spanning 00:00:00.000 to 23:59:59.999, any created time
	 * within those instants belongs.
	 */
	public boolean belongsInSet(long date) {
		if(date>=startOfDay) {
			if(date<=endOfDay) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Retrieve a List of SetEvent objects - each event contains a set of SetItems that occurred on the same day as recorded in the created datetime, based on the system timezone
	 * @param setItemSet the set of all SetItems about which to determine date
	 * @return a list of SetEvent objects
	 */
	public static List<SetEvent> getSetEvents(Set<SetItem> setItemSet) {
		// After sorting, each item lands in the current event or starts a new one. For example,
		// items created Mon 09:00, Mon 17:00 and Tue 08:00 give two events: Monday, dated 09:00
		// and holding two items, then Tuesday, dated 08:00 and holding one. The list comes back in
		// ascending day order.
		List<SetEvent> ret=new ArrayList<SetEvent>();
		
		if(setItemSet.size()==0) {
			return ret;
		}
		
		List<SetItem> setItemList=new ArrayList<SetItem>(setItemSet);
		// Ascending order keeps items from one day next to each other. Without it, the same day
		// could appear in several events.
		Collections.sort(setItemList, new SetItemByCreateDateComparator());
		
		SetEvent currentSetEvent=new SetEvent(new Date(setItemList.get(0).getCreated()));
		ret.add(currentSetEvent);
		Set<SetItem> currentSetItemSet = new HashSet<SetItem>();
		currentSetEvent.setSetItemSet(currentSetItemSet);
		for(SetItem currentSetItem: setItemList) {
			if(!currentSetEvent.belongsInSet(currentSetItem)) {
				currentSetEvent=new SetEvent(new Date(currentSetItem.getCreated()));
				currentSetItemSet = new HashSet<SetItem>();
				currentSetEvent.setSetItemSet(currentSetItemSet);
				ret.add(currentSetEvent);
			}
			currentSetItemSet.add(currentSetItem);
		}
		
		return ret;
	}
	
	/**
	 * Retrieves the millisecond epoch count describing, for an instant in time, 
	 * the last possible moment of a given 24 hr day
	 * @param date	the time in milliseconds since 1 January 1970 00:00:00
	 * @return	the last possible millisecond before midnight
	 */
	public static long getEndOfDay(long date) {
		// Sets each time field to its maximum, so an instant at 14:30 on some day maps to
		// 23:59:59.999 of that same day in the default time zone.
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(date);
		cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
		cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
		
		return cal.getTimeInMillis();
	}
	/**
	 * Retrieves the first value in a series of millisecond epoch counts describing, for an instant in time, 
	 * the first possible moment of a 24 hr day.
	 * @param date	the time in milliseconds since 1 January 1970 00:00:00
	 * @return	the first possible time in a series of milliseconds after midnight
	 */
	public static long getStartOfDay(long date) {
		// Sets each time field to its minimum, so 14:30 maps to 00:00:00.000 of that same day.
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(date);
		cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
		cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
		
		return cal.getTimeInMillis();
	}
	
	/**
	 * Only the anchor date's milliseconds are compared. The item sets are ignored, so two events
	 * with the same date but different items are equal.
	 */
	public boolean equals(Object o) {
		return o instanceof SetEvent&&((SetEvent)o).getDate().getTime()==this.getDate().getTime();
	}
	
	/**
	 * The hash code of a SetEvent is the hash code of its date's millisecond value as a string
	 */
	public int hashCode() {
		// Derived from the same milliseconds that equals uses, so equal events always hash alike.
		String key=this.getDate().getTime()+"";
		return key.hashCode();
	}
	/**
	 * Orders by anchor date ascending, and returns 0 exactly when equals is true.
	 */
	public int compareTo(SetEvent other) {
		if(this.getDate().getTime()>other.getDate().getTime())return 1;
		if(this.getDate().getTime()<other.getDate().getTime())return -1;
		return 0;
	}
}
