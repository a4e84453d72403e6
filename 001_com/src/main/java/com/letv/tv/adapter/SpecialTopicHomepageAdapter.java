/*
 * Feeds a grid of special-topic cards, laid out three to a column, from a list of
 * HomePageProgramModel. getView inflates or reuses a card, resets its optional parts and fills in
 * the image and title. It also stores the subject id, subject type and jump target as view tags,
 * which onClick reads later to jump and to send an action report. The column count worked out in
 * the constructor, together with ROWS, decides which cards block left or right key moves at the
 * grid edges. The adapter itself is the click and focus listener for every card.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.http.model.HomePageProgramModel;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.List;

public class SpecialTopicHomepageAdapter extends BaseAdapter implements View.OnClickListener,
        View.OnFocusChangeListener {

    private final List<HomePageProgramModel> mInfoList;

    private final Context mContext;

    /**
     * Worked out once in the constructor, so later changes to the list size do not update it or
     * the edge checks that use it.
     */
    private int colums = 2;

    /**
     * Cards per column: the edge checks treat positions 0 to 2 as the first column, 3 to 5 as the
     * second, and so on.
     */
    private static final int ROWS = 3;

    public SpecialTopicHomepageAdapter(List<HomePageProgramModel> infoList, Context context) {
        mInfoList = infoList;
        mContext = context;
        // Rounds up so a partly filled last column still counts: 7 items give ceil(7 / 3.0) = 3
        // columns, while 6 items give 2.
        colums = (int) Math.ceil(mInfoList.size() / (ROWS * 1.0f));
        Logger.print("SpecialTopicHomepageAdapter", "colums = " + colums);
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (mContext == null) {
            return null;
        }
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated against the parent without attaching it; the focus and click listeners are
            // set only on newly inflated views and are kept when the view is reused.
            view = inflater.inflate(R.layout.layout_information, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.mInformationImg = (ImageView) view.findViewById(R.id.information_img);
            holder.mInformationImgBg = (ImageView) view.findViewById(R.id.information_img_bottom_bg);
            holder.mInformationTitle = (TextView) view.findViewById(R.id.information_title);
            holder.mInformationSubTitle = (TextView) view.findViewById(R.id.information_sub_title);
            holder.mInformationFullTitle = (TextView) view.findViewById(R.id.information_full_title);
            holder.mInformationLeftTop = (RelativeLayout) view
                    .findViewById(R.id.information_left_top_layout);
            holder.mInformationRightTop = (RelativeLayout) view
                    .findViewById(R.id.information_right_top_layout);
            view.setTag(holder);
            view.setOnFocusChangeListener(this);
            view.setOnClickListener(this);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Each bind forces the same fixed visibility on the title, subtitle and corner layouts, so
        // a reused view starts from a known state.
        dealShowOrHide(holder);
        HomePageProgramModel info = mInfoList.get(position);
        if (!StringUtils.isBlank(info.getImg())) {
            FrescoUtils.loadImageUrl(info.getImg(), (SimpleDraweeView) holder.mInformationImg);
        }
        // The bottom background strip shows only when there is a name to draw over it; otherwise
        // the text is cleared so a reused view shows no old title.
        if (!StringUtils.isBlank(info.getName())) {
            holder.mInformationImgBg.setVisibility(View.VISIBLE);
            holder.mInformationFullTitle.setText(info.getName());
        } else {
            holder.mInformationImgBg.setVisibility(View.GONE);
            holder.mInformationFullTitle.setText("");
        }
        // The tags carry everything onClick needs, because the shared click listener gets only the
        // view and no position.
        view.setTag(R.id.special_topic_homepage_id_key, info.getSubjectId());
        view.setTag(R.id.special_topic_homepage_type_key, info.getSubjectType());
        // wfjump takes precedence; jump is used only when wfjump is null or empty.
        if (!TextUtils.isEmpty(info.getWfjump())) {
            Logger.print("SpecialTopicHomepageAdapter", "wfjump: " + info.getWfjump());
            view.setTag(R.id.special_topic_homepage_jump_key, info.getWfjump());
        } else {
            Logger.print("SpecialTopicHomepageAdapter", "default jump: " + info.getJump());
            view.setTag(R.id.special_topic_homepage_jump_key, info.getJump());
        }
        initFocusLogic(view, position);
        return view;
    }

    private void dealShowOrHide(ViewHolder holder) {
        holder.mInformationTitle.setVisibility(View.GONE);
        holder.mInformationSubTitle.setVisibility(View.GONE);
        holder.mInformationLeftTop.setVisibility(View.GONE);
        holder.mInformationRightTop.setVisibility(View.GONE);
        holder.mInformationFullTitle.setVisibility(View.VISIBLE);
    }

    // 初始化焦点逻辑
    private void initFocusLogic(View v, int position) {
        // The left check runs first: with one column (three items or fewer) a card is in both the
        // first and last column, but only the stop-left listener is set. Other cards get a null
        // key listener, so a reused view drops the one it had.
        if (isStopKeyLeft(position)) {
            v.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
        } else if (isStopKeyRight(position)) {
            v.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        } else {
            v.setOnKeyListener(null);
        }
        // -1 equals View.NO_ID, which clears any explicit up target on cards below the top of
        // their column; top cards (positions 0, 3, 6, ...) are left as they are.
        if (position % ROWS != 0) {
            v.setNextFocusUpId(-1);
        }
    }

    /**
     * --------- 自定义 ViewHolder ---------
     */
    static class ViewHolder {

        private ImageView mInformationImg;

        private ImageView mInformationImgBg;

        private TextView mInformationTitle;

        private TextView mInformationSubTitle;

        private TextView mInformationFullTitle;

        private RelativeLayout mInformationLeftTop;

        private RelativeLayout mInformationRightTop;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The selected state of the full-title view follows focus, and the scale animation plays
        // in or out to match.
        View fullTitle = v.findViewById(R.id.information_full_title);
        if (hasFocus) {
            if (fullTitle != null) {
                fullTitle.setSelected(true);
            }
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            if (fullTitle != null) {
                fullTitle.setSelected(false);
            }
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Both the jump and the report pass "796" as the current page value.
            PageSwitchUtils.handleInternalJump(mContext,
                    (String) v.getTag(R.id.special_topic_homepage_jump_key), "796");
            startActionReport((String) v.getTag(R.id.special_topic_homepage_id_key),
                    (Integer) v.getTag(R.id.special_topic_homepage_type_key));
        }
    }

    /**
     * Maps the subject type to a report target and ztype; for example type 0 gives "1000107" and
     * "zt_v". Any type not listed sends empty strings for both.
     */
    private void startActionReport(String id, int type) {
        String targetUrl = "";
        String ztype = "";
        if (type == 1) {
            targetUrl = "1000004";
            ztype = "zt_a";
        } else if (type == 0) {
            targetUrl = "1000107";
            ztype = "zt_v";
        } else if (type == 5) {
            targetUrl = "1000110";
            ztype = "zt_t";
        } else if (type == 14) {
            targetUrl = "1000112";
            ztype = "zt_t_ad";
        } else if (type == 4) {
            targetUrl = "1000008";
            ztype = "zt_d";
        }
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .ar("0")
                .acode("0").cur_url("796")
                .targetUrl(targetUrl).zid(id).ztype(ztype).build());
    }

    private boolean isStopKeyLeft(int position) {
        return position < ROWS;
    }

    /**
     * True for positions in the last column. With 7 items colums is 3, so the bound is (3 - 1) * 3
     * = 6 and only position 6 qualifies. With 6 items the bound is 3, which covers positions 3 to
     * 5.
     */
    private boolean isStopKeyRight(int position) {
        return (position + 1) > (colums - 1) * ROWS;
    }
}
