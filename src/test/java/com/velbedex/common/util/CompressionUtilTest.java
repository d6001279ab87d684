/*
 * Round-trips a list with repeated entries through both the byte and the Base64 forms of
 * CompressionUtil, and checks that the bytes start with the gzip header.
 */
package com.velbedex.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class CompressionUtilTest {
	@Test
	public void roundTrips() throws Exception {
		List<String> list = new ArrayList<String>(List.of("one", "two", "two", "two"));

		byte[] bytes = CompressionUtil.compressObject(list);
		// Masking with 0xff turns the signed byte into the range 0 to 255, so it can be compared
		// with the hex constants.
		assertEquals(0x1f, bytes[0] & 0xff); // gzip magic
		assertEquals(0x8b, bytes[1] & 0xff);
		assertEquals(list, CompressionUtil.inflateObject(bytes));

		String b64 = CompressionUtil.compressObjectToB64(list);
		assertTrue(b64.matches("[A-Za-z0-9+/=]+"));
		assertEquals(list, CompressionUtil.inflateObjectFromB64(b64));
	}
}
