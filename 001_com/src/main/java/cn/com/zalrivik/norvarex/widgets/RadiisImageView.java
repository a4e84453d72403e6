/*
 * A rounded frame that holds one NorvarexImageView filling it. The image view is built in the
 * constructor with the report taken from LocationPresenter.mPlatFrom, which must already be set.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;

import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;

/**
 * ImageView
 */

public class RadiisImageView extends RadiisFrameLayout {

    /**
     * This is kept because getImageView may need to build a fresh NorvarexImageView from it.
     */
    private Context mContext;
    private NorvarexImageView imageView;

    public RadiisImageView(Context context) {
        super(context);
        mContext = context;
        imageView = new NorvarexImageView(mContext);
        imageView.setReport(LocationPresenter.mPlatFrom.getReport());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NorvarexImageView getImageView() {
        NorvarexImageView imageView;
        if (null != this.imageView) {
            imageView = this.imageView;
        } else {
            // Reached only if the field is null. The new view is returned without being stored or
            // added as a child, so each such call makes a separate view.
            imageView = new NorvarexImageView(mContext);
            imageView.setReport(LocationPresenter.mPlatFrom.getReport());
        }
        return imageView;
    }
}
