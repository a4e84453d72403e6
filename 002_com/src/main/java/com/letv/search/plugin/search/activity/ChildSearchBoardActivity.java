/*
 * Runs a search board made of three panels laid side by side in a horizontal scroll view: an input
 * panel, a suggestion panel and a result panel, with exactly one of them current at any time.
 * Keywords flow from input to suggestions to results through the panel callbacks. Move requests
 * animate the scroll view to offsets that are measured once the window first has focus. A sliding
 * flag is set at the start of every slide, and a runnable is posted 500 ms later. Key events pass
 * through the activity first, for back handling and hidden digit sequences, and then go to the
 * current panel's view, while voice input, event bus registration and a bound service follow the
 * activity lifecycle.
 */
package com.letv.search.plugin.search.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.log.Logger2;
import com.letv.core.util.KeySequenceDetector;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.search.panel.ChildSearchInputPanel;
import com.letv.search.plugin.search.panel.ChildSearchSuggestionPanel;
import com.letv.search.plugin.search.panel.FocusCallback;
import com.letv.search.plugin.search.panel.PanelListener;
import com.letv.search.plugin.search.panel.SearchPanelHost;
import com.letv.search.plugin.search.panel.SearchResultPanel;
import com.letv.search.plugin.search.panel.SlideController;
import com.letv.search.plugin.search.panel.SlidePanelListener;
import com.letv.search.plugin.util2.InputHelper;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.plugin.ux.presenter.VoicePresenter;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.view.LesoHorizontalScrollView;
import com.letv.search.report.reporter.SearchReporter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChildSearchBoardActivity extends LesoBaseActivity implements SlideController, SearchPanelHost, PanelListener {

    /**
     * The three panels are compared by identity against currentPanel to decide which one is shown
     * and where keywords are sent.
     */
    ChildSearchSuggestionPanel suggestionPanel;
    private LinearLayout container;
    ChildSearchInputPanel inputPanel;
    SearchResultPanel resultPanel;
    private LesoHorizontalScrollView scrollView;
    private LayoutInflater inflater;
    /**
     * This is the panel that receives key events and decides routing. It starts as inputPanel in
     * onCreate and afterwards changes only inside slideToPanel.
     */
    SlidePanelListener currentPanel;
    private KeySequenceDetector versionKeyTask;
    private KeySequenceDetector loopKeyTask;
    /**
     * Set on the key down of a back-type key, so that only a matching key up calls onBackPressed.
     * A key up with no prior down is passed on to the panel.
     */
    private boolean backPending;
    VoicePresenter voiceInput;

    private final int zeroOffset = 0;
    /**
     * These are the scroll offsets of the panels: input sits at 0, suggestions at the input width,
     * and results after both. For example, widths of 400 and 500 give offsets of 400 and 900; both
     * values stay 0 until onWindowFocusChanged measures them.
     */
    private int inputPanelWidth = 0;
    private int resultPanelOffset = 0;

    /**
     * While this is true, hasPanel, backToKeyboard and canMoveRight refuse to start another slide.
     */
    boolean slidingInProgress = false;

    /**
     * Lets only the first focus gain show the input panel and search the keyword passed in the
     * intent.
     */
    private boolean firstLaunch = true;
    private FocusCallback panelCallback = new ChildClickListener(this);

    private final Handler handler = new Handler();
    /**
     * Posted 500 ms after each slide starts, and removed together with every other pending
     * callback in onDestroy.
     */
    private final Runnable resetSlidingTask = new ChildSlideRunnable(this);

    Logger2 logger = new Logger2("ChildSearchBoardActivity");

    /**
     * Sends the same state value to all three panels; slideToPanel always passes 1.
     */
    void notifyPanels(int index) {
        inputPanel.setPanelState(index);
        suggestionPanel.setPanelState(index);
        resultPanel.setPanelState(index);
    }

    void updateVoiceState(int state) {
        if (voiceInput != null) {
            voiceInput.optimizeCommand(state);
        }
    }

    /**
     * Hides the old panel, makes the target current and animates to its offset; a panel that is
     * neither input nor suggestion scrolls to the result offset. This method sets
     * slidingInProgress but never tests it, so any guard against overlapping slides is left to the
     * caller.
     */
    void slideToPanel(SlidePanelListener panel)
    {
        slidingInProgress = true;
        currentPanel.onPanelHide();
        currentPanel = panel;
        notifyPanels(1);
        if (panel == inputPanel)
        {
            logger.info("---slideToInputPanel---");
            scrollView.animateScrollTo(zeroOffset);
        }
        else if (panel == suggestionPanel)
        {
            logger.info("---slideToSuggestionPanel---");
            scrollView.animateScrollTo(inputPanelWidth);
        }
        else
        {
            logger.info("---slideToResultPanel---");
            scrollView.animateScrollTo(resultPanelOffset);
        }
        handler.postDelayed(resetSlidingTask, 500L);
    }

    @Override
    public void onSuggestionSelected(Suggestion suggestion, String target)
    {
        resultPanel.setSuggestion(suggestion, target);
    }

    /**
     * An empty keyword goes to both downstream panels whichever panel is current. A non-empty
     * keyword goes only to the panel right of the current one: typing on input refreshes
     * suggestions, and a change from suggestions runs a search. From the result panel a non-empty
     * keyword goes nowhere.
     */
    @Override
    public void onKeywordChanged(String keyword)
    {
        if (StringUtils2.isEmpty(keyword))
        {
            suggestionPanel.onQueryChanged(keyword);
            resultPanel.search(keyword);
        }
        else if (currentPanel == inputPanel) {
            suggestionPanel.onQueryChanged(keyword);
        } else if (currentPanel == suggestionPanel) {
            resultPanel.search(keyword);
        }
    }

    /**
     * Handles a step back to the left, but not during a slide. From suggestions it moves to input
     * only when input has children and returns true. From results it moves to suggestions if they
     * have content, otherwise to input, and still returns false.
     */
    @Override
    public boolean hasPanel()
    {
        if (!slidingInProgress)
        {
            if ((currentPanel == suggestionPanel) && (inputPanel.hasChildren()))
            {
                slideToPanel(inputPanel);
                return true;
            }
            if (currentPanel == resultPanel)
            {
                if (suggestionPanel.hasChildren()) {
                    slideToPanel(suggestionPanel);
                } else {
                    slideToPanel(inputPanel);
                }
            }
        }
        return false;
    }

    /**
     * Shares requestPanel's test, so only the current panel counts as showing.
     */
    @Override
    public boolean isPanelShowing(SlidePanelListener panel) {
        return requestPanel(panel);
    }

    /**
     * Left from the result panel goes back to the keyboard.
     */
    @Override
    public boolean backToKeyboard() {
        // Returns false without moving during a slide or when the input panel is already current.
        if (slidingInProgress || currentPanel == inputPanel) {
            return false;
        }
        slideToPanel(inputPanel);
        return true;
    }

    /**
     * Records the query with both reporters; voice results reach the same two reporters through
     * onVoiceCommand.
     */
    @Override
    public void reportSearchStart(String keyword) {
        SearchReporter.getInstance().setQuery(keyword);
        BigDataReporter.getInstance().setQuery(keyword);
    }

    @Override
    public void setSearchWord(String word) {
        inputPanel.setKeyword(word);
    }

    @Override
    public boolean requestPanel(SlidePanelListener panel) {
        return panel == currentPanel;
    }

    /**
     * Slides to the given panel unless it is already current. Unlike the key-driven moves, this
     * does not wait for a running slide to end.
     */
    @Override
    public void releasePanel(SlidePanelListener panel) {
        if (panel != currentPanel) {
            slideToPanel(panel);
        }
    }

    /**
     * Searches only a non-empty keyword; an empty one, or a result panel that was not yet created,
     * does nothing.
     */
    @Override
    public void onKeywordCleared(String keyword) {
        if ((!StringUtils2.isEmpty(keyword)) && (resultPanel != null)) {
            resultPanel.search(keyword);
        }
    }

    /**
     * Moves one step right and skips an empty suggestion panel. From input it goes to suggestions
     * if they have children, otherwise to results if they do; from suggestions it goes to results.
     * Returns true only when a slide started.
     */
    @Override
    public boolean canMoveRight() {
        if (!slidingInProgress) {
            if (currentPanel == inputPanel)
            {
                if (suggestionPanel.hasChildren()) {
                    slideToPanel(suggestionPanel);
                    return true;
                }
                if (resultPanel.hasChildren()) {
                    slideToPanel(resultPanel);
                    return true;
                }
            }
            else
            {
                if (currentPanel == suggestionPanel) {
                    if (resultPanel.hasChildren()) {
                        slideToPanel(resultPanel);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onPanelHidden() {
        hideFocusView();
    }
    /**
     * Puts a recognised phrase into the input panel, adds it to the suggestion history and reports
     * it as the query. Each panel step is skipped when that panel is null.
     */
    @Override
    public void onVoiceCommand(String finalResult)
    {
        if (inputPanel != null) {
            inputPanel.setKeyword(finalResult);
        }
        if (suggestionPanel != null) {
            suggestionPanel.addHistoryKeyword(finalResult);
        }
        SearchReporter.getInstance().setQuery(finalResult);
        BigDataReporter.getInstance().setQuery(finalResult);
    }
    /**
     * Also pushes the text to suggestions and runs a search, then reuses onVoiceCommand for the
     * input, history and reporting steps.
     */
    @Override
    public void onCommandText(String finalResult)
    {
        if (suggestionPanel != null) {
            suggestionPanel.onQueryChanged(finalResult);
        }
        if (resultPanel != null) {
            resultPanel.search(finalResult);
        }
        onVoiceCommand(finalResult);
    }

    /**
     * Filters keys before the current panel sees them. A back key down on input is swallowed while
     * T9 is selected, digit key ups feed both hidden-sequence detectors, and back, escape and
     * gamepad B become onBackPressed on key up.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This if has no braces, so it guards only the back-key test on the next line.
        if ((currentPanel != null) && (currentPanel == inputPanel))
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
        {
            if (inputPanel.isT9Selected()) {
                return true;
            }
        }
        // Digit events are not consumed here; after the detectors see them, they still reach the
        // current panel.
        if ((event.getAction() == KeyEvent.ACTION_UP) &&
                (event.getKeyCode() >= KeyEvent.KEYCODE_0) && (event.getKeyCode() <= KeyEvent.KEYCODE_9))
        {
            if (versionKeyTask != null) {
                versionKeyTask.onKeyEvent(event.getKeyCode(), event);
            }
            if (loopKeyTask != null) {
                loopKeyTask.onKeyEvent(event.getKeyCode(), event);
            }
        }

        if ((event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) || (event.getKeyCode() == KeyEvent.KEYCODE_BACK) || (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                backPending = true;
            }
            // The key down of a back-type key is not returned early, so it also reaches the
            // current panel below.
            if ((backPending) && (event.getAction() == KeyEvent.ACTION_UP)) {
                onBackPressed();
                backPending = false;
                return true;
            }
        }

        // Each current panel is cast to View, so every SlidePanelListener used as a panel must be
        // a View; super is reached only while currentPanel is null.
        if (currentPanel != null) {
            return ((View)currentPanel).dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * From any other panel, back returns to the input panel. On the input panel, the panels save
     * their data and the activity finishes only when focusClearBtn returns true; a false result
     * leaves the board open.
     */
    @Override
    public void onBackPressed()
    {
        if (currentPanel != inputPanel) {
            slideToPanel(inputPanel);
        } else
        {
            if (!inputPanel.focusClearBtn())
                return;
            inputPanel.onDataChanged();
            inputPanel.saveLastInputType();
            suggestionPanel.onDataChanged();
            resultPanel.onDataChanged();
            finish();
            

        }
    }
    
    
    /**
     * Wires everything before any key or focus event arrives. Input and suggestions come from the
     * layout, while the result panel is inflated with a fixed width and appended to the container,
     * which puts it to the right of the other two. All three panels share one focus callback and
     * one voice presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_board_child);
        logger.info("initView.......");

        inflater = LayoutInflater.from(this);
        scrollView = (LesoHorizontalScrollView)findViewById(R.id.searchboard_scroll_view);
        scrollView.setBackgroundResource(R.drawable.bg_child_search);
        container = ((LinearLayout)findViewById(R.id.searchboard_container));
        inputPanel = ((ChildSearchInputPanel)findViewById(R.id.searchboard_left_container));
        inputPanel.setActivity(this);
        inputPanel.setFragmentManager(getFragmentManager());
        inputPanel.setSlideController(this);
        suggestionPanel = ((ChildSearchSuggestionPanel)findViewById(R.id.searchboard_middle_container));
        suggestionPanel.setSlideController(this);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.dp_1280), LinearLayout.LayoutParams.MATCH_PARENT);

        
        resultPanel = ((SearchResultPanel)inflater.inflate(R.layout.video_new_right_result_panel_child, null));
        resultPanel.setSlideController(this);
        resultPanel.setListener(this);
        resultPanel.setFocusCallback(panelCallback);
        inputPanel.setFocusCallback(panelCallback);
        suggestionPanel.setFocusCallback(panelCallback);
        resultPanel.setLayoutParams(params);
        container.addView(resultPanel);
        currentPanel = inputPanel;
        
        
        // The presenter is created with the feature flag for voice support and one custom command
        // read from resources, and its listener is given this activity.
        voiceInput = new VoicePresenter(this, FeatureManager.isSupportVoiceInput());
        voiceInput.setCustomCommands(new String[] { getResources().getString(R.string.pre_command_exit) });
        voiceInput.addListener(new ChildKeywordListener(this));
        inputPanel.setVoicePresenter(voiceInput);
        suggestionPanel.setVoicePresenter(voiceInput);
        resultPanel.setVoicePresenter(voiceInput);
        
      
        // hidden key sequences typed on the remote's number keys
        int[] VERSION_KEY = { android.view.KeyEvent.KEYCODE_9, android.view.KeyEvent.KEYCODE_9, android.view.KeyEvent.KEYCODE_0,
                android.view.KeyEvent.KEYCODE_0 };
        // The sequences are 9,9,0,0 here and five 9s below; dispatchKeyEvent feeds both detectors
        // with digit key ups only.
        versionKeyTask = new KeySequenceDetector("show versionCode key task", VERSION_KEY, new ChildVersionToast(this));

        int[] LEOSO_IPLOOPCONFIG_KEY = { android.view.KeyEvent.KEYCODE_9, android.view.KeyEvent.KEYCODE_9, android.view.KeyEvent.KEYCODE_9,
                android.view.KeyEvent.KEYCODE_9, android.view.KeyEvent.KEYCODE_9 };
        loopKeyTask = new KeySequenceDetector("leso IpLoopConfig key task", LEOSO_IPLOOPCONFIG_KEY, new ChildIpLoopToggle(this));

     

        logger.info("bindHostService()");
       
        // Looks up services for the action; an explicit component is set only when exactly one
        // service matches.
        Intent service = new Intent();
        service.setAction("com.leso.jump");
        try
        {       
            List<ResolveInfo> eInfos = getPackageManager().queryIntentServices(service, 0);
            
            Intent mService = null;
            
            if (eInfos != null && eInfos.size() == 1)
            {

                ResolveInfo serviceInfo = eInfos.get(0);

                String packageName = serviceInfo.serviceInfo.packageName;

                String className = serviceInfo.serviceInfo.name;
                
                ComponentName componentName = new ComponentName(packageName, className);
                mService = new Intent(service);
                mService.setComponent(componentName);
                
            }
           
            bindService(mService, serviceConnection, Context.BIND_AUTO_CREATE);
            
        }
        catch (Exception e) {
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Drops pending slide callbacks so none runs after destruction, unbinds the connection bound
     * in onCreate, and takes the input panel off the event bus if onResume registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.info("====ChildSearchBoardActivity onDestroy=====");
        handler.removeCallbacksAndMessages(null);
        unbindService(serviceConnection);
        if (EventBus.getDefault().isRegistered(inputPanel)) {
            EventBus.getDefault().unregister(inputPanel);
        }
    }

    /**
     * Mirrors onResume: saves the input type, ends the activity report under the same id that
     * onResume started, and leaves the voice scene.
     */
    @Override
    protected void onPause() {
        super.onPause();
        logger.info("====ChildSearchBoardActivity onPause=====");
        inputPanel.saveLastInputType();
        BigDataReporter.getInstance().reportActivityEnd("02000000");
        if (voiceInput != null) {
            voiceInput.exitScene();
        }

    }

    /**
     * The isRegistered check keeps repeated resumes from registering the input panel twice, and
     * onDestroy undoes the registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logger.info("====ChildSearchBoardActivity onResume=====");
        BigDataReporter.getInstance().reportActivityStart("02000000");
        if (voiceInput != null) {
            voiceInput.enterScene(this);
        }

        if (!EventBus.getDefault().isRegistered(inputPanel)) {
            EventBus.getDefault().register(inputPanel);
        }
    }
    /**
     * Panel widths are read here because views have no size yet in onCreate. The 0 checks keep the
     * first measured values, so resultPanelOffset is fixed from whatever input width was known at
     * that moment.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (inputPanelWidth == 0) {
            inputPanelWidth = inputPanel.getWidth();
        }
        if (resultPanelOffset == 0) {
            resultPanelOffset = (inputPanelWidth + suggestionPanel.getWidth());
        }
        if (hasFocus)
        {
            // The keyword extra is blanked after it is read, so a later focus gain finds nothing
            // to search.
            String keyword = getIntent().getStringExtra("keyword");
            String fullText = getIntent().getStringExtra("fulltext");
            if (StringUtils2.isEmpty(fullText)) {
                fullText = "";
            }
            getIntent().putExtra("keyword", "");
            if (firstLaunch) {
                // The board opens on the input panel's focus, the keyboard's default key.
                currentPanel.onPanelShow();
            }

            // A launch keyword is searched at once. In search types 7 and 8, the result panel
            // first gets a suggestion of text type 4 with target "0". Then suggestions and results
            // are updated, and the board jumps to results if the search left children there.
            if ((!StringUtils2.isEmpty(keyword)) && (firstLaunch))
            {
                if (SearchConfig.isSearchType8() || SearchConfig.isSearchType7())
                {
                    Suggestion suggestion = new Suggestion();
                    suggestion.setKeyword(keyword);
                    suggestion.setTextType(4);
                    resultPanel.setSuggestion(suggestion, "0");
                }
                suggestionPanel.updateQuery(keyword, true);
                resultPanel.startSearch(keyword, fullText);
                if (resultPanel.hasChildren()) {
                    slideToPanel(resultPanel);
                }
            }
            firstLaunch = false;
        }
        else {
            // Losing window focus hides the soft keyboard.
            InputHelper.hideSoftInput(this);
        }


    }


    /**
     * The same instance must be passed to bindService and unbindService.
     */
    private ServiceConnection serviceConnection = new ChildServiceConnection(this);
    Messenger serviceMessenger;
}
