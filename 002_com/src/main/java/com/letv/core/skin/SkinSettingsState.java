/*
 * Holds the skin choices: theme index, font size and two image display flags. copy gives an
 * independent snapshot, and the two comparisons differ in which fields count.
 */
package com.letv.core.skin;

/**
 * 设置状态。
 */
public final class SkinSettingsState implements Cloneable {
	
	int index;
	
	FontSize fontSize;
	
	boolean showImage;

	boolean showImageIn3g;

	@Override
	@SuppressWarnings("CloneDoesntCallSuperClone")
	public final Object clone() {
		return this.copy();
	}
	
	/**
	 * Object.clone copies every field, which is enough because all are primitives or an enum; the
	 * class implements Cloneable, so the catch branch and its null result do not occur in
	 * practice.
	 */
	public final SkinSettingsState copy() {
		SkinSettingsState settings = null;
		try {
			settings = (SkinSettingsState) super.clone();
			settings.index = this.index;
			settings.fontSize = this.fontSize;
			settings.showImage = this.showImage;
			settings.showImageIn3g = this.showImageIn3g;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return settings;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SkinSettingsState)) {
			return false;
		}
		SkinSettingsState settings = (SkinSettingsState) o;
		return (this.index == settings.index) && (this.fontSize == settings.fontSize) && (this.showImage == settings.showImage) && (this.showImageIn3g == settings.showImageIn3g);
	}
	
	/**
	 * Unlike equals, this ignores both image flags: states with the same index and font size match
	 * even when showImage differs.
	 */
	public final boolean isSameAs(Object o) {
		return ((this == o) || ((o instanceof SkinSettingsState)
				&& (this.index == ((SkinSettingsState) o).index)
				&& (this.fontSize == ((SkinSettingsState) o).fontSize)));
	}
	
}
