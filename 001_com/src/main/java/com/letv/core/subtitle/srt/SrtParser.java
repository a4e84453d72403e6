package com.letv.core.subtitle.srt;

import com.letv.core.subtitle.BaseSubtitleParser;

import java.io.BufferedReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SubRip: a number line, "00:00:01,000 --> 00:00:04,000", text lines, a blank line.
 */
public class SrtParser extends BaseSubtitleParser {

	private static final Pattern TIME = Pattern.compile(
			"(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})");

	@Override
	public String getSubtitleFileType() {
		return "srt";
	}

	@Override
	public void startParse(BufferedReader bufferReader) throws Exception {
		SrtInfo cue = null;
		String line;
		while ((line = bufferReader.readLine()) != null) {
			Matcher m = TIME.matcher(line);
			// find rather than matches, so text around the time range on the same line is allowed.
			if (m.find()) {
				int begin = toMillis(m.group(1), m.group(2), m.group(3), m.group(4));
				cue = new SrtInfo(begin, toMillis(m.group(5), m.group(6), m.group(7), m.group(8)));
				setNextBeginTime(begin);
				addSrt(cue);
			} else if (line.trim().length() == 0) {
				// A blank line closes the cue, so the number line that follows it is dropped until
				// the next time line.
				cue = null;
			} else if (cue != null) {
				cue.addBody(line);
			}
		}
	}

	private static int toMillis(String h, String m, String s, String ms) {
		// Pads on the right: "5" is 500 ms and "05" is 50 ms.
		while (ms.length() < 3) {
			ms = ms + "0";
		}
		// For example, 00:01:02,5 gives ((0*60+1)*60+2)*1000+500 = 62500 ms.
		return ((Integer.parseInt(h) * 60 + Integer.parseInt(m)) * 60 + Integer.parseInt(s)) * 1000
				+ Integer.parseInt(ms);
	}
}
