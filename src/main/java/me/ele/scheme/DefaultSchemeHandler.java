package me.ele.scheme;

final class DefaultSchemeHandler implements SchemeHandler {

    /**
     * Matches the base URL that SchemeRequest.Builder requests use, so those requests reach this
     * handler.
     */
    static final String ACTIVITY_SCHEME = SchemeRequest.buildUrl(SchemeRequest.Builder.SCHEME, SchemeRequest.Builder.ACTIVITY_HOST);

    public void handle(SchemeRequest request) throws Exception {
        ActivityLauncher launcher = new ActivityLauncher(request);
        launcher.launch();
    }

}
