package me.ele.youcai.restaurant.business.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.model.HomeData;
import me.ele.youcai.restaurant.weex.WeexHelper;

/** C1 home page (suppliers of the restaurant's zone, modules, recommended goods; a Weex home bundle that can't render), C2 categories with price sort and the warehouse-goods filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends ShopJob {

    @Test
    public void homeShowsTheZonesSuppliersAndRecommendedGoods() throws Exception {
        File bundle = File.createTempFile("home", ".weex.js");   // a home bundle, as the Weex patch stores it
        Files.write(bundle.toPath(), "// home page".getBytes());
        WeexHelper.storeBundle("home", bundle.getPath());
        final MainActivity main = open("youcai://main/main");
        idleUntil(() -> main.homeFragment != null && main.homeFragment.supplierAdapter != null
                && texts(main.homeFragment.stickyRecyclerView).contains("粮油批发"));
        String shown = texts(main.homeFragment.stickyRecyclerView);
        assertTrue(shown, shown.contains("绿野农场") && !shown.contains("鲜肉铺"));
        assertNull(main.homeFragment.headerView.contentView);   // nothing rendered the bundle: no blank page in the header

        final HomeData[] home = new HomeData[1];
        main.homeFragment.homePresenter.loadHomeData(main, new HomeDataLoader.HomeDataCallback() {
            public void onFailure(String message) {}
            public void onFinish() {}
            public void onSuccess(HomeData data) { home[0] = data; }
        });
        idleUntil(() -> home[0] != null);
        assertTrue(new Gson().toJson(home[0].getModules()).contains("东北大米"));   // the seed's goods module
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
        ListView groups = fragment.categorySectionListView.categoryLv;
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        idleUntil(() -> texts(root).contains("胡萝卜"));
        shown = texts(root);
        assertTrue(shown, shown.indexOf("土豆") < shown.indexOf("胡萝卜"));
        fragment.categorySectionListView.categoryFilterView.menuPriceTv.performClick();
        idleUntil(() -> texts(root).indexOf("胡萝卜") >= 0 && texts(root).indexOf("胡萝卜") < texts(root).indexOf("土豆"));
        shown = texts(root);
        assertTrue(shown, shown.indexOf("胡萝卜") >= 0 && shown.indexOf("胡萝卜") < shown.indexOf("土豆"));

        // warehouse goods only: 绿野农场 is a shop of its own
        fragment.categorySectionListView.categoryFilterView.menuBestTv.performClick();
        idleUntil(() -> !texts(root).contains("土豆"));
        assertFalse(texts(root).contains("土豆"));
    }
}
