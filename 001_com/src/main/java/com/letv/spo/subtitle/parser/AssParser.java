/*
 * Turns ASS subtitle lines into Subtitle entries, taking one line per call from
 * SubtitleParser.parse. Lines before "[Events]" are ignored. A "Format:" line sets which comma
 * columns hold Start, End and Text, and each "Dialogue:" line is read by those columns. The flag
 * and column indices persist between calls, so lines must arrive in file order.
 */
package com.letv.spo.subtitle.parser;

import com.letv.spo.log.Log;
import com.letv.spo.subtitle.Subtitle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssParser extends SubtitleParser {
	public static final String TAG = "AssParser";

	public static final String EVENT_TAG = "[Events]";
	public static final String DIALOGUE_TAG = "Dialogue:";
	public static final String FORMAT_TAG = "Format:";

	/**
	 * Its length of ten is the fewest comma pieces a Dialogue line must have; entries 1, 2 and 9
	 * are the names matched in a Format line.
	 */
	public static final String[] FORMAT = {"Layer", "Start", "End", "Style", "Name", "MarginL", "MarginR", "MarginV", "Effect", "Text"};
	private boolean isStartEvents;
	private int startIndex;
	private int endIndex;
	private int textIndex;

	private long startTime;
	private long endTime;
	private String text;

	public AssParser () {
		isStartEvents = false;
		// These defaults match the positions of Start, End and Text in FORMAT, so Dialogue lines
		// parse even without a preceding Format line.
		startIndex = 1;
		endIndex = 2;
		textIndex = 9;
		startTime = 0;
		endTime = 0;
		text = "";
	}

	@Override
	protected Subtitle parseLine(String line) {
		if (line.startsWith(EVENT_TAG)) {
			isStartEvents = true;
		} else if (!isStartEvents) {
			return null;
		}

		if (line.startsWith(DIALOGUE_TAG)) {
			String[] arr = line.substring(DIALOGUE_TAG.length()).split(",");
			// String.split drops trailing empty pieces, so a Dialogue line with empty text yields
			// nine pieces and is rejected here.
			if (arr.length < FORMAT.length) {
				return null;
			}

			try {
				startTime = parseTimestampMs(arr[startIndex].trim());
				endTime = parseTimestampMs(arr[endIndex].trim());
				// For "Dialogue: 0,0:00:01.00,0:00:02.50,Default,,0,0,0,,Hi, there" the split
				// gives eleven pieces, and the loop below runs only for i=1, appending ", there"
				// to "Hi".
				text = arr[textIndex].trim();
				// the text field may itself contain commas, so rejoin the remaining parts
				for (int i=1; i<arr.length-textIndex; i++) {
					text += (","+arr[textIndex+i]);
				}
				text = parseBodyText(text);

				if (text == null || text.trim().length() <= 0) {
					return null;
				}
				return new Subtitle(startTime, endTime, text);
			} catch (Exception exception) {
				Log.e(TAG, "line parser exception, "+line+", "+exception.getMessage());
			}

		} else if (line.startsWith(FORMAT_TAG)) {
			String[] arr = line.substring(FORMAT_TAG.length()).split(",");
			for (int i=0; i<arr.length; i++) {
				if (arr[i].trim().equalsIgnoreCase(FORMAT[1])) {
					startIndex = i;
				} else if (arr[i].trim().equalsIgnoreCase(FORMAT[2])) {
					endIndex = i;
				} else if (arr[i].trim().equalsIgnoreCase(FORMAT[9])) {
					textIndex = i;
				}
			}
		}

		return null;
	}

	private long parseTimestampMs(String timestamp) throws NumberFormatException {
		// The "." is unescaped, so any single character is accepted between seconds and fraction.
		// The fraction digits are read as a decimal fraction of a second, so "0:00:01.50" gives
		// 1500.
		Pattern pattern = Pattern.compile("(?:(\\d+):)?(\\d+):(\\d+).(\\d+)");

		Matcher matcher = pattern.matcher(timestamp);
		if (!matcher.matches()) {
			throw new NumberFormatException("timestamp is invalid format, timestamp -> "+timestamp);
		}

		long ms = 0;
        // Example "1:02:03.45": 3600000 + 120000 + 3000 + round(0.45 × 1000) = 3723450 ms.
        ms += Long.parseLong(matcher.group(1)) * 60 * 60 * 1000; // hour
        ms += Long.parseLong(matcher.group(2)) * 60 * 1000; // min
        ms += Long.parseLong(matcher.group(3)) * 1000; // s
        ms += Math.round(Double.parseDouble("0." + matcher.group(4)) * 1000);

		return ms;
	}

	/**
	 * Splits on the literal backslash-n, or on backslash-N only when no lowercase form occurs,
	 * strips brace blocks from each piece and rejoins the pieces with real newlines, so
	 * "{\b1}Hi\Nthere" becomes "Hi", newline, "there".
	 */
	private String parseBodyText(String text) {
		// strips override blocks such as {\pos(0,0)}
		Pattern pattern = Pattern.compile("(\\{.*?\\})");

		String text2 = "";
		String[] stringArray = null;
		if (text.contains("\\n")) {
			stringArray = text.split("\\\\n");
		} else if (text.contains("\\N")) {
			stringArray = text.split("\\\\N");
		}

		if (stringArray != null) {
			for (int i=0; i<stringArray.length; i++) {
				Matcher matcher = pattern.matcher(stringArray[i]);
				if (matcher.find()) {
					stringArray[i] = matcher.replaceAll("");
				}

				if (i == stringArray.length-1) {
					text2 += stringArray[i];
				} else {
					text2 += (stringArray[i]+"\n");
				}
			}
		} else {
			Matcher matcher = pattern.matcher(text);
			if (matcher.find()) {
				text2 = matcher.replaceAll("");
			} else {
				text2 = text;
			}
		}

		return text2;
	}

}
