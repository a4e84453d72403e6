package com.letv.tv.player.helper;

import android.app.Activity;
import android.os.Handler;

import com.letv.core.LetvCoreApp;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.ResString;
import com.letv.tv.player.statics.PvToolUtils;

/**
 * The live ticket's payment pages' shared steps.
 */
public class LivePurchaseHelper {

    /** A paid ticket: the viewer is told, on the page's handler (the main thread). */
    public static void showPurchaseResult(final Activity activity, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText(activity, activity.getString(ResString.live_purchase_success), 1).show();
            }
        });
    }

    /** The ticket page shown for a program: an action report (its page id, the program's channel and id). */
    public static void reportPage(TVChannelProgram program, int pageId) {
        report("nbapage", program, pageId);
    }

    /** A pay button chosen on the ticket page (name: "nbazfb" Alipay, "nbawx" WeChat, "nbalkl" Lakala). */
    public static void reportPayClick(TVChannelProgram program, String name, int pageId) {
        report(name, program, pageId);
    }

    private static void report(String name, TVChannelProgram program, int pageId) {
        String cid = program != null && program.getCid() != null ? String.valueOf(program.getCid()) : "";
        String pid = program != null && program.getId() != null ? program.getId() : "";
        PvToolUtils.SendActionPlayer(LetvCoreApp.appContext, "0", name, pageId, cid, pid, "",
                PvToolUtils.getuid(LetvCoreApp.appContext), "", "");
    }
}
