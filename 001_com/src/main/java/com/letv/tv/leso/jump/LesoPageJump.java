/*
 * Opens the detail screen for a given id and source: both strings go into the intent extras under
 * the LesoConstants keys, and the activity is started from the application context.
 */
package com.letv.tv.leso.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.leso.utils.LesoConstants;

/**
 * 页面跳转
 */

public class LesoPageJump {

    /**
     * 跳转到乐搜详情页面
     */
    public static void dealJumpToLesoDetialPage(String detail_id,String detail_src) {

        Context context = ContextProvider.getApplicationContext();
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(LesoConstants.NORMAL_DETAIL_JUMP_ID, detail_id);
        bundle.putString(LesoConstants.NORMAL_DETAIL_JUMP_SRC, detail_src);
        intent.putExtras(bundle);
        // The application context is not an Activity, so Android requires a new-task flag to start
        // an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
