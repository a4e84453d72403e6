/*
 * Groups related resources under one name: RelationModel holds a name and a list of nested
 * Resource entries, each a flat record of ids, category numbers, titles and image links.
 * RelationModel itself does not implement Serializable while Resource does, so only Resource
 * objects can go through Java serialization on their own; writing a RelationModel to an
 * ObjectOutputStream throws NotSerializableException.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RelationModel {

	private String cName;
	/**
	 * Null until setResources is called, and returned as the same list, so edits by a caller
	 * change this model.
	 */
	private ArrayList<Resource> resources;

	public String getCName() {
		return cName;
	}

	public ArrayList<Resource> getResources() {
		return resources;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public void setResources(ArrayList<Resource> resources) {
		this.resources = resources;
	}

	public static class Resource implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Shared constant of 1 for the isAlbum field; setIsAlbum does not check against it, so any
		 * int can be stored.
		 */
		public static final int IS_ALBUM = 1;

		private String id;
		private int categoryId;
		private int subCategoryId;
		private String vid;
		private String albumId;
		/**
		 * Defaults to 0 when unset, which differs from IS_ALBUM.
		 */
		private int isAlbum;
		private String globalId;
		private String title;
		private String subTitle;
		private String type;
		/**
		 * Each image field is independent of the others and stays null until its own setter runs.
		 */
		private String img400x300;
		private String img615x225;
		private String img929x466;
		private String shortDesc;

		public String getAlbumId() {
			return albumId;
		}

		public int getCategoryId() {
			return categoryId;
		}

		public String getGlobalId() {
			return globalId;
		}

		public String getId() {
			return id;
		}

		public String getImg400x300() {
			return img400x300;
		}

		public String getImg615x225() {
			return img615x225;
		}

		public String getImg929x466() {
			return img929x466;
		}

		public int getIsAlbum() {
			return isAlbum;
		}

		public String getShortDesc() {
			return shortDesc;
		}

		public int getSubCategoryId() {
			return subCategoryId;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public String getVid() {
			return vid;
		}

		public void setAlbumId(String albumId) {
			this.albumId = albumId;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public void setGlobalId(String globalId) {
			this.globalId = globalId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImg400x300(String img400x300) {
			this.img400x300 = img400x300;
		}

		public void setImg615x225(String img615x225) {
			this.img615x225 = img615x225;
		}

		public void setImg929x466(String img929x466) {
			this.img929x466 = img929x466;
		}

		public void setIsAlbum(int isAlbum) {
			this.isAlbum = isAlbum;
		}

		public void setShortDesc(String shortDesc) {
			this.shortDesc = shortDesc;
		}

		public void setSubCategoryId(int subCategoryId) {
			this.subCategoryId = subCategoryId;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setVid(String vid) {
			this.vid = vid;
		}
	}
}
