/*
 * Turns Serializable objects into gzip-compressed Java serialization bytes, optionally
 * Base64-encoded as text, and reverses both steps. The inflate methods expect input produced by
 * the matching compress methods.
 */
package com.velbedex.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * Compress some objects 
 * and put them in a database or a file system or something
 */
public class CompressionUtil {

	public static byte[] compressObject(Object o) throws Exception {
		// Create an output stream to write bytes to
		ByteArrayOutputStream baos = 
			new ByteArrayOutputStream();

		// Create an ObjectOutputStream on top of the output stream
		GZIPOutputStream zos = new GZIPOutputStream(baos);
		// Layers the streams as serialization into gzip into an in-memory buffer.
		ObjectOutputStream oos = new ObjectOutputStream(zos);
		oos.writeObject(o);
		// Flush it out to the underlying output stream
		oos.flush();
		// Close it down
		oos.close();
		// Closing the gzip stream finishes the compressed data. The byte array is taken only after
		// this, because before it the trailer would be missing.
		zos.close();
		baos.close();

		// Get a byte array representing the Object's state
		byte[] ba = baos.toByteArray();
		return ba;
	}

	/**
	 * Bytes that are not in gzip format cause an exception, as does a stream that ends early or a
	 * class that cannot be resolved.
	 */
	public static Object inflateObject(byte[] bytes) throws Exception {
		ByteArrayInputStream bais =
			new ByteArrayInputStream(bytes);

		GZIPInputStream zis = new GZIPInputStream(bais);
		ObjectInputStream ois = new ObjectInputStream(zis);
		Object o = ois.readObject();

		ois.close();
		zis.close();
		bais.close();
		
		return o;
	}
	
	/**
	 * Produces text that can be stored where raw bytes cannot.
	 */
	public static String compressObjectToB64(Object o) throws Exception {
		byte[] bytes=CompressionUtil.compressObject(o);
		Base64 b64=new Base64();
		String ret=b64.encodeToString(bytes);
		return ret;
	}
	
	/**
	 * Decodes Base64 and then inflates, reversing compressObjectToB64.
	 */
	public static Object inflateObjectFromB64(String string) throws Exception {
		Base64 b64=new Base64();
		byte[] bytes=b64.decode(string);
		Object o=CompressionUtil.inflateObject(bytes);
		return o;
	}
}
