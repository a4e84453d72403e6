package com.letv.tv.control.letvsdk.controller;

import com.letv.tv.control.letv.controller.process.PlayerProcessController;

/**
 * The Le SDK player's process controller, as PlayerProcessController.buildPlayerProcess builds it:
 * the SDK's play process is the base flow.
 */
public class LetvPlayerProcessController extends PlayerProcessController {
}
