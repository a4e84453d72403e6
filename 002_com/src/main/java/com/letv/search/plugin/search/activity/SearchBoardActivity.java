/*
 * Hosts a search board of three panels, keyboard input, suggestions and results, laid side by side
 * in a horizontal scroll view. The panels and the voice presenter call back through the
 * slide-controller, panel-host and panel-listener interfaces, so a keyword moves from input to
 * suggestions to results depending on which panel is current. Each slide sets panelSliding, hides
 * the old panel, animates the scroll and posts slideRunnable, which 500 ms later clears the flag
 * and shows the new panel. Scroll offsets come from widths read at window-focus changes, and the
 * first focus gain also searches for any keyword passed in the intent.
 */
package com.letv.search.plugin.search.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.log.Logger2;
import com.letv.core.util.KeySequenceDetector;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.search.panel.FocusCallback;
import com.letv.search.plugin.search.panel.PanelListener;
import com.letv.search.plugin.search.panel.SearchInputPanel;
import com.letv.search.plugin.search.panel.SearchPanelHost;
import com.letv.search.plugin.search.panel.SearchResultPanel;
import com.letv.search.plugin.search.panel.SearchSuggestionPanel;
import com.letv.search.plugin.search.panel.SlideController;
import com.letv.search.plugin.search.panel.SlidePanelListener;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.presenter.KeywordListener;
import com.letv.search.plugin.ux.presenter.PanelSlidePosition;
import com.letv.search.plugin.ux.presenter.VoicePresenter;
import com.letv.search.plugin.ux.view.LesoHorizontalScrollView;
import com.letv.search.plugin.util2.InputHelper;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.report.reporter.SearchReporter;

public class SearchBoardActivity extends LesoBaseActivity implements SlideController, SearchPanelHost, PanelListener {

    Logger2 logger = new Logger2("SearchBoardActivity");

    private LinearLayout  containerLayout;
    SearchInputPanel inputPanel;
    SearchSuggestionPanel suggestionPanel;
    SearchResultPanel resultPanel;
    private LesoHorizontalScrollView scrollView;
    /**
     * The panel that receives key events. It is compared by identity against the three panel
     * fields to pick scroll targets and navigation moves, and it is replaced at the start of a
     * slide, not the end.
     */
    SlidePanelListener currentPanel;

    /**
     * Marks a width as not yet measured; both width fields are compared against it in
     * onWindowFocusChanged.
     */
    private final int zeroWidth = 0;
    /**
     * Scroll offset of the suggestion panel, which equals the input panel's measured width.
     */
    private int inputPanelWidth = 0;
    /**
     * Scroll offset of the result panel, the input width plus the suggestion width.
     */
    private int totalPanelWidth = 0;
    /**
     * True from the start of a slide until slideRunnable runs. hasPanel, backToKeyboard and
     * canMoveRight refuse to slide while it is set.
     */
    boolean panelSliding = false;
    /**
     * Makes sure the first panel is shown, and the keyword passed in the intent starts a search, at
     * most once per instance.
     */
    private boolean firstLoad = true;
    private LayoutInflater inflater;
    /**
     * Both digit-sequence detectors are null-checked in dispatchKeyEvent, which feeds them the
     * key-ups of 0 to 9.
     */
    private KeySequenceDetector firstKeyListener;
    private KeySequenceDetector secondKeyListener;

