/*
 * A round, vertical badge that shows either a back-to-top icon or a current and total page count,
 * with a divider between its children. All three constructors end in initViews, which inflates
 * search_back_top into this layout and looks up the three children that the public methods update.
 * updateVisibility switches between the two modes. setCurrentPage and setTotalPage only change
 * text, so their values are seen only while the counts are visible.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;

public class SearchBackTopView extends LinearLayout {

    public TextView currentPageText, totalPageText;
    public ImageView backTopIcon;

    public SearchBackTopView(Context context) {
        this(context, null);
        InstantFixClassMap.get(2025, 11655);
    }

    public SearchBackTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        InstantFixClassMap.get(2025, 11656);
    }

    public SearchBackTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(2025, 11657);
        initViews();
    }

    private void initViews() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2025, 11658);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11658, this);
            return;
        }

        // The layout is inflated with this view as parent, so its children become direct children
        // of this LinearLayout and the divider settings below apply between them.
        inflate(getContext(), R.layout.search_back_top, this);
        backTopIcon = (ImageView) findViewById(R.id.iv_back_top);
        currentPageText = (TextView) findViewById(R.id.tv_current_count);
        totalPageText = (TextView) findViewById(R.id.tv_total_count);

        setBackgroundResource(R.drawable.bg_circle);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // Dividers appear only between children and are inset by 5 dp at each end, converted to
        // pixels for the current density.
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1dp, null));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerPadding(ViewUtils.dp2px(getContext(), 5f));
    }

    public void updateVisibility(boolean lessThanScreen) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2025, 11659);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11659, this, new Boolean(lessThanScreen));
            return;
        }

        // true shows only the icon; false hides the icon and shows both counts, so the two modes
        // never overlap.
        backTopIcon.setVisibility(lessThanScreen ? View.VISIBLE : View.GONE);
        currentPageText.setVisibility(lessThanScreen ? View.GONE : View.VISIBLE);
        totalPageText.setVisibility(lessThanScreen ? View.GONE : View.VISIBLE);
    }

    public void setCurrentPage(int currentPage) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2025, 11660);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11660, this, new Integer(currentPage));
            return;
        }

        // Values above 1000 are capped; for example 1500 shows "999+" and 42 shows "42".
        currentPageText.setText(String.valueOf(currentPage > 1000 ? "999+" : currentPage));
    }

    public void setTotalPage(int totalPage) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2025, 11661);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11661, this, new Integer(totalPage));
            return;
        }

        // Uses the same cap as setCurrentPage, and a total of zero or below is raised by one, so 0
        // shows "1".
        totalPageText.setText(String.valueOf(totalPage > 1000 ? "999+" : (totalPage <= 0 ? totalPage + 1 : totalPage)));
    }
}
