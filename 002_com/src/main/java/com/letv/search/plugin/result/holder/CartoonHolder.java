/*
 * Card holder for cartoon results. It adds a corner tag label, a gradient-faded title background
 * and a title that scrolls while focused. A click opens the result's jump target through
 * JumpLauncher with an isFromSearchResult flag and then reports the click, instead of using the
 * base jumper.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.GradientFadeDrawable;
import com.letv.search.plugin.util2.ItemFocusManager;
import com.letv.search.plugin.util2.TagLabelStyler;

public final class CartoonHolder  extends BaseHolder{
	/**
	 * Looked up in initViews during the base constructor, and styled on every bind with a non-null
	 * result.
	 */
	protected TextView cornerLabel;

    public CartoonHolder(View itemView) {
        super(itemView);
    }

    /**
     * While the card is focused, the title is selected and set to marquee, which lets a long title
     * scroll; on focus loss it goes back to an end ellipsis. ItemFocusManager is notified as well.
     */
    @Override
    protected final void onItemFocusChanged(View v, boolean hasFocus) {
        super.onItemFocusChanged(v, hasFocus);

        ItemFocusManager.getInstance().onItemFocusChanged(v, hasFocus);

        title.setSelected(hasFocus);
        if (hasFocus) {
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            title.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public final void bind(BaseResult result,int position) {
        super.bind(result,position);
        
        if (result != null) {
            TagLabelStyler.applyTagStyle(cornerLabel, result, resources);
        }
    }

    @Override
    protected final void setDefaultImage() {
        poster.setPlaceholderResource(R.drawable.default_card);
    }

    /**
     * Overrides the base size. It runs before initViews, so the poster gets these dimensions.
     */
    @Override
    protected final void loadDimens() {
        cardWidth = (int)resources.getDimension(R.dimen.dp_190);
        cardHeight = (int)resources.getDimension(R.dimen.dp_254_7);
    }
    
    @Override
    protected final void initViews() {
        super.initViews();

        cornerLabel = (TextView) itemView.findViewById(R.id.corner_label);
        // The dimension is already in pixels and is used as is.
        float gradientFadeLength = itemView.getContext().getResources().getDimension(R.dimen.dp_46);
        float gradientFadeEnd = itemView.getContext().getResources().getDimension(R.dimen.dp_190);
        title.setBackgroundDrawable(new GradientFadeDrawable(gradientFadeLength, gradientFadeEnd, gradientFadeLength));
        title.setEllipsize(TextUtils.TruncateAt.END);
    }
    
    
    /**
     * Assigned only after the base constructor returns, so it cannot be used from the init hooks.
     */
    private Logger2 cartoonLogger = new Logger2("CartoonHolder");

	/**
	 * Does nothing when no result has been bound yet.
	 */
	@Override
	protected final void onItemClick() {
			if (result != null) {
				String jump = result.getJump();
				cartoonLogger.info("jump = "+jump+"   name = "+result.getName());
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromSearchResult", true);
				JumpLauncher.jumpWithTencentCheck(ContextHolder.getContext(), jump,
						result.getName(), bundle);
				reportClick();

			}
	}
  
}
