/*
 * Checks that SetEvent.getSetEvents groups items by the calendar day of their creation time and
 * returns one event per day, earliest first. It also checks that an empty set gives an empty list.
 */
package com.velbedex.common.setmanager;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class SetEventTest {
	/**
	 * An item with a chosen creation time, as a caller implements {@link SetItem}
	 */
	static class DatedItem implements SetItem {
		private static final long serialVersionUID = 1L;
		String name;
		long created;
		DatedItem(String name, long created) {
			this.name = name;
			this.created = created;
		}
		public String getName() {
			return name;
		}
		public long getCreated() {
			return created;
		}
		public int compareTo(SetItem o) {
			return name.compareTo(o.getName());
		}
	}

	static long at(int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		// Clearing drops the seconds and milliseconds that Calendar.getInstance carries from the
		// current time, so equal arguments always give equal timestamps.
		c.clear();
		c.set(2026, Calendar.MARCH, day, hour, minute);
		return c.getTimeInMillis();
	}

	@Test
	public void groupsItemsByDay() {
		DatedItem late = new DatedItem("late", at(11, 23, 59));
		DatedItem morning = new DatedItem("morning", at(10, 0, 0));
		// At one minute before midnight, night still falls on the same day as morning, while late
		// falls a day later and forms the second event.
		DatedItem night = new DatedItem("night", at(10, 23, 59));
		// A HashSet has no order, so the order of events and items asserted below comes from
		// getSetEvents itself.
		Set<SetItem> items = new HashSet<SetItem>(List.of(late, morning, night));

		List<SetEvent> events = SetEvent.getSetEvents(items);

		assertEquals(2, events.size());
		assertEquals(at(10, 0, 0), events.get(0).getDate().getTime());
		assertEquals(Set.of(morning, night), events.get(0).getSetItemSet());
		assertEquals(Set.of(late), events.get(1).getSetItemSet());
		assertTrue(events.get(0).compareTo(events.get(1)) < 0);
	}

	@Test
	public void emptySetGivesNoEvents() {
		assertTrue(SetEvent.getSetEvents(new HashSet<SetItem>()).isEmpty());
	}
}
