package com.letv.letvsearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.letv.letvsearch.model.LocalData;
import com.letv.letvsearch.utils.LocalSearchDataUtil;

import java.util.List;

/** The local search's videos: as the pictures, with the system's video thumbnail. */
public class VideoGridAdapter extends PictureGridAdapter {
	public VideoGridAdapter(Context context, List<LocalData> items) {
		super(context, items);
	}

	@Override
	Bitmap loadThumbnail(String path, int width, int height) {
		return LocalSearchDataUtil.getInstance().getVideoThumbnail(context.getContentResolver(), path);
	}
}
