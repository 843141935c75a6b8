/*
 * Lets the user pick restaurant categories from a tree that arrives as one flat list, showing up
 * to three levels, and hands the picks back to the caller as a result. The flat list is grouped by
 * parent id into childCategories. Top-level entries fill the main list, and clicking an entry
 * fills either the sub list or the grid with the next level. Grid clicks add or remove a category
 * in selectedCategoryView, which holds the selection and decides each adapter row's checked state.
 * The chosen list travels in and out under the same extra key.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.RestaurantCategory;
import me.ele.youcai.restaurant.view.SelectedCategoryView;
import me.ele.youcai.restaurant.view.SimpleItemView;

import retrofit2.Response;

/**
 * Launched for a result through one of the two static starters; a result is set only in
 * saveCategory, so leaving any other way returns no data.
 */
public class ChooseRestaurantCategoryActivity extends TrackedActivity {

    /**
     * Key for the chosen categories in both the launch intent and the result intent.
     */
    public static final String CATEGORIES_EXTRA = "categories";

    @BindView(R.id.recycle_category_0)
    public ListView mainCategoryListView;
    @BindView(R.id.recycle_category_1)
    public ListView subCategoryListView;
    @BindView(R.id.recycle_category_2)
    public GridView gridView;

    @BindView(R.id.selected_type_view)
    public SelectedCategoryView selectedCategoryView;
    @BindView(R.id.save_category)
    public View saveCategory;

    /**
     * Adapter of the middle list, kept as a field so click handlers can refill and refresh it.
     */
    public CategoryAdapter subCategoryAdapter;
    /**
     * Adapter of the grid, the only view whose clicks change the selection.
     */
    public CategoryAdapter gridAdapter;
    /**
     * Children of each category keyed by parent id, with key 0 holding the top level; filled when
     * the category request succeeds and read by the click handlers.
     */
    public SparseArray<List<RestaurantCategory>> childCategories;

    /**
     * Does nothing when fragment is null; otherwise the result comes back to the fragment's
     * onActivityResult under requestCode.
     */
    public static void startFromFragment(Fragment fragment, int requestCode, ArrayList<RestaurantCategory> chosenCategories) {
        if (fragment == null) {
            return;
        }
        Intent starter = new Intent(fragment.getActivity(), ChooseRestaurantCategoryActivity.class);
        starter.putParcelableArrayListExtra(CATEGORIES_EXTRA, chosenCategories);
        fragment.startActivityForResult(starter, requestCode);
    }

    /**
     * Same as startFromFragment, but the result is delivered to the activity.
     */
    public static void startFromActivity(Activity activity, int requestCode, ArrayList<RestaurantCategory> chosenCategories) {
        if (activity == null) {
            return;
        }
        Intent starter = new Intent(activity, ChooseRestaurantCategoryActivity.class);
        starter.putParcelableArrayListExtra(CATEGORIES_EXTRA, chosenCategories);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant_type);
        setTitle(R.string.choose_restaurant_category);

        // The main and sub lists use the icon row layout (view type 0), while the grid uses the
        // plain text layout.
        CategoryAdapter mainCategoryAdapter = new CategoryAdapter();
        subCategoryAdapter = new CategoryAdapter();
        gridAdapter = new CategoryAdapter(CategoryAdapter.VIEW_TYPE_TEXT);
        childCategories = new SparseArray<>();

        mainCategoryListView.setAdapter(mainCategoryAdapter);
        subCategoryListView.setAdapter(subCategoryAdapter);
        // Stays hidden until a chosen top-level category has grandchildren.
        subCategoryListView.setVisibility(View.GONE);
        gridView.setAdapter(gridAdapter);

