/*
 * Renders a ranking card: a background poster plus up to three text lines, one for each of the
 * first entries in the bound card's data list, each with its leading character in a rank-specific
 * color and a larger size. The only entry point is updateUi, which lets the base card handle the
 * bind, loads the poster and then rebuilds all three lines from scratch, so a recycled view never
 * keeps text from a previous card.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.R;

public class T322107CardView extends BaseCardView {

    /**
     * Receives the card's background picture; it is only reset when a non-empty URL arrives.
     */
    private final LeFrescoImageView mPosterImage;
    /**
     * The three ranked lines, filled in list order; a line stays empty when the list has fewer
     * entries than its rank.
     */
    private final TextView tvFirst;
    private final TextView tvSecond;
    private final TextView tvThird;

    public T322107CardView(Context context) {
        this(context, null);
    }

    public T322107CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_32_2107_card, this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);

        tvFirst = (TextView) findViewById(R.id.tv_first);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        tvThird = (TextView) findViewById(R.id.tv_third);
    }

    @Override
    public void updateUi(Object info, int adapterPosition) {
        super.updateUi(info, adapterPosition);
        // info must be a PosterCard, otherwise this cast throws ClassCastException.
        PosterCard item = (PosterCard) info;
        startLoad(item.backgroundPic);
        // All three lines are cleared first because each branch below only writes the lines it has
        // data for; with an empty list the card shows no text at all.
        tvFirst.setText("");
        tvSecond.setText("");
        tvThird.setText("");
        // Sizes 1 and 2 are handled here and sizes of 3 or more by the separate check below, so at
        // most one of them runs; entries past the third are never shown.
        if (item.dataList.size() == 1) {
            // The string resource is formatted with the 1-based rank and the entry's name, here
            // rank 1 with the first item's name.
            String first = getResources().getString(R.string.paihangbang, 1, item.dataList.get(0).name);
            int firsrColor = getResources().getColor(R.color.color_ff2121);
            SpannableString firstSpan = new SpannableString(first);
            // The spans cover index 0 to 1, only the first character of the formatted text, which
            // gets the rank color and a size of 21 density-independent pixels; the rest keeps the
            // TextView's own style.
            firstSpan.setSpan(new ForegroundColorSpan(firsrColor), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFirst.setText(firstSpan);
        } else if(item.dataList.size() == 2){

            String first = getResources().getString(R.string.paihangbang, 1, item.dataList.get(0).name);
            String second = getResources().getString(R.string.paihangbang, 2, item.dataList.get(1).name);

            int firsrColor = getResources().getColor(R.color.color_ff2121);
            int secondColor = getResources().getColor(R.color.color_f5a623);

            SpannableString firstSpan = new SpannableString(first);
            firstSpan.setSpan(new ForegroundColorSpan(firsrColor), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFirst.setText(firstSpan);

            SpannableString secondSpan = new SpannableString(second);
            secondSpan.setSpan(new ForegroundColorSpan(secondColor), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            secondSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSecond.setText(secondSpan);
        }

        // With three or more entries all three lines are rebuilt, using color_ff2121, color_f5a623
        // and color_ebd507 for ranks 1, 2 and 3.
        if (item.dataList.size() >= 3) {
            String first = getResources().getString(R.string.paihangbang, 1, item.dataList.get(0).name);
            String second = getResources().getString(R.string.paihangbang, 2, item.dataList.get(1).name);
            String third = getResources().getString(R.string.paihangbang, 3, item.dataList.get(2).name);

            int firsrColor = getResources().getColor(R.color.color_ff2121);
            int secondColor = getResources().getColor(R.color.color_f5a623);
            int thirdColor = getResources().getColor(R.color.color_ebd507);

            SpannableString firstSpan = new SpannableString(first);
            firstSpan.setSpan(new ForegroundColorSpan(firsrColor), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFirst.setText(firstSpan);

            SpannableString secondSpan = new SpannableString(second);
            secondSpan.setSpan(new ForegroundColorSpan(secondColor), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            secondSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSecond.setText(secondSpan);

            SpannableString thirdSpan = new SpannableString(third);
            thirdSpan.setSpan(new ForegroundColorSpan(thirdColor), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            thirdSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThird.setText(thirdSpan);
        }
    }

    private void startLoad(String backgroundPic) {
        // An empty or null URL skips the load, leaving the image view as it was.
        if (!TextUtils.isEmpty(backgroundPic)) {
           FrescoUtils.resetImageURI(backgroundPic, mPosterImage, true);
        }
    }


}
