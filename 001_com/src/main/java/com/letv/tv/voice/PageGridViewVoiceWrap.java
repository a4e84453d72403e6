/*
 * Binds voice commands to the cells of a PageGridView and adds voice page turning and page
 * choosing. After setupPageGridView registers the page-change listener, each page change unbinds
 * and empties the cached views, binds the commands tagged on the newly visible or all views, and
 * refreshes the voice scene. voiceViewCache maps each bound view to its command and survives
 * unsetCommandForPageGridView, so resetCommandForPageGridView can bind the same views again. While
 * isResponseVoice is false, new views are only cached, not bound.
 */
package com.letv.tv.voice;

import android.text.TextUtils;
import android.view.View;

import com.letv.core.view.PageGridView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import letv.voice.SceneType;

/**
 * PageGridView 可用语音命令包装类
 * 包含语音命令的接通和断开，以及简单的语音命令的绑定。
 *
 */
public class PageGridViewVoiceWrap {

	/**
	 * 使用缓存的View类型
	 */
	public enum UsedViewType {
		// 用当前可见的View来进行语音操作命令的绑定
		USE_VISIBLE_VIEW,
		// 用当前所有View来进行语音操作命令的绑定
		USE_CURRENT_ALL_VIEW
	}
	
	// 语音管理代理
	private final VoiceManagerProxy voiceManager;
	// 已绑定语音命令的View缓存
	private final Map<View, String> voiceViewCache = new HashMap<View, String>();
	private PageGridView pageGridView;
	private UsedViewType usedViewType = UsedViewType.USE_VISIBLE_VIEW;
	// 是否响应语音指令
	private boolean isResponseVoice = true;
	
	/**
	 * The clear must come before the add, since clearing with true empties the cache and would
	 * drop the new bindings.
	 */
	private final PageGridView.OnPageChangeListener onPageChangeListener = new PageGridView.OnPageChangeListener() {

		@Override
		public void onPageChange(Set<View> visibleViews, Set<View> allViews) {

			// 清空后再重构
			if (voiceManager != null) {
				
				// 1、清除上一次的缓存View
				clearInvalidVoiceView(true);
				// 2、重构现在操作的View
				if (usedViewType == UsedViewType.USE_VISIBLE_VIEW) {
					addNewVoiceView(visibleViews);
				} else if (usedViewType == UsedViewType.USE_CURRENT_ALL_VIEW) {
					addNewVoiceView(allViews);
				}
				// 3、更新语音场景
				voiceManager.updateScene();
			}
		}
	};
	
	/**
	 * Registered by setPageTurnCommand for every phrase in R.array.voice_next_page; msg and param
	 * are ignored.
	 */
	private final VoiceManagerProxy.CustomCommandListener nextPageListener = new VoiceManagerProxy.CustomCommandListener() {
		
		@Override
		public void onCustomCommand(String msg, String param) {
			
			if (pageGridView != null) {
				pageGridView.focusToNextPage();
			}
		}
	};
	
	private final VoiceManagerProxy.CustomCommandListener prevPageListener = new VoiceManagerProxy.CustomCommandListener() {
		
		@Override
		public void onCustomCommand(String msg, String param) {
			
			if (pageGridView != null) {
				pageGridView.focusToPreviousPage();
			}
		}
	};

	/**
	 * Called through the proxy for scene code 108 once addChoosePageByVoice has run; msg carries
	 * the page number as decimal text.
	 */
	private final VoiceManagerProxy.SceneCodeListener choosePageListener = new VoiceManagerProxy.SceneCodeListener() {

		@Override
		public void onSceneCode(int code, String msg, String param) {

            if (pageGridView == null) {
                return;
            }
            if (StringUtils.isEmpty(msg)) {
                return;
            }
            
            // A non-numeric msg makes parseInt throw, which is not caught here; page 0 up to
            // getPageCount() - 1 is accepted.
            Integer page = Integer.parseInt(msg);
			if (page != null && page >= 0 && page < pageGridView.getPageCount()) {
				pageGridView.moveToPage(page);
			}
		}

	};

	/**
	 * 构造只有传递的 VoiceManagerProxy 对象到内部类中,
	 * 方便语音操作命令的包装和相关的操作。
	 * @param voiceManager VoiceManagerProxy 类
	 * @param pageGridView 对应的 PageGridView
	 */
	public PageGridViewVoiceWrap(final VoiceManagerProxy voiceManager, PageGridView pageGridView) {

		this.voiceManager = voiceManager;
		this.pageGridView = pageGridView;
	}

	/**
	 * 调用本函数默认使用当前可见View做操作的绑定
	 */
	public void setupPageGridView() {
		setupPageGridView(UsedViewType.USE_VISIBLE_VIEW);
	}

	/**
	 * 开启 PageGridView 的语音功能,
	 * 在进行语音的绑定之前,必须先调用本函数。
	 * @param viewType 是使用当前可见的View做操作的绑定还是使用当前全部的View做操作的绑定
	 */
	public void setupPageGridView(UsedViewType viewType) {
		
		// A null viewType keeps the previous choice, which starts as USE_VISIBLE_VIEW.
		if (viewType != null) {
			usedViewType = viewType;
		}
		if (pageGridView != null) {
			// Without this registration no page change reaches the wrapper, so no views get bound.
			pageGridView.setPageChangeListener(onPageChangeListener);
		}
	}

