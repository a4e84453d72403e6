/*
 * Shows a dark overlay page for one play-history entry that arrives in the launching intent. The
 * page holds a header with the title, a source-device icon, the watch progress and an update tip,
 * and under it a list of option items. onCreate reads the model, the web flag and the list
 * position from the extras. It picks a container type from the model, fills the header, then
 * builds the option list for that type. Each item keeps its option type as its view tag. Focus
 * changes restyle the item, and clicks go to dealItemClick, which plays, opens the detail page, or
 * deletes through an asynchronous callback that sets the result and finishes.
 */
package com.letv.tv.newhistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.async.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.newhistory.view.HistoryFocusView;
import com.letv.tv.playhistory.HistoryConstants;
import com.letv.tv.playhistory.PlayHistoryShowUtils;
import com.letv.tv.playhistory.PlayHistoryVideoUtils;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayHistoryUtils;

import org.jetbrains.annotations.Nullable;

public class PlayHistoryMiddleActivity extends BaseAppCompatActivity {
    private Context mContext;
    /**
     * Entry being acted on, taken from the "play_history_model" extra; when it is missing,
     * onCreate stops after setting the layout, so no header text or option items are built.
     */
    private PlayHistoryModel model;

    /**
     * From the "web_external" extra, default false; handed unchanged to both play helpers in
     * dealItemClick.
     */
    private boolean isLetvWebExternal = false;
    /**
     * Both margins are pixel values resolved in onCreate; the focused margin is the smaller one,
     * so a focused icon sits higher in its item.
     */
    private int ICON_FOCUS_MARGIN_TOP; /*图标聚焦时的上边距*/
    private int ICON_DEFAULT_MARGIN_TOP; /*图标默认的上边距*/

    private LinearLayout mLinearLayout;
    private ImageView mFromIconView;
    private TextView mNameView;
    private TextView mUpdateTipView;
    private TextView mLookTip;
    protected LayoutInflater layoutInflater;

    /**
     * List position from the "item_position" extra, -1 when absent; echoed back under the same key
     * in every result intent this page sets.
     */
    private int itemPosition = -1;

    private static final float DEF_ENLARGE_SCALE = 1.1f; /*聚焦时放大的倍数*/

    /**
     * The eleven option values are distinct across all three container types, so one int
     * identifies both the container and the action; the same value is the view tag read in
     * dealItemClick and the rank in getItemRank.
     */
    private final int OPT_ITEM_TYPE_MOVE_PLAY_BEGIN = 1; // 从头开始播放
    private final int OPT_ITEM_TYPE_MOVE_DETAIL = 2; // 专辑详情
    private final int OPT_ITEM_TYPE_MOVE_DELETE = 3; // 删除播放历史

    private final int OPT_ITEM_TYPE_SERIES_PLAY_NEXT = 4; // 播放下一个视频
    private final int OPT_ITEM_TYPE_SERIES_SELECTED = 5; // 专辑详情
    private final int OPT_ITEM_TYPE_SERIES_PLAY_BEGIN = 6; // 从头开始播放
    private final int OPT_ITEM_TYPE_SERIES_PLAY_DELETE = 7; // 删除播放历史

    private final int OPT_ITEM_TYPE_VARIETY_NEXT = 8; // 播放下一期
    private final int OPT_ITEM_TYPE_VARIETY_SELECTED = 9; // 专辑详情
    private final int OPT_ITEM_TYPE_VARIETY_PLAY_BEGIN = 10; // 从头开始播放
    private final int OPT_ITEM_TYPE_VARIETY_DELETE = 11; // 删除播放历史

    /**
     * Chosen from the model in onCreate; it stays null if onCreate returns before that point.
     */
    private PlayHistoryShowUtils.ContainerType mContainerType;

    @Nullable
    @Override
    public String getPageId() {
        return "301011";
    }

    public void doPageExpose() {

    }

