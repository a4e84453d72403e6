/*
 * Builds a standalone error view and fills it with album recommendations. show() inflates the
 * layout and splits errorInfo at ';'. The first part becomes the message, and the second part
 * becomes a contact line whose first phone number and first email are enlarged and bold. show()
 * then starts an asynchronous request for up to six recommendations for the album. When data
 * arrives, the callback fills the PageGridView through DetailRecommendAdapter, and clicking an
 * item opens that album's detail page. The callback relies on the grid view that show() binds
 * before starting the request, and each call to show() inflates a new view and starts a new
 * request.
 */
package com.letv.tv.detail.verticaldetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.http.parameter.DetailPlayExitRecommendParameter;
import com.letv.core.http.request.DetailPlayExitRecommendRequest;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.DetailPlayExitRecommendModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.detail.R;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.uidesign.view.PageGridView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetvErrorLayout {

    //分类Id
    private int categoryId;
    private DetailRecommendAdapter mAdapter;
    /**
     * Passed as the last argument of the recommendation request parameters.
     */
    private static final String RC_TYPE = "3";

    private final Context context;
    private final String errorInfo;
    private final String albumId;
    private TextView mErrorMsgView;
    private TextView mErrorContactView;
    private PageGridView mPageGridView;
    private List<DetailPlayExitRecommendModel> mDataList;

    /**
     * An optional "(+86)" prefix followed by 7 or 8 digits; find() takes the first such run, so
     * inside a longer digit run it matches its first eight digits.
     */
    private static final String PHONE_REG_EXP = "(\\(\\+86\\))?\\d{7,8}";
    private static final String EMAIL_REG_EXP = "([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,5})+";

    /**
     * Sent as a string count of recommendations to request.
     */
    private static final int REQUEST_ITEM_COUNT = 6;

    private RelativeLayout mSLLayout;

    public LetvErrorLayout(Context context, String errorInfo, String albumId, String categoryId) {
        this.context = context;
        this.errorInfo = errorInfo;
        this.albumId = albumId;
        if (!StringUtils.isStringEmpty(categoryId) && StringUtils.isNumeric(categoryId)) {
            this.categoryId = Integer.valueOf(categoryId);
        }
    }

    public View show() {
        LayoutInflater factory = LayoutInflater.from(context);
        View errorView = factory.inflate(R.layout.letv_error_layout, null);
        errorView.setBackgroundResource(R.color.black);
        mErrorMsgView = (TextView) errorView.findViewById(R.id.detail_activity_error_msg);
        mErrorContactView = (TextView) errorView.findViewById(R.id.detail_activity_error_contact);
        mPageGridView = (PageGridView) errorView.findViewById(R.id.detail_activity_error_recommend);
        // Set before any adapter exists, because the adapter is attached only later, in the
        // request callback.
        mPageGridView.setSelection(0, true);

        if (!StringUtils.isStringEmpty(errorInfo)) {
            // For example, "Play failed;Call 1234567" gives the message "Play failed" and the
            // contact "Call 1234567". A string with three parts shows no contact, and "a;" splits
            // to one part because trailing empty strings are dropped.
            String[] split = errorInfo.split(";");
            String errorMsg = split[0];
            // If the message part is empty, the text view keeps whatever the layout gave it.
            if (!StringUtils.isStringEmpty(errorMsg)) {
                mErrorMsgView.setText(errorMsg);
            }
            if (split.length == 2) {
                String errorContact = split[1];
                rederTextView(mErrorContactView, errorContact);
            }
        }
        // Started only after the views are bound, so the callback can safely use mPageGridView.
        fetchRecommendDataFromServer();
        return errorView;
    }

    private void fetchRecommendDataFromServer() {
        new DetailPlayExitRecommendRequest(context, new TaskCallBack() {

            @Override
            public void callback(int what, String url, String key, Object result) {
                // Only what == 0 is handled; any other value leaves the grid without an adapter.
                if (what == 0) {
                    CommonListResponse<DetailPlayExitRecommendModel> data = (CommonListResponse<DetailPlayExitRecommendModel>) result;
                    if (data == null) {
                        return;
                    }
                    mDataList = data.getData();
                    // The adapter is created only for a non-empty list, so its getCount never
                    // reads a null list.
                    if (mDataList != null && mDataList.size() != 0) {
                        mAdapter = new DetailRecommendAdapter();
                        mPageGridView.setAdapter(mAdapter);
                    }
                }
            }
        }).execute(new DetailPlayExitRecommendParameter(albumId, String.valueOf(REQUEST_ITEM_COUNT), categoryId, "", RC_TYPE).combineParams());
    }


    /**
     * Builds the span text from the contact string; an empty contact leaves the view's layout text
     * unchanged.
     */
    private void rederTextView(TextView errorContactView, String errorContact) {

        if (!StringUtils.isStringEmpty(errorContact)) {
            SpannableString spannableString = new SpannableString(errorContact);
            // Both patterns mark up the same SpannableString, so a contact containing a phone
            // number and an email gets both emphasized.
            matcherRegular(errorContact, spannableString, PHONE_REG_EXP);
            matcherRegular(errorContact, spannableString, EMAIL_REG_EXP);
            errorContactView.setText(spannableString);
        }
    }

    /**
     * Only the first match of the pattern is styled; its start is found by searching the contact
     * text for the matched string.
     */
    private void matcherRegular(String errorContact, SpannableString spannableString, String regularExpression) {
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(errorContact);
        if (matcher.find()) {
            String group = matcher.group(0);
            int start = errorContact.indexOf(group);
            int end = start + group.length();
            // The true flag makes the size 24 in dip rather than raw pixels; a bold span covers
            // the same range.
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Serves items from the enclosing instance's mDataList, which the request callback sets before
     * this adapter is created.
     */
    class DetailRecommendAdapter extends BaseAdapter {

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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates the item layout and caches its child views in a ViewHolder tag;
            // recycled rows reuse that tag instead of looking the views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_letv_error_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.detail_error_item_name);
                viewHolder.subNameView = (TextView) convertView.findViewById(R.id.detail_error_item_subname);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.detail_error_item_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DetailPlayExitRecommendModel model = mDataList.get(position);
            String img = model.getImg();
            if (!StringUtils.isStringEmpty(img)) {
                FrescoUtils.loadImageUrl(img, (SimpleDraweeView) viewHolder.imageView, true, true);
            }
            String name = model.getName();
            if (!StringUtils.isStringEmpty(name)) {
                viewHolder.nameView.setText(name);
            }
            String subName = model.getSubName();
            if (!StringUtils.isStringEmpty(subName)) {
                viewHolder.subNameView.setText(subName);
            }
            // Re-set on every bind and replacing the previous listener, so a recycled view
            // animates as it gains or loses focus.
            convertView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    LeFocusUtil.playAnimationFocusIn(v);
                } else {
                    LeFocusUtil.playAnimationFocusOut(v);
                }
            });
            // Captures this position's model, so a recycled view opens the album it currently
            // shows, not one bound earlier.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageSwitchUtils.goToDetailPage(model.getAlbumId(), model.getCategoryId(), context);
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
