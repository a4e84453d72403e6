/*
 * Serializable profile of one player. It stores birth date, nationality, height, weight, names,
 * position, id, group and number as strings, plus two String-to-String maps. Every value is kept
 * exactly as given, with no parsing or checks. For example, height and weight keep whatever units
 * or text the source supplied, and nothing converts them to numbers.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 球员简介model
 */
public class PlayerProfileModel implements Serializable {

	/**
	 * Keep this value fixed so older serialized profiles still load; changing it causes
	 * InvalidClassException on read.
	 */
	private static final long serialVersionUID = -8195198185028111205L;
	private String birthDate;// 出生日期
	private String nationality;// 国籍
	private String height;// 身高
	private String weight;// 体重
	private String enName;// 英文名
	private String position;// 位置
	private String playerName;
	private String playerId;// 球员id
	private String groups;
	/**
	 * HashMap is Serializable, so both maps serialize with the profile. Their getters return the
	 * live map rather than a copy, so a caller's edits change this profile.
	 */
	private HashMap<String, String> imageUrl;
	private HashMap<String, String> team;
	private String playerNum;

	public String getBirthDate() {
		return birthDate;
	}

	public String getEnName() {
		return enName;
	}

	public String getGroups() {
		return groups;
	}

	public String getHeight() {
		return height;
	}

	public HashMap<String, String> getImageUrl() {
		return imageUrl;
	}

	public String getNationality() {
		return nationality;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getPlayerNum() {
		return playerNum;
	}

	public String getPosition() {
		return position;
	}

	public HashMap<String, String> getTeam() {
		return team;
	}

	public String getWeight() {
		return weight;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setImageUrl(HashMap<String, String> imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlayerNum(String playerNum) {
		this.playerNum = playerNum;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setTeam(HashMap<String, String> team) {
		this.team = team;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
