/*
 * Runs one shared sequence of add, lookup and remove calls against the in-memory and the
 * file-system set managers, then checks what clear does on each. For the file-system manager it
 * also checks that each item is a file named after it in the named subfolder. A second manager
 * opened on that folder must see the same items, and a plain file must be refused as root.
 */
package com.velbedex.common.setmanager;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SetManagerTest {
	@TempDir
	Path dir;

	/**
	 * The calls every set manager must answer alike; leaves "c" alone in the set
	 */
	private void addGetRemove(SetManager sm) throws Exception {
		SetItem a = new SetItemImpl("a");
		sm.addSetItem(a);
		sm.addSetItem(new SetItemImpl("b"));
		sm.addSetItem(new SetItemImpl("c"));

		assertEquals(3, sm.getSet().size());
		assertEquals("b", sm.getSetItem("b").getName());
		// Matching creation times shows that the stored item comes back, not a fresh one, and this
		// holds after a disk round trip too.
		assertEquals(a.getCreated(), sm.getSetItem("a").getCreated());
		assertTrue(sm.containsSetItem("c"));
		assertFalse(sm.containsSetItem("d"));
		assertNull(sm.getSetItem("d"));

		assertEquals("a", sm.removeSetItem(a).getName());
		assertEquals("b", sm.removeSetItem("b").getName());
		// Removing a name that is already gone returns null rather than throwing.
		assertNull(sm.removeSetItem("b"));
		assertFalse(sm.containsSetItem("a"));
		assertEquals(1, sm.getSet().size());
		assertEquals("c", sm.getSet().iterator().next().getName());
	}

	@Test
	public void inMemory() throws Exception {
		SetManager sm = new SetManagerImpl();
		addGetRemove(sm);
		sm.clear();
		assertTrue(sm.getSet().isEmpty());
		assertFalse(sm.containsSetItem("c"));
	}

	@Test
	public void fileSystem() throws Exception {
		SetManager sm = FileSystemSetManagerImpl.getSetManager(dir.toString(), "set");
		addGetRemove(sm);
		assertTrue(new File(dir.toFile(), "set/c").isFile());

		SetManager again = new FileSystemSetManagerImpl(dir.resolve("set").toFile());
		assertEquals("c", again.getSetItem("c").getName());
		assertEquals(1, again.getSet().size());

		again.clear();
		// Clearing through the second manager empties what the first one sees, so both read the
		// same folder.
		assertTrue(sm.getSet().isEmpty());
		assertFalse(sm.containsSetItem("c"));
	}

	@Test
	public void fileSystemRejectsPlainFile() throws Exception {
		File plain = Files.createFile(dir.resolve("plain")).toFile();
		Exception e = assertThrows(Exception.class, () -> new FileSystemSetManagerImpl(plain));
		assertTrue(e.getMessage().contains("is not a valid root directory"));
	}
}