    /**
     * 设置是否响应语音指令
     * @param isResponseVoice true，响应语音指令，
     *                        false，不响应语音指令，内部的改变只会保存到缓存中。
     */
    public void setResponseVoice(boolean isResponseVoice) {
        this.isResponseVoice = isResponseVoice;
    }
	
	/**
	 * 清除 PageGridView 的 View 绑定,
	 * 并卸载翻页的语音控制,
	 * 之后,只能按原来操作的方式进行控制,或者重新绑定语音控制
	 * @param isUpdate 是否要重新更新语音命令词。
	 */
	public void unsetCommandForPageGridView(boolean isUpdate) {

		if (voiceManager == null) {
			return;
		}
		if (pageGridView == null) {
			return;
		}
        // Passing false unbinds the cached views but keeps them cached, so
        // resetCommandForPageGridView can bind them again.
        clearInvalidVoiceView(false);

		// 1、卸载翻页
		String[] nextPageWordSet = pageGridView.getContext().getResources().getStringArray(R.array.voice_next_page);
		String[] prevPageWordSet = pageGridView.getContext().getResources().getStringArray(R.array.voice_prev_page);
		voiceManager.removeCustomCommands(nextPageWordSet);
		voiceManager.removeCustomCommands(prevPageWordSet);
		if (isUpdate) {
			voiceManager.updateScene();
		}
	}

	/**
	 * 重置该 PageGridView View类的语音绑定。
	 * @param isUpdate 是否要重新更新语音命令词。
	 */
    public void resetCommandForPageGridView(boolean isUpdate) {

        if (voiceManager == null) {
            return;
        }
        if (pageGridView == null) {
            return;
        }
        // While voice responses are off, the cache stays unbound and the page-turn commands are
        // not added back.
        if (!isResponseVoice) {
            return;
        }
        resetCachedVoiceView();
        setPageTurnCommand(false);
        if (isUpdate) {
            voiceManager.updateScene();
        }
    }

	/**
	 * 设置翻页语音命令
	 * @param isUpdate 是否要重新更新语音命令词。
	 */
	public void setPageTurnCommand(boolean isUpdate) {

		if (voiceManager == null) {
			return;
		}
		if (pageGridView == null) {
			return;
		}
		// 1、绑定翻页
		String[] nextPageWordSet = pageGridView.getContext().getResources().getStringArray(R.array.voice_next_page);
		String[] prevPageWordSet = pageGridView.getContext().getResources().getStringArray(R.array.voice_prev_page);
		// These go into the proxy's phrase map, so a later registration of the same phrase
		// replaces this listener.
		voiceManager.addCustomCommand(nextPageListener, nextPageWordSet);
		voiceManager.addCustomCommand(prevPageListener, prevPageWordSet);
		if (isUpdate) {
			voiceManager.updateScene();
		}
	}
	
	/**
	 * 添加"第X页"语音选页控制
	 * 翻页语音命令使用 {@link #setPageTurnCommand(boolean)} 来设置
	 */
	public void addChoosePageByVoice() {
		// The page-choosing listener fires only when the voice service reports this scene code;
		// the proxy sends every code other than 32 to the addSceneCode listeners.
		voiceManager.addSceneType(SceneType.TYPE_PAGE);
		// 选页场景码
		voiceManager.addSceneCode(108, choosePageListener);
	}

    /**
     * 清空缓存中的VoiceView，因为新一轮的缓存填充中，该部分缓存是无效的。
     * @param isClear 清空语音命令(Command)与（View）的绑定数据，TRUE为清空，
     *                FALSE为只从SceneEdit中移除，不从缓存中移除，缓存内的值，可在
     *                之后再进行绑定。
     */
    private void clearInvalidVoiceView(boolean isClear) {

        Iterator<Map.Entry<View, String>> it = voiceViewCache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<View, String> voiceView = it.next();
            // Unbinding runs whether or not voice responses are on.
            voiceManager.removeVoiceView(voiceView.getKey(), voiceView.getValue());
            if (isClear) {
                it.remove();
            }
        }
    }

    /**
     * 重置View绑定至缓存内的VoiceView。
     */
    private void resetCachedVoiceView() {

        Iterator<Map.Entry<View, String>> it = voiceViewCache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<View, String> voiceView = it.next();
            voiceManager.addVoiceView(voiceView.getKey(), voiceView.getValue());
        }
    }

    /**
     * 绑定并缓存新一轮的VoiceView，要求在 {@link #clearInvalidVoiceView(boolean)} 调用后
     * @param views 新一轮需要绑定并缓存的View
     */
    private void addNewVoiceView(Set<View> views) {

        if (views == null) {
            return;
        }
        for (View v: views) {
            // Only a String tag counts; a view tagged with a String array through
            // ViewVoiceBinder's array overload yields an empty string and is skipped.
            String voiceCommand = ViewVoiceBinder.getVoiceCommand(v);
            if (TextUtils.isEmpty(voiceCommand)) {
                continue;
            }
            if (isResponseVoice) {
                voiceManager.addVoiceView(v, voiceCommand);
            }
            // The view is cached even when not bound, and also when the proxy skips it for not
            // being VISIBLE, so a later reset can try it again.
            voiceViewCache.put(v, voiceCommand);
        }
    }
}
