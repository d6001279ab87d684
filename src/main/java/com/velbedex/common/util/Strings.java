/*
 * Static helpers for text: trimming and filtering characters, pulling numbers and fragments out of
 * strings, reducing URLs to a host or root domain, reading non-empty lines from files, writing
 * lines to a stream, and padding delimited records into columns. The column helpers work in
 * sequence: getFieldLengths scans records for the widest trimmed field in each position, then pad
 * pads a record's fields to those widths. pad draws on a per-spacer cache of repeated spacer
 * strings, shared across threads under a lock. The other methods keep no state.
 */
package com.velbedex.common.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings {	
	// convert something supposedly like a comma delimited string
	// to a list, trimming spaces from each element.
	public static List<String> toList(String string, String regex) {  
		List<String> ret = new ArrayList<String>();
		// regex is a regular expression, and String.split drops trailing empty pieces, so toList("
		// a , b ,", ",") gives [a, b]; a null string throws.
		String[] sa = string.split(regex);
		for (int i = 0; i < sa.length; i++) 
			ret.add(trimSpace(sa[i]));
		
		return ret;
	} // toList
	
	// returns digits and decimal points.
	public static String extractNumber(String string) {
		StringBuffer buf = new StringBuffer();
		
		// Keeps each digit and each '.' in order, so "$1,234.5" gives "1234.5", the same result as
		// getDigits.
		for (int i = 0; i < string.length(); i++) 
		    if (Character.isDigit(string.charAt(i)) || 
		    		string.substring(i, i+1).equals("."))
		    	buf.append(string.charAt(i));
			
		return buf.toString();
	} // extractNumber
	
	
	
	public static String letterTrimAll(String string) { 
		return trimAll(string, true); 
	}
	
	
	
	public static String digitTrimAll(String string) { 
		return trimAll(string, false); 
	}
	
	
	
	/**
	 * Strips trailing characters that are not letters (letter true) or not digits (letter false)
	 * until one is, then does the same at the front. letterTrimAll("12abc34") gives "abc",
	 * digitTrimAll("a12b") gives "12", and letterTrimAll("!!!") gives "".
	 */
	private static String trimAll(String string, boolean letter) {  
		string = string.trim();
		boolean done = false;
		
		while (!done) {
			if (string.length() > 0) {
				char c = string.charAt(string.length()-1);

				if (letter) {
					if (!Character.isLetter(c))
						string = string.substring(0, string.length()-1);
					else
						done = true;
				}
				else {
					if (!Character.isDigit(c)) 
						string = string.substring(0, string.length()-1);
					else
						done = true;
				}
			}
			else
				done = true;
		}
		
		done = false;
		while (!done) {
			if (string.length() > 0) {
				char c = string.charAt(0);

				if (letter) {
					if (!Character.isLetter(c) && string.length() > 1)
						string = string.substring(1, string.length());
					else
						done = true;
				}
				else {
					if (!Character.isDigit(c) && string.length() > 1) 
						string = string.substring(1, string.length());
					else
						done = true;
				}
			}
			else
				done = true;
		}

		return string;
	} // trimAll
	
	
		
	public static String trimPunctuation(String string) {  
		// \W matches anything other than ASCII letters, digits and underscore, so spaces go too:
		// "a-b c_d!" gives "abc_d".
		String ret = string.replaceAll("\\W+", "");
		
		return ret;
	} // trimPunctuation
	
	
	
	public static String trimSpace(String s) {  
		if (s == null) return null;
		boolean done = false;
		
		// String.trim removes only characters up to U+0020; the loops below then strip Unicode
		// space characters such as the no-break space, so a no-break space on each side of "ab"
		// leaves "ab".
		s = s.trim();
		
		int endIdx = s.length()-1;
		while (!done) {
			if (s.length() > 0) {
				char c = s.charAt(endIdx);

				// endIdx > 0 keeps the first character even if it is a space, so a non-empty input
				// never comes back empty.
				if (Character.isSpaceChar(c) && endIdx > 0)
					endIdx--;
				else
					done = true;
			}
			else
				done = true;
		}
		
		s = s.substring(0, endIdx+1);
		

		done = false;
		int startIdx = 0;
		while (!done) {
			if (s.length() > 0) {
				char c = s.charAt(startIdx);

				// Stops one short of the end so one character survives; a string of only no-break
				// spaces comes back as a single one.
				if (Character.isSpaceChar(c) && startIdx+1 < s.length())
					startIdx++;
				else
					done = true;
			}
			else
				done = true;
		}
		
		s = s.substring(startIdx, s.length());
		
		return s;  // important, ensure we don't return null
	} // trimSpace
	
	

	public static String getDigits(String string) {  
		StringBuffer buf = new StringBuffer();
		
		for (int i = 0; i < string.length(); i++) { 
			char c = string.charAt(i);
			// Digits plus every '.', so "v1.2.3" gives "1.2.3".
			if (Character.isDigit(c) || c == '.')
			    buf.append(c);
		}
		
		return buf.toString();
	} // getDigits
	
	

	public static String getNumbers(String string) {  
		StringBuffer buf = new StringBuffer();
		
		for (int i = 0; i < string.length(); i++) { 
			char c = string.charAt(i);
			// Digits only, so "1,234.5" gives "12345".
			if (Character.isDigit(c))
			    buf.append(c);
		}
		
		return buf.toString();
	} // getNumbers
	
	

	/**
	 * Digits with optional comma-separated groups and an optional fractional part, so
	 * getFirstNumber("Total 1,234.50 due") returns "1,234.50"; with no digit it returns "".
	 */
	public static final Pattern firstNumRegex = Pattern.compile("\\d+(,\\d+)*(\\.\\d+)?", Pattern.MULTILINE);
	public static String getFirstNumber(String string) {  
		Matcher m = firstNumRegex.matcher(string);
		
		if(m.find()) {
			return string.substring(m.start(), m.end());
		}
	
		return "";
	} // getFirstNumber
	
	
	public static String getFragment(String leftBound, String rightBound, String source) {
		// Both bounds are matched literally, the right one searched from the end of the left one:
		// getFragment("<b>", "</b>", "a<b>x</b>") gives begin 4, end 5 and returns "x".
		int begin = source.indexOf(leftBound) + leftBound.length();
		int end = source.indexOf(rightBound, begin);
		return source.substring(begin, end);
	}
	
	
	/**
	 * Extract and return the top domain name from the given URI.
	 */
	public static String domain(String uri) {
		if (uri == null) return "";
		String ret = uri.trim();
		
		if (ret.startsWith("http://")) ret = ret.substring(7);
		if (ret.startsWith("https://")) ret = ret.substring(8);
		int idx = ret.indexOf(":"); // eliminate port
		if (idx > -1) ret = ret.substring(0, idx);
		idx = ret.indexOf("/"); // eliminate anything after top-level domain
		if (idx > -1) ret = ret.substring(0, idx);
		
		return ret;	
	} // domain
	
	
	public static String rootDomain(String uri) {
		if (uri == null) return "";
		String ret = uri.trim();
		
		if (ret.startsWith("http://")) ret = ret.substring(7);
		if (ret.startsWith("https://")) ret = ret.substring(8);
		int idx = ret.indexOf(":"); // eliminate port
		if (idx > -1) ret = ret.substring(0, idx);
		idx = ret.indexOf("/"); // eliminate anything after top-level domain
		if (idx > -1) ret = ret.substring(0, idx);
		
		// Walks the dots left to right until the next one is the last dot, leaving finalIdx at the
		// dot before it, or 0. For "en.portal.sample.example" the dots are at 2, 9 and 16, so
		// finalIdx becomes 9 and the result is "sample.example"; a name with one dot or none is
		// returned whole.
		int newIdx=0, prvIdx = 0;
		int lastIdx = ret.lastIndexOf(".");
		int finalIdx = 0;
		boolean done = false;
		while (!done) {
			newIdx = ret.indexOf(".", prvIdx+1);
			if (newIdx == lastIdx || newIdx == -1) {
				done = true;
				finalIdx = prvIdx;
			}
			prvIdx = newIdx;
		}
		
		ret = ret.substring(finalIdx);
		// The substring keeps the dot at finalIdx, so it is dropped here.
		if (ret.startsWith(".")) ret = ret.substring(1);
		return ret;
	} // rootDomain
	
	
	public static List<String> readFile(String fileName) throws IOException {
		List<String> ret = new ArrayList<String>();
		
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		String line = in.readLine();
		while (line != null) {
			// Empty lines are skipped, but lines of only spaces are kept; FileReader reads with
			// the platform default charset.
			if (line.length() > 0)
				ret.add(line);
				
			line = in.readLine();
		}	
		in.close();

		return ret;
	} // readFile


	
	public static List<String> readFile(String fileName, String commentToken) throws IOException {
		List<String> ret = new ArrayList<String>();
		
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		String line = in.readLine();
		while (line != null) {
			if (line.length() > 0 && 
					!line.startsWith(commentToken))
				ret.add(line);
				
			line = in.readLine();
		}	
		in.close();

		return ret;
	} // readFile
	
	
	
	public static void println(OutputStream out, String line) {
		try {
			// add new line
			String msg = "\n" + line; 

			// Locking on the stream keeps each write and its flush together, so lines from callers
			// that lock the same stream do not interleave.
			synchronized(out) {
				// getBytes encodes with the platform default charset.
				byte[] bytes = msg.getBytes();
				out.write(bytes, 0, bytes.length);

				// force line to go out of this little buffer and into the
				// client.
				out.flush();
			}
		} 
		catch (IOException e) {
			// Write failures are printed here and not passed on to the caller.
			e.printStackTrace();
		}
	} // println
	
	
	
	public static String removeSpaces(String s) { 
		// Only the ASCII space is a delimiter, so tabs and no-break spaces stay: "a b  c" gives
		// "abc".
		StringTokenizer st = new StringTokenizer(s, " ", false);
		String t = "";
		while (st.hasMoreElements()) t+= st.nextElement();
		return t;
	} // removeSpaces
	
	
	
	public static String removeUnicodeNoBreakSpace(String s) { 
		// Removes only U+00A0; ordinary spaces are kept.
		StringTokenizer st = new StringTokenizer(s, "\u00a0", false);
		String t = "";
		while (st.hasMoreElements()) t+= st.nextElement();
		return t;
	} // removeUnicodeNoBreakSpace
	
	
	
	/**
	 * Length of each cached spacer array, so indices 0 to 2047 exist.
	 */
	private static int spacerArrayMaxLength = 2048;
		
	/**
	 * Lock object guarding spacerArrayMap, which callers on any thread may fill.
	 */
	private static Integer spacerArraySem = new Integer(0);
	private static Map<String,String[]> spacerArrayMap = new HashMap<String,String[]>();
	
	/**
	 * Returns an array whose element i is spacer repeated i times, built once per distinct spacer
	 * and then reused.
	 */
	private static String[] getSpacerArray(String spacer) {
		synchronized (spacerArraySem) {
			// have we already done this specific spacer?
			String[] ret = spacerArrayMap.get(spacer);
			if (ret == null) {
				// no we haven't, so create it.
				ret = new String[spacerArrayMaxLength];
				for (int i = 0; i< spacerArrayMaxLength; i++) {
					if (i == 0)
						ret[i] = "";
					else
						ret[i] = ret[i-1] + spacer;
				}
				spacerArrayMap.put(spacer, ret);
			}
			
			return ret;
		}
	} // getSpacerArray
	
	
	/**
	 * Pad each field in this record to the specified fieldLengths.
	 * 
	 * @param extraSpace - append one more spacer after each field?
	 */
	public static String pad(int[] fieldLengths, 
			String fieldDelimiter, 
			String spacer, 
			String record, 
			boolean extraSpace) throws Exception {
		StringBuffer buf = new StringBuffer();
		
		// fieldDelimiter is a regex for the split but is appended as plain text below, and
		// fieldLengths needs an entry for every field.
		String[] fields = record.split(fieldDelimiter);
		String[] spacerArray = getSpacerArray(spacer);
		
		for (int i = 0; i < fields.length; i++) {
			String field = fields[i].trim();
			// With widths {5, 3}, delimiter ",", spacer " " and record "ab,c", "ab" gets "," plus
			// three spaces and "c" gets two spaces, giving "ab,   c  ".
			int diff = fieldLengths[i] - field.length();
			// A field longer than its width is kept whole with no padding.
			if (diff < 0) diff = 0;
			
			if (diff > 1023) 
				throw new Exception("unable to pad beyond " + spacerArrayMaxLength);
				
			// The delimiter is left off after the field in the last width slot, not after the
			// record's last field.
			if (i < fieldLengths.length - 1) 
				field += fieldDelimiter;
			
			field += spacerArray[diff];
			
			if (extraSpace)
				field += spacer;
			
			buf.append(field);
		}
		
		return buf.toString();
	} // pad
	
	
	/*
	 * Get the relevant field lengths from a record.
	 */
	public static int[] getFieldLengths(String record, String fieldDelimiter) {
		if (record == null || record.length() == 0) 
			return new int[0];
		
		// Starts from zero widths sized to this record's field count.
		String[] fields = record.split(fieldDelimiter);
		int[] ret = new int[fields.length];
		
		return getFieldLengths(ret, record, fieldDelimiter);
	} // getFieldLengths
	
	
	
	/*
	 * Get the relevant field lengths from a record.
	 */
	public static int[] getFieldLengths(int[] minFieldLengths, String record, String fieldDelimiter) {
		if (record == null || record.length() == 0) 
			return new int[0];
		
		String[] fields = record.split(fieldDelimiter);
		// The passed array is updated in place and returned; fields past its length are ignored,
		// and a null or empty record yields a new empty array instead.
		int[] ret = minFieldLengths;

		for (int i = 0; i < fields.length; i++) {
			fields[i] = fields[i].trim();
			if (i < ret.length && fields[i].length() > ret[i])
				ret[i] = fields[i].length();
		}
		
		return ret;
	} // getFieldLengths
	
	
	/*
	 * Get the relevant field lengths from a list of records.
	 */
	public static int[] getFieldLengths(int[] minFieldLengths, List<? extends Object> objects, String fieldDelimiter) {
		int[] ret = minFieldLengths;
		
		for (Object o: objects) {
			String s = o.toString();
			// Each record's widths feed the next, so the result holds the widest trimmed field per
			// position across the list.
			ret = getFieldLengths(ret, s, fieldDelimiter);
		}
		
		return ret;
	} // getFieldLengths
	
	
	/*
	 * Get the relevant field lengths from a list of records.
	 */
	public static int[] getFieldLengths(List<? extends Object> objects, String fieldDelimiter) {
		if (objects == null || objects.size() == 0) 
			return new int[0];
		
		// The first record's field count fixes the number of columns.
		int size = objects.get(0).toString().split(fieldDelimiter).length;
		int[] minFieldLengths = new int[size];
		return getFieldLengths(minFieldLengths, objects, fieldDelimiter);
	} // getFieldLengths
	

	public static String flatten(String[] array) {
		StringBuilder b = new StringBuilder();
		// Concatenates with no separator.
		for (int i = 0; i < array.length; i++) b.append(array[i]);
		return b.toString();
	} // flatten


	
	public static void main(String[] args) {
		// Runs rootDomain on names with one, two and four labels and trimSpace on a space-padded
		// string, then exits the JVM.
		String domain = "sample.example";
		domain = rootDomain(domain);

		domain = "www.sample.example";
		domain = rootDomain(domain);
		
		domain = "en.portal.sample.example";
		domain = rootDomain(domain);
		
		String s = "   du dd   ";
		trimSpace(s);
		s = trimSpace(s);
		
		System.exit(0);
	} // main
} // class Strings
