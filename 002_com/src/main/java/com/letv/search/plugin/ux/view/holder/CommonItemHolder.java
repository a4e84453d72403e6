/*
 * Wraps one inflated recommendation card view. The constructor looks up its child views once and
 * attaches a click listener and a focus listener that both keep this holder. bind shows the image
 * and title and stores the item, report data and position in package-private fields, which the
 * click listener reads directly when a click arrives. bind also registers the view with
 * KidsVoiceManager under the item name and tags it with its position.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.ux.view.SearchRatingBar;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.voice.KidsVoiceManager;

public final class CommonItemHolder {

    private Logger log = new Logger("CommonItemHolder");

    View itemView;

    private ControllableImageView image;
    private TextView titleText;
    private TextView sizeText;
    private SearchRatingBar ratingBar;
    private View background;
    private TextView singerText;

    /**
     * Stays null until the first bind; a click before that only shows the network-error toast.
     */
    RecommendCardModel.CardModelItem item;
    RecommendCardModel.DataReport report;
    int position;

    public CommonItemHolder(View itemView) {
        this.itemView = itemView;
        image = (ControllableImageView) itemView.findViewById(R.id.image);
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        sizeText = (TextView) itemView.findViewById(R.id.app_size);
        ratingBar = (SearchRatingBar) itemView.findViewById(R.id.app_rate);
        background = itemView.findViewById(R.id.app_bg);

        singerText = (TextView) itemView.findViewById(R.id.music_singer);
        // The listeners are attached once, so a reused view keeps them, and they always act on
        // whatever the latest bind stored.
        itemView.setOnClickListener(new CommonItemClickListener(this));
        itemView.setOnFocusChangeListener(new CommonItemFocusListener(this));
    }

    /**
     * item must be non-null because getImg and getName are called on it directly. A null
     * dataReport is allowed and only turns off click reporting.
     */
    public void bind(final RecommendCardModel.CardModelItem item, final int position,
                     RecommendCardModel.DataReport dataReport) {
        image.displayUrl(item.getImg());

        this.titleText.setText(item.getName());

        this.report = dataReport;
        this.item = item;
        this.position = position;

        KidsVoiceManager.getInstance().addVoiceView(itemView, item.getName());
        this.report = dataReport;
        // The click listener reads this tag and adds one to it for the reported position.
        itemView.setTag(R.id.position_index, position);
    }

}
