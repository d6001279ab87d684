/*
 * Keeps items in memory in a HashSet plus a HashMap from name to item, and keeps the two in step.
 * Every change and lookup locks on the set, so the set and the map are always updated together.
 */
package com.velbedex.common.setmanager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This is an implementation of interface SetManager that is backed by a Java {@link Set}.<br>
 * <br>
 * The implementation is synchronized and lightweight.<br>
 * This SetManager implementation can be used for applications when memory constraints are not a problem.<br>
 *
 */
public class SetManagerImpl implements SetManager {
	/**
	 * Holds the same items as map. It also serves as the lock object for all guarded access.
	 */
	private Set<SetItem> set=new HashSet<SetItem>();
	
	/**
	 * Returns the internal set itself, not a copy, and takes no lock.
	 */
	public Set<SetItem> getSet() {
		return set;
	}
	public SetItem getSetItem(String name) {
		SetItem ret;
		synchronized (set) {
			ret=map.get(name);
		}
		return ret;
	}
	/**
	 * Maps each item name to its item. Lookups by name use this map, not the set.
	 */
	private Map<String, SetItem> map=new HashMap<String, SetItem>();
	public boolean containsSetItem(String name) {
		boolean ret;
		synchronized (set) {
			ret=map.containsKey(name);
		}
		return ret;
	}
	public void addSetItem(SetItem setItem) {
		synchronized (set) {
			// put returns the item previously stored under this name, or null. Removing that item
			// from the set keeps one item per name: adding a second item named "a" evicts the
			// first "a" from both collections.
			set.remove(map.put(setItem.getName(), setItem));
			set.add(setItem);
		}
	}
	public SetItem removeSetItem(SetItem setItem) {
		SetItem ret;
		synchronized (set) {
			// The match is made by name through the map. The item actually stored, not the
			// argument, is removed from the set and returned.
			ret=map.remove(setItem.getName());	
			set.remove(ret);
		}
		return ret;
	}
	
	public SetItem removeSetItem(String setItemName) throws Exception {
		SetItem si=new SetItemImpl(setItemName);
		return this.removeSetItem(si);
	}
	public void clear() {
		synchronized (set) {
			set.clear();
			map.clear();
		}
	}
}
