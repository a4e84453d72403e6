/*
 * Draws an overlay over playback with a top navigation menu and a bottom menu bar. The bottom bar
 * holds a scrolling GalleryFlow, a short LessGalleryFlow, a plain Gallery or a placeholder.
 * onCreateView inflates the layout, builds the menu list and registers this fragment as the focus
 * listener of the navigation view and both galleries. onStart reads the launch key from the
 * arguments to open the top state (showUp) or the bottom state (showDown) and starts the auto-hide
 * timer. After that, D-pad up and down events move between states through the isHidden and
 * isFunctionVisible flags. The focus callbacks convert the focused view's screen rectangle into a
 * box for the static BaseFrag.sharedPlayer.
 */
package com.letv.tv.player;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.letv.core.log.Logger;
import com.letv.tv.LetvApp;
import com.letv.tv.model.MenuResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.adapter.AbstractGalleryFlowAdapter;
import com.letv.tv.player.adapter.GalleryFlowAdapter;
import com.letv.tv.player.adapter.MainMenuAdapter;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv2.plugin.widget.DimensHelper;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.LessGalleryFlow;
import com.letv.tv2.plugin.widget.NavigationCell;
import com.letv.tv2.plugin.widget.NavigationMirrorView;
import com.letv.tv2.plugin.widget.NavigationView;

import java.util.ArrayList;

