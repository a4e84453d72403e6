package com.letv.leso.common.voice;

import android.content.res.Resources;
import android.view.View;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.uidesign.view.PageGridView.OnPageChangeListener;
import com.letv.leso.common.R;
import com.letv.search.core.tools.ViewUtils;
import com.letv.leso.common.voice.VoiceManagerProxy.CustomCommandListener;
import com.letv.leso.common.voice.VoiceManagerProxy.SceneCodeListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import letv.voice.SceneType;

/**
 * Wrap Voice operation for PageGridView, so Activity or Fragment need not deal
 * with them.
 *
 */
public class PageGridViewVoiceWrap {

    /**
     * Voice Manager
     */
    private final VoiceManagerProxy voiceManager;
    /**
     * Target page grid view
     */
    private final PageGridView pageGridView;

    /**
     * Cached voice commands of each view. <View, voice commands>
     */
    private final Map<View, String[]> voiceViewCache = new HashMap<View, String[]>();

    /**
     * Kept so that removePageTurnCommand removes exactly the arrays that were added.
     */
    private String[] mNextCommands; // 下一页的语音命令
    private String[] mPrevCommands; // 上一页的语音命令
    private String[] mPageCommands; // 页码的语音命令数组

    public static final int VOICE_PAGE_COUNT = 10; // 语音支持跳正常页码数
    public static final String VOICE_COUNT_PATTERN_STRING = "[^0-9]";

    /**
     * The view set whose commands are bound after each page change.
     */
    private UsedViewType usedViewType = UsedViewType.USE_VISIBLE_VIEW;
    private boolean isResponseVoice = true;

    /**
     * Which views get voice commands after a page change:
     * USE_VISIBLE_VIEW uses the visible views,
     * USE_CURRENT_ALL_VIEW uses all current views.
     */
    public static enum UsedViewType {
        USE_VISIBLE_VIEW, USE_CURRENT_ALL_VIEW
    }

    public PageGridViewVoiceWrap(final VoiceManagerProxy voiceManager, final PageGridView pageGridView) {
        this.voiceManager = voiceManager;
        this.pageGridView = pageGridView;
    }

    /**
     * Setup page grid view with USE_VISIBLE_VIEW.
     */
    public void setupPageGridView() {
        setupPageGridView(UsedViewType.USE_VISIBLE_VIEW);
    }

