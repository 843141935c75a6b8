/*
 * Drives the payment banner from an order query result: showBanner either resets the view or loads
 * its marketing items and rotation interval, and resumeBanner and pauseBanner start and stop its
 * auto-scroll.
 */
package me.ele.pay.ui.controller;

import android.view.View;

import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.advertising.BannerInfo;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.view.BannerView;

public class BannerController {
    private BannerView bannerView;

    public BannerController(View rootView) {
        bannerView = (BannerView) rootView.findViewById(R2.ViewIds.pay_banner);
    }

    public void showBanner(OrderQueryResult model) {
        BannerInfo bannerInfo = model.getCashierMarketing();
        // A missing, hidden or empty marketing block falls back to resetToInitialItem.
        if (bannerInfo == null || !bannerInfo.isShow()
                || bannerInfo.getMarketingInfoList() == null
                || bannerInfo.getMarketingInfoList().size() == 0) {
            bannerView.resetToInitialItem();
        } else {
            // The jump period is scaled by 1000, so a period of 3 becomes an interval of 3000.
            bannerView.setInterval(bannerInfo.getJumpPeriod() * 1000);
            bannerView.setBanners(bannerInfo.getMarketingInfoList());
        }
    }

    public void resumeBanner() {
        // Auto-scroll starts only when the view is visible and initScroller reports success.
        if (bannerView.getVisibility() == View.VISIBLE) {
            if (bannerView.initScroller()) {
                bannerView.startAutoScroll();
            }
        }
    }

    public void pauseBanner() {
        bannerView.stopAutoScroll();
    }
}
