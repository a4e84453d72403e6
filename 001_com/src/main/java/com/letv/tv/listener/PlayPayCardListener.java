/*
 * Callbacks for a detail button's key press and its click by index, plus getters for the album and
 * video IDs.
 */
package com.letv.tv.listener;

public interface PlayPayCardListener {

	public void onCardDetailBtnKey();

	public void onCardDetailBtnClick(int index);

	public String getAlbumId();

	public String getVideoId();

}
