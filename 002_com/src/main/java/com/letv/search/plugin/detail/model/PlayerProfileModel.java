/*
 * Holds one player's profile as mutable fields, each read and written through its own getter and
 * setter with no other logic. Every value except the two maps is a String, so numbers such as
 * height or weight stay in whatever text form the setter received. The class is Serializable and
 * pins its serialVersionUID, and both maps hold String keys and values, so they serialize along
 * with the profile.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.HashMap;

public class PlayerProfileModel implements Serializable {

	/**
	 * Kept fixed so that serialized profiles stay readable while the fields remain compatible;
	 * changing it makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8195198185028111205L;
	private String birthDate;
	private String enName;
	private String groups;
	private String height;
	/**
	 * Stored and returned by reference, so changes a caller makes to the returned map show up in
	 * this profile; it is null until set.
	 */
	private HashMap<String, String> imageUrl;
	private String nationality;
	private String playerId;
	private String playerName;
	private String playerNum;
	private String position;
	private HashMap<String, String> team;
	private String weight;

	public String getBirthDate() {
		return this.birthDate;
	}

	public String getEnName() {
		return this.enName;
	}

	public String getGroups() {
		return this.groups;
	}

	public String getHeight() {
		return this.height;
	}

	public HashMap<String, String> getImageUrl() {
		return this.imageUrl;
	}

	public String getNationality() {
		return this.nationality;
	}

	public String getPlayerId() {
		return this.playerId;
	}

	public String getPlayerName() {
		return this.playerName;
	}

	public String getPlayerNum() {
		return this.playerNum;
	}

	public String getPosition() {
		return this.position;
	}

	public HashMap<String, String> getTeam() {
		return this.team;
	}

	public String getWeight() {
		return this.weight;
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
