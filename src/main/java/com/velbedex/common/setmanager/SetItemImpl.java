/*
 * A named set item that stamps its creation time from the system clock when it is built and sorts
 * by name.
 */
package com.velbedex.common.setmanager;

/**
 * A plain {@link SetItem} that holds only its name and the time it was made.<br>
 * Both set managers create one from a name when an item is removed by name.<br>
 */
public class SetItemImpl implements SetItem {
	private static final long serialVersionUID = 1L;

	private String name;
	private long created;

	public SetItemImpl(String name) {
		this.name = name;
		this.created = System.currentTimeMillis();
	}

	public String getName() {
		return name;
	}

	public long getCreated() {
		return created;
	}

	/**
	 * Items are ordered by name
	 */
	public int compareTo(SetItem other) {
		// Throws NullPointerException when either name is null, since String.compareTo needs both.
		return this.getName().compareTo(other.getName());
	}
}
