/*
 * Shows the first-run welcome pages as a swipeable pager of WelcomeFragment pages with a circle
 * indicator. onCreate sets the layout, makes the status bar transparent and attaches an adapter
 * that creates one fragment per image. It also hides the indicator on the last page, which is
 * where the fragment shows its enter button. Back presses are swallowed, and start is how other
 * activities open this screen.
 */
package me.ele.youcai.restaurant.component.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.CirclePageIndicator;

public class WelcomeActivity
        extends TrackedActivity {
    @BindView(R.id.page_indicator)
    public CirclePageIndicator pageIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public WelcomeActivity() {
        InstantFixClassMap.get(44, 136);
    }

    /**
     * A null activity is ignored rather than causing a crash.
     */
    public static void start(Activity activity) {
        IncrementalChange change = InstantFixClassMap.get(44, 139);
        if (change != null) {
            change._access$dispatch(139, new Object[]{activity});
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, WelcomeActivity.class));
        }
    }

    // Back press is ignored on the welcome pages
    @Override
    public void onBackPressed() {
        // The base onBackPressed is never called, so nothing happens unless a replacement
        // implementation is registered.
        IncrementalChange change = InstantFixClassMap.get(44, 138);
        if (change != null) {
            change._access$dispatch(138, new Object[]{this});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(44, 137);
        if (change != null) {
            change._access$dispatch(137, new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setStatusBarColor(skipColor);
        UiUtils.makeStatusBarTransparent(this);
        this.viewPager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager()));
        // The adapter is attached before the indicator is linked to the pager.
        this.pageIndicator.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            {
                InstantFixClassMap.get(45, 140);
            }

            @Override
            public void onPageSelected(int position) {
                IncrementalChange listenerChange = InstantFixClassMap.get(45, 141);
                if (listenerChange != null) {
                    listenerChange._access$dispatch(141, new Object[]{this, new Integer(position)});
                    return;
                }
                super.onPageSelected(position);
                // The indicator is hidden on the last page
                WelcomeActivity.this.pageIndicator.setVisibility(position == WelcomeFragment.PAGE_COUNT - 1 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so getItem
     * runs only when a page's fragment does not exist yet.
     */
    public class WelcomePagerAdapter
            extends FragmentPagerAdapter {
        public WelcomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            InstantFixClassMap.get(40, 123);
        }

        @Override
        public Fragment getItem(int position) {
            IncrementalChange change = InstantFixClassMap.get(40, 124);
            if (change != null) {
                return (Fragment) change._access$dispatch(124, new Object[]{this, new Integer(position)});
            }
            // Each position becomes the page argument of a new fragment, which then shows
            // IMAGES[position].
            return WelcomeFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            IncrementalChange change = InstantFixClassMap.get(40, 125);
            if (change != null) {
                return ((Number) change._access$dispatch(125, new Object[]{this})).intValue();
            }
            return WelcomeFragment.PAGE_COUNT;
        }
    }
}
