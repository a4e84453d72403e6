/*
 * Launches a jump inside the plugin through one shared JumpDistributor, optionally swapping the
 * target for a Tencent wrap jump or cancelling it. jumpWithVipCheck first offers the model string
 * to the host and then falls back to jumpWithTencentCheck. jumpWithTencentCheck uses
 * resolveJumpState on the extras to pick the builder, while jump skips that check. Each launch
 * installs a new DynamicJumpBuilder in the static distributor and clears it after the jump, so the
 * distributor holds no builder between calls.
 */
package com.letv.search.plugin.jump2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.letv.search.core.jump.recode.DynamicJumpBuilder;
import com.letv.search.core.jump.recode.JumpDistributor;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.plugin.util2.TencentWrapUtil;
import com.letv.search.plugin.detail.leanback.model.TencentWrapBean;

public final class JumpLauncher {
    
    private static JumpDistributor distributor = new JumpDistributor();
    
    /**
     * Only a Tencent item that is also VIP can yield state 0 or 2. For example, Tencent_Is_Tencent
     * and Tencent_CurItemIsVIP both true, with no wrap bean yet and no timeout, gives 2. The same
     * case after the timeout gives 1, which falls back to the plain model.
     */
    private static synchronized int resolveJumpState(Bundle extras) {
        // 非腾讯包不处理
        int state = 1; // 0: 处理腾讯包 1: 不处理腾讯包 2: 不处理腾讯包并取消跳转
        if (extras != null) {
            boolean curItemIsVip = extras.getBoolean("Tencent_CurItemIsVIP", false);
            boolean isTencent = extras.getBoolean("Tencent_Is_Tencent", false);
            if (isTencent) {
                if (curItemIsVip) {
                    TencentWrapBean bean = TencentWrapUtil.getInstance().getWrapBean();
                    if (bean == null || bean.getStargazer() == null || bean.getStargazer().getJump() == null) {
                        // 没有数据
                        if (!TencentWrapUtil.getInstance().isTimedOut()) {
                            Log.i("JumpDistributorProxy", "cancel current jump, because its Tencent & no data, but not overtime"); // 不处理腾讯包并取消跳转
                            state = 2;
                        } else {
                            Log.i("JumpDistributorProxy", "cancel current jump, because its Tencent & no data & overtime"); // 不处理腾讯包
                            state = 1;
                        }
                    } else {
                        state = 0; // 处理腾讯包
                    }
                }
            }
        }
        return state;
    }
    
    public static boolean jump(Context context, String model, String albumName, Bundle extras) {
        DynamicJumpBuilder builder = new DynamicJumpBuilder(context, model);
        builder.setFromPackageName(SearchConfig.getHostPackageName());
        builder.setResource(SearchConfig.getSearchType());
        builder.setVideoName(albumName);
        builder.setExtraBundle(extras);
        distributor.setBuilder(builder);
        boolean done = distributor.jump();
        // Cleared so the static distributor does not keep this builder after the jump.
        distributor.setBuilder(null);
        return done;
    }
    
    public static boolean jumpWithTencentCheck(Context context, String model, String albumName, Bundle extras) {
        DynamicJumpBuilder builder = null;
        switch (resolveJumpState(extras)) {
            case 0: // 处理腾讯包
                TencentWrapBean bean = TencentWrapUtil.getInstance().getWrapBean();
                // State 0 is returned only after the bean, its stargazer and its jump were seen as
                // non-null, which this line relies on.
                builder = new DynamicJumpBuilder(context, bean.getStargazer().getJump());
                break;
            case 2: // 不处理腾讯包 && 取消跳转
                return false;
            default: // 不处理腾讯包
                builder = new DynamicJumpBuilder(context, model);
                break;
        }
        
        builder.setFromPackageName(SearchConfig.getHostPackageName());
        builder.setResource(SearchConfig.getSearchType());
        builder.setVideoName(albumName);
        builder.setExtraBundle(extras);
        distributor.setBuilder(builder);
        boolean done = distributor.jump();
        distributor.setBuilder(null);
        return done;
    }
    
    public static boolean jumpWithVipCheck(Context context, String model, String albumName, Bundle extras) {
        // A String model reaches the host with action code 100; the local launch runs only when
        // the host declines it.
        if (HostJumpManager.getInstance().jumpByModel(model)) {
        	return true;
        } else {
            return jumpWithTencentCheck(context, model, albumName, extras);
        }
    }
}
