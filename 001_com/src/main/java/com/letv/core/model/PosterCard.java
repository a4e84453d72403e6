/*
 * Content card used for posters and lists: display text, image addresses, jump target, charge and
 * episode data, plus nested card lists, all held as public fields filled directly. Images can be
 * packed into one img string that holds focus and normal variants separated by a semicolon, and
 * two accessors pull them apart. clone gives a shallow copy, so lists and nested objects stay
 * shared with the original.
 */
package com.letv.core.model;

import java.util.List;

public class PosterCard implements Cloneable {

	public String iconType;

	public String categoryId; // 分类ID
	public String episodes;
	public String actorName;
	public String imgHori;
	public String imgVert;
	public int titleDataType; // 标题数据的来源，1:自定义标签,2:从当前获取
	public int channelId;
	public String dataUrl;
	public String channelName;
	public int parentChannelId;
	public String titleIcon;
	public String titleFocus1;
	public String titleFocus2;
	public String channelCode;
	@Deprecated
	public Integer follownum; // 视频人气
	public Boolean end;// 长视频是否完结
	public String reportConfig;

	public String tag;
	public String backgroundPic;
	public String tvPic;
	public List<PosterCard_Package> packageList;// 合约
	public String pic1; // 方角 320X240
	public List<TagItemBean> tagItemList;

	public String albumId;
	public String subjectId;

	public String img;// 图标
	public String jump;// 跳转
	public String name;
	public String subName;
	public String score; // 评分
	public String iptvAlbumId;
	public String nowEpisode;// 当前播放集数
	public String ifCharge;
	public int dataType;
	public List<TemplateContentResult> subCmsContens;
	/**
	 * Nested cards of the same type; clone copies this reference, not the list.
	 */
	public List<PosterCard> dataList;

	/**
	 * Object.clone copies field values only. The catch cannot normally run because the class
	 * implements Cloneable; if it did run, the caller would get this same instance back rather
	 * than a copy.
	 */
	@Override
	public PosterCard clone() {
		PosterCard card;
		try {
			card = (PosterCard) super.clone();
		} catch (CloneNotSupportedException e) {
			card = this;
		}
		return card;
	}

	@Override
	public String toString() {
		return "PosterCard{" +
				"subCmsContens=" + subCmsContens +
				", dataList=" + dataList +
				", dataType=" + dataType +
				", img='" + img + '\'' +
				", jump='" + jump + '\'' +
				", name='" + name + '\'' +
				", subName='" + subName + '\'' +
				", score='" + score + '\'' +
				", iptvAlbumId='" + iptvAlbumId + '\'' +
				", nowEpisode='" + nowEpisode + '\'' +
				", ifCharge='" + ifCharge + '\'' +
				", iconType='" + iconType + '\'' +
				", categoryId='" + categoryId + '\'' +
				", episodes='" + episodes + '\'' +
				", actorName='" + actorName + '\'' +
				", imgHori='" + imgHori + '\'' +
				", imgVert='" + imgVert + '\'' +
				", titleDataType=" + titleDataType +
				", channelId=" + channelId +
				", dataUrl='" + dataUrl + '\'' +
				", channelName='" + channelName + '\'' +
				", parentChannelId=" + parentChannelId +
				", titleIcon='" + titleIcon + '\'' +
				", titleFocus1='" + titleFocus1 + '\'' +
				", titleFocus2='" + titleFocus2 + '\'' +
				", channelCode='" + channelCode + '\'' +
				", follownum=" + follownum +
				", end=" + end +
				", reportConfig='" + reportConfig + '\'' +
				", tag='" + tag + '\'' +
				", backgroundPic='" + backgroundPic + '\'' +
				", tvPic='" + tvPic + '\'' +
				", packageList=" + packageList +
				", pic1='" + pic1 + '\'' +
				", tagItemList=" + tagItemList +
				"', albumId='" + albumId + '\'' +
				", subjectId='" + subjectId +
				'}';
	}

	/**
	 * Splits img on ';' and returns the second part, so "f.jpg;n.jpg" gives "n.jpg". A null img,
	 * or a value with no second part such as "n.jpg" or "f.jpg;", returns null, because split
	 * drops trailing empty parts.
	 */
	public String getNormalImg() {
		return img != null && img.split(";").length > 1 ? img.split(";")[1] : null;
	}

	/**
	 * Same test as getNormalImg but returns the first part, "f.jpg" above; a lone address without
	 * ';' yields null rather than itself.
	 */
	public String getFocusImg() {
		return img != null && img.split(";").length > 1 ? img.split(";")[0] : null;
	}

	/**
	 * Plain holder of three ints used for tagItemList entries.
	 */
	public static class TagItemBean {
		public int position;
		public int showType;
		public int type;
	}
}
