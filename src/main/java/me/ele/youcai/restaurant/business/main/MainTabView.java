/*
 * Wires five tab views so that a tap, a page change in an attached ViewPager, or a direct call all
 * end in setSelectedTab. That method marks the tab at the given index selected and every other tab
 * unselected. A tab's index equals its pager page index, in the order getTabs returns. A tap also
 * moves the pager and then notifies the optional OnTabClickListener. The cart badge changes only
 * when updateBadge is called.
 */
package me.ele.youcai.restaurant.business.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

/**
 * The bottom bar of the main screen: home, category, purchase list, cart (with its item count
 * badge) and mine, in the order of the main pager's pages.
 */
public class MainTabView extends FrameLayout {

    public TextView tab1;
    public TextView tab2;
    public TextView tabPurchaseList;
    public TextView tab3;
    public TextView tab4;
    public TextView cartNumTextView;

    public ViewPager viewPager;
    public OnTabClickListener onTabClickListener;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view and bound before getTabs reads the tab fields.
        LayoutInflater.from(context).inflate(R.layout.view_main_tab, this, true);
        ButterKnife.bind(this);
        TextView[] tabs = getTabs();
        for (int i = 0; i < tabs.length; i++) {
            // The loop index is copied to a final local so that each listener keeps its own tab
            // index.
            final int index = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(index);
                    if (onTabClickListener != null) {
                        // A tap always reports subIndex as 0.
                        onTabClickListener.onTabClick(view, index, 0);
                    }
                }
            });
        }
        // Tab 0 starts selected until a pager is attached.
        setSelectedTab(0);
    }

    public TextView[] getTabs() {
        return new TextView[]{tab1, tab2, tabPurchaseList, tab3, tab4};
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        // Brings the tabs in line with the page the pager already shows.
        setSelectedTab(viewPager.getCurrentItem());
    }

    public void selectTab(int index) {
        if (viewPager != null) {
            // The jump is made without animation. If the page changes, onPageSelected then marks
            // the same tab a second time.
            viewPager.setCurrentItem(index, false);
        }
        setSelectedTab(index);
    }

    public void setSelectedTab(int index) {
        TextView[] tabs = getTabs();
        for (int i = 0; i < tabs.length; i++) {
            // An index outside 0 to 4, such as -1, leaves every tab unselected.
            tabs[i].setSelected(i == index);
        }
    }

    /**
     * Shows the number of goods in the cart on the cart tab; hidden when the cart is empty.
     */
    public void updateBadge(CartManager manager) {
        // A null manager is treated like empty badge text, which hides the badge.
        String count = manager == null ? "" : manager.getBadgeText();
        cartNumTextView.setVisibility(count.isEmpty() ? View.GONE : View.VISIBLE);
        cartNumTextView.setText(count);
        cartNumTextView.setGravity(Gravity.CENTER);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int tabIndex, int subIndex);
    }
}
