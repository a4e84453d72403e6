package com.letv.tv.control.letvsdk.controller;

import com.letv.tv.control.letv.controller.trylook.TryLookController;

/**
 * The Le SDK player's try-look controller, as TryLookController.buildController builds it: the
 * SDK's try-look is the base flow.
 */
public class LetvTryLookController extends TryLookController {
}
