/*
 * Shows a scrollable tab strip beside a toggle icon that opens a grid pop-up listing the same
 * items. Selecting a tab or a grid cell ends in setItemSelected, which moves the selected flag
 * between models, recolors the old and new tab titles, refreshes the grid adapter and notifies the
 * listener. setDatas must run before any selection, because it seeds mItemList, mSelectedModel and
 * mSelectedIndex, rebuilds the tabs and drops the pop-up. showPopWindow then rebuilds the pop-up
 * from the new list and reuses it, and its show and dismiss callbacks flip the arrow icon.
 */
package me.ele.youcai.restaurant.view.dropdown;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.DimensionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.view.GridCategorySelectedPopWindow;
import me.grantland.widget.AutofitTextView;

public class DropDownTabLayout extends LinearLayout {
    private TabLayout mTabLayout;
    private ImageView mImageView;
    /**
     * Created lazily on the first showPopWindow call and set back to null by setDatas, so the next
     * show builds it again around the current item list.
     */
    private GridCategorySelectedPopWindow<CategoryTypeAdapter> mPopWindow;
    private List<TabBarData> mItemList;
    private TabBarData mSelectedModel;//选中的实体
    /**
     * Custom view of the tab last selected; while it is null, getSelectedTabTitleView falls back
     * to the first tab's view.
     */
    private View mSelectedTabView;
    private int mTabIndicatorColor;
    private int mTabNormalTextColor;
    private int mTabSelectedTextColor;

    private int mSelectedIndex;//标识当前选择的项
    private View mDividerView;
    private OnTabSelectedListener mOnTabSelectedListener;

    public void setOnItemSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    /**
     * Assigned only when the pop-up builds its adapter, so it stays null until the pop-up is first
     * shown and setItemSelected then skips the refresh.
     */
    private CategoryTypeAdapter mItemAdapter;

    public DropDownTabLayout(Context context) {
        this(context, null);
    }

