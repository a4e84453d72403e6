/*
 * Binds the variety episode cards of one menu row. Each card shows an image, a title and a corner
 * badge from a SeriesModel, and the card whose position equals the player's playing index gets a
 * color_d0a465 title. The constructor registers a video-list listener with the player helper and
 * reads the starting playing index. When the player reports a new video, that listener rebinds
 * only the old and new playing cards. Clicks and focus changes on each card's FocusContainer go to
 * the ItemViewCallBack, while VarietyViewHolder handles keys using this adapter's row, callbacks
 * and item count.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;

import java.util.List;

public class VarietyViewAdapter extends RecyclerView.Adapter<VarietyViewHolder> {
    private List<SeriesModel> data;
    private List<SeriesModel> tabList;
    private int row;
    private PopUpViewTransferCallBack transferCallBack;
    private ItemViewCallBack itemViewCallBack;
    @Nullable
    private String mUriCache;
    /**
     * playingPosition is the player's latest index. oldPlayingPosition is the last index whose
     * card was redrawn, and the listener compares the two so it rebinds only the cards that
     * change.
     */
    private int playingPosition;
    private int oldPlayingPosition;

    /**
     * helper is used without a null check, so it and its list manager must be present. Both
     * positions start at the player's current index, so the first update rebinds only the cards
     * that actually change.
     */
    public VarietyViewAdapter(PopUpViewTransferCallBack transferCallBack, ItemViewCallBack itemViewCallBack, List<SeriesModel> data, List<SeriesModel> tabList, int row, ILePlayerHelper helper) {
        this.transferCallBack = transferCallBack;
        this.itemViewCallBack = itemViewCallBack;
        setPlayerViewHelper(helper);
        this.playingPosition = helper.getPlayerListManager().getPlayingVideoIndex();
        this.oldPlayingPosition = playingPosition;
        this.data = data;
        this.tabList = tabList;
        this.row = row;
    }

    public PopUpViewTransferCallBack getTransferCallBack() {
        return transferCallBack;
    }

    public ItemViewCallBack getItemViewCallBack() {
        return itemViewCallBack;
    }

    public int getRow() {
        return row;
    }

    @NonNull
    @Override
    public VarietyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_variety_view, parent, false);
        VarietyViewHolder varietyViewHolder = new VarietyViewHolder(view, this, tabList);
        return varietyViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VarietyViewHolder holder, final int position) {
        // The first card gets no left margin and every later card gets a dimen_20dp gap scaled for
        // the screen, so the row has spacing between cards but none before the first.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.focusContainer.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_20dp)), 0, 0, 0);
        }
        holder.focusContainer.setLayoutParams(layoutParams);
        final SeriesModel seriesModel = data.get(position);
        if (seriesModel == null) {
            return;
        }

        if (holder.itemImg != null) {
            String img = null;
            if (seriesModel != null) {
                img = seriesModel.getImg();
            }
            if (img == null) {
                img = "";
            }
            // The image reload is skipped when the URI matches the last one bound to this holder's view.
            // Null is turned into "" so equals() can always be called.
            if (!img.equals(holder.itemImg.getTag())) {
                FrescoUtils.resetImageURI(img, holder.itemImg, true);
            }
            holder.itemImg.setTag(img);
            mUriCache = img;
        }
        // An item with an empty name gets an empty title; its listeners and badge are still
        // updated.
        if (TextUtils.isEmpty(seriesModel.getName())) {
            if (holder.mTitle != null) {
                holder.mTitle.setText("");
            }
        } else if (holder.mTitle != null) {
            holder.mTitle.setText(seriesModel.getName());
        }
        // With playingPosition 3, only the card at position 3 gets a color_d0a465 title; all
        // others are white_80.
        if (position == playingPosition) {
            holder.mTitle.setTextColor(ResUtils.getColor(R.color.color_d0a465));
        } else {
            holder.mTitle.setTextColor(ResUtils.getColor(R.color.white_80));
        }
        // Both the default tag and the tag_adapter_position tag hold the SeriesModel, so a
        // callback given only the view can reach the model.
        holder.focusContainer.setTag(seriesModel);
        holder.focusContainer.setTag(R.id.tag_adapter_position, seriesModel);
        // These lambdas capture the position of this bind, so a card must be rebound after a data
        // change for its focus callback to report the right position.
        holder.focusContainer.setOnClickListener(view -> itemViewCallBack.onClickListener(view));
        // Focus gain gives the title a white background. Focus loss returns it to the playing
        // style if this card is at playingPosition, or to the plain style otherwise. In both cases
        // the callback then receives the model, the focus flag, the view and the bound position.
        holder.focusContainer.setOnFocusChangeListener((view, b) -> {
            if (b) {
                holder.hasFocus();
            } else {
                if (position == playingPosition) {
                    holder.onSelected();
                } else {
                    holder.loseFocus();
                }
                if (b) {
                    holder.mTitle.requestFocus();
                }
            }
            itemViewCallBack.onFocusChange(seriesModel, b, view, position);
        });
        setVip(holder.vip, seriesModel);
    }

    /**
     * Types "3", "18" and "30" get a 34.67 by 20 dp badge and "7" gets 30.67 by 18 dp, each
     * converted to pixels. Any other type, or a null model, hides the badge so a recycled card
     * never keeps an old one. The existing params are cast to FrameLayout.LayoutParams, so the
     * badge must sit in a FrameLayout.
     */
    private void setVip(ImageView vip, SeriesModel seriesModel) {
        if (vip == null) {
            return;
        }

        if (seriesModel != null && "3".equals(seriesModel.getIconType())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vip.getLayoutParams();
            params.width = ScreenUtils.getInstance().dp2px(34.67f);
            params.height = ScreenUtils.getInstance().dp2px(20.0f);
            vip.setLayoutParams(params);
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.letv_vip_corner);
        } else if (seriesModel != null && "18".equals(seriesModel.getIconType())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vip.getLayoutParams();
            params.width = ScreenUtils.getInstance().dp2px(34.67f);
            params.height = ScreenUtils.getInstance().dp2px(20.0f);
            vip.setLayoutParams(params);
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.letv_tvod_series_corner);
        } else if (seriesModel != null && "30".equals(seriesModel.getIconType())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vip.getLayoutParams();
            params.width = ScreenUtils.getInstance().dp2px(34.67f);
            params.height = ScreenUtils.getInstance().dp2px(20.0f);
            vip.setLayoutParams(params);
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.letv_ticket_corner);
        } else if (seriesModel != null && "7".equals(seriesModel.getIconType())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vip.getLayoutParams();
            params.width = ScreenUtils.getInstance().dp2px(30.67f);
            params.height = ScreenUtils.getInstance().dp2px(18.0f);
            vip.setLayoutParams(params);
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.letv_foreshow_corner);
        } else {
            vip.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Null data counts as an empty list.
        return data == null ? 0 : data.size();
    }

    public void setPlayerViewHelper(final ILePlayerHelper helper) {
        helper.getPlayerListManager().addVideoListListener(new PlayerVideoListListenerImpl() {
            @Override
            public void onPlayingVideoUpdate(String vid) {
                // Example with 10 cards and an old index of 2: a new index of 5 rebinds cards 2
                // and 5 and records 5. A new index of 12 lies past the last card, so only card 2
                // is rebound to drop its color_d0a465 title, and the old index stays 2. An
                // unchanged index rebinds nothing.
                playingPosition = helper.getPlayerListManager().getPlayingVideoIndex();
                if (playingPosition > getItemCount() - 1) {
                    notifyItemChanged(oldPlayingPosition);
                } else if (oldPlayingPosition != playingPosition) {
                    notifyItemChanged(oldPlayingPosition);
                    notifyItemChanged(playingPosition);
                    oldPlayingPosition = playingPosition;
                }
            }
        });
    }
}
