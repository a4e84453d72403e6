/*
 * Base adapter for live program rows. The constructor loads every label and color once from
 * resources. getView builds a row with a ViewHolder of child views, tags the row and its two
 * inline buttons with their position and item type, and passes the holder and program to the
 * subclass's bindItem. Clicks on the whole row move focus to the first visible, focusable button,
 * while button clicks go to the listener given in the constructor. bindState gives subclasses one
 * shared way to show the numbered broadcast states.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.SearchConfig;

import java.util.List;

/**
 * The adapter is its own click listener, so it can tell row clicks from button clicks before
 * forwarding anything.
 */
public abstract class LiveProgramAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * May be null; getCount and getItem then report no items.
     */
    protected List<? extends BaseLiveProgram> programs;
    protected View.OnFocusChangeListener focusListener;
    protected View.OnKeyListener keyListener;
    protected Context context;
    protected String livingNowText;
    protected String preWatchText;
    protected String afterWatchText;
    protected int stateColor;
    protected int grayColor;
    protected int disabledColor;
    protected View.OnClickListener clickListener;

    /**
     * The context comes from ContextHolder rather than from the caller, so that holder must
     * already have a context when the adapter is built.
     */
    public LiveProgramAdapter(final List<? extends BaseLiveProgram> programs,
            final View.OnClickListener clickListener) {
        super();
        this.programs = programs;
        this.clickListener = clickListener;
        this.context = ContextHolder.getContext();
        this.livingNowText = this.context.getResources().getString(
                R.string.sport_living_now);
        this.preWatchText = this.context.getResources().getString(
                R.string.sport_prewatch);
        this.afterWatchText = this.context.getResources().getString(
                R.string.sport_afterwatch);
        // These six detail labels are not read in this class; they are loaded here with the others
        // and are protected for subclasses.
        this.noticeText = this.context.getResources().getString(
                R.string.sport_live_detail_notice);
        this.bookingText = this.context.getResources().getString(
                R.string.sport_live_detail_booking);
        this.seminarText = this.context.getResources().getString(
                R.string.sport_live_detail_seminar);
        this.livingText = this.context.getResources().getString(
                R.string.sport_live_detail_living);
        this.replayText = this.context.getResources().getString(
                R.string.sport_live_detail_replay);
        this.highlightsText = this.context.getResources().getString(
                R.string.sport_live_detail_highlights);
        // Colors are resolved to int values once. bindState gives stateColor to the live state and
        // grayColor to the pre-watch and after-watch states.
        this.stateColor = this.context.getResources().getColor(
                R.color.sport_item_state_color);
        this.grayColor = this.context.getResources().getColor(
                R.color.color_cccccc);
        this.disabledColor = context.getResources().getColor(
                R.color.disable_button_bg_color);
    }

    /**
     * A program whose live channel is known can be replayed from the channel's time shift, as
     * LiveDetailJumper.jumpToReplay does when there is no recording.
     */
    protected static boolean hasReplay(String channelId) {
        return !StringUtils2.isEmpty(channelId);
    }

    protected static boolean hasText(String text)
    {
        return StringUtils2.isNotEmpty(text);
    }
    public final void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public final void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * States: 3 pre-watch in gray, 2 live in the state color with a circle icon, 1 after-watch in
     * gray. Other values leave the text unchanged.
     */
    protected final void bindState(final TextView holder, final int state) {
        holder.setCompoundDrawables(null, null, null, null);
        switch (state) {
        case 3:
            holder.setText(this.preWatchText);
            holder.setTextColor(this.grayColor);
            break;
        case 2:
            // Only this state sets a left drawable; every call clears it first, so a recycled
            // view does not keep it.
            holder.setText(this.livingNowText);
            holder.setTextColor(this.stateColor);
            Drawable drawable = this.context.getResources().getDrawable(
                    R.drawable.live_item_circle);
            if (drawable != null) {
                // setCompoundDrawables does not size the drawable, so the bounds are set first
                // from the drawable's minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.setCompoundDrawables(drawable, null, null, null);
            }
            break;
        case 1:
            holder.setText(this.afterWatchText);
            holder.setTextColor(this.grayColor);
            break;
        }
    }

    /**
     * getView calls this on every bind, for new and recycled rows. It runs after a recycled row
     * has had its footer hidden and its container shown.
     */
    public abstract void bindItem(ViewHolder holder, BaseLiveProgram program);

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return (this.programs != null && this.programs.size() > 0) ? this.programs
                .size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list and for a position at or past the end.
        return (this.programs != null && this.programs.size() > 0 && position < this.programs
                .size()) ? this.programs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot rather than the program when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, and its background is then chosen by search
            // type.
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.live_detail_list_item, null);
            // Search types 10 and 13 use a flat color background, and every other type uses the
            // item drawable.
            if(SearchConfig.isSearchType10()||SearchConfig.isSearchType13()){
                convertView.setBackgroundResource(
                        R.color.leso_sport_similar_detail_item_bg_tvlive);
            }else{
                convertView.setBackgroundResource(R.drawable.sport_item_bg);
            }
            // Child views are looked up once per new row and kept in the holder. The holder is
            // stored as the row's plain tag, which onClick later reads back.
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.sport_state);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.sport_date);
            holder.ratingView = (TextView) convertView
                    .findViewById(R.id.sport_time);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.sport_team1);
            holder.durationView = (TextView) convertView
                    .findViewById(R.id.sport_team2);
            holder.tagView = (TextView) convertView
                    .findViewById(R.id.sport_team_score);
            holder.posterView = (ControllableImageView) convertView
                    .findViewById(R.id.sport_team1_logo);
            holder.backgroundView = (ControllableImageView) convertView
                    .findViewById(R.id.sport_team2_logo);
            holder.infoView = (TextView) convertView
                    .findViewById(R.id.sport_info);
            holder.actionView = (TextView) convertView
                    .findViewById(R.id.sport_btn1);
            holder.extraView = (TextView) convertView
                    .findViewById(R.id.sport_btn2);
            holder.footerView=(TextView) convertView
                    .findViewById(R.id.special_game_title);
            holder.containerView=(ViewGroup) convertView
                    .findViewById(R.id.game_vs_info_container);
            convertView.setTag(holder);
            // Position tags are written when the view is created and again on every bind, so a
            // recycled view carries its current position.
            convertView.setTag(R.id.position_index, position);
            // 1：整行条目；2：行内按钮
            convertView.setTag(R.id.sport_item_type, 1);

            // Each inline button carries its own position and type 2, so onClick forwards its
            // clicks instead of moving focus.
            holder.actionView.setTag(R.id.position_index, position);
            holder.actionView.setTag(R.id.sport_item_type, 2);
            holder.extraView.setTag(R.id.position_index, position);
            holder.extraView.setTag(R.id.sport_item_type, 2);
            // The buttons report to this adapter rather than straight to clickListener, so the
            // type check in onClick runs first.
            holder.actionView.setOnClickListener(this);
            holder.extraView.setOnClickListener(this);
            holder.actionView.setOnKeyListener(this.keyListener);
            holder.extraView.setOnKeyListener(this.keyListener);

            // The row also sends keys to the shared key listener and sends clicks to onClick,
            // where its type 1 tag selects the focus-moving branch.
            convertView.setOnKeyListener(this.keyListener);
            convertView.setOnClickListener(this);
        } else {
            // A recycled row gets its footer hidden and its container shown before bindItem. A
            // change a subclass made for one program is therefore not carried into the next.
            holder = (ViewHolder) convertView.getTag();
            holder.footerView.setVisibility(View.GONE);
            holder.containerView.setVisibility(View.VISIBLE);
        }
        convertView.setTag(R.id.position_index, position);
        holder.actionView.setTag(R.id.position_index, position);
        holder.extraView.setTag(R.id.position_index, position);
        // bindItem receives the program read directly from the list at this position.
        this.bindItem(holder, this.programs.get(position));
        return convertView;
    }

    /**
     * Filled in the constructor together with the other labels.
     */
    protected String noticeText;
    protected String bookingText;
    protected String seminarText;
    protected String livingText;
    protected String replayText;
    protected String highlightsText;

    @Override
    public void onClick(View view) {
        // getView puts an item type tag on the row and on both buttons, which are the views this
        // listener is attached to.
        int type = (Integer) view.getTag(R.id.sport_item_type);
        if (type == 1) {
            // For a row click, the plain tag is the ViewHolder set in getView. Focus goes to the
            // action button first, then to the extra button, and nothing happens when neither is
            // visible and focusable.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder.actionView.getVisibility() == View.VISIBLE
                    && holder.actionView.isFocusable()) {
                holder.actionView.requestFocus();
            } else if (holder.extraView.getVisibility() == View.VISIBLE
                    && holder.extraView.isFocusable()) {
                holder.extraView.requestFocus();
            }
        } else if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

}
