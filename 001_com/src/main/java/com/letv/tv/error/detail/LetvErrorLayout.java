/*
 * Builds an error page view with a message, a contact line and a grid of recommended titles.
 * show() inflates the view and splits the error text on ';' into a message and an optional contact
 * line. In the contact line, the first phone number and the first e-mail address are enlarged and
 * made bold. show() then starts a server request. Its callback stores the result in mDataList and
 * only then attaches the adapter, which reads that shared list for every row. Each row plays an
 * animation when it gains or loses focus and opens the chosen title's detail page on click.
 */
package com.letv.tv.error.detail;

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
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.http.parameter.PlayExitRecommendParameter;
import com.letv.tv.http.request.PlayExitRecommendRequest;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.detail.util.PageSwitchUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetvErrorLayout {

    private static final String EMAIL_REG_EXP = "([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,5})+";
    /**
     * An optional "(+86)" prefix followed by 7 or 8 digits.
     */
    private static final String PHONE_REG_EXP = "(\\(\\+86\\))?\\d{7,8}";

    private static final String RC_TYPE = "3";

    /**
     * Number of recommendations asked for, sent to the server as a string.
     */
    private static final int REQUEST_ITEM_COUNT = 6;

    private final Context context;
    private final String errorInfo;
    private final String albumId;
    private int categoryId;

    private TextView mErrorMsgView;
    private TextView mErrorContactView;

    private PageGridView mPageGridView;

    private List<PlayExitRecommendModel> mDataList;

    private DetailRecommendAdapter mAdapter;

    public LetvErrorLayout(Context context, String errorInfo, String AlbumId, String strCid) {
        this.context = context;
        this.errorInfo = errorInfo;
        this.albumId = AlbumId;
        // categoryId stays 0 when the category string is empty or not numeric.
        if (!StringUtils.isStringEmpty(strCid) && StringUtils.isNumeric(strCid)) {
            categoryId = Integer.valueOf(strCid);
        }
    }

    public View show() {
        // Inflated with no parent, so the returned root still has to be added to a container.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_letv_detail_error, null);

        mErrorMsgView = (TextView) root.findViewById(R.id.detail_activity_error_msg);
        mErrorContactView = (TextView) root.findViewById(R.id.detail_activity_error_contact);

        mPageGridView = (PageGridView) root.findViewById(R.id.detail_activity_error_recommend);
        mPageGridView.setSelection(0, true);

        if (!StringUtils.isStringEmpty(errorInfo)) {
            // Example: "Load failed;Tel 12345678" gives the message "Load failed" and the contact
            // line "Tel 12345678". An empty first part leaves the message view as it was inflated.
            String[] errorInfoSplit = errorInfo.split(";");
            String errorMsg = errorInfoSplit[0];
            if (!StringUtils.isStringEmpty(errorMsg)) {
                mErrorMsgView.setText(errorMsg);
            }
            // The contact line is rendered only when the split yields exactly two parts. A third
            // segment drops it, and so does "msg;", because split removes trailing empty strings.
            if (errorInfoSplit.length == 2) {
                String errorContact = errorInfoSplit[1];
                rederTextView(mErrorContactView, errorContact);
            }
        }

        // Runs after the text is filled in. The grid has no adapter until a usable response
        // arrives.
        fetchRecommendDataFromServer();

        return root;
    }

    private void fetchRecommendDataFromServer() {
        PlayExitRecommendRequest recommendRequest = new PlayExitRecommendRequest(context, new TaskCallBack() {

            @Override
            public void callback(int id, String url, String tag, Object o) {
                // Only id 0 is handled. Any other id, a null response, or a null or empty list
                // leaves the grid without an adapter.
                if (id == 0) {
                    CommonListResponse<PlayExitRecommendModel> data = (CommonListResponse<PlayExitRecommendModel>) o;
                    if (data != null) {
                        mDataList = data.getData();
                        if (mDataList != null && mDataList.size() != 0) {
                            // The adapter is created only once a non-empty list exists, because
                            // getCount and getView read mDataList with no null check.
                            mAdapter = new DetailRecommendAdapter();
                            mPageGridView.setAdapter(mAdapter);
                        }
                    }
                }
            }
        });
        PlayExitRecommendParameter parameter = new PlayExitRecommendParameter(albumId, String.valueOf(REQUEST_ITEM_COUNT), categoryId, "", RC_TYPE);
        recommendRequest.execute(parameter.combineParams());
    }

    private void rederTextView(TextView textView, String errorInfoSplit) {
        if (!StringUtils.isStringEmpty(errorInfoSplit)) {
            SpannableString spannableString = new SpannableString(errorInfoSplit);
            // Phone is styled first, then e-mail. Each pattern styles at most its first match, and
            // the two spans do not interact.
            matcherRegular(errorInfoSplit, spannableString, PHONE_REG_EXP);
            matcherRegular(errorInfoSplit, spannableString, EMAIL_REG_EXP);
            textView.setText(spannableString);
        }
    }

    private void matcherRegular(String errorInfoSplit, SpannableString spannableString, String regExp) {
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(errorInfoSplit);
        if (matcher.find()) {
            String group = matcher.group(0);
            // indexOf finds the first occurrence of the matched text. Example: for "Tel 12345678"
            // the range is 4 to 12, and it gets 24dip bold text.
            int indexStart = errorInfoSplit.indexOf(group);
            int indexEnd = indexStart + group.length();
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Rows read the shared mDataList directly, so the row count and contents follow whatever list
     * that field holds.
     */
    class DetailRecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates the item layout and stores a ViewHolder in its tag. A recycled
            // row takes the holder back from the tag and skips the lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_letv_detail_error, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.detail_error_item_name);
                holder.subNameView = (TextView) view.findViewById(R.id.detail_error_item_subname);
                holder.imageView = (ImageView) view.findViewById(R.id.detail_error_item_img);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final PlayExitRecommendModel model = mDataList.get(i);

            String imgUrl = model.getImg();
            if (!StringUtils.isStringEmpty(imgUrl)) {
                // The image view is cast to SimpleDraweeView for Fresco, so the item layout must
                // declare that view type.
                FrescoUtils.loadImageUrl(imgUrl, (SimpleDraweeView) holder.imageView);
            }

            String name = model.getName();
            if (!StringUtils.isStringEmpty(name)) {
                holder.nameView.setText(name);
            }
            String subName = model.getSubName();
            if (!StringUtils.isStringEmpty(subName)) {
                holder.subNameView.setText(subName);
            }

            // Listeners are set again on every bind, so the click handler uses the model of the
            // row's current position.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        LargeFocusUtil.playAnimationFocusIn(v);
                    } else {
                        LargeFocusUtil.playAnimationFocusOut(v);
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageSwitchUtils.goToDetailPage(model.getAlbumId(), model.getCategoryId(), BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, context);
                }
            });

            return view;
        }

        private class ViewHolder {
            TextView nameView;
            TextView subNameView;
            ImageView imageView;
        }
    }

}
