/*
 * Registers on-screen views under voice command words with a VoiceManager for the search scene and
 * keeps them in four maps, global, command, tip and hint, so they can be added back after the
 * manager's views are cleared. Views are exposed first, then enterScene adds custom commands and
 * replays the maps, onClear rebuilds them, optimizeCommand drops all but the global group from the
 * manager, and exitScene removes everything before leaving the scene. The keyword listeners
 * collected here are the targets of the static dispatch helpers and of VoiceEventListener.
 */
package com.letv.search.plugin.ux.presenter;

import android.content.Context;
import android.view.View;

import com.letv.core.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import letv.voice.LeleVoiceManager;
import letv.voice.OnEnterSceneListener;
import letv.voice.SceneType;
import letv.voice.VoiceManager;

public final class VoicePresenter
    implements ViewExposureListener, OnEnterSceneListener
{
    /**
     * Stays null when the constructor gets a null context, in which case exposeView returns early
     * and enterScene and exitScene do nothing.
     */
    private VoiceManager voiceManager;
    private LeleVoiceManager leleManager;
    /**
     * Each map binds a command word to a view; they are replayed in the order global, command,
     * tip, hint.
     */
    private Map<String, View> commandViews = new HashMap<String, View>();
    private Map<String, View> tipViews = new HashMap<String, View>();
    private Map<String, View> hintViews = new HashMap<String, View>();
    private Map<String, View> globalViews = new HashMap<String, View>();
    // 0 uses VoiceManager, 1 uses LeleVoiceManager
    private int sceneMode = 0;
    Logger2 logger = new Logger2("VoicePresenterImpl");
    private int sceneState = ViewType.DEFAULT;
    /**
     * When false, the manager gets no scene listeners and exposeView, exposeViews and onClear do
     * nothing, but enterScene and exitScene still enter and leave the scene.
     */
    private boolean enabled = true;
    List<KeywordListener> listeners = new ArrayList<KeywordListener>();
    List<String> customCommands;

    public VoicePresenter(Context context, boolean enabled)
    {
        this.enabled = enabled;
        // The sceneMode initializer has already run, so mode 0 applies and the VoiceManager is
        // created; the default branch does the same.
        switch (sceneMode)
        {
        default:
            initVoiceManager(context);
            break;

        case 0:
            initVoiceManager(context);
            break;

        case 1:
            if (leleManager == null && context != null)
                leleManager = LeleVoiceManager.getInstance(context);
            break;
        }
    }

    /**
     * Notifies listeners only for commands stored by setCustomCommands; any other command, or an
     * empty listener list, is dropped.
     */
    static void dispatchCustomCommand(VoicePresenter presenter, String command)
    {
        if (presenter.customCommands != null && presenter.customCommands.contains(command) && presenter.listeners != null && presenter.listeners.size() != 0)
        {
            for (KeywordListener listener : presenter.listeners)
                listener.onKeywordChanged(command);
        }
    }

    /**
     * Sends the keyword and extra text to every listener's matchesKeyword, the same fan-out
     * VoiceEventListener performs.
     */
    static void dispatchSceneCode(VoicePresenter presenter, String keyword, String extra)
    {
        if (presenter.listeners != null && presenter.listeners.size() != 0)
        {
            for (KeywordListener listener : presenter.listeners)
                listener.matchesKeyword(keyword, extra);
        }
    }

    @Override
    public final void onEnterSceneSuccess()
    {
        logger.info("enter voice control successful..");
    }

    /**
     * Entries with a null view are skipped, and updateScene runs even for a null or empty map, so
     * each call refreshes the scene once.
     */
    private void addMappedViews(Map<String, View> map)
    {
        if ((map != null) && (map.keySet().size() != 0))
        {
            Iterator<String> iterator = map.keySet().iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                String key = iterator.next();
                if (map.get(key) != null)
                    voiceManager.addView(map.get(key), key);
            } while (true);
        }
        voiceManager.updateScene();
    }

    /**
     * A key already present is rebound to the new view, so the last exposure of a command word
     * wins.
     */
    private static void putView(Map<String, View> map, View view, String key)
    {
        map.put(key, view);
    }

    private void initVoiceManager(Context context)
    {
        // Creates the manager only once; a second call or a null context leaves it unchanged.
        if (voiceManager == null && context != null)
        {
            voiceManager = new VoiceManager(context);
            voiceManager.addSceneType(SceneType.TYPE_SEARCH);
            if (enabled)
            {
                voiceManager.setOnSceneCodeListener(new VoiceSceneCodeListener(this));
                voiceManager.setOnEnterSceneListener(this);
            }
        }
    }

    @Override
    public final void onClear()
    {
        // Clearing then re-adding restores the manager from the four maps; each addMappedViews
        // call issues its own updateScene, four in all.
        if (enabled)
        {
            VoiceManager voicemanager = voiceManager;
            voicemanager.removeAllViews();
            addMappedViews(globalViews);
            addMappedViews(commandViews);
            addMappedViews(tipViews);
            addMappedViews(hintViews);
        }
    }

    public final void optimizeCommand(int i)
    {
        sceneState = i;
        int j = sceneState;
        logger.info("perform optimizeCommand");
        // The value is used as a 1-based index into EnumIndexMapping.switchMap; 0 or out of range throws.
        switch (EnumIndexMapping.switchMap[j - 1])
        {
        default:
            break;

        // Removes command, hint and tip views from the manager but leaves them in their maps, so
        // the next onClear or enterScene adds them back; global views stay.
        case 1:
            java.util.Map.Entry<String, View> commandEntry;
            for (Iterator<Entry<String, View>> commandIterator = commandViews.entrySet().iterator(); commandIterator.hasNext(); )
            {
                commandEntry = commandIterator.next();
                logger.info((new StringBuilder()).append("optimizeCommand remove key = ").append(commandEntry.getKey()).toString());
                voiceManager.removeView(commandEntry.getValue(), commandEntry.getKey());
            }

            for (Iterator<Entry<String, View>> hintIterator = hintViews.entrySet().iterator(); hintIterator.hasNext(); )
            {
                java.util.Map.Entry<String, View> hintEntry = hintIterator.next();
                logger.info((new StringBuilder()).append("optimizeCommand remove key = ").append(hintEntry.getKey()).toString());
                voiceManager.removeView(hintEntry.getValue(), hintEntry.getKey());
            }

            for (Iterator<Entry<String, View>> tipIterator = tipViews.entrySet().iterator(); tipIterator.hasNext(); )
            {
                java.util.Map.Entry<String, View> tipEntry = tipIterator.next();
                logger.info((new StringBuilder()).append("optimizeCommand remove key = ").append(tipEntry.getKey()).toString());
                voiceManager.removeView(tipEntry.getValue(), tipEntry.getKey());
            }

            break;
        }
        // Runs for every value, including ones whose case does nothing.
        voiceManager.updateScene();
    }

    public final void setCustomCommands(String... commands) {
        // The existing list is emptied and reused, so earlier commands are replaced; at least one
        // argument is required because commands[0] is read unconditionally.
        if (customCommands != null) {
            customCommands.clear();
        } else {
            customCommands = new ArrayList<String>();
        }
        // only the first command is kept
        for (int i = 0; i <= 0; i++) {
            String string = commands[0];
            customCommands.add(string);
        }
    }

    public final boolean addListener(KeywordListener listener)
    {
        // Duplicates are allowed, so a listener added twice is notified twice; ArrayList.add
        // returns true.
        return listeners.add(listener);
    }

    @Override
    public final void exposeView(int i, View view, String... scc)
    {
        // A null manager means no context was given, so the exposure is ignored.
        if (voiceManager == null)
            return;
        if (enabled)
        {
            synchronized (this)
            {
                // The mapped case picks the group map and every key in scc is bound to the same
                // view; the lock covers only these map updates.
                switch (EnumIndexMapping.switchMap[i - 1])
                {
                default:
                    break;

                case 1:
                    String[] vv = scc;
                    int v$ = vv.length;
                    for(int v_ = 0;v_<v$;v_++) {
                        String key = vv[v_];
                        putView(globalViews, view, key);
                    }
                    break;

                case 2:
                    String[] cv = scc;
                    int c$ = cv.length;
                    for(int c_ = 0;c_<c$;c_++) {
                        String key = cv[c_];
                        putView(commandViews, view, key);
                    }
                    break;

                case 3:
                    String[] tv = scc;
                    int t$ = tv.length;
                    for(int t_ = 0;t_<t$;t_++) {
                        String key = tv[t_];
                        putView(tipViews, view, key);
                    }


                    break;

                case 4:
                    String[] hv = scc;
                    int h$ = hv.length;
                    for(int h_ = 0;h_<h$;h_++) {
                        String key = hv[h_];
                        putView(hintViews, view, key);
                    }

                    break;
                }
            }
            // The view is added with all keys at once and the scene refreshed, even when the case
            // matched no group and nothing was recorded for replay.
            voiceManager.addView(view, scc);
            voiceManager.updateScene();
        }
    }

    @Override
    public final void exposeViews(int i, Map<String, View> map)
    {
        // Replaces the whole group map with the caller's map, not a copy, so later changes by the
        // caller are seen; the manager is not touched until the next onClear or enterScene.
        if (enabled)
            switch (EnumIndexMapping.switchMap[i - 1])
            {
            case 1:
                globalViews = map;
                return;

            case 2:
                commandViews = map;
                return;

            case 3:
                tipViews = map;
                return;

            case 4:
                hintViews = map;
                return;

            default:
                return;
            }
    }

    public final void enterScene(Context context)
    {
        switch (sceneMode)
        {
        default:
            break;

        // Mode 0 enters the scene first, then, when enabled, registers custom commands and replays
        // the four maps.
        case 0:
            if (voiceManager != null)
            {
                VoiceManager voicemanager = voiceManager;
                voicemanager.enterScene();
                if (enabled)
                {
                    VoiceManager voicemanager2 = voiceManager;
                    if (customCommands != null && customCommands.size() != 0) {
                        String command;
                        for (Iterator<String> iterator = customCommands.iterator(); iterator
                                .hasNext(); voicemanager2.addCustomCommands(command))
                            command = iterator.next();
                    }
                    addMappedViews(globalViews);
                    addMappedViews(commandViews);
                    addMappedViews(tipViews);
                    addMappedViews(hintViews);
                }
            }
            break;

        case 1:
            // Mode 1 resumes the search scene and routes results through a new VoiceEventListener.
            if (leleManager != null)
                leleManager.onResumeScene(context, new SceneType[] {
                    SceneType.TYPE_SEARCH
                }, null, new VoiceEventListener(this));
            break;
        }
    }

    public final void exitScene()
    {
        switch (sceneMode)
        {
        default:
            break;

        case 0:
            if (voiceManager != null)
            {
                VoiceManager voicemanager1;
                // When enabled, views and custom commands are removed before leaving; the scene is
                // exited whether or not enabled is set.
                if (enabled)
                {
                    VoiceManager voicemanager = voiceManager;
                    voicemanager.removeAllViews();
                    voicemanager1 = voiceManager;
                    if (customCommands != null && customCommands.size() != 0)
                        for (Iterator<String> iterator = customCommands.iterator(); iterator
                                .hasNext();) {
                            String command = iterator.next();
                            voicemanager1.removeCustomCommands(command);
                        }
                }
                voicemanager1 = voiceManager;
                voicemanager1.exitScene();
            }
            break;

        case 1:
            if (leleManager != null)
                leleManager.onPauseScene();
            break;
        }
    }


}
