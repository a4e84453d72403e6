/*
 * Binds a list of match or live-show items to rows of the sportsimilar_item layout, for the one
 * kind of data fixed at construction: WorldCupDetailBean for world cup or team lists, Game for
 * sport live, and MusicInfo for music live. getView inflates a row or reuses one, tags the row and
 * its two buttons with their position and a parent or child type, and then hands the item to the
 * setter for that kind. Each setter fills in the date, time, teams or title, the button labels,
 * play-type tags and focus, and the state label. onClick uses the same tags to move focus from a
 * row to its first usable button, or to pass the click on to the caller's listener. The server
 * time given at construction fixes which date counts as today.
 */
package com.letv.leso.common.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.model.WorldCupDetailBean;
import com.letv.leso.model.Game;
import com.letv.leso.model.MusicInfo;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.ResourceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The adapter is its own click listener for every row and button, and tells them apart through the
 * R.id.sport_item_type tag set in getView.
 */
public class WorldCupAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Separator for setPKTeam. Only the text after the first ':' in each team string is kept.
     */
    private final String SPLIT_SYN = ":";
    /**
     * The kind codes below are passed as worldCupDataType. They decide which class getView casts
     * each item to. Codes 1 and 2 share the WorldCupDetailBean path.
     */
    public static final int WORDCUP_TYPE = 1;
    public static final int TEAM_TYPE = 2;
    public static final int SPORT_LIVE_TYPE = 3;

    public static final int MUSIC_LIVE_TYPE = 12;

    /**
     * Stored under R.id.sport_item_type. onClick reads it to tell a row click (parent) from a
     * button click (child).
     */
    public static final int TYPE_PARENT = 4;
    public static final int TYPE_CHILD = 5;

    /**
     * Play types are stored as the plain tag of mSportBtn1 and mSportBtn2. The plain tag of the
     * row itself holds the ViewHolder instead.
     */
    public static final int PLAY_TYPE_NOTICE = 6;
    public static final int PLAY_TYPE_BOOKING = 7;
    public static final int PLAY_TYPE_SEMINAR = 8;
    public static final int PLAY_TYPE_LIVING = 9;
    public static final int PLAY_TYPE_REPLAY = 10;
    public static final int PLAY_TYPE_HIGHLIGHTS = 11;

    private final Context mContext;

    /**
     * Every element must be of the class that matches mWordCupDataType, because getView casts
     * without checking. A null list gives a count of 0.
     */
    private ArrayList<?> mCurrData;

    private final View.OnClickListener mOnClickListener;

    /**
     * Fixed for the adapter's life. Any value other than the four kind codes leaves rows with only
     * the default layout content, or with whatever a reused view last showed.
     */
    private final int mWordCupDataType;

    private final String mTodayText;

    private final String mLivingText;

    private final String mPreWatchText;

    private final String mRePlayText;

    private final String mSportLiveNoticeText;
    private final String mSportLiveBookingText;
    private final String mSportLiveSeminarText;
    private final String mSportLiveLivingText;
    private final String mSportLiveReplayText;
    private final String mSportLiveHighLightsText;

    /**
     * Text colour of the state label for state 2. States 1 and 3 use mNotLivingTextColor.
     */
    private final int mLivingTextColor;

    private final int mNotLivingTextColor;

    private View.OnKeyListener mOnKeyListener;

    /**
     * Dim colour for buttons that are shown but cannot take focus.
     */
    private final int mColor_19ffffff;

    /**
     * The server's date in MM月dd日 form. changeDate compares against it to print the today text
     * instead of a date. It is computed once, so it does not move forward while the adapter lives.
     */
    private String mCurrServerDate = "";

    /**
     * Resolves all labels and colours once, so each row binding only reads fields.
     */
    public WorldCupAdapter(Context context, ArrayList<?> data, int worldCupDataType,
                           View.OnClickListener l, long serverTime) {
        mContext = context;
        mCurrData = data;
        mOnClickListener = l;
        mWordCupDataType = worldCupDataType;
        getCurrServerDate(serverTime);
        mTodayText = mContext.getResources().getString(R.string.sport_today);
        mLivingText = mContext.getResources().getString(R.string.sport_living_now);
        mPreWatchText = mContext.getResources().getString(R.string.sport_prewatch);
        mRePlayText = mContext.getResources().getString(R.string.sport_afterwatch);

        mSportLiveNoticeText = mContext.getResources().getString(
                R.string.sport_live_detail_notice);
        mSportLiveBookingText = mContext.getResources().getString(
                R.string.sport_live_detail_booking);
        mSportLiveSeminarText = mContext.getResources().getString(
                R.string.sport_live_detail_seminar);
        mSportLiveLivingText = mContext.getResources()
                .getString(R.string.sport_live_detail_living);
        mSportLiveReplayText = mContext
                .getResources()
                .getString(R.string.sport_live_detail_replay);
        mSportLiveHighLightsText = mContext.getResources().getString(
                R.string.sport_live_detail_highlights);

        mLivingTextColor = mContext.getResources().getColor(R.color.sport_item_state_color);
        mNotLivingTextColor = mContext.getResources().getColor(R.color.color_cccccc);
        mColor_19ffffff = mContext.getResources().getColor(R.color.color_19ffffff);
    }

    /**
     * The listener is only attached when a row is inflated. Rows created before this call keep the
     * listener they got then, so set it before the list first draws.
     */
    public void setOnChildKeyListener(View.OnKeyListener l) {
        this.mOnKeyListener = l;
    }

    @Override
    public int getCount() {
        return mCurrData == null ? 0 : mCurrData.size();
    }

    // 更新数据
    public void notifyDataSetChange(ArrayList<?> currentData) {
        // Keeps the given list reference and redraws. Its elements must still match the adapter's
        // kind code.
        this.mCurrData = currentData;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Items are reached through mCurrData and the view tags, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with no parent, so the root layout params from the XML are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sportsimilar_item, null);
            // The background is picked from the ResourceManager search-mode flags, and only on
            // inflation. A reused row keeps the background it got then.
            if (ResourceManager.isTvLivePluginSearch() || ResourceManager.isTvLiveAppSearch()) {
                convertView.setBackgroundResource(R.color.leso_sport_similar_detail_item_bg_tvlive);
            } else {
                convertView.setBackgroundResource(R.color.leso_sport_similar_detail_item_bg);
            }
            holder.mSportState = (TextView) convertView.findViewById(R.id.sport_state);

            holder.mSportDate = (TextView) convertView.findViewById(R.id.sport_date);
            holder.mSportTime = (TextView) convertView.findViewById(R.id.sport_time);
            holder.mSportTeam1 = (TextView) convertView.findViewById(R.id.sport_team1);
            holder.mSportTeam2 = (TextView) convertView.findViewById(R.id.sport_team2);
            holder.mSportScore = (TextView) convertView.findViewById(R.id.sport_team_score);

            holder.mSportTeam1Logo = (ImageView) convertView.findViewById(R.id.sport_team1_logo);
            holder.mSportTeam2Logo = (ImageView) convertView.findViewById(R.id.sport_team2_logo);

            holder.mSportInfo = (TextView) convertView.findViewById(R.id.sport_info);

            holder.mSportBtn1 = (TextView) convertView.findViewById(R.id.sport_btn1);
            holder.mSportBtn2 = (TextView) convertView.findViewById(R.id.sport_btn2);

            holder.mSpecialGameTitle = (TextView) convertView.findViewById(R.id.special_game_title);
            holder.mVsInfoContainer = (ViewGroup) convertView.findViewById(R.id.game_vs_info_container);

            // The plain tag holds the ViewHolder. Both the reuse branch and onClick read it back
            // from the row.
            convertView.setTag(holder);

            // Position and item type go under separate keys, so they sit alongside the holder tag.
            // The caller's listener can read the position to find the item.
            convertView.setTag(R.id.position_index, postion);
            convertView.setTag(R.id.sport_item_type, TYPE_PARENT);

            // Both buttons are marked TYPE_CHILD, so onClick forwards their clicks straight to the
            // caller.
            holder.mSportBtn1.setTag(R.id.position_index, postion);
            holder.mSportBtn1.setTag(R.id.sport_item_type, TYPE_CHILD);

            holder.mSportBtn2.setTag(R.id.position_index, postion);
            holder.mSportBtn2.setTag(R.id.sport_item_type, TYPE_CHILD);

            // Click and key listeners are attached only here, when the row is new. Reused rows
            // already carry them.
            holder.mSportBtn1.setOnClickListener(this);
            holder.mSportBtn2.setOnClickListener(this);

            holder.mSportBtn1.setOnKeyListener(mOnKeyListener);
            holder.mSportBtn2.setOnKeyListener(mOnKeyListener);

            convertView.setOnKeyListener(mOnKeyListener);

            convertView.setOnClickListener(this);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Music rows and sport rows that are not head-to-head hide the VS block and show the
            // title. Reset both first so a reused row starts in the head-to-head layout.
            holder.mSpecialGameTitle.setVisibility(View.GONE);
            holder.mVsInfoContainer.setVisibility(View.VISIBLE);
            // recycled views must point at the position they now show
            convertView.setTag(R.id.position_index, postion);
            holder.mSportBtn1.setTag(R.id.position_index, postion);
            holder.mSportBtn2.setTag(R.id.position_index, postion);
        }

        // Example: with SPORT_LIVE_TYPE, row 4 casts mCurrData.get(4) to Game and fills it through
        // setSportLiveData.
        switch (mWordCupDataType) {

            case WORDCUP_TYPE:
            case TEAM_TYPE:
                WorldCupDetailBean bean = (WorldCupDetailBean) mCurrData.get(postion);
                setWordCupData(holder, bean);
                // The raw state string is kept on the row under R.id.match_state. Music rows store
                // their live status under the same key.
                convertView.setTag(R.id.match_state, bean.getMatchState());
                break;
            case SPORT_LIVE_TYPE:
                Game sportLive = (Game) mCurrData.get(postion);
                setSportLiveData(holder, sportLive);
                convertView.setTag(R.id.match_state, sportLive.getMatchState());
                break;
            case MUSIC_LIVE_TYPE:
                MusicInfo info = (MusicInfo) mCurrData.get(postion);
                setMusicLiveData(holder, info);
                convertView.setTag(R.id.match_state, info.getLiveStatus());
                break;
            default:
                break;
        }
        return convertView;
    }

    @SuppressLint("SimpleDateFormat")
    private void setMusicLiveData(ViewHolder holder, MusicInfo info) {
        // Music rows never use the info line or the team block, only the title.
        holder.mSportInfo.setVisibility(View.GONE);
        holder.mVsInfoContainer.setVisibility(View.GONE);
        holder.mSpecialGameTitle.setVisibility(View.VISIBLE);
        // An empty play date clears the date text, so a reused row shows no stale date.
        holder.mSportDate.setText(StringUtils.equalsNull(info.getPlayDate()) ? "" : info.getPlayDate());
        // The time is shown only when the feature flag is on and a begin time is given. For
        // example, a begin time ending in 20:30:00 is shown as 20:30. If parsing fails, the view
        // stays visible with its old text.
        if (FeatureManager.isShowLiveTime() && !StringUtils.equalsNull(info.getBeginTime())) {
            holder.mSportTime.setVisibility(View.VISIBLE);
            try {
                holder.mSportTime.setText(new SimpleDateFormat("HH:mm").format(new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss").parse(info.getBeginTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.mSpecialGameTitle.setText(info.getTitle());
        // Music buttons use only mSportBtn2. The live status drives both the button and the state
        // label.
        setMusicBtnState(holder, info.getLiveStatus(), info.getRecordingId(),
                info.getId(), info.getVid(), info.getPlayUrl(), info.getPreVid());
        setLiveState(holder.mSportState, info.getLiveStatus());
    }

    @SuppressLint("SimpleDateFormat")
    private void setSportLiveData(ViewHolder holder, Game sportLive) {
        // Sport live rows have no stage or place line.
        holder.mSportInfo.setVisibility(View.GONE);
        // Unlike the music path, an empty play date leaves the date text as it was.
        if (!StringUtils.equalsNull(sportLive.getPlayDate())) {
            holder.mSportDate.setText(sportLive.getPlayDate());
        }
        if (FeatureManager.isShowLiveTime() && !StringUtils.equalsNull(sportLive.getMatchStartTime())) {
            holder.mSportTime.setVisibility(View.VISIBLE);
            try {
                holder.mSportTime.setText(new SimpleDateFormat("HH:mm").format(new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss").parse(sportLive.getMatchStartTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only isVs equal to "1" uses the team layout. Any other value, null included, shows the
        // plain title.
        if ("1".equals(sportLive.getIsVs())) {
            setSportVSInfo(sportLive, holder);
        } else {
            holder.mVsInfoContainer.setVisibility(View.GONE);
            holder.mSpecialGameTitle.setVisibility(View.VISIBLE);
            holder.mSpecialGameTitle.setText(sportLive.getTitle());
        }
        // Buttons and the state label both take the match state string, parsed as an integer in
        // each method.
        setLiveBtnState(holder, sportLive.getMatchState(), sportLive.getRecordingId(),
                sportLive.getId(), sportLive.getVid(), sportLive.getPlayUrl(), sportLive.getPreVid());
        setLiveState(holder.mSportState, sportLive.getMatchState());
    }

    private void setSportVSInfo(Game sportLive, ViewHolder holder) {
        // If either team name is empty, only mSportTeam1 gets the title, or an empty string when
        // the title is null. mSportTeam2, the score and the logos keep their earlier content.
        if (sportLive == null || holder == null) {
            return;
        }
        String team1 = sportLive.getHomeTeam();
        String team2 = sportLive.getGuestTeam();
        if (StringUtils.equalsNull(team1) || StringUtils.equalsNull(team2)) {
            holder.mSportTeam1.setText(sportLive.getTitle() == null ? "" : sportLive.getTitle());
        } else {
            String teamScore = " VS ";
            // The score replaces " VS " only for state 3 with both scores present. For example,
            // home "2" and guest "1" give " 2-1 ". A state that is not numeric makes
            // Integer.valueOf throw NumberFormatException.
            if (!StringUtils.equalsNull(sportLive.getMatchState()) && Integer.valueOf(sportLive.getMatchState()).intValue() == 3
                    && !StringUtils.equalsNull(sportLive.getHomeScore())
                    && !StringUtils.equalsNull(sportLive.getGuestScore())) {
                teamScore = " " + sportLive.getHomeScore() + "-" + sportLive.getGuestScore() + " ";
            }
            holder.mSportTeam1.setText(team1.trim());
            holder.mSportTeam2.setText(team2.trim());
            holder.mSportScore.setText(teamScore);
            // Both logos are hidden first and shown again only when a URL exists, so a reused row
            // does not keep a logo slot the new game lacks.
            holder.mSportTeam1Logo.setVisibility(View.GONE);
            holder.mSportTeam2Logo.setVisibility(View.GONE);

            if (!StringUtils.equalsNull(sportLive.getHomeImgUrl())) {
                holder.mSportTeam1Logo.setVisibility(View.VISIBLE);
                ImageCacheUtils.showImageForSingleView(sportLive.getHomeImgUrl(),
                        holder.mSportTeam1Logo);
            }
            if (!StringUtils.equalsNull(sportLive.getGuestImgUrl())) {
                holder.mSportTeam2Logo.setVisibility(View.VISIBLE);
                ImageCacheUtils.showImageForSingleView(sportLive.getGuestImgUrl(),
                        holder.mSportTeam2Logo);
            }
        }
    }

    /**
     * Parses the state and shows buttons for states 1 to 3: 1 gives booking or notice plus
     * seminar, 2 gives living on button 2 only, and 3 gives replay plus highlights. Any other
     * number leaves both hidden. An empty state skips everything, so the buttons stay as the
     * reused view had them.
     */
    private void setLiveBtnState(ViewHolder holder, String matchState,
                                 String recordingId, String id, String vid, String playUrl, String preVid) {

        if (!StringUtils.equalsNull(matchState)) {
            int state = Integer.valueOf(matchState);

            // Both buttons start hidden, so each case only turns on the ones it needs.
            holder.mSportBtn1.setVisibility(View.GONE);
            holder.mSportBtn2.setVisibility(View.GONE);

            switch (state) {
                case 1:
                    holder.mSportBtn1.setVisibility(View.VISIBLE);
                    holder.mSportBtn2.setVisibility(View.VISIBLE);

                    holder.mSportBtn2.setText(mSportLiveSeminarText);
                    holder.mSportBtn2.setTag(PLAY_TYPE_SEMINAR);
                    // Seminar can take focus only when a play URL exists. Otherwise it is dimmed
                    // and cannot take focus.
                    if (StringUtils.equalsNull(playUrl)) {
                        holder.mSportBtn2.setTextColor(mColor_19ffffff);
                        holder.mSportBtn2.setFocusable(false);
                    } else {
                        holder.mSportBtn2.setTextColor(Color.WHITE);
                        holder.mSportBtn2.setFocusable(true);
                    }

                    // INVISIBLE rather than GONE keeps the button's space in the layout, so button
                    // 1 does not shift.
                    if (!FeatureManager.isShowSubjectButton()) {
                        holder.mSportBtn2.setVisibility(View.INVISIBLE);
                    }

                    // Button 1 is always enabled in state 1. preVid only picks which label and
                    // play type it carries.
                    holder.mSportBtn1.setTextColor(Color.WHITE);
                    holder.mSportBtn1.setFocusable(true);
                    if (StringUtils.equalsNull(preVid)) { // 无预征
                        holder.mSportBtn1.setText(mSportLiveBookingText);
                        holder.mSportBtn1.setTag(PLAY_TYPE_BOOKING);
                    } else {
                        holder.mSportBtn1.setText(mSportLiveNoticeText);
                        holder.mSportBtn1.setTag(PLAY_TYPE_NOTICE);
                    }
                    break;
                case 2:
                    holder.mSportBtn2.setVisibility(View.VISIBLE);
                    holder.mSportBtn2.setText(mSportLiveLivingText);
                    holder.mSportBtn2.setTag(PLAY_TYPE_LIVING);
                    // The living button is enabled exactly when the item id is not empty.
                    if (isLiveMsgEnabled(id)) {
                        holder.mSportBtn2.setTextColor(Color.WHITE);
                        holder.mSportBtn2.setFocusable(true);
                    } else {
                        holder.mSportBtn2.setTextColor(mColor_19ffffff);
                        holder.mSportBtn2.setFocusable(false);
                    }
                    break;
                case 3:// 回看按钮
                    holder.mSportBtn1.setVisibility(View.VISIBLE);
                    holder.mSportBtn1.setText(mSportLiveReplayText);
                    holder.mSportBtn1.setTag(PLAY_TYPE_REPLAY);

                    holder.mSportBtn2.setVisibility(View.VISIBLE);
                    holder.mSportBtn2.setText(mSportLiveHighLightsText);
                    holder.mSportBtn2.setTag(PLAY_TYPE_HIGHLIGHTS);
                    // Replay is dimmed only when both the recording id and the item id are empty.
                    // Either one is enough to enable it.
                    if (StringUtils.equalsNull(recordingId) && !isLiveMsgEnabled(id)) {
                        holder.mSportBtn1.setTextColor(mColor_19ffffff);
                        holder.mSportBtn1.setFocusable(false);
                    } else {
                        holder.mSportBtn1.setTextColor(Color.WHITE);
                        holder.mSportBtn1.setFocusable(true);
                    }
                    // Highlights needs a vid to be enabled.
                    if (StringUtils.equalsNull(vid)) {
                        holder.mSportBtn2.setTextColor(mColor_19ffffff);
                        holder.mSportBtn2.setFocusable(false);
                    } else {
                        holder.mSportBtn2.setTextColor(Color.WHITE);
                        holder.mSportBtn2.setFocusable(true);
                    }
                    break;
                default:
                    break;

            }
        }

    }

    private void setMusicBtnState(ViewHolder holder, String liveStatus,
                                  String recordingId, String id, String vid, String playUrl,
                                  String preVid) {

        // Same parse-and-switch as setLiveBtnState, but mSportBtn1 stays hidden in every known
        // state. An empty status leaves both buttons untouched.
        if (!StringUtils.equalsNull(liveStatus)) {
            int state = Integer.valueOf(liveStatus);
            holder.mSportBtn1.setVisibility(View.GONE);
            holder.mSportBtn2.setVisibility(View.GONE);
            switch (state) {
                case 1:
                    holder.mSportBtn2.setVisibility(View.VISIBLE);
                    holder.mSportBtn2.setText(mSportLiveNoticeText);
                    holder.mSportBtn2.setTag(PLAY_TYPE_NOTICE);
                    // With no preVid the notice button is dimmed. With a preVid it is white and
                    // can take focus.
                    if (StringUtils.equalsNull(preVid)) { // 无预征
                        holder.mSportBtn2.setTextColor(mColor_19ffffff);
                        holder.mSportBtn2.setFocusable(false);
                    } else {
                        holder.mSportBtn2.setTextColor(Color.WHITE);
                        holder.mSportBtn2.setFocusable(true);
                    }
                    break;
                case 2:
                    holder.mSportBtn2.setVisibility(View.VISIBLE);
                    holder.mSportBtn2.setText(mSportLiveLivingText);
                    holder.mSportBtn2.setTag(PLAY_TYPE_LIVING);
                    if (isLiveMsgEnabled(id)) {
                        holder.mSportBtn2.setTextColor(Color.WHITE);
                        holder.mSportBtn2.setFocusable(true);
                    } else {
                        holder.mSportBtn2.setTextColor(mColor_19ffffff);
                        holder.mSportBtn2.setFocusable(false);
                    }
                    break;
                // Replay follows the same rule as the sport path: it is dimmed only when both the
                // recording id and the item id are empty.
                case 3:// 回看按钮
                    holder.mSportBtn2.setVisibility(View.VISIBLE);
                    holder.mSportBtn2.setText(mSportLiveReplayText);
                    holder.mSportBtn2.setTag(PLAY_TYPE_REPLAY);
                    if (StringUtils.equalsNull(recordingId) && !isLiveMsgEnabled(id)) {
                        holder.mSportBtn2.setTextColor(mColor_19ffffff);
                        holder.mSportBtn2.setFocusable(false);
                    } else {
                        holder.mSportBtn2.setTextColor(Color.WHITE);
                        holder.mSportBtn2.setFocusable(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Enabling check for the living and replay buttons. It is true when the id is not empty.
     */
    private boolean isLiveMsgEnabled(String id) {
        return !StringUtils.equalsNull(id);
    }

    private void setWordCupData(ViewHolder holder, WorldCupDetailBean bean) {
        // The match time, in yyyy-MM-dd HH:mm:ss form, is shown as MM月dd日. It becomes the today
        // text when it equals mCurrServerDate, and an empty string when it is missing or cannot be
        // parsed.
        holder.mSportDate.setText(changeDate(bean.getMatchTime(),
                "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
        if (FeatureManager.isShowLiveTime()) {
            holder.mSportTime.setVisibility(View.VISIBLE);
            // changeTime gives only HH:mm, or an empty string when the time is missing or cannot
            // be parsed.
            holder.mSportTime.setText(changeTime(bean.getMatchTime()));
        }
        setPKTeam(bean, holder);
        // Stage and place are joined by getTeamInfo. World cup rows do not hide mSportInfo, unlike
        // sport and music rows.
        holder.mSportInfo.setText(getTeamInfo(bean.getStage(), bean.getPlace()));
        setLiveState(holder.mSportState, bean.getMatchState());
    }

    /**
     * An empty or unknown state leaves the text as the recycled view had it. The live dot drawable
     * is shown only for state 2.
     */
    private void setLiveState(TextView view, String state) {
        if (!StringUtils.equalsNull(state)) {
            int liveState = Integer.valueOf(state);
            // Drawables are cleared before the switch so states other than 2 drop the live dot a
            // reused view may carry.
            view.setCompoundDrawables(null, null, null, null);
            switch (liveState) {
                case 1:
                    view.setText(mPreWatchText);
                    view.setTextColor(mNotLivingTextColor);
                    break;
                case 2:
                    view.setText(mLivingText);
                    view.setTextColor(mLivingTextColor);

                    // setCompoundDrawables uses the drawable's own bounds, so they are set from
                    // its minimum size first, or the dot would not show.
                    Drawable drawable = mContext.getResources().getDrawable(
                            R.drawable.live_item_circle);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        view.setCompoundDrawables(drawable, null, null, null);
                    }
                    break;
                case 3:
                    view.setText(mRePlayText);
                    view.setTextColor(mNotLivingTextColor);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Joins stage and place with '/'. "A" and "B" give "A/B", only "A" gives "A", only "B" gives
     * "B", and neither gives "".
     */
    private String getTeamInfo(String stage, String place) {
        String result = "";
        if (!StringUtils.equalsNull(stage)) {
            if (StringUtils.equalsNull(place)) {
                return stage;
            }
            result = stage + "/";
        }
        if (!StringUtils.equalsNull(place)) {
            result += place;
        }
        return result;
    }

    /**
     * Team names arrive as text with a ':' in it. Each is split on ':', element 1 is kept, and
     * quotes and '}' are removed. For example, {"n":"X"} splits into {"n" and "X"}, which becomes
     * X.
     */
    private void setPKTeam(WorldCupDetailBean bean, ViewHolder holder) {

        if (bean == null || holder == null) {
            return;
        }
        String teamScore = " VS ";
        // A match in state 3 shows its score, for example " 2-1 ", instead of " VS ". The state
        // is checked for emptiness before it is parsed.
        if (!StringUtils.equalsNull(bean.getMatchState())
                && Integer.valueOf(bean.getMatchState()).intValue() == 3) {
            teamScore = " " + bean.getHomeScore() + "-" + bean.getAwayScore() + " ";
        }

        String team1 = bean.getHomeGamer();
        String team2 = bean.getAwayGamer();
        // Names and score are written only when both teams are present, both contain ':', and both
        // splits give at least two parts. Otherwise the row keeps its previous names and score.
        if (!StringUtils.equalsNull(team1) && !StringUtils.equalsNull(team2)) {
            if (team1.contains(SPLIT_SYN) && team2.contains(SPLIT_SYN)) {
                String remoteSyn[] = team1.split(SPLIT_SYN);
                String visitingSyn[] = team2.split(SPLIT_SYN);

                if (remoteSyn.length > 1 && visitingSyn.length > 1) {
                    team1 = remoteSyn[1];
                    team2 = visitingSyn[1];

                    team1 = team1.replace("\"", "");

                    team1 = team1.replace("}", "");

                    team2 = team2.replace("\"", "");

                    team2 = team2.replace("}", "");

                    holder.mSportTeam1.setText(team1);
                    holder.mSportTeam2.setText(team2);
                    holder.mSportScore.setText(teamScore);
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String changeDate(String originalDate, String beforFormat,
                              String afterformat) {
        if (StringUtils.equalsNull(originalDate)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(beforFormat).parse(originalDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String result = new SimpleDateFormat(afterformat).format(date);
        if (result.equals(mCurrServerDate)) {
            return mTodayText;
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    private void getCurrServerDate(long serverTime) {
        // Uses the device's default time zone, the same one changeDate uses, so both sides of the
        // today comparison agree.
        mCurrServerDate = new SimpleDateFormat("MM月dd日").format(new Date(serverTime));
    }

    @SuppressLint("SimpleDateFormat")
    private String changeTime(String time) {
        if (StringUtils.equalsNull(time)) {
            return "";
        }
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener in getView carries a sport_item_type tag, so the unboxing
        // here relies on that tag being set.
        final int type = (Integer) v.getTag(R.id.sport_item_type);
        if (type == TYPE_PARENT) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // A row click moves focus to the first button that is visible and can take focus,
            // button 1 before button 2. The caller hears about the row click only when neither
            // button qualifies.
            if (holder.mSportBtn1.getVisibility() == View.VISIBLE && holder.mSportBtn1.isFocusable()) {
                holder.mSportBtn1.requestFocus();
            } else if (holder.mSportBtn2.getVisibility() == View.VISIBLE && holder.mSportBtn2.isFocusable()) {
                holder.mSportBtn2.requestFocus();
            } else if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        } else {
            // Button clicks always reach the caller's listener, which can read the play type from
            // the button's plain tag.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }
    }

    /**
     * Holds the row's child views, found once on inflation and kept as the row's plain tag so
     * reused rows skip the lookups.
     */
    static class ViewHolder {
        /**
         * 直播状态：预告、直播中、回看
         */
        private TextView mSportState;
        /**
         * 赛程日期
         */
        private TextView mSportDate;

        /**
         * 赛程时间
         */
        private TextView mSportTime;
        /**
         * 主队名称
         */
        private TextView mSportTeam1;

        /**
         * 客队名称
         */
        private TextView mSportTeam2;

        /**
         * pk得分
         */

        private TextView mSportScore;

        /**
         * 主队Logo
         */

        private ImageView mSportTeam1Logo;

        /**
         * 客队Logo
         */
        private ImageView mSportTeam2Logo;

        /**
         * 赛程小组赛 比赛地点
         */
        private TextView mSportInfo;

        /**
         * 按钮: 预征、预约、回看
         */
        private TextView mSportBtn1;

        /**
         * 按钮: 专题、直播、集锦、预征、回看
         */
        private TextView mSportBtn2;


        /**
         * Plain title used in place of the team block for music rows and for sport rows that are
         * not head-to-head.
         */
        private TextView mSpecialGameTitle;

        /**
         * Wraps the team names, score and logos. It is hidden whenever mSpecialGameTitle is shown.
         */
        private ViewGroup mVsInfoContainer;

    }

}
