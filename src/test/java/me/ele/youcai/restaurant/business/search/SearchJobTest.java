package me.ele.youcai.restaurant.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;
import me.ele.youcai.restaurant.databinding.ItemBaseSkuBinding;
import me.ele.youcai.restaurant.databinding.ProductItemBinding;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.view.StretchedLayout;
import me.ele.youcai.restaurant.view.expandable.ExpandableLayout;

/** Search page (hot words, suggestions, history), results with price sort, categories and a warehouse's add-on goods, search in one supplier, purchase history by category. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends ShopJob {

    @Test
    public void hotWordsAndSuggestionsOpenResults() throws Exception {
        final SearchActivity search = open("youcai://main/search");
        idleUntil(() -> search.hotWords != null);
        assertTrue(texts(search.hotWordTagGroup).contains("土豆"));

        // 黄 is in 土豆 (黄心土豆) and 三黄鸡: both suggestion rows are laid out in the list
        search.searchView.setText("黄");
        idleUntil(() -> search.recyclerView.getRecyclerView().getChildCount() == 2);
        assertEquals("土豆\n三黄鸡\n", texts(search.recyclerView.getRecyclerView()));
        // the typed word shows in the bar; the hot words give way to the suggestions
        assertTrue(search.searchView.queryEdit.getWidth() > 0 && !search.hotWordTagGroup.isShown());

        search.hotWordTagGroup.getChildAt(0).performClick();
        final SearchResultActivity result = (SearchResultActivity) next(search);
        assertEquals("土豆", result.keyword);
        idleUntil(() -> texts(result.recyclerView).contains("黄心土豆"));
        assertFalse(texts(result.recyclerView).contains("胡萝卜"));
        // the "more relevant" part, asked when the list ends, adds nothing shown above: 土豆 once
        idleUntil(() -> moreRelevantAnswered(result));
        String shown = texts(result.recyclerView);
        assertEquals(shown, shown.indexOf("黄心土豆"), shown.lastIndexOf("黄心土豆"));
        assertTrue(result.backTopView.getWidth() < result.recyclerView.getWidth() / 4);   // a badge over the list
    }

    @Test
    public void resultsSortByPriceAndTheWordGoesToHistory() throws Exception {
        final SearchResultActivity result = searchFor("根茎");
        idleUntil(() -> texts(result.recyclerView).contains("胡萝卜") && moreRelevantAnswered(result));
        String shown = texts(result.recyclerView);
        assertTrue(shown, shown.indexOf("土豆") < shown.indexOf("胡萝卜"));   // comprehensive: best sellers first
        assertEquals(shown, shown.indexOf("脆甜胡萝卜"), shown.lastIndexOf("脆甜胡萝卜"));   // the category's goods once

        result.filterFragment.menuPriceView.performClick();                    // price, low to high
        idleUntil(() -> texts(result.recyclerView).indexOf("胡萝卜") < texts(result.recyclerView).indexOf("土豆"));
        shown = texts(result.recyclerView);
        assertTrue(shown, shown.indexOf("胡萝卜") < shown.indexOf("土豆"));

        // the category filter lists the categories (粮 for 粮油) on the first visit
        result.filterFragment.menuCategoryView.performClick();
        idleUntil(() -> texts(result.filterFragment.filterPanel.stretchedLayout).contains("粮"));
        assertTrue(texts(result.filterFragment.filterPanel.stretchedLayout).contains("粮"));
        assertTrue(result.filterFragment.filterPanel.stretchedLayout.getChildAt(0).getWidth() > 0);   // and shows them

        final SearchActivity again = open("youcai://main/search");
        idleUntil(() -> again.historyWords != null);
        assertTrue(again.historyWords.contains("根茎"));

        again.clearHistoryView.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> again.historyLl.getVisibility() == View.GONE);
        assertEquals(View.GONE, again.historyLl.getVisibility());
    }

    @Test
    public void aMatchParentChipTakesTheFilterPanelsHeight() throws Exception {
        final SearchResultActivity result = searchFor("根茎");
        idleUntil(() -> moreRelevantAnswered(result));
        result.filterFragment.menuCategoryView.performClick();
        final StretchedLayout chips = result.filterFragment.filterPanel.stretchedLayout;
        idleUntil(() -> chips.getChildCount() > 0);
        chips.getChildAt(0).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        chips.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        assertEquals(600, chips.getChildAt(0).getMeasuredHeight());
    }

    @Test
    public void theSpecListShowsWhileItOpens() throws Exception {
        final SearchResultActivity result = searchFor("上海青");
        idleUntil(() -> find(result.recyclerView, R.id.ll_detail) != null);
        final ItemBaseSkuBinding row = DataBindingUtil.getBinding((View) find(result.recyclerView, R.id.ll_detail).getParent());
        // 上海青's two specs: every step of the opening shows the list and reports it opening, the last one opened
        final List<String> steps = new ArrayList<>();
        row.formatListLayout.setOnExpansionUpdateListener((fraction, state) ->
                steps.add(state + (row.formatListLayout.getVisibility() == View.VISIBLE ? "" : " hidden")));
        click(row.addToCartText);
        String opening = String.valueOf(ExpandableLayout.EXPANDING);
        assertTrue(steps.toString(), steps.size() > 2 && steps.subList(0, steps.size() - 1).stream().allMatch(opening::equals)
                && steps.get(steps.size() - 1).equals(String.valueOf(ExpandableLayout.EXPANDED)));
    }

    /** The result list holds the "more relevant" part's tip row: its answer has come. */
    static boolean moreRelevantAnswered(SearchResultActivity result) {
        for (Spu spu : result.adapter.getItems()) {
            if (spu.isShowSearchMore()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addOnGoodsOfAWarehouseBasketComeFromThatWarehouse() throws Exception {
        // 东北大米 (79) at 粮油批发, which sells from 黄浦仓 (minimum 80): the basket asks for add-on goods
        putInCart(4007, 1);
        final CartActivity cart = open("youcai://main/cart");
        idleUntil(() -> find(cart.getWindow().getDecorView(), R.id.cart_item_header_limit_tv) != null);
        find(cart.getWindow().getDecorView(), R.id.cart_item_header_limit_tv).performClick();
        final SearchResultActivity result = (SearchResultActivity) next(cart);
        idleUntil(() -> texts(result.recyclerView).contains("花生油") && moreRelevantAnswered(result));
        assertFalse(texts(result.recyclerView).contains("上海青"));
    }

    @Test
    public void warehouseLinkWithALimitPriceShowsItInTheTips() throws Exception {
        final SearchResultActivity result = open("youcai://main/searchresult", "warehouseName", "黄浦仓", "limitPrice", "80");
        assertEquals(View.VISIBLE, result.tipsView.getVisibility());
        assertEquals("黄浦仓满¥80.0起送", result.tipsView.getText().toString());
        // the page's searches answer here, not in the next test's start
        idleUntil(() -> moreRelevantAnswered(result));
    }

    @Test
    public void searchInOneSupplierListsOnlyItsGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchSkuListActivity.start(host, 2001);
        final SearchSkuListActivity search = (SearchSkuListActivity) next(host);
        search.mSpecialSearchView.getmQueryTv().setText("土豆");
        // the field and 取消 share one bar
        int[] field = new int[2], cancel = new int[2];
        search.mSpecialSearchView.getLocationInWindow(field);
        search.findViewById(R.id.cancel).getLocationInWindow(cancel);
        assertTrue(field[0] < cancel[0] && Math.abs(field[1] - cancel[1]) < search.mSpecialSearchView.getHeight());
        search.mSpecialSearchView.getmQueryTv().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchSkuListResultActivity result = (SearchSkuListResultActivity) next(search);
        idleUntil(() -> texts(result.getWindow().getDecorView()).contains("黄心土豆"));
        assertTrue(texts(result.getWindow().getDecorView()).contains("土豆"));
        // on the results the field with the word and 取消 share one bar above the list
        assertEquals("土豆", result.mSpecialSearchView.getmQueryTv().getText().toString());
        int[] list = new int[2];
        result.mSpecialSearchView.getLocationInWindow(field);
        result.mCancel.getLocationInWindow(cancel);
        result.mRecyclerView.getLocationInWindow(list);
        assertTrue(field[0] < cancel[0] && Math.abs(field[1] - cancel[1]) < result.mSpecialSearchView.getHeight());
        assertTrue(result.mSpecialSearchView.getHeight() > 0 && field[1] + result.mSpecialSearchView.getHeight() <= list[1]);
    }

    @Test
    public void purchaseHistoryListsBoughtGoods() throws Exception {
        final BuyHistoryActivity activity = open("youcai://main/historybuy");
        idleUntil(() -> activity.adapter.getItemCount() > 0);
        String shown = texts(activity.recyclerView);
        assertTrue(shown, shown.contains("上海青") && shown.contains("土豆"));
        ProductItemBinding row = DataBindingUtil.findBinding(find(activity.recyclerView, R.id.image_container));
        int[] name = new int[2], picture = new int[2];
        row.productNameText.getLocationInWindow(name);
        row.picImage.getLocationInWindow(picture);
        assertTrue(row.productNameText.getHeight() > 0 && name[0] >= picture[0] + row.picImage.getWidth());   // beside the picture

        // the category popup lists the categories on the first visit; 蔬菜 > 根茎 lists only its goods
        final ResultFilterFragment filter = (ResultFilterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_result_filter);
        filter.getView().findViewById(R.id.menu_category).performClick();
        idleUntil(() -> filter.categoryPopupWrapper.categoryAdapter.getCount() > 1);
        clickItem(filter.categoryPopupWrapper.categoryListView, 1);
        clickItem(filter.categoryPopupWrapper.subCategoryGrid, 2);
        idleUntil(() -> texts(activity.recyclerView).contains("土豆") && !texts(activity.recyclerView).contains("上海青"));
        shown = texts(activity.recyclerView);
        assertTrue(shown, shown.contains("土豆") && !shown.contains("上海青"));
    }

    /** Types the word in the search page and searches, as the keyboard's search key does. */
    private static SearchResultActivity searchFor(String word) throws Exception {
        final SearchActivity search = open("youcai://main/search");
        search.searchView.setText(word);
        search.searchView.queryEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return (SearchResultActivity) next(search);
    }
}
