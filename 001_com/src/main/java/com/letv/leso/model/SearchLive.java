/*
 * Describes one live search entry: names in two languages, game, season, channel, sport, image and
 * live URL, category and type codes, and nested lists of games, program infos and music. Every
 * member is a field with a plain getter and setter, so the object carries only what a caller or
 * parser fills in. The int fields read 0 and the rest read null until they are set.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchLive implements Serializable {

	/**
	 * Fixed serialization version id; altering it makes previously written SearchLive streams
	 * unreadable.
	 */
	private static final long serialVersionUID = 5024881169169885998L;
	private String id;
	private String gameName;
	private String sourceId;
	private String season;
	private String channel;
	private String nameCn;
	private String nameEn;
	private String imgUrl;
	private String sport;
	/**
	 * type, categoryId and dataType are int codes, while levelCategoryId and levelSubcategoryId
	 * below are Strings, so the two kinds of category id cannot be compared directly.
	 */
	private int type;
	private int categoryId;
	private int dataType;
	/**
	 * Serializing a SearchLive also writes each element of these lists and of musicList, so Game,
	 * ProgramInfo and MusicInfo must be Serializable, or writing fails with
	 * NotSerializableException once a list holds an element.
	 */
	private ArrayList<Game> games;
	private ArrayList<ProgramInfo> programInfos;

	public int getCategoryId() {
		return categoryId;
	}

	public String getChannel() {
		return channel;
	}

	public int getDataType() {
		return dataType;
	}

	public String getGameName() {
		return gameName;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show in this object; the same
	 * holds for getProgramInfos and getMusicList.
	 */
	public ArrayList<Game> getGames() {
		return games;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getNameEn() {
		return nameEn;
	}

	public ArrayList<ProgramInfo> getProgramInfos() {
		return programInfos;
	}

	public String getSeason() {
		return season;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getSport() {
		return sport;
	}

	public int getType() {
		return type;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGames(ArrayList<Game> games) {
		this.games = games;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setProgramInfos(ArrayList<ProgramInfo> programInfos) {
		this.programInfos = programInfos;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public void setType(int type) {
		this.type = type;
	}

    private String levelCategoryId;

    public String getLevelCategoryId() { return this.levelCategoryId; }

    public void setLevelCategoryId(String levelCategoryId) { this.levelCategoryId = levelCategoryId; }

    private String levelSubcategoryId;

    public String getLevelSubcategoryId() { return this.levelSubcategoryId; }

    public void setLevelSubcategoryId(String levelSubcategoryId) { this.levelSubcategoryId = levelSubcategoryId; }

    private String categoryName;

    public String getCategoryName() { return this.categoryName; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    private String liveTypeName;

    public String getLiveTypeName() { return this.liveTypeName; }

    public void setLiveTypeName(String liveTypeName) { this.liveTypeName = liveTypeName; }

    private java.util.ArrayList<MusicInfo> musicList;

    public java.util.ArrayList<MusicInfo> getMusicList() { return this.musicList; }

    public void setMusicList(java.util.ArrayList<MusicInfo> musicList) { this.musicList = musicList; }

    private String liveUrl;

    public String getLiveUrl() { return this.liveUrl; }

    public void setLiveUrl(String liveUrl) { this.liveUrl = liveUrl; }
}
