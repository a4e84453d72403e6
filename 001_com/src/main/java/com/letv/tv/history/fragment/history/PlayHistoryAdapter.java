/*
 * Binds play-history items to a focusable grid: play cards get a poster, title, collection line
 * and watch-progress text, while label rows only show their label name. Focus handling swaps each
 * card between two looks. A focused card has a bold marquee title, a highlight, a play icon and a
 * charge badge, and an unfocused card shows the progress bar and percentage instead. Holders are
 * found through the view's history_item_holder tag, so only cards built by HistoryViewHolder
 * change on focus.
 */
package com.letv.tv.history.fragment.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.history.PlayHistoryShowUtils;
import com.letv.tv.history.data.PlayHistoryBaseItemInfo;
import com.letv.tv.history.data.PlayLabelInfo;
import com.letv.tv.history.view.PlayHistoryBaseAdapter;
import com.letv.tv.uidesign.LeTextView;

/**
 * Adapter for the history grid: type 1 items are play cards, type 2 the label rows that the
 * history manager puts before the week's and the earlier plays; other types fall back to the base
 * adapter.
 */
public class PlayHistoryAdapter extends PlayHistoryBaseAdapter<PlayHistoryBaseItemInfo> {
    /**
     * Kept for the inner holder, which reads strings and colours through it.
     */
    private final Context mContext;

    public PlayHistoryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public PlayHistoryBaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Only types 1 and 2 are built here; for any other type the holder stays null and the base
        // adapter's holder is used.
        PlayHistoryBaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                View viewOne = inflater.inflate(R.layout.item_play_history_fragment, parent, false);
                holder = new HistoryViewHolder(viewOne);
                break;
            case 2:
                holder = new PlayHistoryBaseViewHolder(inflater.inflate(R.layout.item_history_header, parent, false));
                break;