    /**
     * Created in onCreate, entered on resume and exited on pause, and shared by all three panels.
     */
    VoicePresenter voiceInput;
    /**
     * On a connectivity broadcast reporting a connected and available network, asks the input
     * panel to load its ad again. Other states are only logged.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver(){
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkInfo netinfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // Without the network-info extra the broadcast is ignored.
                if (netinfo != null) {
                    if (NetworkInfo.State.CONNECTED == netinfo.getState() && netinfo.isAvailable()) {
                        logger.info("----网络连上");
                        if(null != inputPanel){
                            inputPanel.loadAd();
                        }
                    } else {
                        logger.info("----网络断开");
                    }
                }
            }
        }
    };
    /**
     * Set when the bound service connects; it stays non-null after a disconnect.
     */
    Messenger serviceMessenger = null;
    /**
     * Wraps the service binder in a Messenger and sends it a message whose what is 1 right away; a
     * send failure is only logged.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            logger.info("onServiceConnected()");
            serviceMessenger = new Messenger(iBinder);
            Message msg = Message.obtain(null, 1);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                logger.error("send error = " + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            logger.info("onServiceDisconnected()");
        }
    };
    /**
     * Shared by all three panels in onCreate, so a focus request on any of them becomes a click on
     * the view.
     */
    private FocusCallback clickListener = new FocusCallback() {
        @Override
        public final void onFocusRequested(View view) {
            view.performClick();
        }
    };

    /**
     * Pushes one state to all three panels: slideToPanel sends 1 when a slide starts and
     * slideRunnable sends 0 when it ends.
     */
    private void applyPanelState(int state) {
        inputPanel.setPanelState(state);
        suggestionPanel.setPanelState(state);
        resultPanel.setPanelState(state);
    }


    /**
     * Bound to the looper of the thread that constructs the activity. It only delays slideRunnable
     * and is cleared in onDestroy.
     */
    private final Handler handler = new Handler();
    // Runs once the scroll animation has finished: shows the new panel and tells the voice presenter where we are.
    private final Runnable slideRunnable = new Runnable() {
        @Override
        public final void run() {
            panelSliding = false;
            currentPanel.onPanelShow();
            applyPanelState(0);
            // The voice presenter learns the position of the panel now shown. Anything other than
            // input or suggestion is treated as the result position, and each branch is skipped
            // when voiceInput is null.
            if (currentPanel == inputPanel) {
                if (voiceInput != null) {
                    voiceInput.optimizeCommand(PanelSlidePosition.INPUT);
                }
            } else if (currentPanel == suggestionPanel) {
                if (voiceInput != null) {
                    voiceInput.optimizeCommand(PanelSlidePosition.SUGGESTION);
                }
            } else {
                if (voiceInput != null) {
                    voiceInput.optimizeCommand(PanelSlidePosition.RESULT);
                }
            }
        }
    };

    /**
     * Hides the old panel and makes the target current at once, puts all panels in state 1, and
     * animates the scroll to the target's offset. The offset is 0 for input, inputPanelWidth for
     * suggestions and totalPanelWidth for results. Because currentPanel changes before the
     * animation ends, panelSliding is what keeps other navigation out until slideRunnable runs.
     * Calling it with the current panel still hides that panel and shows it again.
     */
    private void slideToPanel(SlidePanelListener panel) {
        panelSliding = true;
        currentPanel.onPanelHide();
        currentPanel = panel;
        applyPanelState(1);
        if (currentPanel == inputPanel) {
            logger.info("---slideToInputPanel---");
            scrollView.animateScrollTo(0);
        } else if (currentPanel == suggestionPanel) {
            logger.info("---slideToSuggestionPanel---");
            scrollView.animateScrollTo(inputPanelWidth);
        } else {
            logger.info("---slideToResultPanel---");
            scrollView.animateScrollTo(totalPanelWidth);
        }
        // The new panel is shown 500 ms after the scroll starts, whatever the animation's own
        // length.
        handler.postDelayed(slideRunnable, 500);
    }

    /**
     * Set on a back-style key down, so only a key up that follows such a down calls onBackPressed.
     */
    private boolean backKeyPending;

