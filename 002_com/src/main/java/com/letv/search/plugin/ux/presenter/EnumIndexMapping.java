package com.letv.search.plugin.ux.presenter;

/**
 * Lookup table indexed by ViewType value minus one. Each slot holds that stage's position, 1 to 4.
 */
final class EnumIndexMapping {

	static final int[] switchMap = new int[ViewType.values().length];

	static {
		// Each assignment is guarded on its own, so a missing field leaves only its slot at 0.
		try {
			switchMap[ViewType.FIRST - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			switchMap[ViewType.SECOND - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			switchMap[ViewType.THIRD - 1] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			switchMap[ViewType.FOURTH - 1] = 4;
		} catch (NoSuchFieldError ignored) {

		}

	}
}