    @Nullable
    @Override
    public String getRefPageSpmId() {
        // The part after the dot equals the id returned by getPageId.
        return "476726.301011";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved before the extras check, so both margins are set even when onCreate returns
        // early; getDimension gives pixels as a float and the cast drops the fraction.
        ICON_FOCUS_MARGIN_TOP = (int) getResources().getDimension(R.dimen.dimen_36_7dp);
        ICON_DEFAULT_MARGIN_TOP = (int) getResources().getDimension(R.dimen.dimen_46_7dp);

        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before setContentView, so the activity has no layout,
        // views or listeners.
        if (bundle == null) {
            Logger.print("PlayHistoryMiddleActivity", "bundle is null, return");
            return;
        }
        setContentView(R.layout.activity_history_middle);
        mContext = this;
        // The extra is cast directly, so a value of another type throws ClassCastException here.
        model = (PlayHistoryModel) bundle.get("play_history_model");
        if (model == null) {
            Logger.print("PlayHistoryMiddleActivity", "play model is null, return");
            return;
        }
        isLetvWebExternal = bundle.getBoolean("web_external", false);
        itemPosition = bundle.getInt("item_position", -1);
        // Decides which option list initOptViews builds.
        mContainerType = PlayHistoryShowUtils.getContainerType(model);
        initView();
        // Called last, after initView has added the option items to the layout.
        FocusViewUtil.bindFocusView(this, new HistoryFocusView(this));
    }

    private void initView() {
        mNameView = (TextView) findViewById(R.id.history_middle_name);
        mUpdateTipView = (TextView) findViewById(R.id.history_middle_update_tip);
        mFromIconView = (ImageView) findViewById(R.id.history_middle_icon);
        mLookTip = (TextView) findViewById(R.id.history_middle_look_tip);
        mLinearLayout = (LinearLayout) findViewById(R.id.history_ll_background);
        // Alpha 240 out of 255 gives black at about 94% opacity over whatever lies behind.
        mLinearLayout.setBackgroundColor(Color.argb(240, 0, 0, 0));
        initMiddleViewData();
        initOptViews();
    }

    private void initMiddleViewData() {
        String name = PlayHistoryShowUtils.getName(model, mContext);
        mNameView.setText(name);
        setFromIcon(mFromIconView, model);
        String watchInfo = PlayHistoryShowUtils.getWatchInfo(model, mContext);
        String[] collectInfo = PlayHistoryShowUtils.getCollectInfo(model, mContext);
        // The "watched to" prefix appears only when collectInfo[0] is non-empty; for example, with
        // collectInfo[0] = "12" the text becomes the watchto string, a space, "12 / ", then the
        // watch info, and with "" it is the watch info alone.
        String collectStr = "".equals(collectInfo[0]) ? "" : getResources().getString(R.string.history_play_watchto) + " " + collectInfo[0] + " / ";
        String infostr = collectStr + watchInfo;
        mLookTip.setText(infostr);
        // The array must hold at least two elements; index 1 is the update tip.
        mUpdateTipView.setText(collectInfo[1]);
    }

    private void initOptViews() {
        LinearLayout listLayout = (LinearLayout) findViewById(R.id.history_middle_list);
        // Must be created before the switch, because buildOptItemView inflates each item with it.
        layoutInflater = LayoutInflater.from(mContext);
        switch (mContainerType) {
            case MOVE:
                buildMoveOptList(listLayout);
                break;
            case SERIES:
                buildSeriesOptList(listLayout);
                break;
            // Covers every container type other than MOVE and SERIES.
            default:
                buildVarietyOptList(listLayout);
                break;
        }
    }

    /**
     * The movie list gets only the delete item; the series and variety builders below do the same
     * with their own delete type.
     */
    private void buildMoveOptList(ViewGroup listLayout) {
        listLayout.addView(buildOptItemView(listLayout, OPT_ITEM_TYPE_MOVE_DELETE));
    }

    private void buildSeriesOptList(ViewGroup listLayout) {
        listLayout.addView(buildOptItemView(listLayout, OPT_ITEM_TYPE_SERIES_PLAY_DELETE));
    }

    private void buildVarietyOptList(ViewGroup listLayout) {
        listLayout.addView(buildOptItemView(listLayout, OPT_ITEM_TYPE_VARIETY_DELETE));
    }

