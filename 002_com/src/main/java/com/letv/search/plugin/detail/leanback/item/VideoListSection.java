/*
 * Holds a list of video beans fixed at construction; with no setter, getVideos always returns the
 * exact list the constructor received.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

/**
 * Section that holds a list of videos
 */

public final class VideoListSection extends Section {
	
	private List<DetailBeanAllInOne.VideoListBean> videos;

    public VideoListSection(List<DetailBeanAllInOne.VideoListBean> videos) {
		super();
		this.videos = videos;
	}

	public final List<DetailBeanAllInOne.VideoListBean> getVideos() {
		return videos;
	}

}
