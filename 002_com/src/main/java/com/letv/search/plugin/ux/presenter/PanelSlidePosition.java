package com.letv.search.plugin.ux.presenter;

/**
 * The search board panel that has slid into view; handed to VoicePresenter.optimizeCommand.
 */
public final class PanelSlidePosition {
    /**
     * Each panel has its own code, starting from 1.
     */
    public static final int INPUT = 1;
    public static final int SUGGESTION = 2;
    public static final int RESULT = 3;

    private PanelSlidePosition() {
    }
}
