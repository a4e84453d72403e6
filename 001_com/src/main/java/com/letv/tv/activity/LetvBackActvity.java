/*
 * Base for activities that need back handling. It reads the launch source from the "switchpo"
 * extra in onCreate and onNewIntent, and starts the CDE service before the framework's onCreate.
 * On back it clears ResourceProvider unless the source is TV. On stop it finishes player
 * activities when neither this app nor the search package owns the top task.
 */
package com.letv.tv.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.letv.core.activity.LetvActivity;
import com.letv.core.data.provider.ResourceProvider;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.activity.playactivity.ControllerPlayerActivity;
import com.letv.tv.activity.playactivity.PlayOnDemandActivity;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

import java.util.List;

/**
 * 需要返回的页面需要继承此类
 */
public class LetvBackActvity extends LetvActivity {
    /***
     * 是否弹出登录后用户引导
     */
    public static final int FLAG_SHOW_USER_ENCOURAGE = 0x04;
    /**
     * 是否显示Push消息
     */
    public static final int FLAG_SHOW_PUSH_MSG = 0x08;

    private static final String LESO_PAKGNAME = "com.letv.leso";

    /**
     * Null when the intent has no "switchpo" extra; onBackPressed treats null the same as a TV
     * launch.
     */
    protected BaseExternalPo switchPo;

    public boolean FINISH_ACTIVIY_FLAG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            switchPo = (BaseExternalPo) getIntent().getSerializableExtra("switchpo");
        }

        startCde();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    public int getPopWindowFlag() {
        return FLAG_SHOW_PUSH_MSG;
    }

    /**
     * 启动CDE服务
     */
    private void startCde() {
        CdeUtil.getInstance().startCde();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Search launch: go back first, then clear ResourceProvider. Null or TV source: go back
        // only. Any other source: clear first, then go back.
        if (switchPo != null && switchPo.getResource() == BaseExternalPo.ResourceEnum.RESOURCE_LESO) {// 从乐搜启动
            super.onBackPressed();
            ResourceProvider.getInstance().clear();// 清空指针
        } else if (switchPo == null || switchPo.getResource() == BaseExternalPo.ResourceEnum.RESOURCE_TV) {
            super.onBackPressed();
        } else {
            ResourceProvider.getInstance().clear();// 清空指针
            if (this instanceof PlayOnDemandActivity) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Refreshed here so that onBackPressed acts on the source of the latest launch, not
            // the first one.
            switchPo = (BaseExternalPo) intent.getSerializableExtra("switchpo");
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        // finish is requested before super.onStop, so a player stopped in the background is closed
        // instead of kept.
        if (shouldFinishOnStop()) {
            finish();
        }
        super.onStop();
    }

    /**
     * 当Activity onStop时，是否需要自动finish，默认在播放器且本程序和乐搜都不在前台时需要finish，如果特殊情况可以重载该方法
     */
    protected boolean shouldFinishOnStop() {
        // Example: a ControllerPlayerActivity stops while another package's activity is on top;
        // both foreground checks fail, so this returns true and onStop finishes it.
        return this instanceof ControllerPlayerActivity && !isAppOnForeground(getPackageName()) && !isAppOnForeground(LESO_PAKGNAME);
    }

    /**
     * 判断指定程序是否处于系统前台
     * 
     * @param packageName
     *        需要检测的程序
     * @return true:处于前台
     */
    private boolean isAppOnForeground(String packageName) {
        ActivityManager m = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // get the info from the currently running task
        List<ActivityManager.RunningTaskInfo> taskInfo = m.getRunningTasks(1);
        // Stays false when no task is reported.
        boolean isInForeground = false;
        if (taskInfo != null && taskInfo.size() > 0) {
            String componentInfo = taskInfo.get(0).topActivity.getPackageName();
            // Only the top activity of the first running task is compared, ignoring case; an empty
            // package name counts as not in the foreground.
            isInForeground = !TextUtils.isEmpty(componentInfo) && componentInfo.equalsIgnoreCase(packageName);
        }
        return isInForeground;
    }

}
