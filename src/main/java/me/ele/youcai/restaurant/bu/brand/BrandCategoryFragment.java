/*
 * Shows brand halls in two linked lists: a category index, and a nested-scroll list of brands
 * grouped under those categories. onCreate reads the halls from the arguments, groups them by
 * letter with the injected BrandGrouper, and builds both adapters over the same group list.
 * onViewCreated attaches the adapters and wires up clicks, scrolling and touches. Tapping a
 * category scrolls the brand list to its section and highlights that category. Scrolling the brand
 * list runs BrandScrollListener, which moves the highlight to the section of the first visible
 * brand, and tapping a brand card opens its detail page.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.yc.views.ImageLoaderScrollListener;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.brand.adapter.BrandCategoryAdapter;
import me.ele.youcai.restaurant.bu.brand.adapter.BrandExpandableAdapter;
import me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment;
import me.ele.youcai.restaurant.model.brand.BrandCategoryGroup;
import me.ele.youcai.restaurant.model.brand.BrandHall;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.NestedScrollChildListView;

public class BrandCategoryFragment extends TrackedFragment {


    /**
     * Must be injected before onCreate runs, since onCreate calls groupByLetter on it.
     */
    @Inject
    BrandGrouper categoryBiz;
    @BindView(R.id.ctb_toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.lv_brand_category)
    ListView mBrandCategoryListView;
    @BindView(R.id.nsl_brands)
    NestedScrollChildListView mBrandsNestedListView;
    private BrandCategoryAdapter categoryAdapter;
    private BrandExpandableAdapter brandAdapter;
    private BrandScrollListener scrollListener;
    /**
     * Shared by both adapters, which lets a category-list position be used directly as a section
     * index of the brand list.
     */
    private List<BrandCategoryGroup> categoryGroups = new ArrayList<>();
    private ArrayList<BrandHall> brandHalls = new ArrayList<>();

    public BrandCategoryFragment() {
        InstantFixClassMap.get(795, 6322);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(795, 6323);
        if (change != null) {
            return (View) change._access$dispatch(6323, this, inflater, container, savedInstanceState);
        }
        return inflater.inflate(R.layout.fragment_brand_category, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(795, 6324);
        if (change != null) {
            change._access$dispatch(6324, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Requires arguments that carry a parcelable list under brandHallList; a fragment created
        // without arguments gets null from getArguments and throws here.
        brandHalls = getArguments().getParcelableArrayList("brandHallList");
        // The groups built here feed both adapters, which keeps the category rows and the brand
        // sections numbered alike.
        categoryGroups = categoryBiz.groupByLetter(brandHalls);
        categoryAdapter = new BrandCategoryAdapter(getContext(), categoryGroups);
        brandAdapter = new BrandExpandableAdapter(getActivity(), categoryGroups);
        // One listener serves as both the brand list's scroll callback and the gesture detector's
        // listener, set up in onViewCreated.
        scrollListener = new BrandScrollListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(795, 6325);
        if (change != null) {
            change._access$dispatch(6325, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mCustomToolBar.setBackOnclickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(805, 6367);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(805, 6368);
                if (change != null) {
                    change._access$dispatch(6368, this, v);
                    return;
                }
                FragmentUtils.goBack(BrandCategoryFragment.this.getActivity());
            }
        });
        mBrandCategoryListView.setAdapter(categoryAdapter);
        // Highlights the first category before any scroll event arrives; selectCategory is not
        // used here, so the brand list is not moved.
        categoryAdapter.selectCategory(0);
        mBrandsNestedListView.setAdapter(brandAdapter);

        mBrandCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                InstantFixClassMap.get(844, 6537);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IncrementalChange change = InstantFixClassMap.get(844, 6538);
                if (change != null) {
                    change._access$dispatch(6538, this, parent, view, position, id);
                    return;
                }
                selectCategory(position);
            }
        });
        // The wrapper is constructed with scrollListener, whose onScroll keeps the category
        // highlight in step with the brand list.
        mBrandsNestedListView.setOnScrollListener(new ImageLoaderScrollListener(getContext(), scrollListener));
        final GestureDetector gestureDetector = new GestureDetector(getContext(), scrollListener);
        mBrandsNestedListView.setOnTouchListener(new View.OnTouchListener() {
            {
                InstantFixClassMap.get(873, 6674);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IncrementalChange change = InstantFixClassMap.get(873, 6675);
                if (change != null) {
                    return (Boolean) change._access$dispatch(6675, this, v, event);
                }
                // Every touch is fed to the detector, and returning false leaves the event
                // unconsumed, so the list still handles scrolling and clicks itself.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        brandAdapter.setCategoryAdapter(new BrandExpandableAdapter.GroupCardClickListener() {
            {
                InstantFixClassMap.get(843, 6535);
            }

            @Override
            public void onCardClick(View view, int groupPosition, int position, CardDisplayModel displayModel) {
                IncrementalChange change = InstantFixClassMap.get(843, 6536);
                if (change != null) {
                    change._access$dispatch(6536, this, view, groupPosition, position, displayModel);
                    return;
                }
                // Opens the detail page with this fragment as the caller and the tapped card's
                // display model.
                BrandDetailFragment.openDetail(BrandCategoryFragment.this, displayModel);
            }
        });

        ViewCompat.setNestedScrollingEnabled(mBrandCategoryListView, true);
    }

    private void selectCategory(int position) {
        IncrementalChange change = InstantFixClassMap.get(795, 6326);
        if (change != null) {
            change._access$dispatch(6326, this, position);

        } else {
            // Moving the brand list may itself fire BrandScrollListener.onScroll, which can call
            // scrollCategoryListTo again for the section it finds.
            scrollBrandListTo(position);
            scrollCategoryListTo(position);
        }

    }

    private void scrollBrandListTo(int position) {
        IncrementalChange change = InstantFixClassMap.get(795, 6327);
        if (change != null) {
            change._access$dispatch(6327, this, position);

        } else {
            // Maps a category index to the brand list's row for that section. For example, with 10
            // rows, a result of -1 or 10 falls outside 0..9 and the method returns without
            // scrolling.
            int brandPosition = brandAdapter.getPositionForSection(position);

            if (brandPosition < 0 || brandPosition > brandAdapter.getCount() - 1) {
                return;
            }

            mBrandsNestedListView.setSelectionWithoutHeader(brandPosition);
        }

    }

    private void scrollCategoryListTo(int position) {
        IncrementalChange change = InstantFixClassMap.get(795, 6328);
        if (change != null) {
            change._access$dispatch(6328, this, position);

        } else {
            categoryAdapter.selectCategory(position);

            // There are three cases: at or before the first category, snap to row 0; strictly
            // inside the list, scroll smoothly; at or past the last row, snap to the last. With 5
            // categories, 0 snaps to row 0, 2 scrolls smoothly to row 2, and 4 or 7 snaps to row
            // 4.
            if (position <= 0) {
                mBrandCategoryListView.setSelection(0);
            } else if (position < categoryAdapter.getCount() - 1) {
                mBrandCategoryListView.smoothScrollToPosition(position);
            } else {
                mBrandCategoryListView.setSelection(categoryAdapter.getCount() - 1);
            }
        }

    }

    /**
     * Only the AbsListView onScroll does any work. The gesture callbacks return false or do
     * nothing beyond the dispatch check, so the GestureDetector fed from the touch listener
     * triggers no action here.
     */
    private class BrandScrollListener implements GestureDetector.OnGestureListener, AbsListView.OnScrollListener {

        /**
         * Both fields start at 0, so nothing syncs until the first visible row leaves 0, which
         * matches the category highlighted at start.
         */
        private int lastFirstVisible;
        private int lastCategoryIndex;

        private BrandScrollListener() {
            InstantFixClassMap.get(808, 6391);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            IncrementalChange change = InstantFixClassMap.get(808, 6392);
            if (change != null) {
                return (Boolean) change._access$dispatch(6392, this, e);
            }

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            IncrementalChange change = InstantFixClassMap.get(808, 6393);
            if (change != null) {
                change._access$dispatch(6393, this, e);
            }

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            IncrementalChange change = InstantFixClassMap.get(808, 6394);
            if (change != null) {
                return (Boolean) change._access$dispatch(6394, this, e);
            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            IncrementalChange change = InstantFixClassMap.get(808, 6395);
            if (change != null) {
                return (Boolean) change._access$dispatch(6395, this, e1, e2, distanceX, distanceY);
            }

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            IncrementalChange change = InstantFixClassMap.get(808, 6396);
            if (change != null) {
                change._access$dispatch(6396, this, e);
            }

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            IncrementalChange change = InstantFixClassMap.get(808, 6397);
            if (change != null) {
                return (Boolean) change._access$dispatch(6397, this, e1, e2, velocityX, velocityY);
            }

            return false;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            IncrementalChange change = InstantFixClassMap.get(808, 6398);
            if (change != null) {
                change._access$dispatch(6398, this, view, scrollState);

            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            IncrementalChange change = InstantFixClassMap.get(808, 6399);
            if (change != null) {
                change._access$dispatch(6399, this, view, firstVisibleItem, visibleItemCount, totalItemCount);
                return;
            }

            // With no categories there is nothing to highlight, so findSection and
            // scrollCategoryListTo are never reached for an empty index.
            if (categoryAdapter.getCount() <= 0) return;
            // Scroll callbacks that leave the same top row are ignored, so the section lookup runs
            // only when that row changes.
            if (lastFirstVisible == firstVisibleItem) {
                return;
            }
            // keep the highlighted category in step with the first visible brand
            int categoryIndex = brandAdapter.findSection(firstVisibleItem);
            // The category list moves only when the section changes. For example, going from row 3
            // to row 4 within section 1 updates lastFirstVisible but leaves the category list
            // alone.
            if (lastCategoryIndex != categoryIndex) {
                scrollCategoryListTo(categoryIndex);
                lastCategoryIndex = categoryIndex;
            }
            lastFirstVisible = firstVisibleItem;
        }
    }
}
