/*
 * A contract for a named collection of SetItem objects that callers can add to, look up by name,
 * remove from, list whole and clear. Both implementations in this package key items by getName(),
 * so at most one item per name is held.
 */
package com.velbedex.common.setmanager;

import java.util.Set;

/**
 * This interface can be implemented to provide a set of items<br>
 * that are extremely large, which will not fit in memory, and<br>
 * also for data sets that can be customized by the users at runtime.<br>
 * 
 */
public interface SetManager {
	/**
	 * Provides access to all items with a single call (the invoking code should wrap this call in an {@link OutOfMemoryError} catch block and throw them out appropriately)
	 * @return	this {@link SetManager}'s entire set of {@link SetItem} objects
	 * 
	 */
	public Set<SetItem> getSet();
	/**
	 * Use this method in the event that a large number of {@link SetItem} objects has been added
	 * @return the {@link SetItem} with the given name
	 */
	public SetItem getSetItem(String name);
	/**
	 * Use this method in the event that a large number of {@link SetItem} objects has been added
	 * @return	true if the set manager contains the {@link SetItem} named, false otherwise
	 */
	public boolean containsSetItem(String name);
	/**
	 * In both implementations, adding an item whose name is already stored replaces the stored
	 * item.
	 */
	public void addSetItem(SetItem setItem) throws Exception;
	/**
	 * Returns the removed item, or null when no item with that name was stored. Only the
	 * argument's name is used to match.
	 */
	public SetItem removeSetItem(SetItem setItem) throws Exception;
	/**
	 * A shortcut that matches by name alone.
	 */
	public SetItem removeSetItem(String setItemName) throws Exception;
	/**
	 * Dumps all of the data from this {@link SetManager}<br>
	 * <br>
	 * <b>Warning: there is no undo method</b><br>
	 * 
	 */
	public void clear() throws Exception;
}
