/*
 * Reads a text stream line by line and keeps, in input order, each line containing "http" as the
 * name of a ParamItem. Any exception, including an I/O error, ends reading silently and returns
 * the items gathered so far. The stream is not closed here.
 */
package com.letv.component.feedback.datautils;

import android.util.Log;

import com.letv.component.feedback.model.ParamItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class SpeedResultParser {
	// we provide only one interface to parse the speed result;
	public static List<ParamItem> parseSpeedResults(InputStream is) throws IOException {
		List<ParamItem> itemList = new ArrayList<ParamItem>();

		try {
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(
					is));
			String allString = new String();

			while ((allString = bufReader.readLine()) != null) {
				// The whole line is kept, not only the URL part; lines without "http" are dropped.
				if (allString.contains("http")) {//keep only the lines that contain a url;
					Log.i("GetXMLSpeed result", "mau8result=" + allString);
				
					ParamItem item = new ParamItem();
					item.setName(allString);
					itemList.add(item);
				}
			}

		} catch (Exception e) {
			

		}
		return itemList;
	}
}
