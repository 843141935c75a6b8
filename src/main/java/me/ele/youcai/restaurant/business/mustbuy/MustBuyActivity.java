/*
 * Hosts the must-buy page. Router links or the static starters put an optional sku id (a long) or
 * category id (an int) into the intent, and onCreate hands those extras to one SelectedFragment
 * placed in the container layout. The activity also exposes that fragment's sku list and reports a
 * fixed page id as its referer.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

/**
 * The router parameter names match the extra keys below, so links and the static starters pass the
 * fragment the same arguments.
 */
@Route(patterns = {":l{jumpSkuId}", ":i{jumpCategoryId}"})
@RouterAlias(value = "youcai://main/restaurantmustbuy")
public class MustBuyActivity extends TrackedActivity {

    public static final String jumpSkuIdExtra = "jumpSkuId"; //跳转到某个skuId
    public static final String jumpCategoryIdExtra = "jumpCategoryId"; //跳转到某个categoryId

    // Assigned in onCreate, so it is null until then.
    public SelectedFragment selectedFragment;

    /**
     * 进入必采, 不指定特定的页面
     *
     * @param activity Activity
     */
    public static void start(@NonNull Activity activity) {
        // Still sends a jumpCategoryId extra, with value 0, so the fragment's arguments always
        // carry a category key on this path.
        startWithCategoryId(activity, 0);
    }

    /**
     * 进入某一个商品
     *
     * @param activity Activity
     * @param skuId    商品的id
     */
    public static void startWithSkuId(@NonNull Activity activity, long skuId) {
        Intent intent = new Intent(activity, MustBuyActivity.class);
        // Stored as a long, so a reader must fetch it as a long under this key to see the value.
        intent.putExtra(jumpSkuIdExtra, skuId);
        activity.startActivity(intent);
    }

    /**
     * 进入某一个分类
     *
     * @param activity   Activity
     * @param categoryId 分类的id
     */
    public static void startWithCategoryId(@NonNull Activity activity, int categoryId) {
        Intent intent = new Intent(activity, MustBuyActivity.class);
        intent.putExtra(jumpCategoryIdExtra, categoryId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsUtils.beginExposure(this);

        setContentView(R.layout.container);
        // The launch extras go straight through as the fragment's arguments, so any extra added to
        // the intent reaches the fragment unchanged.
        selectedFragment = SelectedFragment.createWithArguments(SelectedFragment.class, null, 0, getIntent().getExtras());
        replaceFragment(savedInstanceState, R.id.container, selectedFragment);
    }

    /**
     * 获取SkuList
     */
    public ListView getSkuListView() {
        // Returns null before onCreate has run; the fragment's own field is also null until its
        // views are bound and again after they are unbound.
        if (selectedFragment != null) {
            return selectedFragment.skuListView;
        } else {
            return null;
        }
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_EXCELLENT_CHOICE;
    }


}
