package com.letv.core.subtitle.smi;

import com.letv.core.subtitle.BaseSubtitleParser;
import com.letv.core.subtitle.srt.SrtInfo;

import java.io.BufferedReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SAMI: each &lt;SYNC Start=ms&gt; opens a cue that lasts until the next SYNC; a SYNC holding
 * only &amp;nbsp; clears the screen. &lt;br&gt; breaks a line, other tags are dropped.
 */
public class SmiParser extends BaseSubtitleParser {

	private static final Pattern SYNC = Pattern.compile("<sync\\s+start\\s*=\\s*\"?(\\d+)\"?[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final int LAST_CUE_MS = 5000;

	@Override
	public String getSubtitleFileType() {
		return "smi";
	}

	@Override
	public void startParse(BufferedReader bufferReader) throws Exception {
		// The whole file is joined first because a SYNC tag and its text can span several lines.
		StringBuilder all = new StringBuilder();
		String line;
		while ((line = bufferReader.readLine()) != null) {
			all.append(line).append('\n');
		}
		Matcher m = SYNC.matcher(all);
		// A begin of -1 means no SYNC has been seen yet, so text before the first SYNC never
		// becomes a cue.
		int begin = -1;
		int textStart = 0;
		while (true) {
			boolean found = m.find();
			// The last cue has no following SYNC, so it ends LAST_CUE_MS after it starts.
			int end = found ? Integer.parseInt(m.group(1)) : begin + LAST_CUE_MS;
			if (begin >= 0) {
				String body = all.substring(textStart, found ? m.start() : all.length());
				addCue(begin, end, body);
			}
			if (!found) {
				break;
			}
			begin = end;
			textStart = m.end();
		}
	}

	private void addCue(int begin, int end, String body) {
		// Line breaks are replaced before the other tags are stripped; the reverse order would
		// drop them with the other tags.
		String text = body.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "")
				.replace("&nbsp;", " ").trim();
		// A body of only &nbsp; trims to empty and adds no cue, which leaves the screen empty
		// until the next SYNC.
		if (text.length() == 0) {
			return;
		}
		SrtInfo cue = new SrtInfo(begin, end);
		for (String part : text.split("\n")) {
			cue.addBody(part);
		}
		setNextBeginTime(begin);
		addSrt(cue);
	}
}
