/*
 * Binds play-history entries into a grid where view type 1 is a watched-video card and view type 2
 * is a label header. onCreateViewHolder inflates a layout for each of these two types, and
 * onBindViewHolder then uses the item's own type to cast the holder and its data. The focus
 * callbacks find the card holder stored under the R.id.history_item_holder tag and restyle it: a
 * highlighted background, a scrolling title and a charge corner icon. They restore the resting
 * style on unfocus. HistoryViewHolder fills the title, subtitle, poster, source-device icon and
 * progress from a PlayHistoryModel.
 */
package com.letv.tv.newhistory.fragment.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.roundangleview.RoundAngleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.newhistory.data.PlayHistoryBaseItemInfo;
import com.letv.tv.newhistory.data.PlayLabelInfo;
import com.letv.tv.newhistory.view.PlayHistoryBaseAdapter;
import com.letv.tv.playhistory.HistoryConstants;
import com.letv.tv.playhistory.PlayHistoryShowUtils;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

public class PlayHistoryAdapter extends PlayHistoryBaseAdapter<PlayHistoryBaseItemInfo> {
    private final Context mContext;

    public PlayHistoryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public PlayHistoryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayHistoryBaseViewHolder holder = null;

        switch (viewType) {
            case 1:
                View view = layoutInflater.inflate(R.layout.item_history_fragment, parent, false);
                holder = new HistoryViewHolder(view);
                break;

            case 2:
                View labelView = layoutInflater.inflate(R.layout.item_history_header, parent, false);
                holder = new HistoryLabelHolder(labelView);
                break;
        }

