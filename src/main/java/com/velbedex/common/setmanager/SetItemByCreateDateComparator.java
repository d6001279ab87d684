/*
 * Orders SetItem objects by creation time, earliest first, comparing with > and < instead of
 * subtracting, so long overflow can never affect the sign of the result.
 */
package com.velbedex.common.setmanager;

import java.util.Comparator;

/**
 * Compares SetItem objects based on the ascending created date.
 */
public class SetItemByCreateDateComparator implements Comparator<SetItem> {

	public int compare(SetItem first, SetItem second) {
		if(first.getCreated()>second.getCreated())return 1;
		if(first.getCreated()<second.getCreated())return -1;
		return 0;
	}

}
