/*
 * String helpers for showing money with two decimals, formatting a string resource with one value
 * and parsing it as HTML, and taking the last four characters of a value.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

public class FormatUtils {

	public static String str2float(String value) {
		// Always two decimals: "5" gives "5.00", and "3.456" gives "3.46" under DecimalFormat's
		// half-even rounding. A non-numeric string throws NumberFormatException.
		return new DecimalFormat("#0.00").format(Double.valueOf(value));
	}

	public static Spanned str2html(Context context,int resId,
			String content) {
		String des = context.getResources().getString(resId);
		// The resource text must contain one format slot for content; the filled string is then
		// parsed as HTML.
		return Html.fromHtml(String.format(des, content));
	}

	public static String formate(String value){
		// Needs at least four characters, or StringIndexOutOfBoundsException is thrown:
		// "abcdef1234" gives "1234".
		return value.substring(value.length() - 4);
	}

}
