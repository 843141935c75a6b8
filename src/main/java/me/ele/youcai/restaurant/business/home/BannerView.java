/*
 * Shows a vertical, auto-scrolling carousel of home banners inside an inflated layout. initView
 * connects a BannerPagerAdapter to the BannerLayout and ties auto-scroll to the pager's attach
 * state. showBanners supplies the data and falls back to one built-in image when the list is
 * empty. The adapter keeps its own list and copies each new set into it. It builds one corner
 * image view per page, loads either a drawable resource or a remote image, and on click opens a
 * web page and logs an analytics event.
 */
package me.ele.youcai.restaurant.business.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.components.banner.BannerAdapter;
import me.ele.components.banner.BannerLayout;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Banner;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.HomeBannerConerImageView;

public class BannerView extends LinearLayout {

    public BannerLayout bannerLayout;
    public BannerPagerAdapter adapter;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        // Attaches the inflated layout to this view, so banner_pager can only be found after this
        // call.
        LayoutInflater.from(getContext()).inflate(R.layout.home_banner, this, true);
        bannerLayout = (BannerLayout) findViewById(R.id.banner_pager);
        adapter = new BannerPagerAdapter();
        bannerLayout.setAdapter(adapter);

        // Auto-scroll period handed to BannerLayout.
        bannerLayout.setInterval(4000);
        // Scrolling runs only while the pager is attached to a window, so a detached pager stops
        // advancing pages.
        bannerLayout.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                bannerLayout.startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                bannerLayout.stopAutoScroll();
            }
        });
    }

    /**
     * A null or empty list shows the default banner instead of an empty pager. For non-empty data,
     * scrolling is stopped while the pages are swapped and restarted afterwards.
     */
    public void showBanners(List<Banner> banners) {
        if (CollectionUtils.isEmpty(banners)) {
            showDefaultBanner();
        } else {
            bannerLayout.stopAutoScroll();
            adapter.setBanners(banners);
            adapter.notifyDataSetChanged();
            bannerLayout.startAutoScroll();
        }
    }

    /**
     * Pager adapter that keeps its own list of banners; getDataCount reports the list size and
     * createView builds each page from it.
     */
    public class BannerPagerAdapter extends BannerAdapter {
        public List<Banner> banners;

        public BannerPagerAdapter() {
            banners = new ArrayList<>();
        }

        public BannerPagerAdapter(List<Banner> banners) {
            this.banners = banners;
        }

        /**
         * Replaces the contents of the adapter's own list instead of keeping the caller's list.
         * Infinite looping is on only for two or more banners, so the single default banner stays
         * still.
         */
        public void setBanners(List<Banner> banners) {
            this.banners.clear();
            this.banners.addAll(banners);
            setInfiniteLoop(banners.size() > 1);
            super.notifyDataSetChanged();
        }

        @Override
        public View createView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
            final Banner banner = banners.get(position);

            // A new page view is built only when no view is offered for reuse; reused views are
            // simply rebound below.
            if (convertView == null) {
                HomeBannerConerImageView corner = new HomeBannerConerImageView(parent.getContext());
                convertView = corner;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                corner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                corner.setLayoutParams(params);
            }

            bindItem(position, banner, (HomeBannerConerImageView) convertView);

            return convertView;
        }

        private void bindItem(final int position, final Banner banner, final ImageView imageView) {
            // A negative id marks the default banner, whose image URL holds a drawable resource id
            if (banner.getId() < 0) {
                imageView.setImageResource(Integer.parseInt(banner.getImageUrl()));
            } else {
                ImageDisplayHelper.init(getContext()).displayFullWidth(imageView, banner.getImageUrl(), R.color.white);
            }
            // The click listener is set or cleared on every bind because page views are reused.
            // Without clearing it, a banner with no url would keep the previous banner's click
            // target.
            if (StringUtils2.isNotEmpty(banner.getUrl())) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the in-app web route with the banner's url, then logs the click
                        // with the image URL under jump_url and the page position under index.
                        RouteRequest.create(v.getContext(), "youcai://main/web").withParam("url", banner.getUrl()).open();
                        Map<String, String> args = new HashMap<>();
                        args.put("jump_url", banner.getImageUrl());
                        args.put("index", String.valueOf(position));
                        AnalyticsUtils.sendControlEventWithNext(SpmConfig.SPM_PAGE_HOME, SpmConfig.SPM_HOME_BANNER, null, args);
                    }
                });
            } else {
                imageView.setOnClickListener(null);
            }
        }

        @Override
        public int getDataCount() {
            return CollectionUtils.sizeOf(banners);
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as changed on
         * notifyDataSetChanged, so all pages are rebuilt after new banners arrive.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds a one-item list with a negative id and a drawable resource id as its image string,
     * which bindItem treats specially. Its empty url leaves the page without a click action.
     * Passing it back to showBanners takes the non-empty branch.
     */
    private void showDefaultBanner() {
        List<Banner> banners = new ArrayList<>();
        banners.add(new Banner(-1, "", String.valueOf(R.drawable.ic_banner_default)));
        showBanners(banners);
    }
}
