/*
 * Shows one subject page on a TV screen as a vertical list. The page id comes from the host
 * activity's intent. The presenter loads the subject and calls back into updateSpecialView or
 * handleError, and favorite check, add and remove results come back through updateSpecialFavorite.
 * onAttach must run before onCreateView, which builds the views, reads the id and starts the first
 * load in that order. A floating focus view is hidden while the list scrolls and shown when it
 * settles. The back key first scrolls the list to the top before the host handles it.
 */
package com.letv.tv.special;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.activity.BaseFragment;
import com.letv.core.login.LeLoginCallbackImpl;
import com.letv.core.login.loginInterface.ILoginCallback;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.model.WFSubjectDto;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.view.FocusRecyclerView;

public class SpecialFragment extends BaseFragment
		implements DataErrorView.DataErrorListener, SpecialContract.ISpecialView {

	/**
	 * Held from onAttach; initParams, loadData and showFocusView use it to read the intent, build
	 * the presenter and bind the focus view.
	 */
	private Activity mActivity;
	public final static String SPECIAL_PARAM_PAGE_ID = "pageId";

	/**
	 * Minimum gap in milliseconds between two back presses that handleBackPress will act on.
	 */
	public final static int TIME_LOGOUT_SPECIAL_FRAGMENT = 2000;

	private View mContentView;
	private FocusRecyclerView mRecyclerView;
	private ScaleImageView mGoTop;
	private LinearLayoutManager mLayoutManager;
	private SpecialAdapter mRecyclerAdapter;
	private DataErrorView mDataErrorView;
	private String mSpecialId;
	/**
	 * Created on the first loadData and reused for retries and favorite calls; the click and login
	 * paths expect it to exist already.
	 */
	private SpecialContract.ISpeicalPresenter mSpecialPresenter;
	/**
	 * Time of the last back press that passed the gap check, 0 until then.
	 */
	private long mRefreshTime;
	/**
	 * Bound on first use by showFocusView and reused afterwards.
	 */
	private AbsFocusView mFocusView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(
				R.layout.fragment_special, container, false);
		// Order matters: loadData uses mDataErrorView set up by initUI and the id read by
		// initParams.
		initUI();
		initParams();
		loadData(true);
		return mContentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides the focus view once the activity exists; the scroll, favorite, error and posted
		// paths show it again.
		showFocusView(false);
	}

	private void initUI() {
		mRecyclerView = (FocusRecyclerView) mContentView.findViewById(R.id.special_recycler_view);
		mLayoutManager = new LinearLayoutManager(mActivity);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerAdapter = new SpecialAdapter(getActivity(), new WFSubjectDto());
		mRecyclerView.setAdapter(mRecyclerAdapter);
		// No item animator, so notifyDataSetChanged and refreshItems redraw rows without change
		// animations.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// When scrolling stops, the arrow points down at the top of the list and up
				// anywhere else; during any scroll the focus view is hidden. mGoTop is found
				// below, but this listener only runs on later scroll events.
				if (RecyclerView.SCROLL_STATE_IDLE == newState) {
					showFocusView(true);
					mGoTop.setVisibility(View.VISIBLE);
					if (mRecyclerView.isRecyclerViewToTop()) {
						mGoTop.setImageDrawable(getResources().getDrawable(R.drawable.special_go_down));
					} else  {
						mGoTop.setImageDrawable(getResources().getDrawable(R.drawable.special_go_top));
					}
				} else {
					showFocusView(false);
				}
			}
		});

		mGoTop = (ScaleImageView)mContentView.findViewById(R.id.special_go_top);
		mDataErrorView = (DataErrorView)mContentView.findViewById(R.id.special_error_layout);
		mDataErrorView.setErrorListener(this);
		mRecyclerAdapter.setOnItemClickListener(new SpecialAdapter.OnRecyclerViewItemClickListener() {
			// A signed-out user clicking either favorite view is sent to log in. Any other click
			// without a jump URL toggles the favorite from the adapter's current state: it removes
			// the favorite when set and adds it when not.
			@Override
			public void onItemClick(View view, String jumpUrl) {
				//intra Jump first
				if (!TextUtils.isEmpty(jumpUrl)){
					PageSwitchUtils.handleInternalJump(getActivity(), jumpUrl, null, -1);
				} else if (!LoginUtils.isLogin() && (view.getId() == R.id.is_favorite || view.getId() == R.id.is_favorite_btn)) {
					LeLoginUtils.login(mLoginCallBack);
				} else if (mRecyclerAdapter.getFavoriteState()){
					mSpecialPresenter.loadSpecialDelFavoriteRequest(mSpecialId, SpecialContract.FavoriteType.DELFAVORITE, SpecialFragment.this);
				} else {
					mSpecialPresenter.loadSpecialAddFavoriteRequest(mSpecialId, SpecialContract.FavoriteType.ADDFAVORITE, SpecialFragment.this);
				}
			}
		});

		// Posted to the UI thread handler, so the focus view is shown only after the current
		// message, including this view setup, has finished.
		HandlerUtils.getUiThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				showFocusView(true);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports a page view on every resume, not only on first display.
		reportSpecialPv();
	}

	public void initParams() {
		// Null if the intent has no "pageId" extra; the id is passed on unchanged to every
		// request.
		mSpecialId = mActivity.getIntent().getStringExtra(SPECIAL_PARAM_PAGE_ID);
	}

	private void loadData(boolean showLoadingDialog) {
		if (mSpecialPresenter == null) {
			mSpecialPresenter = new SpecialPresenter(mActivity);
		}
		// Stays in its loading state until updateSpecialView hides it or handleError shows an
		// error.
		mDataErrorView.showLoading();
		mSpecialPresenter.loadSpecialData(showLoadingDialog, mSpecialId, this);
	}

	public boolean handleBackPress() {
		boolean handled = false;
		// Acts only if more than 2000 ms passed since the last acted-on press. For presses at 5000
		// and 6500 ms, the second returns false. The time is stored even when the list is already
		// at the top.
		if (System.currentTimeMillis() - mRefreshTime > TIME_LOGOUT_SPECIAL_FRAGMENT) {
			mRefreshTime = System.currentTimeMillis();
			// Returns true only when it scrolled up; at the top or within the gap, false leaves
			// back handling to the caller.
			if (!mRecyclerView.isRecyclerViewToTop()) {
				mRecyclerView.scrollToPosition(0);
				mGoTop.setImageDrawable(getResources().getDrawable(R.drawable.special_go_down));
				handled = true;
				// Posted so the first row is focused after the jump to position 0; skipped if the
				// adapter has no first view.
				HandlerUtils.getUiThreadHandler().post(new Runnable() {
					@Override
					public void run() {
						if (mRecyclerAdapter.getFirstView() != null) {
							mRecyclerAdapter.getFirstView().requestFocus();
						}
					}
				});
			}
		}
		return handled;
	}

	@Override
	public void updateSpecialView(WFSubjectDto wfSubjectDto) {
		mDataErrorView.hide();
		mGoTop.setVisibility(View.VISIBLE);
		// A null subject keeps the adapter's current data; the favorite check runs either way.
		if (wfSubjectDto != null) {
			mRecyclerAdapter.setSpecialId(mSpecialId);
			mRecyclerAdapter.setSpecialData(wfSubjectDto);
			mRecyclerAdapter.notifyDataSetChanged();
		}
		mSpecialPresenter.loadSpecialIsFavoriteRequest(mSpecialId, SpecialContract.FavoriteType.ISFAVORITE, this);
	}

	@Override
	public void handleError(int errorCode, String errorMsg, String errorCodeDetail) {
		// When ErrorCodeUtils reports a code through the listener, the arrow is hidden, focus
		// stays visible and the error view shows that code.
		ErrorCodeUtils.handlerErrorCodeForSelf(mActivity, errorCode, errorCodeDetail, errorMsg, new ErrorCodeListener() {
			@Override
			public void OnErrorCode(String errCode, String errorCodeDetail) {
				mGoTop.setVisibility(View.INVISIBLE);
				showFocusView(true);
				mDataErrorView.setErrorCode(errCode);
				mDataErrorView.show();
			}
		}, 1);
	}

	@Override
	public void updateSpecialFavorite(SpecialContract.FavoriteType favoriteType,
			Boolean data) {
		// data is the server's Boolean for the request. It is the state itself for ISFAVORITE and
		// ADDFAVORITE and is inverted for DELFAVORITE, so true from a delete means not favorited.
		switch (favoriteType) {
		case ISFAVORITE:
			mRecyclerAdapter.setFavoriteState(data);
			break;
		case ADDFAVORITE:
			mRecyclerAdapter.setFavoriteState(data);
			mRecyclerAdapter.setIsFavoriteBtnOnFocus(true);
			break;
		case DELFAVORITE:
			mRecyclerAdapter.setFavoriteState(!data);
			mRecyclerAdapter.setIsFavoriteBtnOnFocus(true);
			break;
		default:
			break;
		}
		// Runs for every type, including the default branch.
		mRecyclerAdapter.refreshItems(1);
		showFocusView(true);
	}

	@Override
	public void handleSpecialFavoriteError(SpecialContract.FavoriteType favoriteType,
			int errorCode, String errorMsg, String errorCodeDetail) {
		// Every favorite callback ends here, success included, so this only restores the focus
		// view and shows no error.
		showFocusView(true);
	}

	@Override
	public void retry() {
		// Called by DataErrorView when the user retries; reloads with the same id and presenter.
		showFocusView(false);
		mDataErrorView.showLoading();
		loadData(true);
	}

	/**
	 * After a login that succeeds, redraws and re-queries the favorite state for this page;
	 * otherwise nothing more happens.
	 */
	private final ILoginCallback mLoginCallBack = new LeLoginCallbackImpl(){
		@Override
		public void callBack() {
			super.callBack();
			if (LeLoginUtils.isLogin()) {
				mRecyclerAdapter.refreshItems(1);
				mSpecialPresenter.loadSpecialIsFavoriteRequest(mSpecialId, SpecialContract.FavoriteType.ISFAVORITE, SpecialFragment.this);
			}
		}
	};

	private void reportSpecialPv() {
		// The page view carries mSpecialId as zid.
		ReportTools.reportPv(PvDataModel.getBuilder().cur_url("1000402").zid(mSpecialId).build());
	}

	public void showFocusView(boolean show) {
		if (mFocusView == null) {
			mFocusView = FocusViewUtil.bindFocusView(mActivity);
		}
		mFocusView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

}
