/*
 * Inflates the home screen's custom action bar into this FrameLayout and keeps handles to its
 * store name, arrow, search icon, notification area and message indicator. Both constructors run
 * initViews, so the views and three preloaded animations exist before any setter is called.
 * Callers toggle the store name and arrow, attach click listeners, and animate the search icon in
 * and out, which also switches the indicator's outline.
 */
package me.ele.youcai.restaurant.business.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;

public class HomeActionBarView extends FrameLayout {

    public TextView storeNameView;
    public View messageIndicator;
    public FrameLayout notificationView;
    public ImageView searchIcon;
    public ImageView storeNameArrow;

    public Animation scaleInAnimation;
    public Animation scaleOutAnimation;
    public Animation fadeInAnimation;

    public HomeActionBarView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * A null or empty name sets the text view GONE, so it takes no layout space, instead of
     * showing blank text.
     */
    public void setStoreName(String storeName) {
        if (!TextUtils.isEmpty(storeName)) {
            storeNameView.setVisibility(VISIBLE);
            storeNameView.setText(storeName);
        } else {
            storeNameView.setVisibility(GONE);
        }

    }

    /**
     * The one listener goes to both the name and the arrow, so tapping either fires it; null
     * clears both listeners and hides the arrow.
     */
    public void setStoreNameRightListener(View.OnClickListener clickListener) {
        if (clickListener == null) {
            storeNameArrow.setVisibility(GONE);
        } else {
            storeNameArrow.setVisibility(VISIBLE);
        }
        storeNameView.setOnClickListener(clickListener);
        storeNameArrow.setOnClickListener(clickListener);

    }

    private void initViews(Context context) {
        scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_center_in);
        scaleOutAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_center_out);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);

        // Inflating with this view as root attaches the layout's children to it, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.home_actionbar_custom_view, this);

        messageIndicator = findViewById(R.id.message_indicator);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        notificationView = (FrameLayout) findViewById(R.id.notification_view);
        searchIcon = (ImageView) findViewById(R.id.img_search);
        storeNameArrow = (ImageView) findViewById(R.id.img_store_name_arrow);
    }

    public void setSearchIvClickListener(OnClickListener onClickListener) {
        searchIcon.setOnClickListener(onClickListener);
    }

    public void reset() {
    }

    interface ActionCallback {
        void onAction();
    }

    /**
     * @param onClickListener 点击监听.
     */
    public void setNotificationClickListener(OnClickListener onClickListener) {
        notificationView.setOnClickListener(onClickListener);
    }

    /**
     * Replaces only the name's listener, so whichever of this and setStoreNameRightListener runs
     * last decides what a tap on the name does, while the arrow keeps its own listener.
     */
    public void setHomeStoreNameClickListener(OnClickListener onClickListener) {
        storeNameView.setOnClickListener(onClickListener);
    }

    /**
     * isShown also checks every ancestor, so nothing happens while the bar is hidden; otherwise
     * INVISIBLE keeps the icon's space, and a visible indicator gets the red outline.
     */
    public void hideSearch() {
        if (searchIcon.isShown()) {
            searchIcon.setVisibility(INVISIBLE);
            searchIcon.startAnimation(scaleInAnimation);
            if (messageIndicator.isShown()) {
                messageIndicator.setBackgroundResource(R.drawable.shape_red_circle_stroke);
            }
        }
    }

    /**
     * Because isShown checks ancestors too, this also runs while the bar or a parent is hidden,
     * restarting the animation even on an icon that is already VISIBLE; a visible indicator gets
     * the white outline.
     */
    public void showSearch() {
        if (!searchIcon.isShown()) {
            searchIcon.setVisibility(VISIBLE);
            searchIcon.startAnimation(scaleOutAnimation);
            if (messageIndicator.isShown()) {
                messageIndicator.setBackgroundResource(R.drawable.shape_white_circle_stroke);
            }
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
