/*
 * Shows the signed-in user's collect list in a GreatWall, or a "nothing collected" view.
 * onCreateView starts PlayListLoadCallback on TaskRunner, and the callback fills collectList. The
 * callback then posts message 1 or 2 to PlayListHandler, which either binds the list through
 * bindCollectList or calls showEmptyView. Binding schedules PlayListBindDelay, which moves focus
 * into the wall. The focus callbacks keep the shared plugin focus frame on the focused item,
 * shortening its height by the bottom bar and title heights. collectList is written on the worker
 * thread and read on the main thread only after the handler message.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.exception.DataException;
import com.letv.core.loader.ImageProcessor;
import com.letv.core.task.TaskRunner;
import com.letv.tv.R;
import com.letv.tv.adapter.PlayCollectAdapter;
import com.letv.tv.adapter.ScreenMetrics;
import com.letv.tv.dao.UserPlayListDAO;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.DimensUtils;
import com.letv.core.model.PlayCollectResponse;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.FocusRect;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.GreatWall;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlayListActivity extends BaseActivity implements ImageProcessor, FocusPositionListener,
        FocusRectListener,FocusMoveListener {
	

	
	TextView titleText;
    private View rootView;
	
	/**
	 * current hosting activity.
	 */
	Activity attachedActivity;
    /**
     * 收藏列表控件
     */
    GreatWall collectWall;

    boolean needsRefresh = false;

    /**
     * 收藏列表数据适配器，
     */
    PlayCollectAdapter collectAdapter = null;

    /**
     * 收藏列表缓存对象
     */
    List<PlayCollectResponse> collectList = new ArrayList<PlayCollectResponse>();

    /**
     * Created with the fragment, so it is bound to the constructing thread's Looper. Results from
     * the worker and focus updates reach the UI through it.
     */
    final Handler handler = new PlayListHandler(this);
	

	@Override
	public final View getContentView() {
		return null;
	}

	 // load the collect list in the background
    private void loadCollectList() {
        getActivity();
        // The load result never returns from this method. It arrives later as handler message 1 or
        // 2.
        sendUpdateMessage();
        TaskRunner.execute(new PlayListLoadCallback(this));
    }

    /**
     * Runs from handler message 1 on the main thread. Each call scrolls the wall to the top and
     * builds a fresh adapter over the current collectList.
     */
    static void bindCollectList(PlayListActivity activity) {
        if (activity.getActivity() != null) {
            activity.collectWall.scrollTo(0, 0);
            activity.collectWall.setFocusListener(activity);
            // An exception while building or setting the adapter is printed, and the delayed focus
            // step is then skipped.
            try {
                activity.collectAdapter = new PlayCollectAdapter(activity.attachedActivity, activity,
                        activity.collectList, activity);
                activity.collectWall.setAdapter(activity.collectAdapter);
                activity.handler.postDelayed(new PlayListBindDelay(activity), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void showEmptyView() {
        // With delay 0, the frame is hidden on a later pass of the message queue, after the views
        // below have switched.
        handler.postDelayed(new PlayListEmptyDelay(this), 0);
        
        View noCollectView = rootView.findViewById(R.id.nocollect);
        noCollectView.setVisibility(View.VISIBLE);
        this.collectWall.setVisibility(View.GONE);
    }

    /**
     * Leaves collectList null when the user is not logged in, the user name is empty, or the DAO
     * returns null. Otherwise it holds the DAO's list. A DataException from the DAO propagates
     * to the caller.
     */
    static void fetchCollectList(PlayListActivity activity) throws DataException {
        if (LoginUtils.isLogin(activity.attachedActivity)
                && !LoginUtils.getUsername(activity.attachedActivity).equals("")) {
            List<PlayCollectResponse> tagAndCollectList = new UserPlayListDAO(activity.attachedActivity)
                    .getTagAndCollectList(LoginUtils.getUsername(activity.attachedActivity), activity.attachedActivity);
            // The DAO's result is stored unchanged by the next line. An empty list is stored as
            // is, and the loader treats it like null and sends message 2.
            if (tagAndCollectList == null) {
                activity.collectList = null;
            }
            activity.collectList = tagAndCollectList;
        } else {
            activity.collectList = null;
        }
    }

    static List clearCollectList(PlayListActivity activity) {
        // Always returns null. The loader ignores the return value and reads the now-null
        // collectList.
        activity.collectList = null;
        return null;
    }

	@Override
    public final Bitmap getFocusBitmap(Bitmap focusedImg) {
        return null;
    }

	@Override
	public final void onFocusRectChanged(View view,int x,int y,int width,int height){
		if (pluginHelper != null) {
			logger.info("onItemFocus   x="+x+"  y="+y+"  width="+width+"  height="+height);
			pluginHelper.moveFocusBySelf(x, y, width, height-DimensUtils.BOTTOM_HEIGHT-ScreenMetrics.titleHeight);
			handler.sendEmptyMessage(3);
        }
	}

	@Override
	public final void onFocusMoved(View view, int position, int offset, int x, int y, int width, int height) {
		if(pluginHelper != null) {
			logger.info("onGalleryFlowItemFocus  x="+x+"  y="+y+"  width="+width+"  height="+height);
			pluginHelper.moveFocusBySelf(x, y, width, height-DimensUtils.BOTTOM_HEIGHT-ScreenMetrics.titleHeight);
        }
	}

	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		if (super.consumeKey(keyCode, event)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final FocusRect getFocusRect(View rootView) {
		logger.info("onFirstFocus");
		FocusRect focusRect = null;
		if (rootView instanceof GalleryFlow) {
			GalleryFlow galleryFlow = (GalleryFlow) rootView;
			View childView = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion() - galleryFlow.getFirstVisiblePosition());
			Rect rect = new Rect();
			// The global visible rect is the part of the child on screen, in window coordinates.
			childView.getGlobalVisibleRect(rect);
			int left = rect.left;
			logger.debug("left>>" + left);
			int top = rect.top;
			int width = rect.width();
			int height = rect.height();
			focusRect = new FocusRect(new Integer[] { Integer.valueOf(left),
					Integer.valueOf(top), Integer.valueOf(width),
					Integer.valueOf(height-DimensUtils.BOTTOM_HEIGHT-ScreenMetrics.titleHeight) });
		} else {
			// Any root view that is not a GalleryFlow is cast to LessGalleryFlow. Its selected
			// position is used directly as the child index.
			LessGalleryFlow lessGalleryFlow = (LessGalleryFlow) rootView;
			View childView = lessGalleryFlow.getChildAt(lessGalleryFlow
					.getRealSelectedPostion());
			Rect rect = new Rect();
			childView.getGlobalVisibleRect(rect);
			int left = rect.left;
			int top = rect.top;
			int width = rect.width();
			int height = rect.height();
			focusRect = new FocusRect(new Integer[] { Integer.valueOf(left),
					Integer.valueOf(top), Integer.valueOf(width),
					Integer.valueOf(height-DimensUtils.BOTTOM_HEIGHT-ScreenMetrics.titleHeight) });
		}
		return focusRect;
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.attachedActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.collect_page, null);
		collectWall=(GreatWall) rootView.findViewById(R.id.collect_greatwall);
        titleText = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        titleText.setText(R.string.myplaylist);
        titleText.setFocusable(false);
        // Each view creation starts a load. exitGuard is cleared next, so the onResume that
        // follows does not start a second one.
        loadCollectList();
        exitGuard = false;
        return rootView;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override	
	public void onPause() {	
		super.onPause();	
	}
	
	@Override
	public void onResume() {
		super.onResume();
        if(pluginHelper != null){
        	pluginHelper.showFocus();
        }
		
		if(!isHidden()){
			if (!isHidden()) {
	            boolean loggedIn = LoginUtils.isLogin(getActivity());
	            logger.debug("login : " + loggedIn);
	            // The page reloads only when the user is signed in and exitGuard was set
	            // elsewhere. When signed out it shows the empty view; otherwise it keeps the list
	            // and only moves the frame after 200 ms.
	            if (loggedIn && exitGuard) {
	                loadCollectList();
	            } else if(!loggedIn) {
	                showEmptyView();
	            } else {
	                handler.postDelayed(new PlayListDelayedRefresh(this), 200);
	            }
	            // Cleared after each visible resume, so one set of exitGuard causes at most one
	            // reload.
	            exitGuard = false;
	            return;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	

	/**
	 * 1: the collect list came, it is bound to the wall; 2: none came (signed out, empty or failed),
	 * the empty view shows; 3: the focus moved in the wall, the frame follows.
	 */
	static final class PlayListHandler extends Handler {
		/**
		 * A weak reference, so queued messages do not keep the page alive. Messages that arrive
		 * after it is collected are dropped.
		 */
		private final WeakReference<PlayListActivity> page;

		PlayListHandler(PlayListActivity page) {
			this.page = new WeakReference<PlayListActivity>(page);
		}

		@Override
		public void handleMessage(Message msg) {
			PlayListActivity page = this.page.get();
			// Messages are also dropped while the page is detached or before its view exists.
			if (page == null || page.getActivity() == null || page.rootView == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					// Undoes showEmptyView, in case an earlier load showed it, before the list is
					// bound.
					page.rootView.findViewById(R.id.nocollect).setVisibility(View.GONE);
					page.collectWall.setVisibility(View.VISIBLE);
					bindCollectList(page);
					break;
				case 2:
					page.showEmptyView();
					break;
				case 3:
					page.sendUpdateMessage();
					break;
				default:
					break;
			}
		}
	}

	/** Loads the signed-in user's collect list (UserPlayListDAO) off the main thread. */
	static final class PlayListLoadCallback implements Runnable {
		/**
		 * Strong reference: the page stays reachable until the load finishes.
		 */
		private final PlayListActivity page;

		PlayListLoadCallback(PlayListActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				fetchCollectList(page);
			} catch (DataException e) {
				clearCollectList(page);
			}
			List<PlayCollectResponse> list = page.collectList;
			// A null or empty list sends message 2; one or more items sends message 1.
			page.handler.sendEmptyMessage(list == null || list.isEmpty() ? 2 : 1);
		}
	}

	/** Half a second after the wall is bound: the wall takes the focus and the frame goes to it. */
	static final class PlayListBindDelay implements Runnable {
		private final PlayListActivity page;

		PlayListBindDelay(PlayListActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// If the empty view replaced the wall within the half second, the wall's visibility is
			// GONE and it does not take focus.
			if (page.getActivity() != null && page.collectWall.getVisibility() == View.VISIBLE) {
				page.collectWall.requestFocus();
				page.sendUpdateMessage();
			}
		}
	}

	/** Nothing to collect: the focus frame has nothing to stand on and hides. */
	static final class PlayListEmptyDelay implements Runnable {
		private final PlayListActivity page;

		PlayListEmptyDelay(PlayListActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// pluginHelper is reached without an instance, so it is static and shared by every
			// page.
			if (pluginHelper != null) {
				pluginHelper.hideFocus();
			}
		}
	}

	/** Back on the page with the list kept: the frame goes back to the focused item. */
	static final class PlayListDelayedRefresh implements Runnable {
		private final PlayListActivity page;

		PlayListDelayedRefresh(PlayListActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			if (page.getActivity() != null) {
				page.sendUpdateMessage();
			}
		}
	}
}
