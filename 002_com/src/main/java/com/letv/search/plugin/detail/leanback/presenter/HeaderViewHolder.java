/*
 * Looks up every view of the detail header once, at creation, so the header presenter and its
 * listeners can fill and toggle them without further lookups. The small left poster is bound and
 * made visible only when the owner's useSmallPoster flag is set; otherwise leftSmallVideoIcon
 * stays null, so code touching it must check that flag first.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class HeaderViewHolder extends Presenter.ViewHolder {

    final DetailHeaderPresenter owner;
    ControllableImageView headerBigBg;
    ControllableImageView leftSmallVideoIcon;
    ControllableImageView gameIcon;
    /**
     * Text fields of the header: names, metadata rows, summary, staff line, and the play-record
     * hint that PlayRecordFocusListener shows on focus.
     */
    TextView videoName, videoTitle, channel, score, category, area, year,
            superScriptRemote,
            brief, staffInfo, playRecord;
    /**
     * Action buttons; PlayRecordFocusListener hides introduceButton when a play record shows and
     * the small poster is in use.
     */
    Button episodesButton, vipBuyButton, changeSourceButton, introduceButton;
    ControllableImageView vipBuyImage;
    /**
     * lepayView is kept as a plain View, not cast to Button.
     */
    View lepayView, douIcon, yearIcon, channelIcon, categoryIcon, areaIcon, actorLayout;

    public HeaderViewHolder(DetailHeaderPresenter owner, View view) {
        super(view);
        this.owner = owner;
        headerBigBg = (ControllableImageView) view.findViewById(R.id.detail_header_big_bg);
        gameIcon = (ControllableImageView) view.findViewById(R.id.iv_header_game);
        // Read once here, so changing the flag later does not affect a holder already created.
        if (owner.useSmallPoster) {
            leftSmallVideoIcon = (ControllableImageView) view.findViewById(R.id.left_small_video_icon);
            leftSmallVideoIcon.setVisibility(View.VISIBLE);
        }
        videoName = (TextView) view.findViewById(R.id.video_name);
        superScriptRemote = (TextView) view.findViewById(R.id.super_script_remote);
        videoTitle = (TextView) view.findViewById(R.id.video_title);

        channel = (TextView) view.findViewById(R.id.tx_channel);
        score = (TextView) view.findViewById(R.id.tx_score);
        category = (TextView) view.findViewById(R.id.tx_category);
        area = (TextView) view.findViewById(R.id.tx_area);
        year = (TextView) view.findViewById(R.id.tx_year);
        brief = (TextView) view.findViewById(R.id.header_detail_brief);
        staffInfo = (TextView) view.findViewById(R.id.tx_staff_info);
        playRecord = (TextView) view.findViewById(R.id.tx_play_record);

        episodesButton = (Button) view.findViewById(R.id.btn_video_episodes);
        lepayView = view.findViewById(R.id.btn_lepay);
        vipBuyButton = (Button) view.findViewById(R.id.btn_vip_buy);
        vipBuyImage = (ControllableImageView) view.findViewById(R.id.img_vip_buy);
        changeSourceButton = (Button) view.findViewById(R.id.btn_change_source);
        introduceButton = (Button) view.findViewById(R.id.btn_introduce);
        actorLayout = view.findViewById(R.id.layout_detail_actor);

        douIcon = view.findViewById(R.id.icon_dou);
        yearIcon = view.findViewById(R.id.icon_year);
        channelIcon = view.findViewById(R.id.icon_channel);
        categoryIcon = view.findViewById(R.id.icon_category);
        areaIcon = view.findViewById(R.id.icon_area);

    }

}
