/*
 * Plain bean for a watermark image: a link, a position, a lasttime value and four image URL
 * strings suffixed 100, 130, 150 and 180, each with a getter and setter. Every field is a String
 * with no defaults or checks, so unset values read back as null and callers parse any numbers
 * themselves.
 */
package com.letv.core.http.bean;

public class WaterMarkImage {
	private String lasttime;

	private String link;

	private String position;

	private String url100;

	private String url130;

	private String url150;

	private String url180;

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getUrl100() {
		return url100;
	}

	public void setUrl100(String url100) {
		this.url100 = url100;
	}

	public String getUrl130() {
		return url130;
	}

	public void setUrl130(String url130) {
		this.url130 = url130;
	}

	public String getUrl150() {
		return url150;
	}

	public void setUrl150(String url150) {
		this.url150 = url150;
	}

	public String getUrl180() {
		return url180;
	}

	public void setUrl180(String url180) {
		this.url180 = url180;
	}

}
