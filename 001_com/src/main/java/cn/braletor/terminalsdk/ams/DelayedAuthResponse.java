package cn.braletor.terminalsdk.ams;

/**
 * Runs later and hands the saved licence answer to the client to be sorted by code.
 */
final class DelayedAuthResponse implements Runnable {
    final AmsAuthResponseListener listener;
    final String response;

    DelayedAuthResponse(AmsAuthResponseListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        listener.amsClient.distinguishAuthCode(response);
    }
}
