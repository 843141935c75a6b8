/*
 * Two hosts for fetching test patches; the patch id is appended directly to the url, which already
 * ends in a slash.
 */
package me.ele.patch.manager;

/**
 * Where a test patch is fetched by its id (GET url + patchId).
 */
public enum PatchTestEnv {
    BETA("http://beta.patch-service.example/patch/test/"),
    PRODUCTION("https://patch-service.example/patch/test/");

    private final String url;

    PatchTestEnv(String url) {
        this.url = url;
    }

    public String getUpdatePatchUrl() {
        return url;
    }
}
