/*
 * Runs the search screen as three panels in a horizontal scroll view: input, suggestions and
 * results, at offset 0, at the input width, and at the input plus suggestion width. currentPanel
 * receives key and generic motion events. switchPanel hides the current panel, makes another one
 * current, slides to its offset, and blocks keys, touches and focus moves for 500 ms until
 * switchDone calls onShow. Scroll callbacks either snap to the nearest panel or step by direction,
 * skipping panels that have no content. The SearchIdGenerator singleton serves as the panels'
 * listener and data source, and on voice devices a voice panel is overlaid and driven through
 * VoiceManager.
 */
package com.letv.leso.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.manager.DeviceUtils;
import com.letv.leso.manager.SearchIdGenerator;
import com.letv.leso.manager.VoiceManager;
import com.letv.leso.panel.FocusManager;
import com.letv.leso.panel.SearchInputPanel;
import com.letv.leso.panel.SearchPanel;
import com.letv.leso.panel.SearchResultPanel;
import com.letv.leso.panel.SearchSuggestionPanel;
import com.letv.leso.panel.SlideableSearchPanel;
import com.letv.leso.panel.VoiceCallback;
import com.letv.leso.panel.VoiceInputPanel;
import com.letv.leso.util.PlayController;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.OnTabSelectedListener;

public class SearchBoardActivity extends LesoBaseActivity implements FocusManager, VoiceCallback, OnTabSelectedListener {

	private LesoHorizontalScrollView scrollView;

	private SearchInputPanel inputPanel;

	private SearchSuggestionPanel suggestionPanel;

	private SearchResultPanel resultPanel;

	SearchPanel currentPanel;

	private VoiceInputPanel voicePanel;

	private final String appPackage = "com.letv.leso";

	/**
	 * True from switchPanel until switchDone runs; input is swallowed during that time.
	 */
	boolean switching = false;

	private final Logger logger = new Logger("tobias");

	private final int inputOffset = 0;

	/**
	 * Stays 0 until onWindowFocusChanged fills it from the input panel's width.
	 */
	private int suggestionOffset = 0;

	private int resultOffset = 0;

	private final Handler handler = new Handler();

	private final Runnable switchDone = new Runnable() {

		@Override
		public void run() {
			switching = false;
			currentPanel.onShow();
		}
	};

	private void navigateByKey(int direction) {
		int currentX = scrollView.getScrollX();
		SlideableSearchPanel newPanel = null;
		// The panel is chosen by whether the scroll sits at or right of the suggestion offset and
		// by direction 16 or 1, falling back to an earlier panel that has content; e.g. at the
		// result offset with 16, the suggestions if they have content, else the input. If nothing
		// qualifies or the direction has another value, newPanel stays null and nothing moves.
		if (currentX >= suggestionOffset && direction == 16) {
			if (suggestionPanel.hasContent()) {
				newPanel = suggestionPanel;
			} else if (inputPanel.hasContent()) {
				newPanel = inputPanel;
			}
		} else if (currentX >= suggestionOffset && direction == 1) {
			if (resultPanel.hasContent()) {
				newPanel = resultPanel;
			} else if (suggestionPanel.hasContent()) {
				newPanel = suggestionPanel;
			} else if (inputPanel.hasContent()) {
				newPanel = inputPanel;
			}
		} else if (currentX <= suggestionOffset && direction == 16) {
			if (inputPanel.hasContent()) {
				newPanel = inputPanel;
			}
		} else if (currentX <= suggestionOffset && direction == 1) {
			if (suggestionPanel.hasContent()) {
				newPanel = suggestionPanel;
			} else if (inputPanel.hasContent()) {
				newPanel = inputPanel;
			}
		}
		showPanel(newPanel);
	}

	private void switchPanel(SearchPanel newPanel) {
		switching = true;
		currentPanel.onHide();
		currentPanel = newPanel;
		if (newPanel == inputPanel) {
			scrollToInput();
		} else if (newPanel == suggestionPanel) {
			scrollToSuggestion();
		} else {
			scrollToResult();
		}
		// switching stays true for these 500 ms, and the new panel's onShow waits until they pass.
		handler.postDelayed(switchDone, 500);
	}

	private void showPanel(SearchPanel panel) {
		if (panel == null)
			return;
		// Choosing the current panel again only slides back to its offset, in case the scroll has
		// moved off it.
		if (currentPanel == panel) {
			if (currentPanel == inputPanel) {
				scrollToInput();
			} else if (currentPanel == suggestionPanel) {
				scrollToSuggestion();
			} else if (currentPanel == resultPanel) {
				scrollToResult();
			}
		} else {
			switchPanel(panel);
		}
	}

