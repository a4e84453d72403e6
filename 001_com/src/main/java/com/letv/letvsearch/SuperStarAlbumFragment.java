/*
 * Shows a paged grid of albums for a star or a player, chosen by the "isdetail" argument.
 * onCreateView picks the load key, starts SuperStarLoadThread and shows the loading view.
 * buildPageAlbums cuts a page of ten from allAlbums into pageAlbums, using currentPage.
 * sendLoadMessage and sendRefreshMessage post that page to SuperStarHandler. onAttach and onDetach
 * keep the attached flag up to date.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.letvsearch.adapter.SuperStarAdapter;
import com.letv.letvsearch.callback.BackHandler;
import com.letv.letvsearch.callback.SearchPageCallback;
import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.model.SuperStarBean;
import com.letv.letvsearch.view.SearchMoveFocus;

import java.util.ArrayList;

public class SuperStarAlbumFragment extends BaseFragment {
    GridView gridView;
    SearchMoveFocus focusMover;
    SuperStarAdapter adapter;
    /**
     * Reused: buildPageAlbums clears and refills this one list, and the same object is placed in
     * each message's obj.
     */
    ArrayList<AlbumDataBean> pageAlbums;
    ArrayList<AlbumDataBean> allAlbums;
    ArrayList<AlbumDataBean> cachedAlbums;
    int lastPosition;
    int pageCount;
    boolean pendingLoad;
    boolean attached;
    Context activity;
    BackHandler backHandler;
    RelativeLayout contentLayout;
    TextView titleView;
    float titleSize;
    float textSize;
    private String playerId;
    /**
     * Written into an album's pushFlag when the star has a non-empty get_420007 value.
     */
    private final String playerTypeCode = "5";
    /**
     * Message what codes passed to SuperStarHandler.
     */
    private final int msgLoad = 1;
    private final int msgError = 2;
    private final int msgEmpty = 3;
    private final int msgRetry = 4;
    private final int msgRefresh = 5;
    /**
     * Albums per page; see buildPageAlbums.
     */
    private final int pageSize = 10;
    private final int scrollDelay = 500;
    /**
     * One-based page index that buildPageAlbums uses to pick the slice of allAlbums.
     */
    int currentPage = 1;
    boolean autoLoad = true;
    boolean loading = false;
    final ArrayList<String> selectedIds = new ArrayList();
    /**
     * Created when the fragment is constructed, on the constructing thread's Looper.
     */
    final Handler handler = new SuperStarHandler(this);
    String starName;
    String detailType;
    SearchPageCallback dataCallback;

    public SuperStarAlbumFragment() {
    }

    /**
     * Posts the current page with arg1 set to the total album count. For example, 23 albums on
     * page 3 give obj with 3 items and arg1 23; arg1 is 0 when allAlbums is null.
     */
    static void sendLoadMessage(SuperStarAlbumFragment fragment) {
        fragment.buildPageAlbums();
        Message message = new Message();
        message.what = fragment.msgLoad;
        message.obj = fragment.pageAlbums;
        if (fragment.allAlbums == null) {
            message.arg1 = 0;
        } else {
            message.arg1 = fragment.allAlbums.size();
        }
        fragment.handler.sendMessage(message);
    }

    // Converts star search results into album beans for the grid.
    static ArrayList<AlbumDataBean> toAlbumList(SuperStarAlbumFragment fragment, ArrayList<SuperStarBean> stars) {
        // Returns an empty list, never null, when stars is null or empty.
        ArrayList<AlbumDataBean> albums = new ArrayList<>();
        if (stars != null && stars.size() != 0) {
            for (SuperStarBean star : stars) {
                AlbumDataBean album = new AlbumDataBean();
                album.aid = star.getAid();
                album.src = star.getSrc();
                album.name = star.getName();
                album.categoryName = star.getCategoryName();
                // Only one poster field is set: poster20 from get_300_400 when it is non-empty,
                // otherwise postS1 from get_150_200, falling back to get_120_160.
                if (!StringUtils.isEmpty(star.getImages().get_300_400())) {
                    album.poster20 = star.getImages().get_300_400();
                } else if (!StringUtils.isEmpty(star.getImages().get_150_200())) {
                    album.postS1 = star.getImages().get_150_200();
                } else {
                    album.postS1 = star.getImages().get_120_160();
                }
                // pushFlag is set only when this value is non-empty; otherwise it keeps the bean's
                // default.
                if (!StringUtils.isEmpty(star.getPushFlag().get_420007())) {
                    album.pushFlag = fragment.playerTypeCode;
                }
                albums.add(album);
            }
        }
        return albums;
    }

    static void onPageLoaded(SuperStarAlbumFragment fragment, Message message) {
        // Runs only while pendingLoad is set and the message reports at least one album; the task
        // is posted 100 ms later on the calling thread's Looper.
        if (fragment.pendingLoad && message.arg1 > 0) {
            new Handler().postDelayed(new SuperStarPageShownTask(fragment), 100L);
        }
    }

    static String[] splitByAmpersand(String text) {
        // Returns null when there is no "&". For example, "a&b" gives ["a","b"], and "a&" gives
        // ["a"] because split drops trailing empty strings.
        return !text.contains("&") ? null : text.split("&");
    }

    final void buildPageAlbums() {
        if (this.pageAlbums == null) {
            this.pageAlbums = new ArrayList();
        } else {
            this.pageAlbums.clear();
        }

        if (this.allAlbums != null && this.allAlbums.size() != 0) {
            // With 23 albums: page 2 gives start 10 and end 20; page 3 gives start 20 and end
            // min(30,23)=23, so 3 items. On page 4 start (30) is past end (23), so the page stays
            // empty. currentPage must be at least 1.
            int start = (this.currentPage - 1) * this.pageSize;
            int end = this.currentPage * this.pageSize;
            end = this.allAlbums.size() < end ? this.allAlbums.size() : end;

            for (int i = start; i < end; ++i) {
                this.pageAlbums.add(this.allAlbums.get(i));
            }

        }
    }

    static void postDelayedTask(SuperStarAlbumFragment fragment) {
        // Runs the task 50 ms later on the calling thread's Looper.
        new Handler().postDelayed(new SuperStarDelayedTask(fragment), 50L);
    }

    // The callback is read but not used.
    static void checkDataCallback(SuperStarAlbumFragment fragment) {
        if (fragment.dataCallback != null) {
            SearchPageCallback callback = fragment.dataCallback;
        }
    }

    // The callback is read but not used.
    static void verifyDataCallback(SuperStarAlbumFragment fragment) {
        if (fragment.dataCallback != null) {
            SearchPageCallback callback = fragment.dataCallback;
        }
    }

    static void sendRefreshMessage(SuperStarAlbumFragment fragment) {
        // Unlike sendLoadMessage, arg1 here is the number of albums on the current page, not the
        // total.
        fragment.buildPageAlbums();
        Message message = new Message();
        message.what = fragment.msgRefresh;
        message.obj = fragment.pageAlbums;
        if (fragment.pageAlbums == null) {
            message.arg1 = 0;
        } else {
            message.arg1 = fragment.pageAlbums.size();
        }
        fragment.handler.sendMessage(message);
    }

    public final void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public final boolean onBackKey(final int keyCode) {
        // For the back key, a visible loading view is closed first. Otherwise the back handler
        // is told. The key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LoadingUtils.isLoadingShowing()) {
                LoadingUtils.dismissLoadingDialog();
            } else if (this.backHandler != null) {
                this.backHandler.onBack(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Set after the base class has stored the context; cleared in onDetach.
        this.attached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity).inflate(SearchLayouts.superStarAlbumFragment, null);
        this.titleSize = this.getResources().getDimension(SearchDimens.itemTitleSize);
        this.textSize = this.getResources().getDimension(SearchDimens.itemSpacing);
        this.gridView = (GridView) view.findViewById(SearchIds.albumGrid);
        this.titleView = (TextView) view.findViewById(SearchIds.starTitle);
        this.contentLayout = (RelativeLayout) view.findViewById(SearchIds.albumContent);
        Bundle bundle = this.getArguments();
        String albumId = null;

        // Without an "isdetail" argument nothing is loaded and no loading view is shown.
        if (bundle != null && bundle.containsKey("isdetail")) {
            String bundleType = bundle.getString("isdetail");

            // For "6" the star name is also the load key; for "5" playerName fills starName and
            // playerId is the key. Any other value leaves albumId null.
            if ("6".equals(bundleType)) {
                this.detailType = "6";
                this.starName = bundle.getString("starName");
                albumId = this.starName;
            } else if ("5".equals(bundleType)) {
                this.detailType = "5";
                this.starName = bundle.getString("playerName");
                this.playerId = bundle.getString("playerId");
                albumId = this.playerId;
            }

            // The thread starts before the loading view is shown; an empty key starts neither.
            if (!TextUtils.isEmpty(albumId)) {
                new SuperStarLoadThread(this, albumId).start();
                LoadingUtils.showLoadingDialog(this.contentLayout, this.getActivity());
            }
        }

        // Grid listeners are attached whether or not a load was started.
        this.gridView.setOnItemSelectedListener(new SuperStarSelectListener(this));
        this.gridView.setOnItemClickListener(new SuperStarClickListener(this));
        this.gridView.setOnKeyListener(new SuperStarKeyListener(this));
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared before the base class detaches.
        this.attached = false;
        super.onDetach();
    }
}
