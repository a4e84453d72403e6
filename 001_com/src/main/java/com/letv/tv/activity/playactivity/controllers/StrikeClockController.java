package com.letv.tv.activity.playactivity.controllers;

/**
 * The on-the-hour clock of the player screens without a clock ad: it shows from 30 seconds before
 * the hour until 30 seconds after.
 */
public class StrikeClockController extends BaseStrikeClockController<BaseStrikeClockController.IClockView> {

    @Override
    protected String getControllerName() {
        return "StrikeClockController";
    }

    @Override
    protected int getCountDown2() {
        // Seconds before the hour that the clock shows, per the class comment.
        return 30;
    }

    @Override
    protected int getDuration2() {
        // Seconds shown in all: 30 before the hour plus 30 after it.
        return 60;
    }

    @Override
    protected Class<IClockView> getClockViewClass() {
        return IClockView.class;
    }
}
