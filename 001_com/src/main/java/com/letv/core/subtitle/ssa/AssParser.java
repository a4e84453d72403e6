package com.letv.core.subtitle.ssa;

import com.letv.core.subtitle.BaseSubtitleParser;
import com.letv.core.subtitle.srt.SrtInfo;

import java.io.BufferedReader;

/**
 * ASS/SSA: "Dialogue: Layer,Start,End,Style,Name,MarginL,MarginR,MarginV,Effect,Text" with times
 * as H:MM:SS.cc; "\N" breaks a line and {...} override tags are dropped.
 */
public class AssParser extends BaseSubtitleParser {

	private static final int TEXT_FIELD = 9;

	@Override
	public String getSubtitleFileType() {
		return "ass";
	}

	@Override
	public void startParse(BufferedReader bufferReader) throws Exception {
		String line;
		while ((line = bufferReader.readLine()) != null) {
			if (!line.startsWith("Dialogue:")) {
				continue;
			}
			// A limit of 10 keeps any commas in the text inside field 9.
			String[] fields = line.substring("Dialogue:".length()).split(",", TEXT_FIELD + 1);
			// A line with fewer than ten fields has no text field and is skipped.
			if (fields.length <= TEXT_FIELD) {
				continue;
			}
			int begin = toMillis(fields[1].trim());
			SrtInfo cue = new SrtInfo(begin, toMillis(fields[2].trim()));
			// Override tags are removed before splitting; both \N and \n break a line.
			for (String text : fields[TEXT_FIELD].replaceAll("\\{[^}]*\\}", "").split("\\\\[Nn]")) {
				cue.addBody(text);
			}
			setNextBeginTime(begin);
			addSrt(cue);
		}
	}

	private static int toMillis(String time) {
		String[] parts = time.split("[:.]");
		// The last part is in centiseconds: "0:01:02.34" gives 62000+340 = 62340 ms.
		return ((Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * 60
				+ Integer.parseInt(parts[2])) * 1000 + Integer.parseInt(parts[3]) * 10;
	}
}
