/*
 * Displays one push message in full. It reads a JSON string from the "JumpValue" intent extra and
 * takes its title, pic and content fields. These fill a title view, a text view and an image view.
 * initView must run before initData, because initData writes straight into those views.
 */
package com.letv.tv.push.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.floating.BaseFloatingActivity;

public class PushDetailActivity extends BaseFloatingActivity {
    private ScaleTextView mTitleTv;
    private TextView mContentTv;
    private ScaleImageView mDetailBriefIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_detail);
        initView();
        initData();
    }

    private void initView() {
        mTitleTv = (ScaleTextView) findViewById(R.id.push_detail_title_tv);
        mContentTv = (TextView) findViewById(R.id.push_detail_content_tv);
        mDetailBriefIv = (ScaleImageView) findViewById(R.id.push_detail_iv);
    }

    private void initData() {
        String intentStr = getIntent().getStringExtra("JumpValue");
        String title = null;
        String image = null;
        String content = null;

        // Any exception while parsing or reading, such as a missing extra or malformed JSON, is
        // caught and printed. Every field not yet read stays null, and the views are still set
        // below.
        try {
            JSONObject jsonObj = JSON.parseObject(intentStr);
            title = jsonObj.getString("title");
            image = jsonObj.getString("pic");
            content = jsonObj.getString("content");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mContentTv.setText(content);
        mTitleTv.setText(title);
        // The image view is left untouched when no pic value was read; otherwise the image loads
        // with default_img as the fallback drawable.
        if (!StringUtils.equalsNull(image)) {
            ImageCacheUtils.showImageForSingleView(image, mDetailBriefIv, R.drawable.default_img);
        }
    }
}
