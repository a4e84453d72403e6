/*
 * A rounded frame layout that stacks a full-size image view with a plain full-size View on top,
 * and setBackgroundColor(String) colors that top view.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;

/**
 * CardImageView是具备圆角的框架布局
 *
 */
public class RadiisCardImageView extends RadiisFrameLayout {

    private NorvarexImageView imageView;
    private Context mContext;
    private View mBgView;

    public RadiisCardImageView(Context context) {
        super(context);
        this.mContext = context;

       imageView = new NorvarexImageView(mContext);
        imageView.setReport(LocationPresenter.mPlatFrom.getReport());
        FrameLayout.LayoutParams mImageLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBgView = new View(mContext);
        addView(imageView, mImageLayoutParam);
        addView(mBgView, mImageLayoutParam);
    }

    /**
     * Returns the child image view; the fallback builds a new one on each call, and that one is
     * never added to this layout.
     */
    public NorvarexImageView getImageView() {
        if (imageView != null) {
            return imageView;
        }
        else {
            NorvarexImageView newImageView = new NorvarexImageView(mContext);
            newImageView.setReport(LocationPresenter.mPlatFrom.getReport());
            return newImageView;
        }
    }

    /**
     * Overloads the int version: it colors the overlay view, not the layout, and Color.parseColor
     * throws IllegalArgumentException on an unparseable string.
     */
    public void setBackgroundColor(String color){
        if (mBgView != null) {
            mBgView.setBackgroundColor(Color.parseColor(color));
        }
    }
}
