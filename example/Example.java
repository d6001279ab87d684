/*
 * Runs each part of the library once and prints what it returns. An in-memory set manager and one
 * stored under the folder in args[0] get the same adds, lookups and removals. Three dated items
 * are grouped into per-day events, an object is compressed to Base64 and back, and time and string
 * helpers format sample values. A short mail then goes through the SMTP host in args[1]. The
 * Progressable started first records the elapsed time after the sets, the events and the mail, and
 * its summary is printed last.
 */
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import com.velbedex.common.setmanager.FileSystemSetManagerImpl;
import com.velbedex.common.setmanager.SetEvent;
import com.velbedex.common.setmanager.SetItem;
import com.velbedex.common.setmanager.SetItemImpl;
import com.velbedex.common.setmanager.SetManager;
import com.velbedex.common.setmanager.SetManagerImpl;
import com.velbedex.common.util.CompressionUtil;
import com.velbedex.common.util.DateTimeUtil;
import com.velbedex.common.util.MailUtil;
import com.velbedex.common.util.Progressable;
import com.velbedex.common.util.Strings;
import com.velbedex.common.util.Time;
import com.velbedex.common.util.TimeOfDay;

/**
 * Uses each job of the library once.
 * Arguments: a folder for the file-system set manager, and an SMTP host (its port from -Dmail.smtp.port)
 */
public class Example {
	/**
	 * An item with a chosen creation time
	 */
	static class DatedItem implements SetItem {
		private static final long serialVersionUID = 1L;
		private String name;
		private long created;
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
		/**
		 * Orders by name only; because equals and hashCode are not overridden, the HashSet below
		 * keeps each instance separately even when names repeat.
		 */
		public int compareTo(SetItem other) {
			return name.compareTo(other.getName());
		}
	}

	public static void main(String[] args) throws Exception {
		Progressable progress = new Progressable();
		progress.initProgress("example ");

		SetManager[] managers = {new SetManagerImpl(), FileSystemSetManagerImpl.getSetManager(args[0], "example")};
		for (SetManager sm : managers) {
			// Clearing first matters for the file-system manager, whose items stay in its folder
			// between runs, so every run starts from the same three items.
			sm.clear();
			for (String name : new String[] {"apple", "pear", "plum"}) sm.addSetItem(new SetItemImpl(name));
			System.out.println(sm.getClass().getSimpleName() + " holds " + sm.getSet().size() + " items");
			System.out.println("  got " + sm.getSetItem("pear").getName() + ", removed " + sm.removeSetItem("apple").getName());
			for (SetItem si : sm.getSet()) System.out.println("  left: " + si.getName());
		}
		progress.addTimedProgress("sets ");

		Set<SetItem> dated = new HashSet<SetItem>();
		Calendar c = Calendar.getInstance();
		// The calendar is not cleared, so seconds and milliseconds keep their current values; only
		// the day matters here, so the two monday items share one event and the item a day later
		// forms its own.
		c.set(2026, Calendar.MARCH, 9, 10, 0);
		dated.add(new DatedItem("monday morning", c.getTimeInMillis()));
		c.set(Calendar.HOUR_OF_DAY, 18);
		dated.add(new DatedItem("monday evening", c.getTimeInMillis()));
		c.add(Calendar.DAY_OF_MONTH, 1);
		dated.add(new DatedItem("tuesday", c.getTimeInMillis()));
		for (SetEvent event : SetEvent.getSetEvents(dated)) {
			System.out.print("day " + String.format("%tF", event.getDate()) + ":");
			for (SetItem si : event.getSetItemSet()) System.out.print(" [" + si.getName() + "]");
			System.out.println();
		}
		progress.addTimedProgress("events ");

		String b64 = CompressionUtil.compressObjectToB64("a string to compress");
		System.out.println("compressed: " + b64);
		System.out.println("inflated: " + CompressionUtil.inflateObjectFromB64(b64));

		long now = System.currentTimeMillis();
		// 90061001 ms is one day, one hour, one minute, one second and one millisecond: 86400000 +
		// 3600000 + 60000 + 1000 + 1.
		System.out.println("duration 90061001 ms: " + new Time(90061001L));
		System.out.println("time of day: " + new TimeOfDay(now) + ", " + DateTimeUtil.getTimeOfDayString(now));
		System.out.println("root domain: " + Strings.rootDomain("https://www.sample.example:8080/index.html"));
		// With widths 6 and 4, ab needs four pad spaces after its comma and cd needs two at the
		// end, so the brackets hold ab,    cd  .
		System.out.println("padded: [" + Strings.pad(new int[] {6, 4}, ",", " ", "ab,cd", false) + "]");

		new MailUtil(args[1]).quickSend("example@example.test", "reader@example.test", "Example", "Sent by the example.");
		// The port shown falls back to 25 when the property is unset; this line only prints it.
		System.out.println("mail sent to " + args[1] + ":" + System.getProperty("mail.smtp.port", "25"));
		progress.addTimedProgress("mail");
		System.out.println("progress: " + progress.getProgress());
	}
}
