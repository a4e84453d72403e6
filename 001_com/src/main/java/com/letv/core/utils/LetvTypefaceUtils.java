/*
 * Loads Roboto typefaces from the system font directory by an integer style code. Any failure to
 * read a file is logged and null is returned, so callers must handle a null Typeface.
 */
package com.letv.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import com.letv.core.log.Logger;

public class LetvTypefaceUtils {
	/**
	 * Style codes for getFontsTypeface; codes outside 1 to 8 fall back to the Light face.
	 */
	public static final int FONT_ROBOTO_BOLD = 1;
	public static final int FONT_ROBOTO_ITALIC = 2;
	public static final int FONT_ROBOTO_LIGHT = 3;
	public static final int FONT_ROBOTO_LIGTH_ITALIC = 4;
	public static final int FONT_ROBOTO_MEDIUM = 5;
	public static final int FONT_ROBOTO_REGULAR = 6;
	public static final int FONT_ROBOTO_THIN = 7;
	public static final int FONT_ROBOTO_THINITALY = 8;

	/**
	 * The context is not used; this form only delegates.
	 */
	public static Typeface getFontsTypeface(Context context, int typeface) {
		return getFontsTypeface(typeface);
	}

	@SuppressLint("NewApi")
	public static Typeface getFontsTypeface(final int typeface) {
		Typeface tf = null;
		try {
			switch (typeface) {
			case FONT_ROBOTO_BOLD:
				tf = Typeface.createFromFile("/system/fonts/Roboto-Bold.ttf");
				break;
			case FONT_ROBOTO_ITALIC:
				tf = Typeface.createFromFile("/system/fonts/Roboto-Italic.ttf");
				break;
			case FONT_ROBOTO_LIGHT:
				tf = Typeface.createFromFile("/system/fonts/Roboto-Light.ttf");
				break;
			case FONT_ROBOTO_LIGTH_ITALIC:
				tf = Typeface.createFromFile("system/fonts/Roboto-LightItalic.ttf");
				break;
			case FONT_ROBOTO_MEDIUM:
				tf = Typeface.createFromFile("system/fonts/Roboto-Medium.ttf");
				break;
			case FONT_ROBOTO_REGULAR:
				tf = Typeface.createFromFile("system/fonts/Roboto-Regular.ttf");
				break;
			case FONT_ROBOTO_THIN:
				tf = Typeface.createFromFile("system/fonts/Roboto-Thin.ttf");
				break;
			case FONT_ROBOTO_THINITALY:
				tf = Typeface.createFromFile("system/fonts/Roboto-ThinItalic.ttf");
				break;
			// Unknown codes load the same Light file as FONT_ROBOTO_LIGHT.
			default:
				tf = Typeface.createFromFile("system/fonts/Roboto-Light.ttf");
				break;

			}
		} catch (Exception e) {
			// Only the exception text is logged, and tf stays null.
			Logger.i("LetvTypefaceUtils", e.toString());
		}
		return tf;
	}
}
