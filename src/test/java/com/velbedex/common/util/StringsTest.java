/*
 * Checks the Strings helpers on small inputs, among them splitting and trimming that also remove
 * non-breaking spaces and keeping only letters, digits or numbers. It also covers cutting text
 * between markers, finding domains, reading files without blank or prefixed lines, padding fields
 * to column widths and printing lines.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StringsTest {
	@Test
	public void cleansText() {
		assertEquals(List.of("a", "b c", "d"), Strings.toList(" a ,b c,\u00a0d\u00a0", ","));
		assertEquals("x y", Strings.trimSpace("\u00a0 x y \u00a0"));
		assertEquals("ab", Strings.letterTrimAll(" 12ab34 "));
		assertEquals("12", Strings.digitTrimAll("ab12cd"));
		assertEquals("", Strings.letterTrimAll("123"));
		assertEquals("itsab_c", Strings.trimPunctuation("it's a-b_c"));
		assertEquals("123", Strings.getNumbers("a1.b2c3"));
		// The first number keeps its thousands comma and decimal point, while getNumbers above
		// drops the point; with no digits the result is empty.
		assertEquals("1,234.50", Strings.getFirstNumber("Total 1,234.50 due 7"));
		assertEquals("", Strings.getFirstNumber("none"));
		// The fragment ends at the first closing marker after the opening one, not at the last.
		assertEquals("x", Strings.getFragment("<b>", "</b>", "a<b>x</b>y</b>"));
	}

	@Test
	public void domains() {
		assertEquals("www.sample.example", Strings.domain("https://www.sample.example:8080/path"));
		assertEquals("sample.example", Strings.rootDomain("http://en.portal.sample.example/x"));
		assertEquals("sample.example", Strings.rootDomain("sample.example"));
		assertEquals("", Strings.domain(null));
	}

	@Test
	public void readFile(@TempDir Path dir) throws Exception {
		Path f = Files.writeString(dir.resolve("f.txt"), "a\n\n#c\n #d\nb\n");
		assertEquals(List.of("a", "#c", " #d", "b"), Strings.readFile(f.toString()));
		// Only lines that start with the prefix are dropped, so an indented one stays; blank lines
		// are dropped either way.
		assertEquals(List.of("a", " #d", "b"), Strings.readFile(f.toString(), "#"));
	}

	@Test
	public void padsColumns() throws Exception {
		int[] lengths = Strings.getFieldLengths(List.of("ab,c", "abc , de"), ",");
		// Each width is the longest trimmed field in its column: abc gives 3 and de gives 2.
		assertArrayEquals(new int[] {3, 2}, lengths);
		assertEquals("ab, c ", Strings.pad(lengths, ",", " ", "ab,c", false));
		// Each field's padding follows its delimiter: with widths 5 and 3, ab needs three spaces
		// and c needs two.
		assertEquals("ab,   c  ", Strings.pad(new int[] {5, 3}, ",", " ", "ab,c", false));
		assertEquals("ab, . .c . .", Strings.pad(lengths, ",", " .", "ab,c", true));
	}

	@Test
	public void printsLine() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Strings.println(out, "one");
		Strings.println(out, "two");
		// println writes the line break before the text, so the output starts with one and ends
		// without one.
		assertEquals("\none\ntwo", out.toString());
	}
}
