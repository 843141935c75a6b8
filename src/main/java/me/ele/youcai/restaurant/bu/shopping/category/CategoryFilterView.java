/*
 * Shows a filter bar with three checkable tabs (best, in stock, price) and keeps a
 * CategoryFilterMeta matching their checked states. Each tab click changes the meta first, then
 * sets the tab from the meta, then calls the FilterChangeListener if one is set. resetFilters puts
 * all three tabs and the meta back to their starting values and notifies. resetFiltersSilently
 * does the same reset without notifying. Callers read the current filter through
 * getCategoryFilterMeta.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

/**
 * 用于分类商品筛选的 filter 面板
 *
 */
public class CategoryFilterView extends FrameLayout {
    /**
     * Right-side drawable for each price sort code; codes with no entry, PRICE_SORT_NONE among
     * them, fall back to R.drawable.icon_price at each lookup.
     */
    public static final SparseIntArray PRICE_ICONS = new SparseIntArray();

    static {
        PRICE_ICONS.put(CategoryFilterMeta.PRICE_SORT_DOWN, R.drawable.icon_price_down);
        PRICE_ICONS.put(CategoryFilterMeta.PRICE_SORT_UP, R.drawable.icon_price_up);
    }

    @BindView(R.id.tv_menu_best)
    public AppCompatCheckedTextView menuBestTv;
    @BindView(R.id.tv_menu_in_stock)
    public AppCompatCheckedTextView menuInStockTv;
    @BindView(R.id.tv_menu_price)
    public AppCompatCheckedTextView menuPriceTv;

    /**
     * Null until setFilterChangeListener is called; every notify step checks for null, so a click
     * before then only changes state.
     */
    public FilterChangeListener filterListener;
    public CategoryFilterMeta filterMeta;

    public CategoryFilterView(@NonNull Context context) {
        super(context);
        InstantFixClassMap.get(1436, 8972);
        initView();
    }