        return (holder == null) ? super.onCreateViewHolder(parent, viewType) : holder;
    }

    @Override
    public void onBindViewHolder(PlayHistoryBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The casts below rely on getItemType() matching the view type the holder was created for;
        // a mismatch would throw ClassCastException.
        PlayHistoryBaseItemInfo itemInfo = getItem(position);
        if (itemInfo != null) {
            switch (itemInfo.getItemType()) {
                case 1:
                    // A type 1 item must carry a PlayHistoryModel in getData().
                    setPlayItemData((HistoryViewHolder) holder, (PlayHistoryModel) itemInfo.getData());
                    break;

                case 2:
                    ((HistoryLabelHolder) holder).setName(((PlayLabelInfo) itemInfo).getLabelName());
                    break;
            }
        }
    }

    @Override
    protected void onItemFocused(View view, int position) {
        // Only cards keep a HistoryViewHolder under this tag, so label headers and untagged views
        // skip the restyling.
        Object objTag = view.getTag(R.id.history_item_holder);
        if (objTag != null && objTag instanceof HistoryViewHolder) {
            HistoryViewHolder holder = (HistoryViewHolder) objTag;

            holder.history_content.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffd0a465));
            holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee loop without end, and setSelected(true) is
            // what starts a MARQUEE ellipsize scrolling.
            holder.title.setMarqueeRepeatLimit(-1);
            holder.title.setSelected(true);
            holder.title.setGravityOnFocusChange(true);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.play_history_item_vip_text_color));
            holder.focus_background.setVisibility(View.VISIBLE);

            // The corner badge follows the item's charge type: VIP and TVOD each get their own
            // drawable, and any other value hides the badge with GONE.
            String iconType = getChargeIconType(getItem(position));
            if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(iconType)) {
                holder.vipSign.setBackgroundResource(R.drawable.letv_member_corner);
                holder.vipSign.setVisibility(View.VISIBLE);
            } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(iconType)) {
                holder.vipSign.setBackgroundResource(R.drawable.letv_tvod_corner);
                holder.vipSign.setVisibility(View.VISIBLE);
            } else {
                holder.vipSign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onItemUnfocused(View view, int position) {
        Object objTag = view.getTag(R.id.history_item_holder);
        if (objTag != null && objTag instanceof HistoryViewHolder) {
            HistoryViewHolder holder = (HistoryViewHolder) objTag;

            // Undoes every change made in onItemFocused, so the two methods must be kept in step
            // when a focus style is added.
            holder.history_content.setBackgroundResource(R.drawable.newhistory_history_item);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setSelected(false);
            holder.title.setGravityOnFocusChange(false);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.white_80));
            // Here the badge becomes INVISIBLE and keeps its layout space, while an unpaid item on
            // focus uses GONE.
            holder.vipSign.setVisibility(View.INVISIBLE);
            holder.focus_background.setVisibility(View.GONE);
        }
    }

    private void setPlayItemData(HistoryViewHolder holder, PlayHistoryModel data) {
        // The display name is computed once and used both as the visible title and as the voice
        // command phrase.
        String name = PlayHistoryShowUtils.getName(data, mContext);

        holder.setTitle(name);
        holder.setSubTitle(data);
        holder.setPlayBill(data);
        holder.setImageIcon(data);
        holder.setProgressBar(data);

        // Binds voice control to the whole card view, so saying the shown title acts on this item.
        ViewVoiceBinder.bindVoiceCommand(holder.baseView, name);
    }

    private class HistoryViewHolder extends PlayHistoryBaseViewHolder {
        public View baseView;
        private final ScaleTextView title;
        public TextView subTitle;
        private final TextView collectTo;
        private final LeFrescoImageView playBill;
        private final RoundAngleRelativeLayout history_content;
        private final ImageView focus_background;
        private final ImageView vipSign;
        private final ImageView imageIcon;
        private final ProgressBar progressBar;

        /**
         * Holds the last progress value applied by setProgressBar, already clamped to zero or
         * more.
         */
        private int percent;

        HistoryViewHolder(View itemView) {
            super(itemView);

            this.baseView = itemView;
            title = (ScaleTextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            collectTo = (TextView) itemView.findViewById(R.id.collectTo);
            vipSign = (ImageView) itemView.findViewById(R.id.vipSign);
            playBill = (LeFrescoImageView) itemView.findViewById(R.id.playBill);
            focus_background = (ImageView) itemView.findViewById(R.id.focus_background);
            history_content = (RoundAngleRelativeLayout) itemView.findViewById(R.id.history_content);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setSubTitle(PlayHistoryModel data) {

            // Index 0 of the result is used as the subtitle prefix and index 1 as the collect
            // text, so the array needs at least two entries.
            String[] collectInfos = PlayHistoryShowUtils.getCollectInfo(data, mContext);

            String watchInfo = collectInfos[0];
            String watchInfo2 = PlayHistoryShowUtils.getWatchInfo(data, mContext);

            // The subtitle is the collect prefix followed directly by the watch info, with no
            // separator.
            subTitle.setText(watchInfo + watchInfo2);

            String collectInfo = collectInfos[1];
            collectTo.setText(collectInfo);
            // Only an exact empty string hides the collect label; any other text shows it.
            collectTo.setVisibility("".equals(collectInfo) ? View.GONE : View.VISIBLE);
        }

        public void setPlayBill(PlayHistoryModel data) {
            // The poster URL falls through imgPic, 400x300, 300x400, 200x150 and 150x200, taking
            // the first one StringUtils.equalsNull does not reject. If all of them are rejected,
            // the 150x200 value is still passed to Fresco.
            String picUrl = data.getImgPic();
            if (StringUtils.equalsNull(picUrl)) {
                picUrl = data.getImg_400X300();
                if (StringUtils.equalsNull(picUrl)) {
                    picUrl = data.getImg_300X400();
                    if (StringUtils.equalsNull(picUrl)) {
                        picUrl = data.getImg_200X150();
                        if (StringUtils.equalsNull(picUrl)) {
                            picUrl = data.getImg_150X200();
                        }
                    }
                }
            }

            FrescoUtils.resetImageURI(picUrl, playBill);
        }

        public void setImageIcon(PlayHistoryModel data) {
            // The TV icon is the default, so an empty or unrecognised source still shows it. Web
            // and PC both use the PC icon, and the others match their own HistoryConstants value.
            int resId = R.drawable.play_on_tv;
            String from = data.getFrom();
            if (!StringUtils.equalsNull(from)) {
                if (from.equals(HistoryConstants.getFromWeb(mContext)) || from.equals(HistoryConstants.getFromPC(mContext))) {
                    resId = R.drawable.play_on_pc;
                } else if (from.equals(HistoryConstants.getFromIpad(mContext))) {
                    resId = R.drawable.play_on_ipad;
                } else if (from.equals(HistoryConstants.getFromPhone(mContext))) {
                    resId = R.drawable.play_on_iphone;
                } else if (from.equals(HistoryConstants.getFromTv(mContext))) {
                    resId = R.drawable.play_on_tv;
                }
            }

            imageIcon.setBackgroundResource(resId);
        }

        public void setProgressBar(PlayHistoryModel data) {
            // A negative percent is raised to 0, but there is no upper clamp here, and the bar is
            // made visible for every card.
            percent = PlayHistoryShowUtils.getProgressPercent(data);
            if (percent < 0) {
                percent = 0;
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        }
    }
}
