/*
 * A plain JavaBean for one recommended title, with private fields exposed through matching getter
 * and setter pairs and no logic of its own.
 */
package com.letv.letvsearch.model;

public class GuessYouLikeBean {
	/**
	 * The numeric fields id, isYuanXian, rating, votes and iptvAlbumId default to zero, so an
	 * unset value reads the same as an explicit 0; the String fields read null until set.
	 */
	private int id ;
	private int isYuanXian ;
	private String smallImage ;
	/**
	 * rating is a float while fraction is kept as a String; the two are stored independently and
	 * neither is ever derived from the other.
	 */
	private float rating ;
	private String actor ;
	private String area ;
	private String fraction ;
	private String bigImage ;
	private String name ;
	private String description ;
	private String releaseDate ;
	private String director ;
	private int votes ;
	private String playStream ;
	private int iptvAlbumId ;
	
	public String getActor() {
		return actor;
	}
	public String getArea() {
		return area;
	}
	public String getBigImage() {
		return bigImage;
	}
	public String getDescription() {
		return description;
	}
	public String getDirector() {
		return director;
	}
	public String getFraction() {
		return fraction;
	}
	public int getId() {
		return id;
	}
	/**
	 * iptvAlbumId is a separate int from id; setting one never changes the other.
	 */
	public int getIptvAlbumId() {
		return iptvAlbumId;
	}
	public int getIsYuanXian() {
		return isYuanXian;
	}
	public String getName() {
		return name;
	}
	public String getPlayStream() {
		return playStream;
	}
	public float getRating() {
		return rating;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public String getSmallImage() {
		return smallImage;
	}
	public int getVotes() {
		return votes;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setFraction(String fraction) {
		this.fraction = fraction;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIptvAlbumId(int iptvAlbumId) {
		this.iptvAlbumId = iptvAlbumId;
	}
	public void setIsYuanXian(int isYuanXian) {
		this.isYuanXian = isYuanXian;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlayStream(String playStream) {
		this.playStream = playStream;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}
	public void setVotes(int votes) {
		this.votes = votes;
	}
	
	
	
	
	

}
