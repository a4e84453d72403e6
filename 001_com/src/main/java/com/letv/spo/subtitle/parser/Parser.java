package com.letv.spo.subtitle.parser;

import com.google.android.exoplayer2.ParserException;
import com.letv.spo.subtitle.Subtitle;

import java.io.InputStream;
import java.util.LinkedList;

/**
 * Reads the lines of one subtitle file.
 */
public interface Parser {
    LinkedList<Subtitle> parse(InputStream stream) throws ParserException;
}
