/*
 * Reads and writes the UTP settings as a small UTF-8 XML document. getUtpConfig pulls six known
 * elements from a stream into a new UtpDomain, and saveUtpConfig writes the same six fields back
 * under a utp root element. The two methods share no state, and the output of saveUtpConfig has
 * the element names that getUtpConfig looks for.
 */
package com.letv.pp.service.utp.utils;

import android.util.Xml;

import com.letv.pp.service.utp.UtpDomain;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class UtpParserUtil {

	/**
	 * Element names are matched at any depth and under any parent, so a later duplicate overwrites
	 * an earlier value. A field whose element is absent keeps whatever UtpDomain starts with. The
	 * stream is not closed here, so the caller still owns it.
	 */
	public UtpDomain getUtpConfig(InputStream is) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();
		UtpDomain utp = new UtpDomain();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("version".equals(parser.getName())) {
					// nextText returns the text of a text-only element and leaves the parser on
					// its end tag, so the next() at the bottom of the loop steps past it. An
					// element that has child tags makes it throw.
					String version = parser.nextText();
					utp.setVersion(version);
				} else if ("file".equals(parser.getName())) {
					String file = parser.nextText();
					utp.setFile(file);
				} else if ("sozipmd5".equals(parser.getName())) {
					String sozipmd5 = parser.nextText();
					utp.setSozipmd5(sozipmd5);
				} else if ("somd5".equals(parser.getName())) {
					String somd5 = parser.nextText();
					utp.setSomd5(somd5);
				} else if ("cmdlineOptionsUpdate".equals(parser.getName())) {
					String cmdlineOptionsUpdate = parser.nextText();
					utp.setCmdlineOptionsUpdate(cmdlineOptionsUpdate);
				} else if ("cmdlineOptionsNew".equals(parser.getName())) {
					String cmdlineOptionsNew = parser.nextText();
					utp.setCmdlineOptionsNew(cmdlineOptionsNew);
				}
				break;
			// End tags and all other events need no work; the loop only advances.
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = parser.next();
		}
		return utp;
	}

	/**
	 * Elements are written in a fixed order with no namespace. endDocument closes any open tags
	 * and flushes, but the stream stays open for the caller to close.
	 */
	public void saveUtpConfig(UtpDomain utp, FileOutputStream fos) throws Exception {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(fos, "UTF-8");
		// The true argument marks the XML declaration as standalone.
		serializer.startDocument("UTF-8", true);

		serializer.startTag(null, "utp");

		serializer.startTag(null, "version");
		serializer.text(utp.getVersion());
		serializer.endTag(null, "version");

		serializer.startTag(null, "file");
		serializer.text(utp.getFile());
		serializer.endTag(null, "file");

		serializer.startTag(null, "sozipmd5");
		serializer.text(utp.getSozipmd5());
		serializer.endTag(null, "sozipmd5");

		serializer.startTag(null, "somd5");
		serializer.text(utp.getSomd5());
		serializer.endTag(null, "somd5");

		serializer.startTag(null, "cmdlineOptionsUpdate");
		serializer.text(utp.getCmdlineOptionsUpdate());
		serializer.endTag(null, "cmdlineOptionsUpdate");

		serializer.startTag(null, "cmdlineOptionsNew");
		serializer.text(utp.getCmdlineOptionsNew());
		serializer.endTag(null, "cmdlineOptionsNew");

		serializer.endTag(null, "utp");

		serializer.endDocument();
	}
}
