/*
 * A full-screen RelativeLayout that holds the logo image at a fixed size and top-left margin taken
 * from dimension resources. It starts GONE, so the logo controller alone decides when it becomes
 * visible.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

public class PlayerLogoView extends RelativeLayout {

    public PlayerLogoView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        LayoutParams params = new LayoutParams((int) ResUtils.getDimension(R.dimen.dimen_160dp),
                (int) ResUtils.getDimension(R.dimen.dimen_46dp));
        params.leftMargin = (int) ResUtils.getDimension(R.dimen.dimen_61_3dp);
        params.topMargin = (int) ResUtils.getDimension(R.dimen.dimen_40dp);
        ImageView mLogo = new ImageView(context);
        mLogo.setImageResource(R.drawable.logo_letv);
        mLogo.setLayoutParams(params);
        addView(mLogo);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }
}
