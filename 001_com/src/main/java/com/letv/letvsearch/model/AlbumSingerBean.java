/*
 * Holds one singer result: title, subtitle, picture, description, aid and per-platform urls for
 * android, ios and tv, all as strings.
 */
package com.letv.letvsearch.model;

public class AlbumSingerBean{
	public String   subtitle;
	public String   pic1;
	public String   url;
	public String   androidUrl;
	public String   iosUrl;
	public String   tvUrl;
	public String   shorDesc;
	public String   aid;
	public String   title;
	public String   playPlatform;
	
}
