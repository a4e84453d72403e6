/*
 * Builds the error screen of the detail page. show inflates the layout and fills a message line
 * and a contact line from a semicolon-separated error string, then starts a request for
 * recommended titles that fill a paged grid. In the contact line, the first phone-like match and
 * the first email-like match are enlarged and made bold. The request callback stores the returned
 * list in mDataList and only then attaches DetailRecommendAdapter, which reads that list.
 * mPageGridView is assigned in show before the request starts, so the callback can rely on it.
 */
package com.letv.tv.detail.error.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.R;
import com.letv.core.http.parameter.DetailPlayExitRecommendParameter;
import com.letv.core.http.request.DetailPlayExitRecommendRequest;
import com.letv.core.model.DetailPlayExitRecommendModel;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.detail.util.PageSwitchUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 错误提示布局
 */

public class LetvErrorLayout {
    /**
     * Passed as the last argument to DetailPlayExitRecommendParameter on every request.
     */
    private static final String RC_TYPE = "3";
    /**
     * Matches 7 or 8 digits, optionally preceded by the literal "(+86)", e.g. "(+86)12345678".
     */
    private static final String PHONE_REG_EXP = "(\\(\\+86\\))?\\d{7,8}";
    /**
     * Matches a local part of letters, digits, underscore, dot or hyphen, then "@", then one or
     * more dot-ended labels and a final group of 2 to 5 letters or digits.
     */
    private static final String EMAIL_REG_EXP = "([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,5})+";
    /**
     * Number of recommendations requested; it is sent as the string "6".
     */
    private static final int REQUEST_ITEM_COUNT = 6;

    private final Context context;
    private final String errorInfo;
    private final String albumId;

    private TextView mErrorMsgView;
    private TextView mErrorContactView;
    private PageGridView mPageGridView;
    private ScaleRelativeLayout mSLLayout;


    private List<DetailPlayExitRecommendModel> mDataList;
    private DetailRecommendAdapter mAdapter;
    /**
     * Stays 0 unless the constructor receives a non-empty numeric string.
     */
    private int categoryId = 0;

    public LetvErrorLayout(Context context, String errorInfo, String albumId, String categoryId){
        this.context = context;
        this.errorInfo = errorInfo;
        this.albumId = albumId;
        // An empty string or one that fails StringUtils.isNumeric leaves categoryId at 0.
        if (!StringUtils.isStringEmpty(categoryId) && StringUtils.isNumeric(categoryId)) {
            this.categoryId = Integer.valueOf(categoryId);
        }
    }

    /**
     * Inflates a fresh view on each call and starts the network request before returning. The grid
     * therefore starts empty and fills only if the request succeeds with items.
     */
    public View show() {
        View mErrorView = LayoutInflater.from(context).inflate(R.layout.activity_letv_detail_error, null);
        mErrorView.setBackgroundResource(R.color.black);
        mErrorMsgView = (TextView) mErrorView.findViewById(R.id.detail_activity_error_msg);
        mErrorContactView = (TextView) mErrorView.findViewById(R.id.detail_activity_error_contact);
        mPageGridView = (PageGridView) mErrorView.findViewById(R.id.detail_activity_error_recommend);
        mPageGridView.setSelection(0,true);
        // Example: "No source;Call (+86)12345678" sets the message to "No source" and styles the
        // contact line. Only exactly two parts fill the contact line. Since split drops trailing
        // empty strings, "msg;" yields a single part.
        if(!StringUtils.isStringEmpty(errorInfo)){
            String[] msgList = errorInfo.split(";");
            String msg = msgList[0];
            if(!StringUtils.isStringEmpty(msg)){
                mErrorMsgView.setText(msg);
            }
            if(msgList.length == 2){
                String phone = msgList[1];
                rederTextView(mErrorContactView,phone);
            }
        }
        fetchRecommendDataFromServer();
        return mErrorView;
    }

