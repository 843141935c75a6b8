package me.ele.youcai.restaurant.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ele.scheme.SchemeDispatcher;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.model.HomeIcon;
import me.ele.youcai.restaurant.view.dropdown.DropDownTabLayout;

/** Home page (suppliers of the restaurant's zone, recommended goods), categories with price sort and the warehouse-goods filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends ShopJob {

    @Test
    public void homeShowsTheZonesSuppliersAndRecommendedGoods() throws Exception {
        final MainActivity main = open("youcai://main/main");
        // homeFragment and its supplierAdapter are checked for null first, so the text read does
        // not run against a tab that is not yet built.
        idleUntil(() -> main.homeFragment != null && main.homeFragment.supplierAdapter != null
                && texts(main.homeFragment.stickyRecyclerView).contains("粮油批发"));
        String shown = texts(main.homeFragment.stickyRecyclerView);
        assertTrue(shown, shown.contains("绿野农场") && !shown.contains("鲜肉铺"));
        // the best-selling goods leads the recommendations, with the 满减 label of the seed's full-cut it is in
        assertTrue(shown, shown.contains("土豆\n黄心土豆\n满减\n/1kg\n¥4.2/袋"));

        // the banner is 2.5 times as wide as high; a supplier's goods strip shows pictures a quarter of the screen wide
        View root = main.getWindow().getDecorView(), banner = find(root, R.id.banner_pager), picture = find(root, R.id.image_view);
        // A tolerance of 3 pixels allows for rounding; for example, a 360-wide banner must be
        // about 144 high.
        assertTrue(banner.getWidth() + "x" + banner.getHeight(), banner.getHeight() > 0 && Math.abs(banner.getWidth() - banner.getHeight() * 2.5) < 3);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getHeight() > 0 && picture.getWidth() < root.getWidth() / 4);
    }

    @Test
    public void categoryShowsItsGoodsAndSortsByPrice() throws Exception {
        final HomeCategoryActivity activity = open("youcai://main/category", "classOneCategoryId", 10L);
        final View root = activity.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("上海青"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("肉禽") && shown.contains("根茎") && !shown.contains("猪五花"));

        // 蔬菜 > 根茎: 土豆 (4.2) and 胡萝卜 (3.8), then price low to high
        final CategoryFragment fragment = (CategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Row 1 of the left list is 根茎; its goods first come best-sellers first, so 土豆 comes
        // before 胡萝卜.
        clickItem(fragment.categorySectionListView.categoryLv, 1);
        idleUntil(() -> texts(root).contains("胡萝卜"));
        shown = texts(root);
        assertTrue(shown, shown.indexOf("土豆") < shown.indexOf("胡萝卜"));
        fragment.categorySectionListView.categoryFilterView.menuPriceTv.performClick();
        // indexOf("胡萝卜") >= 0 is checked first because a missing word gives -1, which would pass
        // the less-than test.
        idleUntil(() -> texts(root).indexOf("胡萝卜") >= 0 && texts(root).indexOf("胡萝卜") < texts(root).indexOf("土豆"));
        shown = texts(root);
        assertTrue(shown, shown.indexOf("胡萝卜") >= 0 && shown.indexOf("胡萝卜") < shown.indexOf("土豆"));

        // warehouse goods only: 绿野农场 is a shop of its own
        fragment.categorySectionListView.categoryFilterView.menuBestTv.performClick();
        // The wait also requires refreshing to have stopped, so the absence of 土豆 is read from the
        // finished answer rather than an emptied list.
        idleUntil(() -> !fragment.categorySectionListView.spuListSpv.isRefreshing() && !texts(root).contains("土豆"));
        assertFalse(texts(root).contains("土豆"));
    }

    @Test
    public void cartSchemeShowsTheCartTab() throws Exception {
        final MainActivity main = open("youcai://main/main");
        // Dispatching the scheme is expected to move the main screen to tab index 3; the pager
        // page and the tab selection are both checked.
        SchemeDispatcher.getInstance().dispatch(main, "youcai://historybuy");   // HomeScheme posts MainActivity.CartTabEvent
        idleUntil(() -> main.currentTab == 3);
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.tabLayout.getTabs()[3].isSelected());
    }

    @Test
    public void iconGridLaysNineIconsOutOnTwoPages() throws Exception {
        MainActivity main = open("youcai://main/main");
        IconGridView grid = new IconGridView(main);
        List<HomeIcon> icons = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            icons.add(new HomeIcon());
        }
        grid.setIcons(icons);   // a new view, given its icons
        // With eight icons per page, nine icons need two pages (8 + 1), so the adapter counts
        // pages, not icons.
        assertEquals(2, grid.gridView.getAdapter().getCount());   // eight (2 rows of 4) on a page
    }

    @Test
    public void aCategoryPickedFromTheDropDownIsReportedOnce() throws Exception {
        final HomeCategoryActivity activity = open("youcai://main/category", "classOneCategoryId", 10L);
        final View root = activity.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("上海青"));
        DropDownTabLayout tabs = ((CategoryFragment) activity.getSupportFragmentManager().getFragments().get(0)).categorySectionListView.categoryDtl;
        final List<String> reported = new ArrayList<>();
        tabs.setOnItemSelectedListener((position, data) -> reported.add(data.getName()));
        // 肉禽 picked from the drop-down grid, then picked again while it is the current one
        for (int i = 0; i < 2; i++) {
            click(tabs.getToggleView());
            // The drop-down grid is found in the popup window that the Robolectric application
            // shadow saw opened last.
            GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow_lv_data);
            clickItem(grid, 1);
            // Idling after each pick lets the popup's handling finish before the next round opens
            // it again.
            idle();
        }
        assertEquals(Collections.singletonList("肉禽"), reported);
    }
}
