/*
 * Shows the entries for one sport, whose name comes from the "sport_name" argument. onCreateView
 * inflates the layout, wires the list and dialog listeners, and starts SportDetailLoadThread with
 * that sport's albums from SportUtils. SportDetailHandler is created before that thread starts.
 * The back key pops the activity's fragment back stack.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.letvsearch.adapter.SportDetailAdapter;
import com.letv.letvsearch.callback.SearchRecordCallback;
import com.letv.letvsearch.util.SportUtils;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.model.SportDetailModel;
import com.letv.letvsearch.view.DetailDialog;
import com.letv.letvsearch.view.SearchMoveFocus;

import java.util.ArrayList;

public class SportDetailFragment extends BaseFragment {
    /**
     * Set in onAttach, before the base class runs; used to inflate the layout, read resources and
     * reach the fragment manager.
     */
    Context activity;
    ListView listView;
    SearchRecordCallback recordCallback;
    SportDetailAdapter adapter;
    private TextView titleView;
    private String sportName;
    private TextView nameView;
    ArrayList<SportDetailModel> sportDetails;
    Handler handler;
    DetailDialog detailDialog;
    SearchMoveFocus focusMover;
    float spacing;
    float titleSize;
    RelativeLayout contentLayout;
    private final int startPage = 1;
    /**
     * Delay in milliseconds used by postDelayedTask.
     */
    private final int delayMillis = 200;
    /**
     * Each of these three listeners is built when the fragment is constructed and receives this
     * fragment.
     */
    private final View.OnFocusChangeListener focusListener = new SportDetailFocusListener(this);
    private final AdapterView.OnItemSelectedListener selectedListener = new SportDetailSelectListener(this);
    private final AdapterView.OnItemClickListener clickListener = new SportDetailClickListener(this);

    public SportDetailFragment() {
    }

    // Shows the detail dialog with the given texts unless it is already visible.
    static void showDetailDialog(SportDetailFragment fragment, String title, String content) {
        // detailDialog is created in onCreateView, so before that this call does nothing; the
        // title and content are set after show().
        if (fragment.detailDialog != null && !fragment.detailDialog.isShowing()) {
            fragment.detailDialog.show();
            fragment.detailDialog.setDetailTitle(title);
            fragment.detailDialog.setDetailContent(content);
        }
    }

    static void postDelayedTask(SportDetailFragment fragment) {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one; the task runs 200 ms later.
        Handler handler = new Handler();
        SportDetailDelayedTask task = new SportDetailDelayedTask(fragment);
        handler.postDelayed(task, fragment.delayMillis);
    }

    public final void setCallback(SearchRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    @Override
    public final boolean onBackKey(final int keyCode) {
        // Back pops the activity's fragment back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Activity) this.activity).getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }


    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity).inflate(SearchLayouts.sportDetailFragment, null);
        this.listView = (ListView) view.findViewById(SearchIds.sportList);
        this.titleView = (TextView) view.findViewById(SearchIds.sportTitle);
        this.nameView = (TextView) view.findViewById(SearchIds.sportName);
        this.contentLayout = (RelativeLayout) view.findViewById(SearchIds.sportContent);
        // Created before the load thread starts, so the handler already exists when that thread
        // starts.
        this.handler = new SportDetailHandler(this);
        Bundle bundle = this.getArguments();
        // Requires arguments to be set; a null Bundle would throw here.
        this.sportName = bundle.getString("sport_name");
        this.detailDialog = new DetailDialog(activity, SearchStyles.dialog);
        this.titleSize = this.getResources().getDimension(SearchDimens.itemTitleSize);
        this.spacing = this.getResources().getDimension(SearchDimens.itemSpacing);
        this.listView.setOnItemSelectedListener(this.selectedListener);
        this.listView.setOnItemClickListener(this.clickListener);
        this.listView.setOnFocusChangeListener(this.focusListener);
        // With an empty or missing name, the name and title views keep their layout text and no
        // load thread is started.
        if (!TextUtils.isEmpty(this.sportName)) {
            this.nameView.setText(this.sportName + this.activity.getResources().getString(SearchStrings.sportTitleSuffix));
            this.titleView.setText(SportUtils.getTitle(this.sportName));
            // The map lookup returns null for a name with no entry, and that null is passed to the
            // thread as it is.
            ArrayList<AlbumDataBean> albums = SportUtils.getSportAlbums().get(this.sportName);
            new SportDetailLoadThread(this, albums).start();
        }

        // Show and dismiss listeners are attached after the dialog is built, so they take effect
        // from its first show.
        detailDialog.setOnShowListener(new SportDetailShowListener(this));
        detailDialog.setOnDismissListener(new SportDetailDismissListener(this));
        return view;
    }
}