	private void scrollToInput() {
		scrollView.slideTo(inputOffset);
	}

	private void scrollToSuggestion() {
		scrollView.slideTo(suggestionOffset);
	}

	private void scrollToResult() {
		scrollView.slideTo(resultOffset);
		// Every slide to the results notifies SearchIdGenerator, including slides back from
		// showPanel.
		SearchIdGenerator.getInstance().onResultShown();
	}

	private void scrollToNearest() {
		int currentX = scrollView.getScrollX();
		int dis1 = Math.abs(currentX - inputOffset);
		int dis2 = Math.abs(currentX - suggestionOffset);
		int dis3 = Math.abs(currentX - resultOffset);
		// Ties favour the results, then the suggestions. E.g. offsets 0, 600 and 1400 with scrollX
		// 1000 give distances 1000, 400 and 400, so the results are chosen if they have content,
		// else the suggestions, else the input.
		int minDis = Math.min(Math.min(dis1, dis2), dis3);
		SlideableSearchPanel newPanel = null;
		if (minDis == dis3 && resultPanel.hasContent()) {
			newPanel = resultPanel;
		} else if ((minDis == dis3 || minDis == dis2) && suggestionPanel.hasContent()) {
			newPanel = suggestionPanel;
		} else if (inputPanel.hasContent()) {
			newPanel = inputPanel;
		}
		showPanel(newPanel);
	}

	@Override
	public final void onPanelScrolled(int direction) {
		if (direction == 0) {
			scrollToNearest();
		} else {
			navigateByKey(direction);
		}
	}

	@Override
	public final boolean isCurrentPanel(SearchPanel panel) {
		return panel == currentPanel;
	}

	@Override
	public final void onPanelScrollEnd(int direction) {
		if (direction == 0) {
			scrollToNearest();
		} else {
			navigateByKey(direction);
		}
	}

	@Override
	public final void onPanelFocused(SearchPanel panel) {
		if (panel != currentPanel) {
			switchPanel(panel);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While a switch runs or the voice panel is visible, every key is consumed and dropped.
		if (switching || (voicePanel != null && voicePanel.getVisibility() == View.VISIBLE))
			return true;

		// A Back or Escape press goes to onBackPressed; every other key event, including the
		// releases of these two keys, goes to the current panel as a View.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			onBackPressed();
			return true;
		}

		return ((View) currentPanel).dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (switching || (voicePanel != null && voicePanel.getVisibility() == View.VISIBLE))
			return true;
		return super.dispatchTouchEvent(event);
	}

	@Override
	public final boolean focusLeft() {
		if (switching) {
			return false;
		}
		// Returns true only for the move from suggestions to input. From the results it switches
		// to the suggestions, or to the input when there are none, yet still returns false.
		if (currentPanel == suggestionPanel && inputPanel.hasContent()) {
			switchPanel(inputPanel);
			return true;
		} else if (currentPanel == resultPanel) {
			if (suggestionPanel.hasContent()) {
				switchPanel(suggestionPanel);
			} else {
				switchPanel(inputPanel);
			}
			return false;
		}
		return false;
	}

	@Override
	public final boolean focusRight() {
		if (switching) {
			return false;
		}
		// Moves right only to a panel with content: from the input to the suggestions or else to
		// the results, and from the suggestions to the results. In every other case it returns
		// false.
		if (currentPanel == inputPanel) {
			if (suggestionPanel.hasContent()) {
				switchPanel(suggestionPanel);
				return true;
			} else if (resultPanel.hasContent()) {
				switchPanel(resultPanel);
				return true;
			}
		} else if (currentPanel == suggestionPanel && resultPanel.hasContent()) {
			switchPanel(resultPanel);
			return true;
		}
		return false;
	}

	@Override
	public final void onKeywordSubmit() {
		stopVoiceInput();
	}

	@Override
	public final void onInputClosed() {
		if (!switching) {
			startVoiceInput();
		}
	}

