package com.velbedex.common.setmanager;

import java.io.Serializable;

/**
 * An item held by a {@link SetManager}.<br>
 * Its creation time should help provide algorithms with a time-based context.<br>
 *
 */
public interface SetItem extends Serializable, Comparable<SetItem> {
	/**
	 * The returned value may change over time and can be anything,<br>
	 * but for comparison purposes it should be correlated to 
	 * the underlying data somehow.<br>
	 */
	public String getName();
	
	/**
	 * The time in milliseconds since 1 January 1970 00:00:00 when this 
	 * item was created.  This time stamp should help provide algorithms 
	 * with a time-based context.
	 * <br>
	 */
	public long getCreated();
}