    public CategoryFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        InstantFixClassMap.get(1436, 8973);
        initView();
    }

    public CategoryFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(1436, 8974);
        initView();
    }

    /**
     * Called by all three constructors. ButterKnife.bind must come after the inflate because the
     * tabs it looks up live in the inflated layout, and the meta is created here so it exists
     * before any click handler runs.
     */
    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(1436, 8975);
        if (change != null) {
            change._access$dispatch(8975, this);
        } else {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.view_category_filter, this, true);
            ButterKnife.bind(this);
            filterMeta = new CategoryFilterMeta(CategoryFilterMeta.SkuType.ALL.type, false, CategoryFilterMeta.PRICE_SORT_NONE);
        }
    }

    @OnClick(R.id.tv_menu_best)
    public void onMenuBestClick(AppCompatCheckedTextView textView) {
        IncrementalChange change = InstantFixClassMap.get(1436, 8976);
        if (change != null) {
            change._access$dispatch(8976, this, textView);
        } else {
            // Toggles between WAREHOUSE and ALL: from ALL, or from STORE (0), which isWarehouse
            // also treats as off, a click gives WAREHOUSE; from WAREHOUSE it gives ALL.
            CategoryFilterMeta.SkuType skuType = filterMeta.isWarehouse() ? CategoryFilterMeta.SkuType.ALL : CategoryFilterMeta.SkuType.WAREHOUSE;
            filterMeta.setSkuType(skuType.type);
            // The checked state is read back from the meta, so the tab shows what was actually
            // stored.
            textView.setChecked(filterMeta.isWarehouse());
            if (filterListener != null) {
                filterListener.onFilterChanged();
            }
        }
    }

    /**
     * 选中 best tab, 并通知 filter 变化
     */
    public void selectBest() {
        IncrementalChange change = InstantFixClassMap.get(1436, 8977);
        if (change != null) {
            change._access$dispatch(8977, this);
        } else {
            // Does not toggle: calling it twice leaves WAREHOUSE selected and notifies the
            // listener both times.
            filterMeta.setSkuType(CategoryFilterMeta.SkuType.WAREHOUSE.type);
            menuBestTv.setChecked(true);
            if (filterListener != null) {
                filterListener.onFilterChanged();
            }
        }
    }

    @OnClick(R.id.tv_menu_in_stock)
    public void onMenuInStock(AppCompatCheckedTextView textView) {
        IncrementalChange change = InstantFixClassMap.get(1436, 8978);
        if (change != null) {
            change._access$dispatch(8978, this, textView);
        } else {
            filterMeta.setInStock(!filterMeta.isInStock());
            textView.setChecked(filterMeta.isInStock());
            if (filterListener != null) {
                filterListener.onFilterChanged();
            }
        }
    }

    @OnClick(R.id.tv_menu_price)
    public void onMenuPrice(AppCompatCheckedTextView textView) {
        IncrementalChange change = InstantFixClassMap.get(1436, 8979);
        if (change != null) {
            change._access$dispatch(8979, this, textView);
        } else {
            // Next code in the cycle: NONE (1) → UP (3), UP → DOWN (4), and DOWN or any other code
            // → NONE.
            filterMeta.setPriceSort(filterMeta.getPriceSort() == CategoryFilterMeta.PRICE_SORT_NONE
                    ? CategoryFilterMeta.PRICE_SORT_UP
                    : (filterMeta.getPriceSort() == CategoryFilterMeta.PRICE_SORT_UP
                    ? CategoryFilterMeta.PRICE_SORT_DOWN
                    : CategoryFilterMeta.PRICE_SORT_NONE));
            // The icon is looked up after the change: moving to UP shows icon_price_up, and
            // returning to NONE finds no entry, so icon_price is shown.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    PRICE_ICONS.get(filterMeta.getPriceSort(), R.drawable.icon_price), 0);
            textView.setChecked(filterMeta.isPriceSorted());
            if (filterListener != null) {
                filterListener.onFilterChanged();
            }
        }
    }

    /**
     * Resets to the same values initView starts with, then notifies once, even when nothing was
     * selected before.
     */
    public void resetFilters() {
        IncrementalChange change = InstantFixClassMap.get(1436, 8980);
        if (change != null) {
            change._access$dispatch(8980, this);
        } else {
            menuBestTv.setChecked(false);
            filterMeta.setSkuType(CategoryFilterMeta.SkuType.ALL.type);
            menuInStockTv.setChecked(false);
            filterMeta.setInStock(false);
            menuPriceTv.setChecked(false);
            filterMeta.setPriceSort(CategoryFilterMeta.PRICE_SORT_NONE);
            menuPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    PRICE_ICONS.get(filterMeta.getPriceSort(), R.drawable.icon_price), 0);
            if (filterListener != null) {
                filterListener.onFilterChanged();
            }
        }
    }

    /**
     * Same tab and meta reset as resetFilters, but the listener is not called.
     */
    public void resetFiltersSilently() {
        IncrementalChange change = InstantFixClassMap.get(1436, 8981);
        if (change != null) {
            change._access$dispatch(8981, this);
        } else {
            menuBestTv.setChecked(false);
            filterMeta.setSkuType(CategoryFilterMeta.SkuType.ALL.type);
            menuInStockTv.setChecked(false);
            filterMeta.setInStock(false);
            menuPriceTv.setChecked(false);
            filterMeta.setPriceSort(CategoryFilterMeta.PRICE_SORT_NONE);
            menuPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    PRICE_ICONS.get(filterMeta.getPriceSort(), R.drawable.icon_price), 0);
        }
    }

    /**
     * 当前 filter 视图是否有激活的筛选 tab
     * @return best、in_stock、price sort 任一被选中时为 true
     */
    public boolean hasActiveFilter() {
        // Reads the tabs, not the meta. The two match as long as changes go through this class,
        // because each handler and reset sets both; edits made directly on the object from
        // getCategoryFilterMeta do not show here.
        IncrementalChange change = InstantFixClassMap.get(1436, 8982);
        return change != null ? ((Boolean) change._access$dispatch(8982, this)).booleanValue() : menuBestTv.isChecked() || menuInStockTv.isChecked() || menuPriceTv.isChecked();
    }

    public void setFilterChangeListener(FilterChangeListener listener) {
        IncrementalChange change = InstantFixClassMap.get(1436, 8983);
        if (change != null) {
            change._access$dispatch(8983, this, listener);
        } else {
            filterListener = listener;
        }
    }

    /**
     * Returns the object this view keeps changing, so a caller holding it sees later tab changes.
     */
    public CategoryFilterMeta getCategoryFilterMeta() {
        IncrementalChange change = InstantFixClassMap.get(1436, 8984);
        return change != null ? (CategoryFilterMeta) change._access$dispatch(8984, this) : filterMeta;
    }

    /**
     * Called after a tab click, selectBest or resetFilters, with no arguments, so listeners read
     * the new state from getCategoryFilterMeta.
     */
    public interface FilterChangeListener {
        void onFilterChanged();
    }
}
