package me.ele.youcai.base.util;

/**
 * Callbacks for switching a screen between loading, content and error states.
 */
public interface LoadStages {

    void showLoading();

    void showContent();

    void showError();
}
