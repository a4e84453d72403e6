package com.letv.tv.player;

/**
 * The recommended album's collect state for the signed-in viewer, off the main thread; the answer
 * goes to the menu's handler.
 */
class CollectQueryTask implements Runnable {
    private final FunctionRecommendFrag frag;

    CollectQueryTask(FunctionRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Message 6 with arg1 1 shows loading before the query starts.
        frag.handler.obtainMessage(6, 1, 0).sendToTarget();
        FunctionRecommendFrag.queryCollectStatus(frag);
    }
}