    /**
     * The adapter is created and attached only when statusCode is 0, the response is non-null and
     * its list is non-empty. Any other outcome leaves the grid without an adapter and reports
     * nothing.
     */
    private void fetchRecommendDataFromServer() {
        TaskCallBack detailCallback = new TaskCallBack() {
            @Override
            public void callback(int statusCode, String message, String url, Object result) {
                if (statusCode == 0) {
                    CommonListResponse<DetailPlayExitRecommendModel> response = (CommonListResponse)result;
                    if (response != null) {
                        mDataList  = response.getData();
                        if(mDataList == null || mDataList.size() == 0){
                            return;
                        }
                        mAdapter = new DetailRecommendAdapter();
                        mPageGridView.setAdapter(mAdapter);
                    }
                }
            }
        };
        // Sends the album id, the count "6", the parsed category id, an empty string and RC_TYPE,
        // combined into request parameters.
        new DetailPlayExitRecommendRequest(context, detailCallback)
                .execute(new DetailPlayExitRecommendParameter(albumId, String.valueOf(REQUEST_ITEM_COUNT),categoryId,"",RC_TYPE).combineParams());

    }



    /**
     * An empty source does nothing, so the view keeps whatever text it already had.
     */
    private void rederTextView(TextView textView, String source) {
        if(!StringUtils.isStringEmpty(source)) {
            SpannableString spMsg = new SpannableString(source);
            // The phone and email patterns are applied one after the other. If both match, each
            // region gets its own size and bold spans.
            matcherRegular(source, spMsg,PHONE_REG_EXP);
            matcherRegular(source, spMsg,EMAIL_REG_EXP);
            textView.setText(spMsg);
        }
    }

    /**
     * Styles only the first match of the pattern, at 24 dp and in bold. Example: in source "Tel
     * 1234567" the match "1234567" gives start 4 and end 11. The EXCLUSIVE_EXCLUSIVE flags keep
     * text inserted at either edge out of the span.
     */
    private void matcherRegular(String source,SpannableString spMsg,String regular){
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            String phone = matcher.group(0);
            int start = source.indexOf(phone);
            int end = phone.length() + start;
            spMsg.setSpan(new AbsoluteSizeSpan(24, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spMsg.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
        }
    }

    /**
     * Reads mDataList directly. It is created only after the callback has checked that the list is
     * non-null and non-empty.
     */
    class DetailRecommendAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new item view and tags it with a ViewHolder only when convertView is null.
         * Otherwise it reuses the holder stored in the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_letv_detail_error, null);
                viewHolder = new ViewHolder();

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.detail_error_item_name);
                viewHolder.subNameView = (TextView) convertView.findViewById(R.id.detail_error_item_subname);
                // The image view is later cast to SimpleDraweeView for loading, so the item layout
                // must declare it as that type.
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.detail_error_item_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DetailPlayExitRecommendModel model = mDataList.get(position);
            String img = model.getImg();
            if(!StringUtils.isStringEmpty(img)) {
                FrescoUtils.loadImageUrl(img, (SimpleDraweeView) viewHolder.imageView);
            }
            String name = model.getName();
            if(!StringUtils.isStringEmpty(name)){
                viewHolder.nameView.setText(name);
            }
            String subName = model.getSubName();
            if(!StringUtils.isStringEmpty(subName)){
                viewHolder.subNameView.setText(subName);
            }
            // Listeners are set again on every bind, so the click opens this position's model and
            // not one left from an earlier use of a recycled view.
            convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        LargeFocusUtil.playAnimationFocusIn(v);
                    }else {
                        LargeFocusUtil.playAnimationFocusOut(v);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page of the clicked item, using its own album id and
                    // category id, RESOURCE_TV and GoToFragEnum.NULL_FRG.
                    PageSwitchUtils.goToDetailPage(  model.getAlbumId(),
                            model.getCategoryId(), BaseExternalPo.ResourceEnum.RESOURCE_TV,
                            PageSwitchUtils.GoToFragEnum.NULL_FRG,context);
                }
            });
            return convertView;
        }

        private class ViewHolder {

            TextView nameView;
            TextView subNameView;
            ImageView imageView;
        }
    }
}