    /**
     * Registered with the voice presenter in onCreate.
     */
    KeywordListener keywordListener = new KeywordListener() {
        @Override
        public void onKeywordChanged(String keyword) {
            // Any case variant of the exit command word closes the board. The same word is
            // registered as the presenter's custom command in onCreate.
            if (!StringUtils2.isEmpty(keyword) && keyword.equalsIgnoreCase(getResources().getString(R.string.pre_command_exit))) {
                SearchBoardActivity.this.finish();
                return;
            }
        }

        @Override
        public boolean matchesKeyword(String globalKeyword, String fulltext) {
            logger.info("global keyword = " + globalKeyword);
            if (StringUtils2.isEmpty(globalKeyword)) {
                return false;
            }

            // Unlike onWindowFocusChanged, which sets this suggestion only under search type 7 or
            // 8, this path always sets it with text type 4 and request id "0".
            Suggestion suggestion = new Suggestion();
            suggestion.setKeyword(globalKeyword);
            suggestion.setTextType(4);
            resultPanel.setSuggestion(suggestion, "0");
            suggestionPanel.setQueryText(globalKeyword, true);
            resultPanel.startSearch(globalKeyword, fulltext);
            // Slides only if the result panel already has children right after startSearch;
            // otherwise the current panel stays.
            if (resultPanel.hasChildren()) {
                slideToPanel(resultPanel);
            }
            return true;
        }
    };

    @Override
    public final void onSuggestionSelected(Suggestion suggestion, String reqId) {
        resultPanel.setSuggestion(suggestion, reqId);
    }

    @Override
    public final void onKeywordChanged(String keyword) {
        // An empty keyword goes to both the suggestion and result panels whatever panel is
        // current. A non-empty one goes one step ahead of the current panel: from input to
        // suggestions, from suggestions to results. On the result panel it is not forwarded.
        if (StringUtils2.isEmpty(keyword)) {
            suggestionPanel.onSubmitQuery(keyword);
            resultPanel.search(keyword);
        } else if (currentPanel == inputPanel) {
            suggestionPanel.onSubmitQuery(keyword);
        } else if (currentPanel == suggestionPanel) {
            resultPanel.search(keyword);
        }
    }

    @Override
    public final void onKeywordCleared(String keyword) {
        // After a clear, searches again only for a non-empty keyword, and only once the result
        // panel exists.
        if (!StringUtils2.isEmpty(keyword) && resultPanel != null) {
            resultPanel.search(keyword);
        }
    }

    @Override
    public final boolean hasPanel() {
        // Handles a move left. From suggestions it slides to input and returns true, but only if
        // input has children. From results it slides to suggestions, or to input when suggestions
        // are empty, and still returns false. Nothing moves while a slide is running.
        if (panelSliding) {
            return false;
        }
        if (currentPanel == suggestionPanel && inputPanel.hasChildren()) {
            slideToPanel(inputPanel);
            return true;
        } else if (currentPanel == resultPanel) {
            if (suggestionPanel.hasChildren()) {
                slideToPanel(suggestionPanel);
            } else {
                slideToPanel(inputPanel);
            }
        }
        return false;
    }

    @Override
    public final boolean isPanelShowing(SlidePanelListener panel) {
        // Same identity check as requestPanel; no slide is started.
        return requestPanel(panel);
    }

    /**
     * Left from the result panel goes back to the keyboard.
     */
    @Override
    public final boolean backToKeyboard() {
        // Works from either non-input panel. It is refused while sliding so repeated presses do
        // not restart the animation.
        if (panelSliding || currentPanel == inputPanel) {
            return false;
        }
        slideToPanel(inputPanel);
        return true;
    }

    @Override
    public final void reportSearchStart(String keyword) {
        SearchReporter.getInstance().setQuery(keyword);
        BigDataReporter.getInstance().setQuery(keyword);
    }

    @Override
    public final void setSearchWord(String word) {
        inputPanel.setSearchText(word);
    }

    @Override
    public final boolean requestPanel(SlidePanelListener panel) {
        // True only for the current panel, compared by identity.
        return panel == currentPanel;
    }

    @Override
    public final void releasePanel(SlidePanelListener panel) {
        // Slides to the given panel unless it is already current, so a repeated call does nothing.
        if (panel != currentPanel) {
            slideToPanel(panel);
        }
    }

