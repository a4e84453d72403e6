/*
 * Reads a subtitle stream as UTF-8, trims each line and hands it to the subclass's parseLine,
 * keeping every non-null Subtitle in file order.
 */
package com.letv.spo.subtitle.parser;

import com.google.android.exoplayer2.ParserException;
import com.letv.spo.log.Log;
import com.letv.spo.subtitle.Subtitle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public abstract class SubtitleParser implements Parser {
	public static final String TAG = "SubtitleParser";

	/**
	 * The same list is cleared and returned by every parse call, so a caller holding an earlier
	 * result sees it emptied.
	 */
	protected LinkedList<Subtitle> subtitles = new LinkedList<Subtitle>();

	@Override
	public LinkedList<Subtitle> parse(InputStream stream) throws ParserException {
		subtitles.clear();

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				Subtitle subtitle = parseLine(line);
				if (subtitle != null) {
					subtitles.add(subtitle);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e2) {}
			}
		}

		return subtitles;
	}

	protected abstract Subtitle parseLine(String line);

}