            default:
                break;
        }
        if (holder == null) {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PlayHistoryBaseViewHolder holder, final int position) {
        // The base adapter binds first; type-specific content is then added only for a non-null
        // item.
        super.onBindViewHolder(holder, position);
        PlayHistoryBaseItemInfo item = getItem(position);
        if (item != null) {
            switch (item.getItemType()) {
                case 1:
                    // A type 1 item is assumed to hold a PlayHistoryModel and to have been given a
                    // HistoryViewHolder by onCreateViewHolder; any other pairing would throw
                    // ClassCastException.
                    setPlayItemData((HistoryViewHolder) holder, (PlayHistoryModel) item.getData());
                    break;
                // The header layout's root view is used directly as a TextView, and the item
                // itself must be a PlayLabelInfo.
                case 2:
                    ((TextView) holder.rootView).setText(((PlayLabelInfo) item).getLabelName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onFocusGained(final View view, final int position) {
        // Views whose tag is missing or is not a HistoryViewHolder are left as they are.
        Object holder = view.getTag(R.id.history_item_holder);
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            viewHolder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll without end, and a TextView only
            // scrolls while it is selected, hence setSelected(true) right after.
            viewHolder.title.setMarqueeRepeatLimit(-1);
            viewHolder.title.setSelected(true);
            viewHolder.title.setGravityOnFocusChange(true);
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            viewHolder.focus_background.setVisibility(View.VISIBLE);
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            // While the card is focused, the play icon takes the place of the progress bar and
            // percentage text; onFocusLost reverses every one of these changes.
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.watchPercent.setVisibility(View.GONE);
            // 3:vip 18:付费
            String vipFlag = getChargeIconType(getItem(position));
            if ("3".equals(vipFlag)) {
                viewHolder.vipSign.setBackgroundResource(R.drawable.letv_member_corner);
                viewHolder.vipSign.setVisibility(View.VISIBLE);
            } else if ("18".equals(vipFlag)) {
                viewHolder.vipSign.setBackgroundResource(R.drawable.letv_tvod_corner);
                viewHolder.vipSign.setVisibility(View.VISIBLE);
            } else if ("30".equals(vipFlag)) {
                viewHolder.vipSign.setBackgroundResource(R.drawable.icon_vertical_detail_ticket);
                viewHolder.vipSign.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipSign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFocusLost(final View view) {
        Object holder = view.getTag(R.id.history_item_holder);
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.title.setSelected(false);
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.title.setGravityOnFocusChange(false);
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.white_80));
            // The badge is hidden on every unfocused card whatever its flag, so charge badges
            // appear only on the focused card.
            viewHolder.vipSign.setVisibility(View.INVISIBLE);
            viewHolder.focus_background.setVisibility(View.GONE);
            viewHolder.playIcon.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.watchPercent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a card from one model; it is called only from onBindViewHolder, for type 1 items.
     */
    private void setPlayItemData(HistoryViewHolder viewHolder, PlayHistoryModel playHistoryModel) {
        viewHolder.setTitle(PlayHistoryShowUtils.getName(playHistoryModel));
        viewHolder.setSubTitle(playHistoryModel);
        viewHolder.setPlayBill(playHistoryModel);
        viewHolder.setProgressBar(playHistoryModel);
    }

    /**
     * Declared as an inner class rather than a static one, so setSubTitle can use the adapter's
     * mContext.
     */
    private class HistoryViewHolder extends PlayHistoryBaseViewHolder {

        private final LeTextView title;
        private final LeTextView watchPercent;
        private final TextView collectTo;
        private final ImageView vipSign;
        private final LeFrescoImageView playBill;
        private final ImageView focus_background;
        private final ProgressBar progressBar;
        private final ImageView playIcon;
        public View baseView;

        HistoryViewHolder(final View itemView) {
            super(itemView);
            baseView = itemView;
            title = (LeTextView) itemView.findViewById(R.id.title);
            watchPercent = (LeTextView) itemView.findViewById(R.id.watch_percent);
            collectTo = (TextView) itemView.findViewById(R.id.collectTo);
            vipSign = (ImageView) itemView.findViewById(R.id.vipSign);
            playBill = (LeFrescoImageView) itemView.findViewById(R.id.playBill);
            focus_background = (ImageView) itemView.findViewById(R.id.focus_background);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            playIcon = (ImageView) itemView.findViewById(R.id.playIcon);
        }

        public void setTitle(String name) {
            title.setText(name);
        }

        public void setSubTitle(PlayHistoryModel playHistoryModel) {
            // getCollectInfo must return at least two entries: index 1 becomes the collectTo text,
            // which is hidden when empty.
            String[] collectInfos = PlayHistoryShowUtils.getCollectInfo(playHistoryModel, mContext);
            String collectInfo = collectInfos[0];
            String watchInfo = PlayHistoryShowUtils.getWatchInfo(playHistoryModel, mContext);
            String infomation = collectInfo + watchInfo;
            String collectToStr = collectInfos[1];
            collectTo.setText(collectToStr);
            collectTo.setVisibility(TextUtils.isEmpty(collectToStr) ? View.GONE : View.VISIBLE);
        }

        public void setPlayBill(PlayHistoryModel playHistoryModel) {
            // Prefers the 400x225 image and falls back to getImgPic when that URL is empty.
            String img = playHistoryModel.getImg_400X225();
            FrescoUtils.resetImageURI(StringUtils.isStringEmpty(img) ? playHistoryModel.getImgPic() : img, playBill, true);
        }

        public void setProgressBar(PlayHistoryModel playHistoryModel) {
            int precent = PlayHistoryShowUtils.getProgressPercent(playHistoryModel);
            // Worked cases: 0 shows the less_than_one text, 100 shows history_play_over, and 37
            // shows the history_play prefix followed by "37%". The bar gets the same raw value.
            if (precent < 1) {
                watchPercent.setText(ResUtils.getString(R.string.less_than_one));
            } else if (precent == 100) {
                watchPercent.setText(ResUtils.getString(R.string.history_play_over));
            } else {
                watchPercent.setText(ResUtils.getString(R.string.history_play) + precent + "%");
            }
            // The bar is made visible on every bind because a recycled holder may still carry the
            // GONE bar it was given while focused.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(precent);
        }
    }
}
