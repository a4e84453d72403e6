package com.letv.letvsearch.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gardario.common.USCError;
import cn.gardario.pro.USCRecognizerListener;

import com.letv.letvsearch.callback.DataProvider;
import com.letv.letvsearch.callback.SearchEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A search page's voice helper: the recognizer is given the texts the page shows as its words;
 * while it listens the page's focus frame hides, and what it heard is searched on the page.
 */
public class FocusHighlightHelper implements DataProvider, USCRecognizerListener {
	private final View rootView;
	private final SearchEventListener listener;
	private final StringBuilder heard = new StringBuilder();

	public FocusHighlightHelper(View rootView, SearchEventListener listener, Context context) {
		this.rootView = rootView;
		this.listener = listener;
	}

	@Override
	public Map<Integer, List<String>> getData() {
		List<String> words = new ArrayList<String>();
		collectTexts(rootView, words);
		Map<Integer, List<String>> data = new HashMap<Integer, List<String>>();
		data.put(0, words);
		return data;
	}

	private static void collectTexts(View view, List<String> words) {
		// Subclasses of TextView, such as buttons, count as texts. Only ViewGroups are walked
		// into.
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Duplicates are dropped, so a text shown twice becomes one word.
			if (!TextUtils.isEmpty(text) && !words.contains(text.toString())) {
				words.add(text.toString());
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), words);
			}
		}
	}

	@Override
	public void onRecognizerStart() {
		// Text left from an earlier session that ended without a last result is dropped here.
		heard.setLength(0);
		listener.hideMoveFocus();
	}

	@Override
	public void onResult(String result, boolean isLast) {
		// A null part adds nothing, but its last flag still counts.
		if (result != null) {
			heard.append(result);
		}
		// Parts are joined until the last one arrives. If nothing was heard, no search is made.
		if (isLast && heard.length() != 0) {
			listener.onSearchTextChanged(heard.toString());
			// The buffer is cleared so the next utterance starts fresh even without a new start
			// event.
			heard.setLength(0);
		}
	}

	/**
	 * The remaining recognizer events need nothing from this page.
	 */
	@Override
	public void onVADTimeout() {
	}

	@Override
	public void onUpdateVolume(int volume) {
	}

	@Override
	public void onRecordingStop(List<byte[]> recordingData) {
	}

	@Override
	public void onUploadUserData(USCError error) {
	}

	@Override
	public void onEnd(USCError error) {
	}
}