    @Override
    public final boolean canMoveRight() {
        // Moves right to the nearest panel with children. From input it prefers suggestions and
        // skips to results when suggestions are empty; from suggestions it goes to results. It
        // returns true only when a slide starts, so on results, while sliding, or with empty
        // targets it returns false.
        if (panelSliding) {
            return false;
        }
        if (currentPanel == inputPanel) {
            if (suggestionPanel.hasChildren()) {
                slideToPanel(suggestionPanel);
                return true;
            } else if (resultPanel.hasChildren()) {
                slideToPanel(resultPanel);
                return true;
            }
        } else if (currentPanel == suggestionPanel) {
            if (resultPanel.hasChildren()) {
                slideToPanel(resultPanel);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPanelHidden() {
        hideFocusView();
    }

    @Override
    public final void onVoiceCommand(String text) {
        // Each panel is null-checked; the text is also recorded as the query in both reporters, as
        // reportSearchStart does.
        if (inputPanel != null) {
            inputPanel.setSearchText(text);
        }
        if (suggestionPanel != null) {
            suggestionPanel.addKeywordSuggestion(text);
        }
        SearchReporter.getInstance().setQuery(text);
        BigDataReporter.getInstance().setQuery(text);
    }

    @Override
    public final void onCommandText(String text) {
        // Runs the text as a full query on suggestions and results first, then applies the same
        // input, suggestion and reporter updates as onVoiceCommand.
        if (suggestionPanel != null) {
            suggestionPanel.onSubmitQuery(text);
        }
        if (resultPanel != null) {
            resultPanel.search(text);
        }
        onVoiceCommand(text);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The checks run in order. A back key down on the input panel with T9 active is swallowed
        // first. Digit key-ups then feed both detectors, back-style keys turn into onBackPressed
        // on key up, and everything else goes to the current panel's view.
        boolean result = true;
        // Back key is consumed while the T9 input of the input panel is active
        if (null != currentPanel && currentPanel == inputPanel && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key down is consumed here. Its key up still reaches the back handling
            // below, but backKeyPending was not set, so onBackPressed is not called.
            if (inputPanel != null && inputPanel.isT9InputActive()) {
                return result;
            }

        }
        // The digit key-up still continues to the panel after the detectors see it.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() >= KeyEvent.KEYCODE_0
                && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
            if (firstKeyListener != null) {
                firstKeyListener.onKeyEvent(event.getKeyCode(), event);
            }
            if (secondKeyListener != null) {
                secondKeyListener.onKeyEvent(event.getKeyCode(), event);
            }
        }
        // The B button, back and escape all count as back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B || event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                backKeyPending = true;
            }
            // A back-style key down is not consumed and falls through to the panel. The matching
            // key up calls onBackPressed, resets the flag and is consumed.
            if (backKeyPending && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
                backKeyPending = false;
                return result;
            }
        }
        if (currentPanel != null) {
            // currentPanel is cast to View, so every panel assigned to it must be a View. The
            // activity's own dispatch is used only while no panel is current.
            return ((View) currentPanel).dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        // From suggestions or results, back slides to input. On input the activity finishes only
        // when focusClearButton returns true, after all panels are told the data changed and the
        // input type is saved; otherwise back does nothing here.
        if (currentPanel != inputPanel) {
            slideToPanel(inputPanel);
        } else if (inputPanel.focusClearButton()) {
            inputPanel.onDataChanged();
            inputPanel.saveInputTypePreference();
            suggestionPanel.onDataChanged();
            resultPanel.onDataChanged();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The input and suggestion panels come from the layout. The result panel is inflated
        // separately with a fixed width from dp_1280 and added to the container after them, which
        // matches the scroll offsets used by slideToPanel.
        setContentView(R.layout.activity_search_board);
        logger.info("initView.......");

        inflater = LayoutInflater.from(this);
        scrollView = (LesoHorizontalScrollView) findViewById(R.id.searchboard_scroll_view);
        scrollView.setBackgroundResource(PanoResourceProvider.getSearchBackground());

        int dimens = 0;
        containerLayout = (LinearLayout) findViewById(R.id.searchboard_container);
        inputPanel = (SearchInputPanel) findViewById(R.id.searchboard_left_container);
        inputPanel.setActivity(this);
        inputPanel.setFragmentManager(getFragmentManager());
        inputPanel.setSlideController(this);
        suggestionPanel = (SearchSuggestionPanel) findViewById(R.id.searchboard_middle_container);
        suggestionPanel.setSlideController(this);
        dimens = (int) (getResources().getDimension(R.dimen.dp_1280));
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimens, ViewGroup.LayoutParams.MATCH_PARENT);

        SearchConfig.isDefaultEnabled();
        Log.d("=================>", "isVideoAppSearch");
        resultPanel = (SearchResultPanel) inflater.inflate(R.layout.video_new_right_result_panel, null);
        resultPanel.setSlideController(this);
        resultPanel.setListener(this);
        resultPanel.setFocusCallback(clickListener);
        inputPanel.setFocusCallback(clickListener);
        suggestionPanel.setFocusCallback(clickListener);
        resultPanel.setLayoutParams(params);
        containerLayout.addView(resultPanel);

        // Must be set before any navigation, because slideToPanel hides the current panel first.
        currentPanel = inputPanel;
        voiceInput = new VoicePresenter(this, FeatureManager.isSupportVoiceInput());
        // The exit word registered here is the same string keywordListener compares against.
        voiceInput.setCustomCommands(new String[]{getResources().getString(R.string.pre_command_exit)});
        voiceInput.addListener(keywordListener);
        inputPanel.setVoicePresenter(voiceInput);
        suggestionPanel.setVoicePresenter(voiceInput);
        resultPanel.setVoicePresenter(voiceInput);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.info("====SearchBoardActivity onDestroy=====");

        // Removes every pending callback, including a delayed slideRunnable, so it cannot run
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.info("====SearchBoardActivity onPause=111111====");
        // The input type is saved on pause as well as on a finishing back press. The activity-end
        // report and the voice scene exit pair with the start and enter calls in onResume.
        inputPanel.saveInputTypePreference();

        BigDataReporter.getInstance().reportActivityEnd("02000000");

        if (voiceInput != null) {
            voiceInput.exitScene();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("====SearchBoardActivity onResume1111=====");
        BigDataReporter.getInstance().reportActivityStart("02000000");
        if (voiceInput != null) {
            voiceInput.enterScene(this);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Panel widths are only known once the layout has been measured
        if (inputPanelWidth == zeroWidth) {
            inputPanelWidth = inputPanel.getWidth();
        }
        // Computed once it is non-zero; for example, an input 640 wide and suggestions 640 wide
        // put the result panel at offset 1280.
        if (totalPanelWidth == zeroWidth) {
            totalPanelWidth = inputPanelWidth + suggestionPanel.getWidth();
        }

        // Widths are captured even on focus loss, before the early return.
        if (!hasFocus) {
            InputHelper.onWindowFocusLost(this);
            return;
        }

        // The keyword is read before its extra is blanked, so any later read of this intent sees
        // an empty keyword.
        final String keyword = getIntent().getStringExtra("keyword");
        String fulltext = getIntent().getStringExtra("fulltext");
        if (StringUtils2.isEmpty(fulltext)) {
            fulltext = "";
        }
        getIntent().putExtra("keyword", "");
        if (firstLoad) {
            // The board opens on the input panel's focus, the keyboard's default key.
            currentPanel.onPanelShow();
        }
        if (!StringUtils2.isEmpty(keyword) && firstLoad) {
            // The keyword passed by the caller is shown as a direct search (text type 4)
            if (SearchConfig.isSearchType8() || SearchConfig.isSearchType7()) {
                Suggestion suggestion = new Suggestion();
                suggestion.setKeyword(keyword);
                suggestion.setTextType(4);
                resultPanel.setSuggestion(suggestion, "0");
            }

            suggestionPanel.setQueryText(keyword, true);
            resultPanel.startSearch(keyword, fulltext);
            // Slides only if startSearch left the result panel with children; otherwise the board
            // stays on input.
            if (resultPanel.hasChildren()) {
                slideToPanel(resultPanel);
            }
        }
        // Cleared at the first focus gain; a focus loss returns earlier and leaves it true.
        firstLoad = false;
    }

}
