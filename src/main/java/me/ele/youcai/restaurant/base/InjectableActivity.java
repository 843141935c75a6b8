/*
 * Activity base that implements the UiConstants initSdks hook. It injects its components, then
 * sets up image loading, toasts and app utilities, using this activity as the context.
 */
package me.ele.youcai.restaurant.base;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.image.ImageLoaderUtil;
import me.ele.youcai.base.ui.UiConstants;

/**
 * 初始化以下SDK：
 * 1. ComponentInjector
 * 2. ImageLoaderUtil
 * 3. ToastUtils
 * 4. AppUtils
 */
public class InjectableActivity extends UiConstants {

    @Override
    public void initSdks() {
        // Injection runs first, before the SDK utilities are set up.
        ComponentInjector.inject(this);
        ImageLoaderUtil.init(this);
        ToastUtils.init(this);
        AppUtils.init(this);
    }
}
