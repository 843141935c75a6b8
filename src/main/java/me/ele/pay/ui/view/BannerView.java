/*
 * Auto-scrolling image carousel built on BannerLayout. The constructor inflates the view's layout,
 * installs the inner adapter and ties the circle indicator to this layout. setBanners stores the
 * list, gives it to the adapter and shows the view. The adapter refreshes the pager and starts
 * auto-scroll once the ViewPager is attached to a window. Each page is an ImageView filled by
 * PaySdk's image loader. A tap may open a web intent and always records a tracking event with the
 * banner id and position. resetToInitialItem stops scrolling and hides the view.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.components.banner.BannerAdapter;
import me.ele.components.banner.BannerCircleIndicator;
import me.ele.components.banner.BannerLayout;
import me.ele.pay.PaySdk;
import me.ele.pay.PayTracker;
import me.ele.pay.image.ImageLoader;
import me.ele.pay.model.advertising.Banner;
import me.ele.pay.ui.R2;

public class BannerView extends BannerLayout {

  private BannerPagerAdapter mAdapter;
  /**
   * The same list reference is held here and inside the adapter; setBanners updates both.
   */
  private List<Banner> banners;

  public BannerView(Context context) {
    this(context, null);
  }

  public BannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(getContext(), R2.LayoutIds.pay_banner_view, this);

    init();
  }

  private void init() {
    setAspectRatio(4.0f); // 宽高比

    mAdapter = new BannerPagerAdapter();
    setAdapter(mAdapter);

    BannerCircleIndicator indicator = findViewById(R2.ViewIds.banner_indicator);
    indicator.setBannerLayout(this);
  }

  /**
   * True only for a non-null, non-empty list, so with null or zero banners this reports false.
   */
  public boolean initScroller() {
    return banners != null && banners.size() > 0;
  }

  /**
   * The view becomes VISIBLE even when the list is null or empty.
   */
  public void setBanners(List<Banner> banners) {
    this.banners = banners;
    mAdapter.setBanners(banners);

    setVisibility(VISIBLE);
  }

  /**
   * Stops auto-scroll and hides the view; nothing here moves the pager back to a particular page.
   */
  public void resetToInitialItem() {
    stopAutoScroll();
    setVisibility(View.GONE);
  }

  @Override
  public ViewPager getViewPager() {
    // Searches direct children only and returns the first ViewPager, which comes from the layout
    // inflated into this view. It returns null when there is none.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof ViewPager) {
        return (ViewPager) child;
      }
    }
    return null;
  }

  private class BannerPagerAdapter extends BannerAdapter {

    private List<Banner> banners;

    public void setBanners(List<Banner> banners) {
      this.banners = banners;
      ViewPager pager = getViewPager();
      // 需要等 ViewPager 添加到 Window 之后再调用
      if (pager != null && pager.getWindowToken() != null) {
        super.notifyDataSetChanged();
        startAutoScroll();
      } else {
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            // The outer super call is used because the refresh goes to BannerAdapter's own
            // notifyDataSetChanged.
            BannerPagerAdapter.super.notifyDataSetChanged();
            startAutoScroll();

            // The listener removes itself, so later detach and re-attach cycles do not refresh
            // again or restart scrolling.
            pager.removeOnAttachStateChangeListener(this);
          }

          @Override
          public void onViewDetachedFromWindow(View v) {

          }
        });
      }
    }

    @Override
    public int getDataCount() {
      // A null list counts as zero pages.
      return banners == null ? 0 : banners.size();
    }

    @Override
    public View createView(final int position, View view, ViewGroup parent, LayoutInflater inflater) {
      // position indexes the list directly, so it must stay below getDataCount.
      final Banner banner = banners.get(position);
      // A recycled view is reused as is. Only a freshly created ImageView gets match-parent size
      // and FIT_XY scaling.
      if (view == null) {
        ImageView imageView = new ImageView(parent.getContext());
        view = imageView;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(params);
      }

      // Without an image loader, the error is logged and a recycled ImageView keeps whatever image
      // it already showed.
      if (PaySdk.getImageLoader() == null) {
        Log.e("Pay", "image service not init");
      } else {
        ImageLoader.ImagePlaceholder holder = new ImageLoader.ImagePlaceholder();
        holder.setPlaceholderRes(R2.Drawables.pay_banner_default);
        PaySdk.getImageLoader().loadImage((ImageView) view, banner.getImageUrl(), holder);
      }

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The web page opens only for direct banners that have a non-null URL. The tracking
          // below runs on every tap.
          if (banner.isDirect() && banner.getDirectUrl() != null) {
            getContext().startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", banner.getDirectUrl()));
          }

          Map<String, String> props = new HashMap<>();
          props.put("banner_id", banner.getId());
          // sort_index is the zero-based page position, so the first banner is sent as "0".
          props.put("sort_index", String.valueOf(position));

          PayTracker.trackPageEvent("", props);
        }
      });

      return view;
    }
  }
}