        // The lists stay empty until the category request succeeds.
        loadCategories(mainCategoryAdapter);
        setupListeners();
        restoreSelection(getIntent());
    }

    /**
     * Preloads selectedCategoryView with the categories passed in; a missing or empty extra leaves
     * both the view and the save button untouched.
     */
    private void restoreSelection(Intent intent) {
        ArrayList<RestaurantCategory> chosenCategories = intent.getParcelableArrayListExtra(CATEGORIES_EXTRA);
        if (chosenCategories != null && chosenCategories.size() > 0) {
            saveCategory.setEnabled(true);
            selectedCategoryView.clearChosenCategories();
            for (RestaurantCategory category : chosenCategories) {
                selectedCategoryView.addOrRemoveCategory(category);
            }
        }
    }

    private void setupListeners() {
        // 根据一级分类的点击逻辑来决定展示方式
        mainCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row view carries its RestaurantCategory as a tag, set when the adapter
                // binds it.
                RestaurantCategory category = (RestaurantCategory) view.getTag();
                showChildCategories(category);
            }
        });
        // 点击子分类时在网格中展示其下级分类
        subCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RestaurantCategory category = (RestaurantCategory) view.getTag();
                // If this sub category has no children, get returns null and replaceCategories
                // leaves the grid unchanged.
                gridAdapter.replaceCategories(childCategories.get(category.getId()));
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked cell is checked when toggleCategory accepts the change; a refused
                // change unchecks it.
                gridView.setItemChecked(position, toggleCategory(view));
            }
        });

        // Rebinding both adapters reruns bindCheckState, so checked rows follow
        // selectedCategoryView after a click on it.
        selectedCategoryView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subCategoryAdapter.notifyDataSetChanged();
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadCategories(final CategoryAdapter adapter) {
        RestaurantApi api = YcApiService.createService(RestaurantApi.class);
        api.listRestaurantCategories(new BaseResponseCallback<List<RestaurantCategory>>(this, "加载中...") {
            @Override
            public void onSuccess(List<RestaurantCategory> list, Response response, int code, String message) {
                groupCategories(list, response, code, message);
            }

            // 按父分类 id 归组，顶级分类的父 id 为 0
            public void groupCategories(List<RestaurantCategory> list, Response _response, int _code, String _message) {
                // Example: A(id 1, parent 0), B(id 2, parent 1), C(id 3, parent 2) give {0: [A],
                // 1: [B], 2: [C]}. A fills the main list, clicking A shows B in the sub list, and
                // clicking B shows C in the grid. Within each parent the order of the response is
                // kept.
                for (RestaurantCategory category : list) {
                    List<RestaurantCategory> children = childCategories.get(category.getParentId());
                    if (children == null) {
                        children = new ArrayList<>();
                        childCategories.put(category.getParentId(), children);
                    }
                    children.add(category);
                }
                // With no top-level entry, get returns null and the main list stays empty.
                adapter.replaceCategories(childCategories.get(0));
            }
        });
    }

    /**
     * Returns false and shows a toast when selectedCategoryView refuses the change; otherwise it
     * keeps the save button enabled only while at least one category is selected.
     */
    private boolean toggleCategory(View view) {
        RestaurantCategory category = (RestaurantCategory) view.getTag();
        boolean result = selectedCategoryView.addOrRemoveCategory(category);
        if (!result) {
            ToastUtils.showShort(R.string.toast_choose_restaurant_type);
            return false;
        }
        saveCategory.setEnabled(selectedCategoryView.getCount() != 0);
        return true;
    }

    /**
     * If any child has children of its own, the children go to the visible sub list and the grid
     * drops to one column for the third level. Otherwise the sub list is hidden and the children
     * fill a two-column grid.
     */
    private void showChildCategories(RestaurantCategory category) {
        // Both are cleared first, so a category without children leaves them empty.
        subCategoryAdapter.clearCategories();
        gridAdapter.clearCategories();

        List<RestaurantCategory> children = childCategories.get(category.getId());
        if (children == null) {
            return;
        }
        boolean hasExtraLevel = false;
        // One child with children is enough to need the extra level.
        for (RestaurantCategory item : children) {
            List<RestaurantCategory> itemChildren = childCategories.get(item.getId());
            if (itemChildren != null) {
                hasExtraLevel = true;
            }
        }
        subCategoryListView.setVisibility(hasExtraLevel ? View.VISIBLE : View.GONE);
        gridView.setNumColumns(hasExtraLevel ? 1 : 2);
        if (hasExtraLevel) {
            subCategoryAdapter.replaceCategories(children);
        } else {
            gridAdapter.replaceCategories(children);
        }
    }

    /**
     * Bound through the generated binding; returns the current selection with RESULT_OK and
     * closes.
     */
    @OnClick(R.id.save_category)
    public void saveCategory() {
        ArrayList<RestaurantCategory> chosenCategories = selectedCategoryView.getSelectedCategories();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(CATEGORIES_EXTRA, chosenCategories);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Inner class so it can reach selectedCategoryView and the layout inflater; the same class
     * serves all three views.
     */
    public class CategoryAdapter extends BaseAdapter {
        /**
         * Selects the plain text row; any other value gives the SimpleItemView row.
         */
        public static final int VIEW_TYPE_TEXT = 1;

        public List<RestaurantCategory> categories;
        public int viewType;

        /**
         * viewType is fixed for the adapter's lifetime, so every row it serves has the same type.
         */
        public CategoryAdapter(int viewType) {
            this.viewType = viewType;
            categories = new ArrayList<>();
        }

        public CategoryAdapter() {
            this(0);
        }

        /**
         * Types 0 and 1 must both be below this count for row recycling to work.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return categories.get(position).getId();
        }

        /**
         * convertView is only reused from rows of the same type, so the casts in the helpers hold.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == VIEW_TYPE_TEXT) {
                return createTextView(position, convertView, parent);
            } else {
                return createSimpleItemView(position, convertView, parent);
            }
        }

        private View createTextView(int position, View convertView, ViewGroup parent) {
            RestaurantCategory category = categories.get(position);

            // Inflates only when no recycled row is offered.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.simple_text, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.tv_text);
            textView.setText(category.getName());
            // The checked state is recomputed on each bind, so notifyDataSetChanged refreshes all
            // check marks.
            bindCheckState(position, parent, category);
            convertView.setTag(category);
            return convertView;
        }

        private View createSimpleItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new SimpleItemView(parent.getContext());
            }

            SimpleItemView itemView = (SimpleItemView) convertView;

            RestaurantCategory category = categories.get(position);
            itemView.setTypeName(category.getName());
            itemView.setStateBackground(R.drawable.icon_go);
            bindCheckState(position, parent, category);
            itemView.setTag(category);

            return convertView;
        }

        /**
         * parent is the ListView or GridView hosting the adapter, both of which are AbsListViews.
         * The row is checked whenever selectedCategoryView contains its category.
         */
        private void bindCheckState(int position, ViewGroup parent, RestaurantCategory category) {
            ((AbsListView) parent).setItemChecked(position, selectedCategoryView.isTypeAdded(category));
        }

        /**
         * A null list is ignored and the old rows are kept; otherwise the contents are copied into
         * the adapter's own list.
         */
        public void replaceCategories(List<RestaurantCategory> categories) {
            if (categories != null) {
                this.categories.clear();
                this.categories.addAll(categories);
                notifyDataSetChanged();
            }
        }

        /**
         * Empties the rows and redraws.
         */
        public void clearCategories() {
            categories.clear();
            notifyDataSetChanged();
        }
    }
}
