/*
 * Decides how two overlay views on the playback screen coexist and how they stack.
 * getAddViewStrategy compares the type of a view already shown with the type of an incoming view
 * through an ordered chain of checks. The first matching branch picks KEEP_BOTH, REMOVE_EXISTING
 * or REFUSE, and any pair that matches no branch gets REMOVE_EXISTING. getViewLayer maps each view
 * type to an integer layer, with unlisted types at 250. The two methods share no state.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.view.View;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class TvViewPolicy implements IViewManagerPolicy {
	
	/**
	 * Branch order decides the result, because the first match wins. For example, an existing
	 * DANMAKU with an incoming PREVIDEO_AD_TIMER hits the DANMAKU branch and keeps both, even
	 * though the ad-timer branch further down would have refused it.
	 */
	@Override
	public AddViewStrategy getAddViewStrategy(IControllerView originalView,
			IControllerView incomingView, boolean autoLock) {
		AddViewStrategy result = AddViewStrategy.KEEP_BOTH;

		// Player, video and Dolby Vision log views are checked first, so they coexist with any
		// other view whatever the later rules say.
		if (incomingView.getViewType() == ViewType.PLAYER
				|| incomingView.getViewType() == ViewType.VIDEO
				|| incomingView.getViewType() == ViewType.DOLBY_VISION_LOG
				|| originalView.getViewType() == ViewType.DOLBY_VISION_LOG) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (originalView.getViewType() == ViewType.VIDEO_TOPIC_VIDEO_FOCUS_HOLDER) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (incomingView.getViewType() == ViewType.VIDEO_TOPIC_VIDEO_FOCUS_HOLDER
				&& originalView.getViewType() == ViewType.PLAY_LOADING) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (originalView.getViewType() ==  ViewType.DANMAKU || incomingView.getViewType() == ViewType.DANMAKU) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (incomingView.getViewType() == ViewType.PREVIDEO_AD_TIMER) {
			if (originalView.getViewType() == ViewType.PLAY_LOADING) {
				result = AddViewStrategy.REMOVE_EXISTING;
			} else {
				result = AddViewStrategy.REFUSE;
			}
		} else if (incomingView.getViewType() == ViewType.PLAY_LOADING) {
			if (originalView.getViewType() == ViewType.PREVIDEO_AD_TIMER
					|| originalView.getViewType() == ViewType.TAIL_VIDEO_TRAILER) {
				result = AddViewStrategy.KEEP_BOTH;
			} else {
				result = AddViewStrategy.REFUSE;
			}
		} else if (incomingView.getViewType() == ViewType.TAIL_VIDEO_TRAILER) {
			if (originalView.getViewType() == ViewType.PLAY_LOADING) {
				result = AddViewStrategy.REMOVE_EXISTING;
			} else {
				result = AddViewStrategy.REFUSE;
			}
		} else if (incomingView.getViewType() == ViewType.BUFFER_TIP) {
			result = AddViewStrategy.REFUSE;
		} else if (incomingView.getViewType() == ViewType.PAUSING_AD) {
			result = AddViewStrategy.REFUSE;
		} else if (originalView.getViewType() == ViewType.PANORAMIC_TIP ||
				incomingView.getViewType() == ViewType.PANORAMIC_TIP) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (originalView.getViewType() == ViewType.PANORAMIC_EVENT_RECEIVER) {
			if(incomingView.getViewType() == ViewType.BUFFER_TIP) {
				result = AddViewStrategy.REFUSE;
			} else {
				result = AddViewStrategy.KEEP_BOTH;
			}
		} else if (incomingView.getViewType() == ViewType.PANORAMIC_EVENT_RECEIVER) {
 			if(originalView.getViewType() == ViewType.BUFFER_TIP) {
                        result = AddViewStrategy.REMOVE_EXISTING;
                    }else{
                        result = AddViewStrategy.KEEP_BOTH;
                    }
        } else if (originalView.getViewType() == ViewType.SUB_TITLE) {
            result = AddViewStrategy.KEEP_BOTH;
        } else if (incomingView.getViewType() == ViewType.SUB_TITLE) {
			// An incoming subtitle displaces these four types and sits beside any other type.
			switch (originalView.getViewType()) {
			case PAUSING_AD:
			case PLAY_LOADING:
			case PREVIDEO_AD_TIMER:
			case TAIL_VIDEO_TRAILER:
				result = AddViewStrategy.REMOVE_EXISTING;
				break;
			default:
				result = AddViewStrategy.KEEP_BOTH;
				break;
			}
		} else if (originalView.getViewType() == ViewType.CLOCK) {
			if (incomingView.getViewType() == ViewType.FLOATING_AD
                    || incomingView.getViewType() == ViewType.QR_CODE) {
				result = AddViewStrategy.REMOVE_EXISTING;
			} else  {
				result = AddViewStrategy.KEEP_BOTH;
			}
        } else if(originalView.getViewType() == ViewType.QR_CODE) {
            switch (incomingView.getViewType()) {
            case FLOATING_AD:
            case CLOCK:
                result = AddViewStrategy.REFUSE;
                break;
            default:
                result = AddViewStrategy.KEEP_BOTH;
                break;
            }
		} else if (originalView.getViewType() == ViewType.FLOATING_AD
				|| incomingView.getViewType() == ViewType.FLOATING_AD) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (originalView.getViewType() == ViewType.PAY_TIP) {
			result = AddViewStrategy.REFUSE;
		} else if (originalView.getViewType() == ViewType.PLAY_PAY_DETAILS
				&& incomingView.getViewType() == ViewType.BUILT_IN_PLAY_LIST) {
			result = AddViewStrategy.REFUSE;
		} else if (originalView.getViewType() == ViewType.PLAY_PAY_CARD
                && incomingView.getViewType() == ViewType.BUFFER_TIP) {
            result = AddViewStrategy.REFUSE;
        } else if (originalView.getViewType() == ViewType.DOLBY_VISION_LOG) {
			result = AddViewStrategy.KEEP_BOTH;
		} else if (originalView.getViewType() == ViewType.PLAY_NOTICE_TIPS) {
			switch (incomingView.getViewType()) {
			case BUILT_IN_PLAY_LIST:
			case PLAY_CONTROLLER:
			case PLAY_MENU:
			case VIDEO_JJ_CARD:
				result = AddViewStrategy.REFUSE;
				break;
			case PAY_TIP:
				// An incoming pay tip is refused while it is visible. When it is hidden, the
				// notice tips are removed instead.
				if (incomingView.getView().getVisibility() == View.VISIBLE) {
					result = AddViewStrategy.REFUSE;
				} else {
					result = AddViewStrategy.REMOVE_EXISTING;
				}
				break;
			default:
				result = AddViewStrategy.KEEP_BOTH;
				break;
			}
		} else if (incomingView.getViewType() == ViewType.PLAY_NOTICE_TIPS) {
			// Incoming notice tips replace a jj card or pausing ad, are refused by a pay tip, and
			// sit beside any other type.
			switch (originalView.getViewType()) {
				case VIDEO_JJ_CARD:
				case PAUSING_AD:
					result = AddViewStrategy.REMOVE_EXISTING;
					break;
				case PAY_TIP:
					result = AddViewStrategy.REFUSE;
					break;
				default:
					result = AddViewStrategy.KEEP_BOTH;
					break;
			}
		} else {
			// This is the fallback for every unmatched pair: the incoming view replaces the
			// existing one.
			result = AddViewStrategy.REMOVE_EXISTING;
		}

		return result;
	}
	
	/**
	 * Several types share a layer: loading, player and controller all use 200, and clock, floating
	 * ad, pay details and pay card all use 125. The panoramic event receiver at -10000 is the
	 * lowest value in the table, and the default of 250 equals the buffer tip's value.
	 */
	@Override
	public int getViewLayer(IControllerView view) {
		int layer;

		switch (view.getViewType()) {
		case BUFFER_TIP:
			layer = 250;
			break;
		case PLAY_LOADING:
			layer = 200;
			break;
		case PLAYER:
			layer = 200;
			break;
		case VIDEO:
			layer = 0;
			break;
        case DOLBY_VISION_LOG:
		    layer = 10;
		    break;
		case PANORAMIC_TIP:
            layer = 50;
            break;
		case PANORAMIC_EVENT_RECEIVER:
            layer = -10000;
            break;
        case PLAY_CONTROLLER:
			layer = 200;
			break;
		case PLAY_MENU:
			layer = 300;
			break;
		case CLOCK:
			layer = 125;
			break;
		case FLOATING_AD:
			layer = 125;
			break;
		case PREVIDEO_AD_TIMER:
			layer = 400;
			break;
		case TAIL_VIDEO_TRAILER:
			layer = 400;
			break;
		case PLAY_PAY_DETAILS:
			layer = 125;
			break;
		case SUB_TITLE:
			layer = 150;
			break;
		case PLAY_PAY_CARD:
			layer = 125;
			break;
		case PLAY_NOTICE_TIPS:
			layer = 400;
			break;
        case PAUSING_AD:
            layer = -100;
            break;
        case DANMAKU:
            layer = 100;
            break;
		default:
			layer = 250;
			break;
		}

		return layer;
	}
}
