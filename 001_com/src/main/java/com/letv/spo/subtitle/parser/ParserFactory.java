/*
 * Gives each subtitle path its own new AssParser, whatever the extension.
 */
package com.letv.spo.subtitle.parser;

public class ParserFactory {

	public static Parser getParser(String path) {
		Parser parser;
		if (path.toLowerCase().endsWith(".ass")) {
			parser = new AssParser();
		} else {
			parser = new AssParser();
		}

		return parser;
	}

}