    /**
     * Setup page grid view.
     */
    public void setupPageGridView(UsedViewType type) {
        if (type != null) {
            usedViewType = type;
        }
        if (pageGridView != null) {
            pageGridView.setPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Whether to respond to the voice commands
     *
     * @param isResponseVoice
     */
    public void setResponseVoice(boolean isResponseVoice) {
        this.isResponseVoice = isResponseVoice;
    }

    /**
     * Adds voice commands for PageGridView. Establishing the relationship
     * between single or multiple UI and Voice Commands. Once the page is switched
     * and the UI is changed, the relationship between the UI and Voice Commands will be cleared and re-established
     *
     * @param isUpdateScene set true,it will update scene after add voice commands to
     *                      VoiceManger,or false it will not update scene after add voice commands.
     */
    public void resetCommandForPageGridView(boolean isUpdateScene) {
        // Re-binds the cached views and re-adds page-turn commands, for example after the
        // manager's commands were cleared. Does nothing while voice responses are off.
        if (voiceManager == null || pageGridView == null || !isResponseVoice)
            return;
        resetCachedVoiceView();
        // Set next page, previous page
        setPageTurnCommand(false);
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * add voice scene type and scene code
     *
     * @param isUpdateScene set true,it will update scene after add voice scene type and
     *                      codes to VoiceManger,or false it will not update scene.
     */
    public void setGridScene(boolean isUpdateScene) {
        if (voiceManager == null || pageGridView == null)
            return;
        // Add scene type
        voiceManager.addSceneType(SceneType.TYPE_GRID);
        // Add Grid Scene Code
        voiceManager.addSceneCode(30, new SceneCodeListener() {
            @Override
            public void onSceneCode(int sceneCode, String param1, String param2) {
                View clickView;
                try {
                    clickView = ViewUtils.getGridItemView(Integer.parseInt(param1) - 1,
                            Integer.parseInt(param2) - 1, pageGridView);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    clickView = null;
                }
                if (clickView != null) {
                    clickView.requestFocus(); // 得到Focus
                    clickView.performClick(); // 执行click操作
                } else {
                    Resources res = ContextProvider.getApplicationContext().getResources();
                    String tip = res.getString(R.string.leso_voice_no_result_tip);
                    voiceManager.add(tip);
                }
            }
        });
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * add voice commands for page 1 to 10
     *
     * @param isUpdateScene set true,it will update scene after add voice commands to
     *                      VoiceManger,or false it will not update scene.
     */
    public void setPageScene(boolean isUpdateScene) {
        if (voiceManager == null || pageGridView == null)
            return;
        // Setup Page
        mPageCommands = new String[VOICE_PAGE_COUNT];
        for (int i = 0; i < VOICE_PAGE_COUNT; ++i) {
            // Builds page phrases for pages 1 to 10 from one format string; the number is later
            // pulled back out of the key by mCountVoiceListener.
            String s = String.format(pageGridView.getContext().getResources().getString(R.string.leso_voice_page), i + 1);
            mPageCommands[i] = s;
        }
        voiceManager.addCustomCommands(mCountVoiceListener, mPageCommands);
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * remove the page turn voice commands.
     *
     * @param isUpdateScene set true,it will update scene after remove voice commands to
     *                      VoiceManger,or false it will not update scene.
     */
    public void removePageTurnCommand(boolean isUpdateScene) {
        if (voiceManager == null || pageGridView == null)
            return;
        voiceManager.removeCustomCommands(mNextCommands);
        voiceManager.removeCustomCommands(mPrevCommands);
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * remove the grid scene type
     *
     * @param isUpdateScene set true,it will update scene after remove scene type to
     *                      VoiceManger,or false it will not update scene.
     */
    public void removeGridScene(boolean isUpdateScene) {
        if (voiceManager == null || pageGridView == null)
            return;
        voiceManager.removeSceneType(SceneType.TYPE_GRID);
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * remove the page number voice commands
     *
     * @param isUpdateScene set true,it will update scene after remove voice commands to
     *                      VoiceManger,or false it will not update scene.
     */
    public void removePageScene(boolean isUpdateScene) {
        if (voiceManager == null || pageGridView == null)
            return;
        // Removes the page commands added by setPageScene; the grid scene type stays.
        voiceManager.removeCustomCommands(mPageCommands);
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * set page turn voice commands
     *
     * @param isUpdateScene set true,it will update scene after Set Page Turn Command to
     *                      VoiceManger,or false it will not update scene.
     */
    public void setPageTurnCommand(boolean isUpdateScene) {
        if (voiceManager == null || pageGridView == null)
            return;
        // Set next page command
        mNextCommands = ContextProvider.getApplicationContext().getResources().getStringArray(R.array.leso_voice_next_page);
        mPrevCommands = ContextProvider.getApplicationContext().getResources().getStringArray(R.array.leso_voice_prev_page);
        voiceManager.addCustomCommands(nextPageListener, mNextCommands);
        voiceManager.addCustomCommands(prevPageListener, mPrevCommands);
        // Update scene if needed
        if (isUpdateScene) {
            voiceManager.updateScene();
        }
    }

    /**
     * 语音监听翻页
     */
    private final OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageChange(final Set<View> visibleViewSet, final Set<View> currentAllViewSet) {
            if (voiceManager != null) {
                // Old page bindings are unregistered and dropped from the cache before the new
                // page's views are bound, so commands never point at views that were scrolled
                // away.
                clearInvalidVoiceView(true);
                if (usedViewType == UsedViewType.USE_VISIBLE_VIEW) {
                    addNewVoiceView(visibleViewSet);
                } else if (usedViewType == UsedViewType.USE_CURRENT_ALL_VIEW) {
                    addNewVoiceView(currentAllViewSet);
                }
                voiceManager.updateScene();
            }
        }
    };

    /**
     * 下一页
     */
    private final CustomCommandListener nextPageListener = new CustomCommandListener() {
        @Override
        public void onCustomCommand(String s, String s1) {
            if (pageGridView != null) {
                pageGridView.focusToNextPage();
            }
        }

    };

    /**
     * 上一页
     */
    private final CustomCommandListener prevPageListener = new CustomCommandListener() {
        @Override
        public void onCustomCommand(String s, String s1) {
            if (pageGridView != null) {
                pageGridView.focusToPreviousPage();
            }
        }

    };

    /**
     * 清理暂时不用的控件
     */
    private void clearInvalidVoiceView(boolean isRemoveCache) {
        Iterator<Entry<View, String[]>> iterator = voiceViewCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<View, String[]> mapEntry = iterator.next();
            voiceManager.removeVoiceView(mapEntry.getKey(), mapEntry.getValue());
            if (isRemoveCache) {
                iterator.remove();
            }
        }
    }

    /**
     * 重新绑定缓存中的控件
     */
    private void resetCachedVoiceView() {
        Iterator<Entry<View, String[]>> iterator = voiceViewCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<View, String[]> mapEntry = iterator.next();
            voiceManager.addVoiceView(mapEntry.getKey(), mapEntry.getValue());
        }
    }

    /**
     * 解析新增替换之后的控件
     *
     * @param addViews
     */
    private void addNewVoiceView(final Set<View> addViews) {

        if (addViews != null) {
            Iterator<View> iterator = addViews.iterator();
            while (iterator.hasNext()) {
                View view = iterator.next();
                String[] voiceCommands = ViewVoiceBinder.getVoiceCommands(view);
                if (voiceCommands != null) {
                    // 解析命令加入缓存，以便适时删除
                    if (isResponseVoice) {
                        voiceManager.addVoiceView(view, voiceCommands);
                    }
                    voiceViewCache.put(view, voiceCommands);
                }
            }
        }
    }

    private final CustomCommandListener mCountVoiceListener = new CustomCommandListener() {

        @Override
        public void onCustomCommand(String key, String value) {
            if (!StringUtils.equalsNull(key)) {
                Pattern p = Pattern.compile(VOICE_COUNT_PATTERN_STRING);
                Matcher m = p.matcher(key);
                // Removes every non-digit, so "page 3" becomes "3". A key with no digits ends up
                // empty and is ignored.
                key = m.replaceAll("");
                if (!StringUtils.equalsNull(key)) {
                    try {
                        int page = Integer.parseInt(key);
                        page -= 1; // 由于语音1数字为第0页
                        // Page indexes start at 0. The upper check keeps page below getPageCount().
                        if (page >= 0 && pageGridView != null && pageGridView.getPageCount() > page) {
                            pageGridView.moveToPage(page);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

}
