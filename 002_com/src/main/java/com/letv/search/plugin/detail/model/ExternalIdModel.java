/*
 * Holds five int ids as a Serializable bean with getters and setters. Arrays of it sit inside
 * ExternalPlayId, which DetailVideoInfo writes to a Parcel using Java serialization.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;

public class ExternalIdModel implements Serializable {

	/**
	 * Fixed serial UID; changing it makes data serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -3634029945678227L;
	private int albumExternalId;
	private int assetId;
	private int catId;
	private int videoExternalId;
	private int vodId;

	public int getAlbumExternalId() {
		return albumExternalId;
	}

	public int getAssetId() {
		return assetId;
	}

	public int getCatId() {
		return catId;
	}

	public int getVideoExternalId() {
		return videoExternalId;
	}

	public int getVodId() {
		return vodId;
	}

	public void setAlbumExternalId(int albumExternalId) {
		this.albumExternalId = albumExternalId;
	}

	public void setAssetId(int assetId) {
		this.assetId = assetId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public void setVideoExternalId(int videoExternalId) {
		this.videoExternalId = videoExternalId;
	}

	public void setVodId(int vodId) {
		this.vodId = vodId;
	}

}
