/*
 * Turns an XML stream into SpeedInfo objects, one per node element, using a pull parser. A node
 * start tag opens a new SpeedInfo filled from two attributes, text events inside it set its url,
 * and the matching end tag appends it to the list. A malformed document stops parsing and returns
 * the nodes completed before the error.
 */
package com.letv.component.feedback.datautils;

import android.util.Xml;

import com.letv.component.feedback.model.SpeedInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class  NodeXmlParser {
	public static List<SpeedInfo> parseNodes(InputStream is) throws IOException {
		List<SpeedInfo> infoList = new ArrayList<SpeedInfo>();
		XmlPullParser parser = Xml.newPullParser();
		SpeedInfo info = null;
		boolean isNode = false;

		try {
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if (tag.equals("node")) {
						isNode = true;
						info = new SpeedInfo();
						// name comes from the "gone" attribute and host from "name"; a missing
						// attribute yields null.
						info.setName(parser.getAttributeValue(null,"gone"));
						info.setHost(parser.getAttributeValue(null,"name"));
						
					}
					break;
				case XmlPullParser.TEXT:
					// Each text event overwrites the url, so the last text chunk before the
					// closing tag wins.
					if (isNode) {
						info.setUrl(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("node".equals(parser.getName())) {
						infoList.add(info);
						isNode = false;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return infoList;
	}
}
