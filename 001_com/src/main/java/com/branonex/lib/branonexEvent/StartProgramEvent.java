/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the program (video) to mark with sound.
 */
package com.branonex.lib.branonexEvent;

public class StartProgramEvent {
	/**
	 * All fields are fixed at construction; getVideId returns this one.
	 */
	private final String videId;
	private final String title;
	private final String thumb;
	private final String url;
	private final String extension;
	private final String description;

	/**
	 * Values are stored as given, nulls included.
	 */
	public StartProgramEvent(String videId, String title, String thumb, String url, String extension,
			String description) {
		this.videId = videId;
		this.title = title;
		this.thumb = thumb;
		this.url = url;
		this.extension = extension;
		this.description = description;
	}

	public String getVideId() {
		return videId;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getUrl() {
		return url;
	}

	public String getExtension() {
		return extension;
	}

	public String getDescription() {
		return description;
	}
}
