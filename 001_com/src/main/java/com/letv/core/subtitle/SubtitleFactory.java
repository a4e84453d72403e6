/*
 * Picks subtitle files and parsers by file extension. scanSubtitle looks beside a local video for
 * a subtitle file with the same base name, trying extensions in a fixed order. getSubTitleParser
 * maps a path's ending to the LRC, SRT, ASS/SSA or SMI parser, or to null for anything else.
 */
package com.letv.core.subtitle;

import com.letv.core.log.Logger;
import com.letv.core.subtitle.lrc.LrcParser;
import com.letv.core.subtitle.smi.SmiParser;
import com.letv.core.subtitle.srt.SrtParser;
import com.letv.core.subtitle.ssa.AssParser;

import java.io.File;
import java.util.ArrayList;

public class SubtitleFactory {
	private static ArrayList<String> mSubtitleList = null;
	private final static String lrc = ".lrc";
	private final static String srt = ".srt";
	private final static String ass = ".ass";
	private final static String ssa = ".ssa";
	private final static String smi = ".smi";
	private final static String LRC = ".LRC";
	private final static String SRT = ".SRT";
	private final static String ASS = ".ASS";
	private final static String SSA = ".SSA";
	private final static String SMI = ".SMI";

	/******************************************
	 * 开放给外部调用的方法
	 ****************************************/

	/**
	 * 根据视频路径，在本地字幕中找出相同时相同名字的字幕地址.
	 */
	public static String scanSubtitle(String video) {
		// Any exception ends in null, for example a null path, or a file name with no dot, where
		// lastIndexOf gives -1 and substring throws.
		try {
			File file = new File(video);
			if (file.exists()) {
				String fName = file.getName();
				String vidoeName = fName.substring(0, fName.lastIndexOf("."));
				for (String subtitleType : getSubtitleList()) {
					// For /sdcard/movie.mp4 this tries /sdcard/movie.lrc, then movie.LRC,
					// movie.srt and so on; the first existing file wins, so an .lrc file beats an
					// .srt file.
					String subtitlePath = file.getParent() + "/" + vidoeName + subtitleType;
					File subtitlePathFile = new File(subtitlePath);
					if (subtitlePathFile.exists()) {
						return subtitlePathFile.getAbsolutePath();
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	
	/**
	 * 
	 *  根据字幕地址路径（支持全网和内容本地路径），返回该文件类型的 字幕解析器 
	 */
	public static ISubTitleParser getSubTitleParser(String path) {
		ISubTitleParser parser = null;
		if (path == null) {
			return parser;
		}
		// Only all-lowercase or all-uppercase endings match, so movie.Srt gets no parser.
		if (path.endsWith(lrc) || path.endsWith(LRC)) {
			Logger.print("Subtitle", "new LRC Parser");
			parser = new LrcParser();
		} else if (path.endsWith(srt) || path.endsWith(SRT)) {
			Logger.print("Subtitle", "new SRT Parser");
			parser = new SrtParser();
		} else if (path.endsWith(ass) || path.endsWith(ASS) || path.endsWith(ssa) || path.endsWith(SSA)) {
			Logger.print("Subtitle", "new ASS Or SSA Parser");
			parser = new AssParser();
		} else if (path.endsWith(smi) || path.endsWith(SMI)) {
			Logger.print("Subtitle", "new SMI Parser");
			parser = new SmiParser();
		}
		return parser;
	}

	/******************************************
	 * 内部方法
	 ****************************************/

	private static ArrayList<String> getSubtitleList() {
		// Built once on first use, and the insertion order sets the lookup priority in
		// scanSubtitle.
		if (mSubtitleList == null) {
			mSubtitleList = new ArrayList<String>();
			mSubtitleList.add(lrc);
			mSubtitleList.add(LRC);
			mSubtitleList.add(srt);
			mSubtitleList.add(SRT);
			mSubtitleList.add(ass);
			mSubtitleList.add(ASS);
			mSubtitleList.add(ssa);
			mSubtitleList.add(SSA);
			mSubtitleList.add(smi);
			mSubtitleList.add(SMI);
		}
		return mSubtitleList;
	}
}
