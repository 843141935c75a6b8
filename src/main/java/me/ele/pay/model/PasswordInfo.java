/*
 * Immutable holder of a title, a reset url and an optional back url; the two-argument constructor
 * passes a null back url.
 */
package me.ele.pay.model;

import android.text.TextUtils;

/**
 * What to tell the user after a wrong or locked balance password: the text, the reset link and,
 * for a lock, the merchant's back url.
 */
public class PasswordInfo {
    private final String title;
    private final String url;
    private final String backUrl;

    public PasswordInfo(String title, String url) {
        this(title, url, null);
    }

    public PasswordInfo(String title, String url, String backUrl) {
        this.title = title;
        this.url = url;
        this.backUrl = backUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The reset link.
     */
    public String getMessage() {
        return url;
    }

    /**
     * Whether there is a merchant page to go back to.
     */
    public boolean isSetUrl() {
        // False for a null or empty backUrl, so an object built with the two-argument constructor
        // always answers false.
        return !TextUtils.isEmpty(backUrl);
    }
}
