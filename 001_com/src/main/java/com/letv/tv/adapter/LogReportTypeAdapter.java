/*
 * Shows the log report types as a grid of text cells and turns a click into a feedback submission.
 * Each cell carries its LogReportType under a keyed tag. onClick reads that tag to fill the shared
 * LogReportModel, starts feedback, opens the success screen and finishes the hosting activity.
 * Focus recolours the text and plays the large focus animation. The first and last ROWS positions
 * get key listeners that stop moves past the left or right edge.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.LogReportTypeActivity;
import com.letv.tv.activity.LogReportTypeSuccessActivity;
import com.letv.tv.http.model.LogReportType;
import com.letv.tv.model.LogReportModel;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.LetvKeyEventUtils;
import com.letv.tv.utils.LogReportTypeUtils;

import java.util.List;

/**
 * Log report type adapter which cost {@link LogReportTypeActivity} displayed data
 */
public class LogReportTypeAdapter extends BaseAdapter implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Row count used to mark the first ROWS positions as the left edge and the last ROWS positions
     * as the right edge.
     */
    private static final int ROWS = 2;
    /**
     * Must be a LogReportTypeActivity, because onClick casts it to finish the screen.
     */
    private final Context mContext;
    /**
     * Passed unchanged to the success screen as the "logReportPage" extra.
     */
    private final int mType;
    private final List<LogReportType> mLogTypeList;
    /**
     * Shared model that each click overwrites with the chosen type before sending it on.
     */
    private final LogReportModel mLogReportModel;

    public LogReportTypeAdapter(Context context, int type, LogReportModel logReportModel, List<LogReportType> logTypeList) {
        super();
        this.mContext = context;
        this.mType = type;
        this.mLogReportModel = logReportModel;
        this.mLogTypeList = logTypeList;
    }

    @Override
    public int getCount() {
        return mLogTypeList == null ? 0 : mLogTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLogTypeList == null ? null : mLogTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Listeners are attached only on inflation; the adapter itself handles focus and clicks
        // for every cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.log_report_type_infor, parent, false);
            ViewHolder vh = new ViewHolder();
            vh.mLogTypeInfor = (TextView) convertView.findViewById(R.id.log_type_content);
            convertView.setTag(vh);

            convertView.setOnFocusChangeListener(this);
            convertView.setOnClickListener(this);
        }

        ViewHolder vh = (ViewHolder) convertView.getTag();
        LogReportType logType = mLogTypeList.get(position);
        // A null or blank type hides the text but the cell is still bound. A click on it then
        // sends the model without setting a type.
        if (logType == null || StringUtils.isBlank(logType.getContent())) {
            vh.mLogTypeInfor.setVisibility(View.GONE);
            vh.mLogTypeInfor.setText("");
        } else {
            vh.mLogTypeInfor.setVisibility(View.VISIBLE);
            vh.mLogTypeInfor.setText(logType.getContent());
        }
        // The tag is set on every bind, even to null, so a recycled view never hands an earlier
        // item's type to onClick.
        convertView.setTag(R.id.log_report_model_id, logType);

        initFocusLogic(convertView, position);
        return convertView;
    }

    /**
     * The left edge is checked first, so a position on both edges only blocks left. For example,
     * with 3 items and ROWS 2, position 1 is both under 2 and at least 1. Setting null otherwise
     * clears a listener left on a recycled view.
     */
    private void initFocusLogic(View convertView, int position) {
        if (isStopKeyLeft(position)) {
            convertView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
        } else if (isStopKeyRight(position)) {
            convertView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        } else {
            convertView.setOnKeyListener(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // v is the whole cell; the text child is looked up so its selected state and colour follow
        // the cell's focus.
        View view = v.findViewById(R.id.log_type_content);

        if (hasFocus) {
            if (view != null) {
                view.setSelected(true);
                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.color_b35ac2ff));
            }
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            if (view != null) {
                view.setSelected(false);
                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.color_b3ffffff));
            }
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

    @Override
    public void onClick(View view) {
        // The model is updated first, then startFeedBack runs with 1. The success screen then
        // receives the page type, the chosen type and the model, and the host activity is
        // finished.
        if (view != null) {
            LogReportType logReportType = (LogReportType) view.getTag(R.id.log_report_model_id);
            if(logReportType != null){
                mLogReportModel.setLogTypeId(logReportType.getId());
                mLogReportModel.setLogTypeName(logReportType.getContent());
            }

            LogReportTypeUtils.startFeedBack(mContext, mLogReportModel, 1);
            Intent it = new Intent();
            it.putExtra("logReportPage", mType);
            it.putExtra("logReportModel", logReportType);
            it.putExtra("reportModel", mLogReportModel);
            it.setClass(mContext, LogReportTypeSuccessActivity.class);
            mContext.startActivity(it);
            ((LogReportTypeActivity) mContext).finish();
        }
    }

    /**
     * For example, with 7 items positions 0 and 1 stop left, and positions 5 and 6 stop right.
     */
    private boolean isStopKeyLeft(int position) {
        return position < ROWS;
    }

    private boolean isStopKeyRight(int position) {
        return position >= getCount() - ROWS;
    }

    /**
     * Holds the text view found at inflation so rebinding skips the lookup.
     */
    static class ViewHolder {
        private TextView mLogTypeInfor;
    }
}
