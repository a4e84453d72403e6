package com.letv.tv.player.helper;

import java.util.ArrayList;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.ViewIds;
import com.letv.tv.model.LivePurchaseModel;
import com.letv.tv.model.LiveTVChannelInfo;
import android.os.Bundle;
import android.app.Fragment;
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
        // A missing program, channel id or program id is sent as "" rather than dropping the
        // report.
        String cid = program != null && program.getCid() != null ? String.valueOf(program.getCid()) : "";
        String pid = program != null && program.getId() != null ? program.getId() : "";
        PvToolUtils.SendActionPlayer(LetvCoreApp.appContext, "0", name, pageId, cid, pid, "",
                PvToolUtils.getuid(LetvCoreApp.appContext), "", "");
    }

    /**
     * The ticket check of a live program: a paid program ("ispay" 1) opens the ticket page over the
     * player, once; the viewer buys a ticket there. A free one, or no program, plays on.
     */
    public static void checkPurchase(Activity activity, LiveTVChannelInfo channel, TVChannelProgram program) {
        // Only an ispay of exactly "1" counts as paid; null or any other value plays on.
        if (activity == null || program == null || !"1".equals(program.getIspay())) {
            return;
        }
        String page = "com.letv.tv.player.LivePurchaseFrag";
        // The page is found by its class name; if it is already open, no second one is stacked.
        if (FragmentNavigator.findFragment(activity, page) != null) {
            return;
        }
        LivePurchaseModel model = new LivePurchaseModel();
        model.setPageId(0);
        if (channel != null) {
            // A channel without an id gets channel id 0. Without a channel, both channel fields
            // stay unset.
            model.setChannelId(channel.getId() != null ? channel.getId() : 0);
            model.setChannelName(channel.getName());
        }
        model.setId(program.getId());
        model.setProgramName(program.getTitle());
        model.setLongDesc(program.getLongDesc());
        model.setProgram(program);
        Bundle bundle = new Bundle();
        bundle.putSerializable("live_purchase_model", model);
        FragmentNavigator.addFragment(activity, ViewIds.fragmentContainer,
                Fragment.instantiate(activity, page, bundle), true);
    }

    /**
     * A channel's program list came anew: the screen takes the program under way again (its
     * handler's 804), and its ticket is checked.
     */
    public static void updatePrograms(Activity activity, Handler handler, LiveTVChannelInfo channel,
            ArrayList<TVChannelProgram> programs) {
        if (programs == null || programs.isEmpty()) {
            return;
        }
        // The pending 804 is removed first, so a burst of list updates gives one re-pick, not a
        // queue of them.
        handler.removeMessages(804);
        handler.sendEmptyMessage(804);
        // The list is known non-empty here; getCurrentProgramIndex must return an index inside it.
        checkPurchase(activity, channel, programs.get(PlayActivityHelper.getCurrentProgramIndex(programs)));
    }
}