    public DropDownTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DropDownTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Styleable indexes 0, 1 and 2 are read as the indicator, normal-title and selected-title
        // colors; each hard-coded color applies only when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleables.DropDownTabLayout);
        mTabIndicatorColor = ta.getColor(0, Color.parseColor("#00000000"));
        mTabNormalTextColor = ta.getColor(1, Color.parseColor("#A4A4A4"));
        mTabSelectedTextColor = ta.getColor(2, Color.parseColor("#FA5F1B"));
        ta.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_drop_down, this, true);
        mImageView = (ImageView) findViewById(R.id.iv_toggle);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mDividerView = findViewById(R.id.view_divider);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(mTabIndicatorColor);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(null);
            }
        });

        // Both selection and reselection go through setTabSelected; unselection needs nothing
        // because setItemSelected recolors the previous tab itself.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelected(tab);
            }
        });
    }

    public boolean isPopShowing() {
        return mPopWindow != null && mPopWindow.isShowing();
    }

    /**
     * The listener is captured only when the pop-up is created; later calls reuse the first
     * listener until setDatas clears the pop-up.
     */
    public void showPopWindow(final GridCategorySelectedPopWindow.OnPopWindowListener listener) {
        if (mPopWindow == null) {
            mPopWindow = new GridCategorySelectedPopWindow<CategoryTypeAdapter>(getContext()) {
                @Override
                public CategoryTypeAdapter constructAdapter() {
                    // The adapter shares the same list instance as the tabs, so the selected flags
                    // set in setItemSelected show up after notifyDataSetChanged.
                    mItemAdapter = new CategoryTypeAdapter(DropDownTabLayout.this.getContext(), mItemList);
                    return mItemAdapter;
                }
            };
            mPopWindow.setItemSelectedListener(new GridCategorySelectedPopWindow.OnItemSelectedListener<TabBarData>() {
                @Override
                public void onItemSelected(int position, TabBarData model) {
                    // Selecting the matching tab keeps the strip in step with the grid; if the tab
                    // listener has already applied this item, the id check makes the following
                    // setItemSelected call return at once.
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
                    if (tabAt != null) {
                        tabAt.select();
                        mSelectedTabView = tabAt.getCustomView();
                    }
                    setItemSelected(position, model);
                }
            });

            mPopWindow.setOnPopWindowListener(new GridCategorySelectedPopWindow.OnPopWindowListener() {
                @Override
                public void onWindowShow() {
                    mImageView.setImageResource(R.drawable.icon_up_arrow);
                    if (listener != null) {
                        listener.onWindowShow();
                    }
                }

                @Override
                public void onWindowDismiss() {
                    mImageView.setImageResource(R.drawable.icon_down_arrow);
                    if (listener != null) {
                        listener.onWindowDismiss();
                    }
                }
            });
        }
        // Anchored to this layout, with 1dp converted to pixels as the offset.
        mPopWindow.showPopWindow(this, DimensionUtils.dpToPx(getContext(), 1.0F));
    }

    public View getSelectedTabTitleView() {
        if (mTabLayout == null || mTabLayout.getTabCount() == 0) {
            return null;
        }
        return mSelectedTabView == null ? mTabLayout.getTabAt(0).getCustomView() : mSelectedTabView;
    }


    public TabBarData getSelectedTabData() {
        if (mTabLayout == null || mTabLayout.getTabCount() == 0) {
            return null;
        }
        return mSelectedModel;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public ImageView getToggleView() {
        return mImageView;
    }

    public View getDividerView() {
        return mDividerView;
    }
    
    public void setTabLayoutAlpha(float alpha) {
        if (mTabLayout == null || mTabLayout.getTabCount() == 0) {
            return;
        }

        // Every tab built by updateTabs has a custom view; a tab without one makes requireNonNull
        // throw.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            Objects.requireNonNull(Objects
                    .requireNonNull(mTabLayout.getTabAt(i)).getCustomView())
                    .setAlpha(alpha);
        }
    }

    public void setTabSelected(TabLayout.Tab tab) {
        mSelectedTabView = tab.getCustomView();
        // The tag holds the list index set in updateTabs; a tab without a tag only updates
        // mSelectedTabView.
        if (tab.getTag() != null) {
            int position = (int) tab.getTag();
            setItemSelected(position, mItemList.get(position));
        }
    }

    public void setTabSelected(int position) {
        setItemSelected(position, mItemList.get(position));
    }

    public void setItemSelected(int position, TabBarData model) {
        // Items are compared by id, not by position: if the current item has id 5 and a tab for id
        // 5 is picked, nothing is recolored and no callback fires.
        if (mSelectedModel.getId() == model.getId()) {
            return;
        }

        mSelectedModel.setSelected(false);
        model.setSelected(true);
        // The old index is reset to the normal color before the new one is highlighted, so exactly
        // one title shows the selected color.
        setTabTextColor(mSelectedIndex, mTabNormalTextColor);
        setTabTextColor(position, mTabSelectedTextColor);

        mSelectedModel = model;
        mSelectedIndex = position;

        if (mItemAdapter != null) {
            mItemAdapter.notifyDataSetChanged();
        }
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTypeSelected(position, model);
        }
    }

    private void setTabTextColor(int position, int color) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        if (tabAt != null) {
            // Relies on the tab layout inflating a view with the tv_title id.
            AutofitTextView titleText = tabAt.getCustomView().findViewById(R.id.tv_title);
            titleText.setTextColor(color);
        }
    }

    /**
     * Removes all tabs and creates one per item, tagging each with its index so setTabSelected can
     * map a tab back to mItemList.
     */
    private void updateTabs() {
        mTabLayout.removeAllTabs();
        int size = mItemList.size();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_type_tab_view, null);
            tab.setCustomView(tabView);
            AutofitTextView titleView = tabView.findViewById(R.id.tv_title);
            titleView.setText(getItemDesc(i));
            tab.setTag(i);
            mTabLayout.addTab(tab);

            // Only a tab the TabLayout has selected while it was being added gets the selected
            // color here; the other titles keep the layout's default color.
            if (tab.isSelected()) {
                titleView.setTextColor(mTabSelectedTextColor);
            }
        }

    }

    public interface OnTabSelectedListener {
        void onTypeSelected(int position, TabBarData model);
    }

    private String getItemDesc(int position) {
        // Out-of-range positions yield an empty title instead of throwing.
        return (position >= 0 && position < mItemList.size()) ? mItemList.get(position).getName() : "";
    }

    public void scrollToPosition(int position) {
        // select() goes through the tab listener, so an in-range position also updates the model
        // and notifies mOnTabSelectedListener.
        if (mTabLayout != null && position >= 0 && position < mTabLayout.getTabCount()) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Array index i is the badge count for tab i, for example 0 hides it, 7 shows "7" on a dot, 42
     * shows "42" on a rounded rectangle, and 150 shows "99+".
     */
    public void updateTabView(int[] news) {
        for (int i = 0; i < news.length; i++) {
            TextView view = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_order_num);
            if (news[i] <= 0) {
                view.setVisibility(GONE);
            } else if (news[i] <= 99) {
                view.setVisibility(VISIBLE);
                view.setText(String.valueOf(news[i]));
                if (news[i] < 10) {
                    view.setBackgroundResource(R.drawable.shape_red_piont);
                } else {
                    view.setBackgroundResource(R.drawable.shape_red_round_rect);
                }
            } else {
                view.setVisibility(VISIBLE);
                view.setText("99+");
                view.setBackgroundResource(R.drawable.shape_red_round_rect);
            }
        }
    }

    public void setDatas(List<TabBarData> itemList) {
        // A null or empty list leaves no tabs; mSelectedModel and mSelectedIndex keep their
        // previous values.
        if (CollectionUtils.isEmpty(itemList)) {
            mItemList = Collections.emptyList();
            mPopWindow = null;
            updateTabs();
            return;
        }

        mItemList = itemList;
        // The first item starts as the selection so that it matches the tab TabLayout selects when
        // tabs are added.
        mItemList.get(0).setSelected(true);
        mSelectedModel = itemList.get(0);
        mSelectedIndex = 0;
        // Discarding the pop-up forces its adapter to be rebuilt from the new list on the next
        // show.
        mPopWindow = null;
        updateTabs();
    }
}
