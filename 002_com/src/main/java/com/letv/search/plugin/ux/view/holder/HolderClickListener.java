/*
 * On click, an app result whose package is already installed is started through its launch intent,
 * and any other result is handed to BaseResultJumper. In both cases the click is then reported
 * through AppItemViewHolder.reportClick. holder.result is cast to AppResult, so this listener is
 * only meant for app results.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.Context;
import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.jump.BaseResultJumper;
import com.letv.search.plugin.util2.InstalledAppUtils;

final class HolderClickListener implements View.OnClickListener {

    final AppItemViewHolder holder;

    HolderClickListener(AppItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (InstalledAppUtils.isPackageInstalled(((AppResult) holder.result).getPackageName())) {
            String packageName = ((AppResult) holder.result).getPackageName();
            Context ctx = ContextHolder.getContext();
            // Any exception from building or starting the launch intent is printed and swallowed,
            // so the click is still reported below.
            try {
                ctx.startActivity(ctx.getPackageManager().getLaunchIntentForPackage(packageName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BaseResultJumper.jumpByResult(holder.result);
        }
        AppItemViewHolder.reportClick(holder);
    }
}