    private View buildOptItemView(ViewGroup parent, final int itemType) {
        // Inflated with attachToRoot false, so the builder that called this adds the returned view
        // itself.
        View view = layoutInflater.inflate(R.layout.item_history_middle, parent, false);
        final View itemLayout = view.findViewById(R.id.history_middle_layout);
        final ImageView iconView = (ImageView) view.findViewById(R.id.history_middle_item_icon);
        final TextView nameView = (TextView) view.findViewById(R.id.history_middle_item_name);
        // These keyed tags are kept apart from the plain tag set below, so the focus styling data
        // and the option type never overwrite each other.
        itemLayout.setTag(R.id.focus_type, AbsFocusView.FocusType.CUSTOME.getViewTag());
        itemLayout.setTag(R.id.focus_resource, Integer.valueOf(R.drawable.focus_history_middle_highlight_shadow));
        nameView.setText(getItemNameResId(itemType));
        iconView.setImageResource(getItemUnFocusIconResId(itemType));
        // The plain tag must stay an Integer; dealItemClick unboxes it to pick the action.
        itemLayout.setTag(Integer.valueOf(itemType));
        itemLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logI("onFocusChange  hasFocus :" + hasFocus + "  itemType :" + itemLayout.getTag());
                // Focused: accent background, 28sp dark text, focus icon moved up to the focus
                // margin, and a 1.1x enlarge animation.
                if (hasFocus) {
                    itemLayout.setBackgroundColor(getResources().getColor(R.color.color_ffd0a465));
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_28sp));
                    nameView.setTextColor(getResources().getColor(R.color.color_ff3b2b07));
                    iconView.setImageResource(getItemFocusIconResId(itemType));
                    // The cast needs the icon's parent in item_history_middle to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    params.setMargins(0, ICON_FOCUS_MARGIN_TOP, 0, 0);
                    iconView.setLayoutParams(params);
                    LargeFocusUtil.playAnimationFocusIn(v, DEF_ENLARGE_SCALE);
                } else {
                    itemLayout.setBackgroundResource(R.drawable.newhistory_history_middle_sharp);
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_24sp));
                    nameView.setTextColor(getResources().getColor(R.color.white_40));
                    iconView.setImageResource(getItemUnFocusIconResId(itemType));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    params.setMargins(0, ICON_DEFAULT_MARGIN_TOP, 0, 0);
                    iconView.setLayoutParams(params);
                    LargeFocusUtil.playAnimationFocusOut(v);
                }
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealItemClick(v);
            }
        });
        return view;
    }

    private void dealItemClick(View v) {
        // Unboxes the plain tag set in buildOptItemView.
        int type = (Integer) v.getTag();
        // getItemRank returns the same number as the type, for example 7 for the series delete
        // item.
        reportOpData(getItemRank(type));
        switch (type) {
            case OPT_ITEM_TYPE_MOVE_PLAY_BEGIN:
            case OPT_ITEM_TYPE_SERIES_PLAY_BEGIN:
            case OPT_ITEM_TYPE_VARIETY_PLAY_BEGIN:
                // All three play-from-start types share this call, with 1 as the last argument.
                PlayHistoryVideoUtils.playHistoryVideo(this, model, isLetvWebExternal, 1);
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_NEXT:
            case OPT_ITEM_TYPE_VARIETY_NEXT:
                PlayHistoryVideoUtils.playHistoryVideoNext(this, model, isLetvWebExternal);
                break;
            case OPT_ITEM_TYPE_SERIES_SELECTED:
            case OPT_ITEM_TYPE_VARIETY_SELECTED:
                if (model != null) {
                    Intent intent = new Intent();
                    intent.putExtra("report_pre_page_id_key", this.getPageId());
                    // Unlike the movie detail branch, this one adds select_set_tab = true and does
                    // not pass the source type.
                    intent.putExtra("select_set_tab", true);
                    PageSwitchUtils.goToDetailPage(String.valueOf(model.getIptvAlbumId()), model.getNewCategoryId(), this, intent);
                }
                break;
            case OPT_ITEM_TYPE_MOVE_DETAIL:
                if (model != null) {
                    Intent intent = new Intent();
                    intent.putExtra("report_pre_page_id_key", this.getPageId());
                    // The movie detail branch also passes the model's source type to the detail
                    // page.
                    PageSwitchUtils.goToDetailPage(String.valueOf(model.getIptvAlbumId()), model.getNewCategoryId(), model.getSrcType(), this, intent);
                }
                break;
            case OPT_ITEM_TYPE_MOVE_DELETE:
            case OPT_ITEM_TYPE_SERIES_PLAY_DELETE:
            case OPT_ITEM_TYPE_VARIETY_DELETE:
                // 删除完成后由回调设置结果并关闭页面
                PlayHistoryUtils.deleteOneHistoryWithCallback(ContextProvider.getApplicationContext(), model, deleteCallback);
                // Returns instead of breaking, so finish() is skipped and the page stays open
                // until deleteCallback runs.
                return;
            default:
                break;
        }
        // Reached by every branch except delete, including unknown types, which finish without any
        // action.
        finish();
    }

    /**
     * Runs when the single-entry delete completes; it reports the outcome through the activity
     * result along with the original list position.
     */
    private final TaskCallBack deleteCallback = new TaskCallBack() {
        @Override
        public void callback(int resultCode, String msg, String url, Object data) {
            // When isAbandoned() is true, nothing is set and the page is not finished here.
            if (!isAbandoned()) {
                Intent intent = new Intent();
                intent.putExtra("item_position", itemPosition);
                // Success needs both a zero result code and non-null data; for example, code 0
                // with null data still gives result 2.
                if (resultCode == 0 && data != null) {
                    logI("delete success");
                    setResult(1, intent);
                } else {
                    setResult(2, intent);
                    logI("delete failed");
                }
                finish();
            }
        }
    };

    /**
     * Maps the model's source string to a small device icon, applied as the view background.
     */
    private void setFromIcon(View iconIv, PlayHistoryModel model) {
        String from = model.getFrom();
        if (StringUtils.equalsNull(from)) {
            iconIv.setBackgroundResource(R.drawable.smalltv);
            return;
        }

        // Web and PC sources share the same icon.
        if (from.equals(HistoryConstants.getFromWeb(this)) || from.equals(HistoryConstants.getFromPC(this))) {
            iconIv.setBackgroundResource(R.drawable.smallpc);
        } else if (from.equals(HistoryConstants.getFromIpad(this))) {
            iconIv.setBackgroundResource(R.drawable.smallpad);
        } else if (from.equals(HistoryConstants.getFromPhone(this))) {
            iconIv.setBackgroundResource(R.drawable.smallphone);
        } else if (from.equals(HistoryConstants.getFromTv(this))) {
            // A source that matches none of these leaves the background unchanged.
            iconIv.setBackgroundResource(R.drawable.smalltv);
        }
    }

    /**
     * Each type maps to its own numeric value; any other value gives -1.
     */
    private int getItemRank(int type) {
        switch (type) {
            case OPT_ITEM_TYPE_MOVE_PLAY_BEGIN:
                return 1;
            case OPT_ITEM_TYPE_MOVE_DETAIL:
                return 2;
            case OPT_ITEM_TYPE_MOVE_DELETE:
                return 3;
            case OPT_ITEM_TYPE_SERIES_PLAY_NEXT:
                return 4;
            case OPT_ITEM_TYPE_SERIES_SELECTED:
                return 5;
            case OPT_ITEM_TYPE_SERIES_PLAY_BEGIN:
                return 6;
            case OPT_ITEM_TYPE_SERIES_PLAY_DELETE:
                return 7;
            case OPT_ITEM_TYPE_VARIETY_NEXT:
                return 8;
            case OPT_ITEM_TYPE_VARIETY_SELECTED:
                return 9;
            case OPT_ITEM_TYPE_VARIETY_PLAY_BEGIN:
                return 10;
            case OPT_ITEM_TYPE_VARIETY_DELETE:
                return 11;
            default:
                break;
        }
        return -1;
    }

    private int getItemNameResId(int type) {
        // The default label is kept for any type outside the known set.
        int nameRId = R.string.letv_playersetting_default;
        switch (type) {
            case OPT_ITEM_TYPE_MOVE_PLAY_BEGIN:
                nameRId = R.string.playhistory_begin;
                break;
            case OPT_ITEM_TYPE_MOVE_DETAIL:
                nameRId = R.string.playhistory_detail;
                break;
            case OPT_ITEM_TYPE_MOVE_DELETE:
            case OPT_ITEM_TYPE_SERIES_PLAY_DELETE:
            case OPT_ITEM_TYPE_VARIETY_DELETE:
                nameRId = R.string.history_delete;
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_NEXT:
                nameRId = R.string.play_history_next_episode;
                break;
            case OPT_ITEM_TYPE_SERIES_SELECTED:
                nameRId = R.string.playhistory_select_set;
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_BEGIN:
                nameRId = R.string.playhistory_thisbegin;
                break;
            case OPT_ITEM_TYPE_VARIETY_NEXT:
                nameRId = R.string.play_history_next_issue;
                break;
            case OPT_ITEM_TYPE_VARIETY_SELECTED:
                nameRId = R.string.history_selected_variety;
                break;
            case OPT_ITEM_TYPE_VARIETY_PLAY_BEGIN:
                nameRId = R.string.history_play_begin_variety;
                break;
            default:
                break;
        }
        return nameRId;
    }

    private int getItemFocusIconResId(int type) {
        // The initial value is kept for any type not listed below.
        int nameRId = R.string.letv_playersetting_default;
        switch (type) {
            case OPT_ITEM_TYPE_MOVE_PLAY_BEGIN:
                nameRId = R.drawable.history_play_begin_move_focus;
                break;
            case OPT_ITEM_TYPE_MOVE_DETAIL:
                nameRId = R.drawable.history_detail_move_focus;
                break;
            case OPT_ITEM_TYPE_MOVE_DELETE:
            case OPT_ITEM_TYPE_SERIES_PLAY_DELETE:
            case OPT_ITEM_TYPE_VARIETY_DELETE:
                nameRId = R.drawable.history_delete_focus;
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_NEXT:
            case OPT_ITEM_TYPE_VARIETY_NEXT:
                nameRId = R.drawable.history_play_next_focus;
                break;
            case OPT_ITEM_TYPE_SERIES_SELECTED:
            case OPT_ITEM_TYPE_VARIETY_SELECTED:
                nameRId = R.drawable.history_detail_focus;
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_BEGIN:
            case OPT_ITEM_TYPE_VARIETY_PLAY_BEGIN:
                nameRId = R.drawable.history_play_begin_focus;
                break;
            default:
                break;
        }
        return nameRId;
    }

    /**
     * Used both when the item is built and whenever it loses focus.
     */
    private int getItemUnFocusIconResId(int type) {
        int nameRId = R.string.letv_playersetting_default;
        switch (type) {
            case OPT_ITEM_TYPE_MOVE_PLAY_BEGIN:
                nameRId = R.drawable.history_play_begin_move_normal;
                break;
            case OPT_ITEM_TYPE_MOVE_DETAIL:
                nameRId = R.drawable.history_detail_move_normal;
                break;
            case OPT_ITEM_TYPE_MOVE_DELETE:
            case OPT_ITEM_TYPE_SERIES_PLAY_DELETE:
            case OPT_ITEM_TYPE_VARIETY_DELETE:
                nameRId = R.drawable.history_delete_normal;
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_NEXT:
            case OPT_ITEM_TYPE_VARIETY_NEXT:
                nameRId = R.drawable.history_play_next_normal;
                break;
            case OPT_ITEM_TYPE_SERIES_SELECTED:
            case OPT_ITEM_TYPE_VARIETY_SELECTED:
                nameRId = R.drawable.history_detail_normal;
                break;
            case OPT_ITEM_TYPE_SERIES_PLAY_BEGIN:
            case OPT_ITEM_TYPE_VARIETY_PLAY_BEGIN:
                nameRId = R.drawable.history_play_begin_normal;
                break;
            default:
                break;
        }
        return nameRId;
    }

    private void reportOpData(int opItemType) {
    }

    @Override
    public void onBackPressed() {
        // Back uses result 2, the same code as a failed delete, and still carries the list
        // position.
        Intent intent = new Intent();
        intent.putExtra("item_position", itemPosition);
        setResult(2, intent);
        super.onBackPressed();
    }

    /**
     * Log tag used by logI.
     */
    private static final String TAG_BASE = "NewHistory-PlayHistoryMiddleActivity";

    private void logI(String content) {
        Logger.i(TAG_BASE, content);
    }
}