public class BaseFunctionFragWithoutAnim extends BaseFrag implements FocusPositionListener, FocusRectListener,
		FocusMoveListener {
	
	/**
	 * Resolved once, when the class loads, from the application's resources, and shared by every
	 * instance.
	 */
	public static final int galleryTopPadding = (int) LetvApp.appContext.getResources().getDimension(PlayListEmptyDelay.galleryTopPadding);
	public static final int galleryItemSpacing = (int) LetvApp.appContext.getResources().getDimension(PlayListEmptyDelay.galleryItemSpacing);
	protected NavigationView navigationView;
	protected GalleryFlow galleryFlow;
	protected Gallery gallery;
	
	protected LessGalleryFlow lessGalleryFlow;
	protected View rootView;
	protected View menuBar;
	protected View downView;
	protected View emptyView;
	protected View placeholderView;
	// Message 1 hides the function view automatically.
	protected Handler autoHideHandler = new AutoHideHandler(this);
	/**
	 * Read from "PLAY_LIVE_DOWN_FLAG" in onStart. showDown shows downView only when it is set, and
	 * hideDown then hides downView and notifies the live play fragment instead of hiding the menu
	 * bar.
	 */
	boolean isLiveDown;
	protected DimensHelper loader;
	protected View recommendView;
	protected Logger functionLogger = new Logger(getClass().getSimpleName());
	private final int maxFocusRetry = 40;
	private final int focusRetryDelay = 14;
	protected int selectedIndex = -1;

	/**
	 * Together with isHidden, this picks the action for D-pad up and down. showUp leaves
	 * visible=true and hidden=false, showDown leaves visible=false and hidden=true, and the hide
	 * methods change only isFunctionVisible.
	 */
	protected boolean isFunctionVisible = false;
	protected boolean isHidden = true;
	protected PlayModel playModel;
	protected Resources resources;

	// The first key-up after the view opens is consumed.
	protected boolean skipFirstKey = true;
	/**
	 * Used as an item count. Zero selects the placeholder in applyGalleryAdapter, makes
	 * initGalleryPlugins return early, and stops showDown from posting a focus move.
	 */
	protected int focusPosition = 0;
	protected boolean isFirstDisplay = true;

	protected boolean isPlaying = false;

	/**
	 * Stored by initGalleryPlugins even when it then returns early for a zero count.
	 */
	protected ArrayList<TVChannelProgram> channelPrograms;

	/**
	 * Prepended to the menu list in this order by onCreateView, so entry 0 is always the
	 * menuFirstIcon entry, whose icon is then replaced by the login-state icon.
	 */
	private final int[] menuIcons = { ResDrawable.menuFirstIcon, ResDrawable.menuSecondIcon, ResDrawable.menuThirdIcon };

	protected boolean isFocusMoved = false;
	protected ArrayList<MenuResponse> menuResponses;
	/**
	 * Read from "PALY_RECOMMEND_FLAG", defaulting to false. On a DPAD_DOWN launch it shows
	 * recommendView instead of the bottom bar.
	 */
	private boolean isRecommend;
	private MainMenuAdapter menuAdapter;
	
	protected GalleryFlowAdapter pluginAdapter;

	// Shows the scrolling gallery and focuses it.
	static void showGalleryFlow(BaseFunctionFragWithoutAnim fragment) {
		// Also hides the other gallery and the placeholder and shows emptyView, the same end state
		// as the larger-count branches of applyGalleryAdapter.
		fragment.galleryFlow.setVisibility(View.VISIBLE);
		fragment.lessGalleryFlow.setVisibility(View.INVISIBLE);
		fragment.placeholderView.setVisibility(View.GONE);
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.galleryFlow.requestFocus();
	}

	// Shows the short gallery and focuses it.
	static void showLessGalleryFlow(BaseFunctionFragWithoutAnim fragment) {
		fragment.galleryFlow.setVisibility(View.INVISIBLE);
		fragment.lessGalleryFlow.setVisibility(View.VISIBLE);
		fragment.placeholderView.setVisibility(View.GONE);
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.lessGalleryFlow.requestFocus();
	}

	/**
	 * The zero-count state. Gallery visibilities are left as they were, so whichever gallery was
	 * shown before stays in that state.
	 */
	static void showPlaceholder(BaseFunctionFragWithoutAnim fragment) {
		fragment.placeholderView.setVisibility(View.VISIBLE);
		fragment.emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * Opens the top navigation and hides the bottom bar. The chained casts walk NavigationView's
	 * child tree to the first tab's mirror image view and set the icon there directly, because the
	 * adapter is not re-bound. This depends on the tab container being child 1 of the navigation
	 * view's first child.
	 */
	private void showUp() {

		// Recomputed on every open, not only in onCreateView, so the first entry reflects the
		// login state at that moment.
		if (LoginUtils.isLogin(getActivity())) {
			menuResponses.get(0).setIcon(ResDrawable.loggedInIcon);
		} else {
			menuResponses.get(0).setIcon(ResDrawable.loggedOutIcon);
		}
		((NavigationMirrorView) ((NavigationCell)((LinearLayout) ((FrameLayout) navigationView.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0)).setImageResource(menuResponses
				.get(0).getIcon());
		navigationView.setVisibility(View.VISIBLE);
		menuBar.setVisibility(View.INVISIBLE);
		ViewGroup mTabContainer = (ViewGroup) ((ViewGroup) navigationView.getChildAt(0)).getChildAt(1);
		// With more than four tabs, focus goes to the tab at index 4; otherwise it goes to the
		// first tab. For example, 6 tabs focus index 4 and 4 tabs focus index 0.
		if (mTabContainer.getChildCount() > 4){
			mTabContainer.getChildAt(4).requestFocus();
		}else{
			mTabContainer.getChildAt(0).requestFocus();
		}
		
		// Posted to the view's message queue, so it runs after the visibility and focus changes
		// above have been processed.
		navigationView.post(new ShowUpRunnable(this));

		isFunctionVisible = true;
		isHidden = false;
		functionLogger.debug("BaseFunctionFrag showUp end time = " + System.currentTimeMillis());
	}

	/**
	 * Opens the bottom bar and hides navigation. If the fragment's view is gone, nothing changes,
	 * including the flags.
	 */
	private void showDown() {
		functionLogger.debug("BaseFunctionFrag showDown start time = " + System.currentTimeMillis());
		if (getView() != null) {
			navigationView.setVisibility(View.INVISIBLE);

			if (isLiveDown){
				downView.setVisibility(View.VISIBLE);
				menuBar.setVisibility(View.VISIBLE);
			} else {
				 downView.setVisibility(View.INVISIBLE);
				menuBar.setVisibility(View.VISIBLE);
			}
			// Makes the plain gallery redraw its items only while it is on screen.
			if (gallery.getVisibility() == View.VISIBLE){
				((BaseAdapter) gallery.getAdapter()).notifyDataSetChanged();
			}
			// The focus move is posted only when there are items to focus.
			if (focusPosition > 0){
				functionLogger.info("initMoveFocus:moveFocus" +sharedPlayer);
				autoHideHandler.post(new MoveFocusRunnable(this));
			}
			isFunctionVisible = false;
			isHidden = true;
			functionLogger.debug("BaseFunctionFrag showDown end time = " + System.currentTimeMillis());
		}
	}

	/**
	 * Removing the pending message first keeps a single timer alive, so each call restarts a full
	 * 20 000 ms countdown.
	 */
	protected final void resetAutoHideTimer() {
		autoHideHandler.removeMessages(1);
		autoHideHandler.sendEmptyMessageDelayed(1, 20000);
	}

	@Override
	public final void onFocusRectChanged(View view, int left, int top, int width, int height) {
		if (sharedPlayer != null && !(view instanceof BaseLetvPlayView)) {
			sharedPlayer.moveFocusBySelf(left, top + loader.scale(33), width, height - loader.scale(33) - loader.scale(33));
		} else {
			navigationView.requestFocus();
		}
	}

	@Override
	public void onFocusMoved(View view, int id, int position, int left, int top, int width,
			int height) {
		if (BaseFrag.sharedPlayer != null) {
			BaseFrag.sharedPlayer.moveFocusBySelf(left, top, width, height - GalleryFlowAdapter.BOTTOM_HEIGHT - AbstractGalleryFlowAdapter.CENTER_PADDING);
		}
	}

	/**
	 * Picks the container from the arrangement and from focusPosition; the adapter itself is not
	 * inspected. Arrangements 1 and 2 use a cyclic GalleryFlow showing 3 items above 3,
	 * LessGalleryFlow with top padding for 1 to 3, and the placeholder for 0. Arrangements 3, 4
	 * and 7 use a non-cyclic GalleryFlow above 5. Arrangement 5 is the same, except its
	 * LessGalleryFlow has no top padding. For example, arrangement 3 with a count of 4 uses
	 * LessGalleryFlow. Any other arrangement changes only the menu bar's background and padding.
	 */
	protected final void applyGalleryAdapter(BaseAdapter adapter, int arrangement) {
		menuBar.setBackgroundResource(ResDrawable.menuBarGalleryBackground);
		// Raw pixels, not passed through loader.scale.
		menuBar.setPadding(0, 15, 0, 20);
		int moveCount = focusPosition;
		switch (arrangement) {
		case 1:
		case 2:
			if (moveCount > 3) {
				 galleryFlow.setVisibility(View.VISIBLE);
				 lessGalleryFlow.setVisibility(View.GONE);
				 galleryFlow.setCycle(true);
				 galleryFlow.setAdapter(adapter);
				 galleryFlow.setShowItemCount(3);
				 galleryFlow.setAlpha(125);
				 galleryFlow.setXscale(0);
				 galleryFlow.setAnimationDuration(0);
				 galleryFlow.setSpacing(galleryItemSpacing);
				 galleryFlow.setPadding(-AbstractGalleryFlowAdapter.CENTER_PADDING, 0, -AbstractGalleryFlowAdapter.CENTER_PADDING, 0);
				 galleryFlow.setMaxRotationAngle(0);
				 placeholderView.setVisibility(View.GONE);
				 emptyView.setVisibility(View.VISIBLE);
			} else if (moveCount > 0) {
				lessGalleryFlow.setVisibility(View.VISIBLE);
				galleryFlow.setVisibility(View.GONE);
				lessGalleryFlow.setSpacing(galleryItemSpacing);
				lessGalleryFlow.setPadding(0, galleryTopPadding, 0, 0);
				lessGalleryFlow.setAdapter(adapter);
				placeholderView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				// Neither gallery's visibility is touched here, only the placeholder and
				// emptyView.
				placeholderView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			break;

		case 3:
		case 4:
		case 7:
			if (moveCount > 5) {
				 galleryFlow.setVisibility(View.VISIBLE);
				 lessGalleryFlow.setVisibility(View.GONE);
				 galleryFlow.setCycle(false);
				 galleryFlow.setAdapter(adapter);
				 galleryFlow.setAlpha(125);
				 galleryFlow.setXscale(0);
				 galleryFlow.setAnimationDuration(0);
				 galleryFlow.setSpacing(galleryItemSpacing);
				 galleryFlow.setPadding(-AbstractGalleryFlowAdapter.CENTER_PADDING, 0, -AbstractGalleryFlowAdapter.CENTER_PADDING, 0);
				 galleryFlow.setMaxRotationAngle(0);
				 placeholderView.setVisibility(View.GONE);
				 emptyView.setVisibility(View.VISIBLE);
			} else if (moveCount > 0) {
				lessGalleryFlow.setVisibility(View.VISIBLE);
				galleryFlow.setVisibility(View.GONE);
				lessGalleryFlow.setSpacing(galleryItemSpacing);
				lessGalleryFlow.setPadding(0, galleryTopPadding, 0, 0);
				lessGalleryFlow.setAdapter(adapter);
				placeholderView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				placeholderView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}

			break;

		case 5:
			if (moveCount > 5) {
				 galleryFlow.setVisibility(View.VISIBLE);
				 lessGalleryFlow.setVisibility(View.GONE);
				 galleryFlow.setCycle(false);
				 galleryFlow.setAdapter(adapter);
				 galleryFlow.setAlpha(125);
				 galleryFlow.setXscale(0);
				 galleryFlow.setAnimationDuration(0);
				 galleryFlow.setSpacing(galleryItemSpacing);
				 galleryFlow.setPadding(-AbstractGalleryFlowAdapter.CENTER_PADDING, 0, -AbstractGalleryFlowAdapter.CENTER_PADDING, 0);
				 galleryFlow.setMaxRotationAngle(0);
				 placeholderView.setVisibility(View.GONE);
				 emptyView.setVisibility(View.VISIBLE);
			} else if (moveCount > 0) {
				lessGalleryFlow.setVisibility(View.VISIBLE);
				galleryFlow.setVisibility(View.GONE);
				lessGalleryFlow.setSpacing(galleryItemSpacing);
				lessGalleryFlow.setPadding(0, 0, 0, 0);
				lessGalleryFlow.setAdapter(adapter);
				placeholderView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				placeholderView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Uses the plain Gallery with the list background. The programs and background are applied and
	 * emptyView is hidden before the zero check. A count of 0 therefore leaves all three galleries
	 * in their previous visibility.
	 */
	protected void initGalleryPlugins(GalleryFlowAdapter adapter, ArrayList<TVChannelProgram> channelProgram) {
		functionLogger.debug("BaseFunctionFrag_initGalleryPlugins");
		channelPrograms = channelProgram;
		menuBar.setBackgroundResource(ResDrawable.menuBarListBackground);
		emptyView.setVisibility(View.GONE);
		if (focusPosition == 0){
			return;
		}
		gallery.setVisibility(View.VISIBLE);
		lessGalleryFlow.setVisibility(View.GONE);
		galleryFlow.setVisibility(View.GONE);
		gallery.setAdapter(adapter);
		gallery.requestFocus();
		gallery.setAnimationDuration(0);
		gallery.setSpacing(20);
		// Raw pixel values, not scaled for screen density.
		gallery.setPadding(-279, 0, -279, 5);
	}

	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		functionLogger.debug("**********onKeyDown_BaseFunctionFrag:" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (isHidden) {
				hideDown();
			} else {
				if (isFunctionVisible) {
					hideFunctionView();
				} else {
					showUp();
				}
			}
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (isFunctionVisible) {
				hideFunctionView();
			} else {
				if (isHidden) {
					hideDown();
				} else {
					showDown();
				}
			}
			break;
		default:
			return super.handleKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean handleKeyUp(KeyEvent event) {
		if (skipFirstKey) {
			skipFirstKey = false;
			return true;
		}
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (isHidden) {
				hideDown();
			} else {
				if (isFunctionVisible) {
					hideFunctionView();
				} else {
					showUp();
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (isFunctionVisible) {
				hideFunctionView();
			} else {
				if (isHidden) {
					hideDown();
				} else {
					showDown();
				}
			}
			break;
		default:
			return super.handleKeyUp(event);
		}
		return true;
	}

	@Override
	public final boolean handleTouch(MotionEvent event) {
		return super.handleTouch(event);
	}

	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			if (isFunctionVisible) {
				hideFunctionView();
			} else {
				hideDown();
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			PlayLiveFrag pFragmentLive = (PlayLiveFrag) getFragmentManager().findFragmentByTag(PlayLiveFrag.class.getName());
			PlayFrag pFragment = (PlayFrag) getFragmentManager().findFragmentByTag(PlayFrag.class.getName());
			if (pFragmentLive != null && pFragmentLive instanceof IsPlayLiveFrag) {
				pFragmentLive.handleBackKey();
			} else if (pFragment != null && !(pFragment instanceof IsPlayLiveFrag)) {
				pFragment.handleBackKey();
			}
			FragmentNavigator.clearFragments(getActivity());
			break;
		default:
			return super.handleKeyLong(keyCode, event);
		}
		return true;
	}

	@Override
	public final boolean handleGestureTouch(MotionEvent event) {
		return super.handleGestureTouch(event);
	}

	@Override
	public final boolean handleTouchIgnored(MotionEvent event) {
		return super.handleTouchIgnored(event);
	}

	@Override
	public ViewInfo getFocusRect(View v) {
		Rect outRect = null;
		ViewInfo focusRect = null;
		if (v == null) {
			return null;
		}
		if (v instanceof GalleryFlow) {
			GalleryFlow galleryFlow = (GalleryFlow) v;
			// GalleryFlow children are indexed from the first visible position, so the selected
			// adapter position is made relative first.
			View mView = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion() - galleryFlow.getFirstVisiblePosition());
			outRect = new Rect();
			if (mView != null) {
				mView.getGlobalVisibleRect(outRect);
				int mFocusedLeft = outRect.left;
				int mFocusedTop = outRect.top;
				int mFocusedRight = outRect.width();
				int mFocusedBottom = outRect.height();
				focusRect = new ViewInfo(new Integer[] { mFocusedLeft, mFocusedTop, mFocusedRight, mFocusedBottom - GalleryFlowAdapter.BOTTOM_HEIGHT - AbstractGalleryFlowAdapter.CENTER_PADDING });
			} else {
				return null;
			}
		} else if (v instanceof LessGalleryFlow) {
			LessGalleryFlow galleryFlow = (LessGalleryFlow) v;
			// LessGalleryFlow uses the selected position as the child index directly, and falls
			// back to the first child.
			View mView = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion());
			if (mView == null) {
				mView = galleryFlow.getChildAt(0);
			}
			if (mView == null){
				return null;
			}
			outRect = new Rect();
			mView.getGlobalVisibleRect(outRect);
			int mFocusedLeft = outRect.left;
			int mFocusedTop = outRect.top;
			int mFocusedRight = outRect.width();
			int mFocusedBottom = outRect.height();
			focusRect = new ViewInfo(new Integer[] { mFocusedLeft, mFocusedTop, mFocusedRight, mFocusedBottom - GalleryFlowAdapter.BOTTOM_HEIGHT - AbstractGalleryFlowAdapter.CENTER_PADDING });
		} else {
			outRect = new Rect();
			v.getGlobalVisibleRect(outRect);
			int focusedLeft = outRect.left;
			int focusedTop = outRect.top;
			int focusedRight = outRect.width();
			int focusedBottom = outRect.height();
			// Other views get the same scale(33) top and bottom inset as onFocusRectChanged.
			focusRect = new ViewInfo(new Integer[] { focusedLeft - 0, focusedTop + loader.scale(33), focusedRight, focusedBottom - loader.scale(33) - loader.scale(33) });
		}
		return focusRect;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loader = new DimensHelper(getActivity());
		initResources();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.functionFrag, container, false);
		recommendView = rootView.findViewById(ViewIds.recommendView);
		menuBar = rootView.findViewById(ViewIds.menuBar);
		downView = rootView.findViewById(ViewIds.downView);
		placeholderView = rootView.findViewById(ViewIds.placeholderView);
		navigationView = (NavigationView) rootView.findViewById(ViewIds.navigationView);
		navigationView.setBackgroundResource(ResDrawable.navigationBackground);
		navigationView.setTextPadding();
		navigationView.setImagePadding();
		navigationView.setTextSize(getResources().getDimensionPixelSize(PlayListEmptyDelay.navigationTextSize));
		navigationView.setEndImage(getResources().getDrawable(ResDrawable.navigationEndImage));

		navigationView.setFocusRectListener(this);
		menuResponses = new ArrayList<MenuResponse>();
		menuResponses.addAll(LetvApp.getMenuList(getActivity()));
		// Walking backwards and inserting at 0 keeps menuIcons' order. The list ends up as first,
		// second and third icon entries followed by the app menus.
		for (int i = menuIcons.length - 1; i >= 0; i--) {
			MenuResponse menuResponse = new MenuResponse();
			menuResponse.setType(1);
			menuResponse.setIcon(menuIcons[i]);
			menuResponses.add(0, menuResponse);
		}

		if (LoginUtils.isLogin(getActivity())) {
			menuResponses.get(0).setIcon(ResDrawable.loggedInIcon);
		} else {
			menuResponses.get(0).setIcon(ResDrawable.loggedOutIcon);
		}
		menuAdapter = new MainMenuAdapter(getActivity(), menuResponses);
		navigationView.setAdapter(menuAdapter);

		navigationView.setOnItemClickListener(new NavigationItemListener(this, menuResponses));

		galleryFlow = (GalleryFlow) rootView.findViewById(ViewIds.galleryFlow);
		gallery = (Gallery) rootView.findViewById(ViewIds.gallery);
		lessGalleryFlow = (LessGalleryFlow) rootView.findViewById(ViewIds.lessGalleryFlow);
		// Both galleries report focus back to this fragment, which forwards the rectangles to the
		// shared player.
		galleryFlow.setOnGalleryItemFocusListener(this);
		lessGalleryFlow.setFocusListener(this);
		emptyView = rootView.findViewById(ViewIds.emptyView);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every pause releases the shared player.
		BaseFrag.releasePlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		// A missing "PLAY_VIDEO_KEY" reads as 0, so neither state is opened, but the timer and
		// broadcast below still run.
		Bundle bundle = getArguments();
		if (null != bundle) {
			int keyCode = bundle.getInt("PLAY_VIDEO_KEY");
			isLiveDown = bundle.getBoolean("PLAY_LIVE_DOWN_FLAG");
			isRecommend = bundle.getBoolean("PALY_RECOMMEND_FLAG", false);
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				functionLogger.debug("initFunctionView,KEYCODE_UP");
				showUp();
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				functionLogger.debug("initFunctionView,KEYCODE_DOWN");
				if (isRecommend){
					navigationView.setVisibility(View.INVISIBLE);
					menuBar.setVisibility(View.INVISIBLE);
					recommendView.setVisibility(View.VISIBLE);
					recommendView.findViewById(ViewIds.recommendFirstItem).requestFocus();
				} else {
					showDown();
				}
				break;
			}
		}
		// The first showing of a single-video list hides after 3000 ms. The flag is then cleared,
		// so later starts use the normal 20 000 ms timer.
		if (null != playModel && playModel.isFristDisplaySingleVedioList()) {
			autoHideHandler.removeMessages(1);
			autoHideHandler.sendEmptyMessageDelayed(1, 3000);
			playModel.setFristDisplaySingleVedioList(false);

		} else
			resetAutoHideTimer();
		// Paired with the isenter=false broadcast in onStop.
		Intent intent = new Intent("com.letv.play.pic");
		intent.putExtra("isenter", true);
		getActivity().sendBroadcast(intent);
	}

	@Override
	public void onStop() {
		super.onStop();

		FragmentNavigator.clearFragments(getActivity());
		// Cancels the pending hide so it does not fire after the fragment stops.
		autoHideHandler.removeMessages(1);

		Intent intent = new Intent("com.letv.play.pic");
		intent.putExtra("isenter", false);
		getActivity().sendBroadcast(intent);
	}

	protected void initResources() {
		resources = getResources();
	}

	/**
	 * Closes the bottom bar only. Navigation visibility and isHidden are left unchanged.
	 */
	protected final void hideFunctionView() {
		BaseFrag.releasePlayer();
		menuBar.setVisibility(View.INVISIBLE);
		downView.setVisibility(View.INVISIBLE);
		FragmentNavigator.clearFragments(getActivity());
		isFunctionVisible = false;
	}

	/**
	 * Without braces, the else covers only the menuBar line. The release, navigation hide and
	 * fragment clearing run in both cases. The live fragment is notified only when the activity is
	 * attached and the fragment is found.
	 */
	protected final void hideDown(){
		functionLogger.debug("hideDown");
		
				if (isLiveDown){
					downView.setVisibility(View.INVISIBLE);
					if (getActivity() != null){
						Fragment playFragment = FragmentNavigator.findFragment(getActivity(), PlayLiveFrag.class.getName());
						if (playFragment != null){
							((PlayLiveFrag) playFragment).onLiveDownHidden();
						}
					}
				}
				else
				menuBar.setVisibility(View.INVISIBLE);
				BaseFrag.releasePlayer();
				navigationView.setVisibility(View.INVISIBLE);
				FragmentNavigator.clearFragments(getActivity());
				isFunctionVisible = true;
	}

}
