package com.letv.core.subtitle.lrc;

import com.letv.core.subtitle.BaseSubtitleParser;
import com.letv.core.subtitle.srt.SrtInfo;

import java.io.BufferedReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LRC: "[mm:ss.xx]text" lines; a line lasts until the next one starts, the last one for
 * LAST_LINE_MS.
 */
public class LrcParser extends BaseSubtitleParser {

	private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d{2})(?:[.:](\\d{1,3}))?\\]");
	private static final int LAST_LINE_MS = 5000;

	@Override
	public String getSubtitleFileType() {
		return "lrc";
	}

	@Override
	public void startParse(BufferedReader bufferReader) throws Exception {
		SrtInfo last = null;
		String line;
		while ((line = bufferReader.readLine()) != null) {
			Matcher m = TIME.matcher(line);
			// lookingAt only matches at the start of a line, so lines without a leading time tag
			// are skipped. Only the first tag on a line is used.
			if (!m.lookingAt()) {
				continue;
			}
			String frac = m.group(3) == null ? "0" : m.group(3);
			// The fraction is scaled by its digit count: ".5", ".50" and ".500" are all 500 ms.
			int fracMs = frac.length() == 1 ? Integer.parseInt(frac) * 100
					: frac.length() == 2 ? Integer.parseInt(frac) * 10 : Integer.parseInt(frac);
			// For example, "[01:02.34]" gives (1*60+2)*1000+340 = 62340 ms.
			int begin = (Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 1000 + fracMs;
			if (last != null) {
				// Ends the previous line where this one begins. The lines must be in time order,
				// or that end falls before its begin.
				last.setEndTime(begin);
			}
			SrtInfo cue = new SrtInfo(begin, begin + LAST_LINE_MS);
			cue.addBody(line.substring(m.end()));
			setNextBeginTime(begin);
			addSrt(cue);
			last = cue;
		}
	}
}
