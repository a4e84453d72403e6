/*
 * Loads subtitles on a background thread and answers lookups from the parsed list. parse opens the
 * path through SubTitleUtils. Then, under a lock, it resets the shared SubTitleInfo and list,
 * passes a reader to the subclass's startParse, and reports elapsed milliseconds to the callback.
 * Subclasses fill the list through addSrt and setNextBeginTime, and the two getters read it
 * afterwards.
 */
package com.letv.core.subtitle;

import com.letv.core.subtitle.srt.SrtInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 字幕解析類，抽象基類
 */
public abstract class BaseSubtitleParser implements ISubTitleParser {

	private static final String TAG = "Subtitle";
	protected SubTitleInfo subTitleInfo;
	protected List<SrtInfo> srtList;
	protected SrtInfo lastSrt;
	protected SrtInfo currentSrt;
	protected boolean parsing = false;
	protected String charsetName = "UTF-8";
	private Thread mLoadSubtitleThread;
	private int index = 0;
	private SubtitleCallback mSubtitleCallback;
	private final Object mParseLock = new Object();

	@Override
	public void parse(final String path) {
		// A load still running is interrupted, not joined; loads write the shared list one at a
		// time, so the new one waits until the old one finishes, and an interrupted one that has
		// not started writing skips it.
		if (mLoadSubtitleThread != null && mLoadSubtitleThread.isAlive()) {
			mLoadSubtitleThread.interrupt();
		}
		mLoadSubtitleThread = new Thread() {

			@Override
			public void run() {
				super.run();
				long startTime = System.currentTimeMillis();
				InputStream in = SubTitleUtils.getSubtitleInputStream(path);
				synchronized (mParseLock) {
					// The stream is opened before this check, so an interrupted load may already
					// have opened the file or downloaded the text; here it is closed without
					// parsing and without a callback.
					if (isInterrupted()) {
						if (in != null) {
							try {
								in.close();
							} catch (Exception e) {
							}
						}
						return;
					}
					parseInputStream(in);
					long endTime = System.currentTimeMillis();
					// The callback runs on this load thread, and a null subTitleInfo, whether from
					// a missing stream or a parse error, counts as failure.
					if (mSubtitleCallback != null) {
						if (subTitleInfo != null) {
							mSubtitleCallback.onSuccess(endTime - startTime);
						} else {
							mSubtitleCallback.onfailure(endTime - startTime);
						}
					}
				}
			}

		};
		mLoadSubtitleThread.start();
	}

	@Override
	public void setSubtitleCallback(SubtitleCallback callback) {
		this.mSubtitleCallback = callback;
	}

	private void parseInputStream(InputStream in) {
		if (in == null) {
			subTitleInfo = null;
			return;
		}
		parsing = true;
		// Both objects are reused across loads and the list is cleared, so earlier entries are
		// gone before the new file is read.
		if (null == subTitleInfo) {
			subTitleInfo = new SubTitleInfo();
		}
		srtList = subTitleInfo.getSrtList();
		if (null == srtList) {
			srtList = new ArrayList<SrtInfo>();
			subTitleInfo.setSrtList(srtList);
		} else {
			srtList.clear();
		}
		BufferedReader bufferReader = null;
		try {
			bufferReader = new BufferedReader(new InputStreamReader(in));
			startParse(bufferReader);
		} catch (Exception e) {
			subTitleInfo = null;
			e.printStackTrace();
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (Exception e) {
				}
			}
		}
		parsing = false;
	}

	@Override
	public SrtInfo getCurrentSubtitle(int time) {
		// While parsing is true the list may be half built, so lookups give null.
		if (parsing) {
			return null;
		}
		if (subTitleInfo == null) {
			return null;
		}
		if (srtList == null) {
			srtList = subTitleInfo.getSrtList();
		}
		if (srtList != null && srtList.size() > 0) {
			for (SrtInfo srtInfo : srtList) {
				// Begin is inclusive and end is exclusive: for an entry from 1000 to 3000, times
				// 1000 and 2999 match but 3000 does not, and the first match in list order wins.
				if (time == srtInfo.getBeginTime() || (time > srtInfo.getBeginTime() && time < srtInfo.getEndTime())) {
					return srtInfo;
				}
			}
		}
		return null;
	}

	@Override
	public SrtInfo getTargetSrtInfo(int index) {
		if (null == srtList || index < 0 || index >= srtList.size()) {
			return null;
		}
		SrtInfo info = srtList.get(index);
		return info;
	}

	protected void addSrt(SrtInfo srt) {
		// currentSrt is set even to null, so a following setNextBeginTime is dropped instead of
		// reaching an older entry.
		currentSrt = srt;
		if (srt == null || srtList == null) {
			return;
		}
		srt.setNextBodyIndex(++index);
		srtList.add(srt);
	}

	protected void setNextBeginTime(int time) {
		if (currentSrt != null) {
			currentSrt.setNextBeginTime(time);
		}
	}

	public abstract void startParse(BufferedReader bufferReader) throws Exception;
}
