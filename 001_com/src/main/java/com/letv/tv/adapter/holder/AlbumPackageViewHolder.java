/*
 * Holds the views of one album-package row and its position in a list, and derives a top padding
 * height from that position.
 */
package com.letv.tv.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.activity.MutiAlbumPackagesActivity;

public class AlbumPackageViewHolder{
	public ViewGroup albumAll;
	public TextView totalNumAndSelectPos;
	public TextView albumType;
	public TextView promptView;  // 提示切换版本
	public View paddingBottmView;
	public View paddingTopView;
	
	public int position;//记录matchResult 中list的位置
	
	/**
	 * The result is (3 - position) item heights: position 1 gives twice
	 * MutiAlbumPackagesActivity.item_init_height, position 3 gives 0, and any position above 3
	 * also gives 0.
	 */
	public int getPaddingViewHeight() {
		int height = 0;
		if (position > 3) {
			
		}else {
			height = (3 - position) * MutiAlbumPackagesActivity.item_init_height;
		}
		return height;
	}
}
