/*
 * Hosts a CategoryFragment in the container layout. It copies the route's two category ids and
 * must-buy flag from the launching Intent into the fragment's arguments. The route patterns name
 * the same three keys that onCreate reads, and getReferer tags the page with the category page
 * constant.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

@Route(patterns = {":l{classOneCategoryId}", ":l{classTwoCategoryId}", ":B{isMustBuy}"})
@RouterAlias("youcai://main/category")
public class HomeCategoryActivity extends TrackedActivity {
    public static String classOneCategoryIdExtra = "classOneCategoryId";
    public static String classTwoCategoryIdExtra = "classTwoCategoryId";
    public static String mustBuyExtra = "isMustBuy";

    // Does nothing for a null activity. The Intent carries no extras, so the fragment receives -1,
    // -1 and false.
    public static void start(Activity on) {
        if (on != null) {
            Intent intent = new Intent();
            intent.setClass(on, HomeCategoryActivity.class);
            on.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsUtils.beginExposure(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        Bundle bundle = new Bundle();
        // Missing extras become -1 for each id and false for the flag, so the fragment always
        // finds all three keys.
        bundle.putLong(classOneCategoryIdExtra, getIntent().getLongExtra(classOneCategoryIdExtra, -1));
        bundle.putLong(classTwoCategoryIdExtra, getIntent().getLongExtra(classTwoCategoryIdExtra, -1));
        bundle.putBoolean(mustBuyExtra, getIntent().getBooleanExtra(mustBuyExtra, false));
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(bundle);
        replaceFragment(savedInstanceState, R.id.container, fragment);
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_CATEGORY;
    }
}
