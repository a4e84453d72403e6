/*
 * Image-and-text card: it inflates the subclass layout, binds a PosterCard's image and name in
 * updateUi, and recolors the name when focus changes. The card registers itself as its own focus
 * listener, so focus styling needs no presenter code.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.home.R;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public abstract class CommonImageTextCardView extends BaseCardView implements View.OnFocusChangeListener {

    private final LeFrescoImageView mPosterImage;

    private final TextView mPosterName;

    private final TextView mPosterTime;

    public CommonImageTextCardView(Context context) {
        this(context, null);
    }

    public CommonImageTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mPosterName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);

        // The time text reuses the bottom tip id, so the layout must define this id along with the
        // image and name ids.
        mPosterTime = (TextView) findViewById(R.id.le_home_card_bottom_tip);

        setOnFocusChangeListener(this);
    }

    protected abstract int getPosterLayoutId();


    @Override
    public void updateUi(Object model, int position) {
        super.updateUi(model, position);
        PosterCard posterCardModel = (PosterCard) model;

        FrescoUtils.resetImageURI(getImageUrl(posterCardModel), mPosterImage);

        // A null name shows as empty text, since TextView treats null as empty.
        mPosterName.setText(posterCardModel.name);
        mPosterTime.setText("03:02");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The focused and unfocused colors are fixed resources, and each focus change sets one
            // of them.
            mPosterName.setTextColor(getResources().getColor(R.color.le_detail_color_D0A4465));

        } else {
            mPosterName.setTextColor(getResources().getColor(R.color.black_80));
        }

    }

}
