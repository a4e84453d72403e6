package com.letv.letvsearch;

import com.letv.letvsearch.model.WordCupDetailBean;

import java.util.Comparator;

/** Matches by their time (the server's "yyyy-MM-dd HH:mm" text), those without a time last. */
final class WordCupMatchComparator implements Comparator<WordCupDetailBean> {
	private final WordCupFragment fragment;

	WordCupMatchComparator(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(WordCupDetailBean a, WordCupDetailBean b) {
		String left = a.getMatchTime();
		String right = b.getMatchTime();
		// Matches without a time sort last, and two of them count as equal.
		if (left == null) {
			return right == null ? 0 : 1;
		}
		// Plain text order is time order only because the fixed zero-padded format puts the
		// largest unit first.
		return right == null ? -1 : left.compareTo(right);
	}
}