	@Override
	public void onBackPressed() {
		// 返回键：X或中间栏->输入栏
		if (currentPanel != inputPanel) {
			switchPanel(inputPanel);
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.search_board);
		scrollView = (LesoHorizontalScrollView) findViewById(IdRes.search_scroll_view);
		scrollView.setScrollListener(this);

		inputPanel = (SearchInputPanel) findViewById(IdRes.search_input_panel);
		inputPanel.setFocusManager(this);
		inputPanel.setInputListener(SearchIdGenerator.getInstance());

		suggestionPanel = (SearchSuggestionPanel) findViewById(IdRes.search_suggestion_panel);
		suggestionPanel.setFocusManager(this);
		suggestionPanel.addListener(SearchIdGenerator.getInstance());
		suggestionPanel.addListener(inputPanel);

		resultPanel = (SearchResultPanel) findViewById(IdRes.search_result_panel);
		resultPanel.setFocusManager(this);
		resultPanel.setDataSource(SearchIdGenerator.getInstance());

		currentPanel = inputPanel;

		SearchIdGenerator.register(suggestionPanel.getSuggestionHandler());
		SearchIdGenerator.register(resultPanel.getPanelHandler());

		if (DeviceUtils.supportsVoice()) {
			// The voice panel is taken from its inflated, scaled layout and added on top of the
			// activity's content.
			View voiceInputLayout = getLayoutInflater().inflate(LayoutRes.voice_input, null);
			ScaleCalculator.init();
			ScaleCalculator.scaleView(voiceInputLayout);
			voicePanel = (VoiceInputPanel) voiceInputLayout.findViewById(IdRes.voice_input_panel);
			voicePanel.setCallback(this);
			((ViewGroup) findViewById(android.R.id.content)).addView(voicePanel);
			voicePanel.setResultListener(SearchIdGenerator.getInstance());
		}
		// Turning the voice receiver off here works because the base onResume checks the flag, and
		// it runs after onCreate.
		if (DeviceUtils.supportsVoice()) {
			voiceReceiverEnabled = false;
		}

		// When running outside the com.letv.leso package, the play controller is started with the
		// current time.
		if (!appPackage.equals(getPackageName())) {
			PlayController.getInstance().setStartTime(Long.valueOf(System.currentTimeMillis()));
			PlayController.getInstance().start();
		}
	}

	@Override
	protected void onDestroy() {
		// The handlers registered in onCreate are dropped and the generator is released before the
		// base teardown.
		SearchIdGenerator.unregister(suggestionPanel.getSuggestionHandler());
		SearchIdGenerator.unregister(resultPanel.getPanelHandler());
		SearchIdGenerator.getInstance().release();
		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return ((View) currentPanel).onGenericMotionEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (DeviceUtils.supportsVoice()) {
			VoiceManager.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (DeviceUtils.supportsVoice()) {
			VoiceManager.resume();
			VoiceManager.attach(voicePanel);
		}
	}

	/**
	 * Starts true, so the first window focus gain shows the input panel and runs the intent's
	 * search exactly once.
	 */
	private boolean pendingSearch = true;

	@Override
	public void onWindowFocusChanged(boolean focused) {
		super.onWindowFocusChanged(focused);
		String keyword = null;
		if (focused) {
			// Every focus gain reads the keyword and then overwrites it with an empty string, so
			// later gains no longer see the original keyword.
			keyword = getIntent().getStringExtra("immediately_search_keyword");
			getIntent().putExtra("immediately_search_keyword", "");
		}
		if (focused && pendingSearch) {
			// The board opens on the input panel, which takes the keys from the start.
			currentPanel.onShow();
			SearchIdGenerator.getInstance().search(keyword);
			pendingSearch = false;
		}

		// The offsets are filled in from the measured widths, and the fill is retried on later
		// calls while they are still 0; e.g. widths 600 and 800 give 600 and 1400.
		if (suggestionOffset == 0) {
			suggestionOffset = inputPanel.getWidth();
		}
		if (resultOffset == 0) {
			resultOffset = suggestionOffset + suggestionPanel.getWidth();
		}
	}

	@Override
	public final void onSearchInputDismissed() {
		if (!switching) {
			startVoiceInput();
		}
	}

	@Override
	public final void onSearchConfirmed() {
		stopVoiceInput();
	}

	@Override
	public final boolean isSwitching() {
		return switching;
	}

	private void startVoiceInput() {
		VoiceManager.start();
	}

	private void stopVoiceInput() {
		VoiceManager.stop();
	}

	@Override
	public final void showPreview() {
		// The focus view is shown only when no switch is running, but dismissPreview hides it at
		// any time.
		if (!switching) {
			showFocusView();
		}
	}

	@Override
	public final void dismissPreview() {
		hideFocusView();
	}

}
