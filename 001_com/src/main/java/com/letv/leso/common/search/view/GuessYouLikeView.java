/*
 * Shows one recommended album as a card. Once inflated, it caches its poster, title, subtitle,
 * rotate-icon and label child views. setRecommendAlbum then fills them from a RecommendAlbum. So
 * it must be called only after inflation; before that, every view field is still null.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.common.tools.IconTools;
import com.letv.leso.common.tools.RotateIconTools;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.leso.common.view.RotateTextView;

public class GuessYouLikeView extends ScaleFrameLayout{
	
    private ImageView poster;

	private TextView title;

	private TextView subTitle;

	private RotateTextView mRotateView;
	private TextView txLabel;

	public GuessYouLikeView(Context context, AttributeSet attrs) {
		super(context,  attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		poster = (ImageView) findViewById(R.id.guess_you_like_poster);
		// The placeholder is set as the background, so it stays visible behind the poster until or
		// unless an image is loaded.
		poster.setBackgroundResource(DefaultBitmapUtils.getPlaceholderImageResource());
		title = (TextView) findViewById(R.id.guess_you_like_title);
		subTitle = (TextView) findViewById(R.id.guess_you_like_sub_title);
		mRotateView = (RotateTextView) findViewById(R.id.leso_common_rotate_icon);
		txLabel = (TextView) findViewById(R.id.tx_label);
	}
	
	public void setRecommendAlbum(RecommendAlbum data){
		if(data != null){
			// A null or empty poster URL makes no image request, so the poster keeps whatever it
			// showed before.
			if (!StringUtils.equalsNull(data.poster20)) {
				// Spaces in the URL are encoded, so "a b.jpg" is requested as "a%20b.jpg".
				ImageCacheUtils.showImageForSingleView(data.poster20.replace(" ", "%20"), poster);
			}
			title.setText(data.name);
			subTitle.setText(data.subTitle);
			
			setIconView(data);
		}
	}

    /**
     * Maps the album's category, subcategory, data type and source to a rotate-icon type and
     * applies it to mRotateView.
     */
    private void setRetateIconView(RecommendAlbum data) {
        if (data != null) {
            RotateIconTools.RotateIconType type = RotateIconTools.getRotateIconType(data.getCategoryId(), data.getSubCategoryId(), data.getDataType(), data.src, null, null, null, null);
            RotateIconTools.setRotateViewByType(mRotateView, type,mContext);
        }
    }

	private void setIconView(RecommendAlbum data) {
		if (data != null) {
			// The last four inputs are passed as null, so only category, subcategory, data type
			// and source decide the label.
			IconTools.IconType type = IconTools.getIconType(data.getCategoryId(), data.getSubCategoryId(), data.getDataType(),
					data.src, null, null, null, null);
			IconTools.setTextViewByType(txLabel, type,mContext);
		}
	}
	
	
}
