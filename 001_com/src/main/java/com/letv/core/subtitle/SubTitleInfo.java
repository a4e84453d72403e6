package com.letv.core.subtitle;

import com.letv.core.subtitle.srt.SrtInfo;

import java.util.List;

/**
 * The cues of one subtitle file, in file order.
 */
public class SubTitleInfo {
	private List<SrtInfo> srtList;

	public List<SrtInfo> getSrtList() {
		return srtList;
	}

	/**
	 * Keeps the list itself without copying, so changes made through either side show in the
	 * other.
	 */
	public void setSrtList(List<SrtInfo> srtList) {
		this.srtList = srtList;
	}
}
