package com.le.bugreport;

/**
 * Chains into process-wide uncaught-exception handling: install wraps whatever default handler
 * exists, and each uncaught exception is saved as a report through Client before it reaches that
 * earlier handler.
 */
final class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Client mClient;

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private ExceptionHandler(Client client, Thread.UncaughtExceptionHandler defaultExceptionHandler) {
        this.mDefaultHandler = defaultExceptionHandler;
        mClient = client;
    }

    /**
     * Install Exception Handler
     */
    static void install(Client errorClient) {
        Thread.UncaughtExceptionHandler currentExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(errorClient, currentExceptionHandler));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saving comes first so the report is stored before the earlier handler runs.
        mClient.reportError(ex);
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
