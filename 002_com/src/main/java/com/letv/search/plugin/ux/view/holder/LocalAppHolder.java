/*
 * RecyclerView holder for an installed app found by local search. bind shows the app label, and
 * the icon loaded from PackageManager or a default one, on a card with a random background color.
 * It makes this holder the click and focus listener, tags the view with the label and position,
 * and passes the view to an optional ViewTracker. A click launches the app or shows an
 * install-and-retry toast, then sends a search-page cover report and a big-data click report, each
 * with a one-based position.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.RandomColorUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.SearchResultCoverModel;
import com.letv.search.plugin.search.local.app.LocalAppInfo;
import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.util2.ToastUtils;
import com.letv.search.report.reporter.SearchReporter;

public final class LocalAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Fetched once per holder and used both to load icons and to resolve launch intents.
     */
    private PackageManager packageManager = ContextHolder.getContext().getPackageManager();

    private TextView titleText;
    private ImageView iconView;

    private Resources resources;
    private int cardWidth;
    private int cardHeight;

    private LocalAppInfo result;
    /**
     * Optional; it only affects binds made after setListener has been called.
     */
    ViewTracker listener;

    /**
     * An empty or null label switches to the generic message instead of the one naming the app.
     */
    private static void showInstallToast(String appLabel) {
        String text;
        if (!StringUtils2.isEmpty(appLabel)) {
            text = ContextHolder.getContext().getString(R.string.install_and_retry, appLabel);
        } else {
            text = ContextHolder.getContext().getString(R.string.install_and_retry_default);
        }
        ToastUtils.showToast(text);
    }

    public LocalAppHolder(View itemView) {
        super(itemView);
        resources = ContextHolder.getContext().getResources();

        cardWidth = (int) resources.getDimension(R.dimen.dp_190);
        cardHeight = (int) resources.getDimension(R.dimen.dp_143);

        // Default size 190 by 143 dp, applied only when the inflated view came without layout
        // params.
        if (this.itemView.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cardWidth, cardHeight);
            this.itemView.setLayoutParams(layoutParams);
        }

        ScreenAdapter.getInstance();

        titleText = (TextView) this.itemView.findViewById(R.id.local_app_title);
        iconView = (ImageView) this.itemView.findViewById(R.id.local_app_icon);
    }

    /**
     * A null result returns early, so the view keeps the result, tags and listeners from its
     * previous bind.
     */
    public final void bind(LocalAppInfo result, int position) {
        if (result == null) {
            return;
        }
        this.result = result;

        ((CardView)itemView).setCardBackgroundColor(resources.getColor(RandomColorUtils.randomColor()));

        titleText.setText(result.getAppLabel());;

        Drawable d;
        // Each level can be missing: a null PackageInfo or ApplicationInfo leaves d null, and the
        // default app icon is used.
        PackageInfo pi = result.getPackageInfo();
        if (pi == null) {
            d = null;
        } else {
            ApplicationInfo ai = pi.applicationInfo;
            if (ai == null) {
                d = null;
            } else {
                d = ai.loadIcon(packageManager);
            }
        }

        if (d != null) {
            iconView.setImageDrawable(d);
        } else {
            iconView.setImageResource(R.drawable.default_app);
        }

        // The listeners are attached on every bind instead of in the constructor. A click before
        // the first bind therefore does nothing here.
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);

        // The position tag is read back in onClick for both reports.
        itemView.setTag(R.id.tag_search_result_bean, result.getAppLabel());
        itemView.setTag(R.id.position_index, position);

        if (listener != null) {
            listener.track(itemView, result.getAppLabel());
        }
    }

    public void setListener(ViewTracker listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing launch intent and any exception, such as from a null PackageInfo, both end
            // in the install toast. The reports below are still sent. RESET_TASK_IF_NEEDED lets a
            // running task be reset to its launch state.
            Intent intent = packageManager.getLaunchIntentForPackage(result.getPackageInfo().packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ContextHolder.getContext().startActivity(intent);
            } else {
                showInstallToast(result.getAppLabel());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showInstallToast(result.getAppLabel());
        }

        // The cover report takes an empty first value and the one-based position, so tag 0 gives
        // "1".
        SearchResultCoverModel model = new SearchResultCoverModel("", "" + ((Integer) (itemView.getTag(R.id.position_index))+1));
        model.setQuery(SearchReporter.getInstance().getQuery());
        SearchReporter.getInstance().report(model.combineParams());

        SearchRstClickModel bigDataClickModel = new SearchRstClickModel();
        bigDataClickModel.query = BigDataReporter.getInstance().getQuery();
        bigDataClickModel.packageName = HostConfigManager.getHostPackageName();
        bigDataClickModel.type = ReportUtils.isLocalDataType(true);
        // Here pos is only set when the tag exists; otherwise the model's default is kept.
        if (itemView.getTag(R.id.position_index) != null) {
            bigDataClickModel.pos = "" + ((Integer) (itemView.getTag(R.id.position_index))+1);
        }
        bigDataClickModel.content = result.getAppLabel();
        bigDataClickModel.panoSessionId = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportSearchRstClick(bigDataClickModel);
    }

    /**
     * Focus toggles the selected state of the title only, not of the card.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        titleText.setSelected(b);
    }
}
