/*
 * Reuses the shopping category screen as a main tab page. After the base view is built, it shows
 * the placeholder container, hides the base toolbar and cart counter, and pads the container for
 * the status bar. Page tracking is enabled with a fixed page code and an is_spv property.
 * trackPage installs a transparent, titled toolbar without a back image as the action view.
 */
package me.ele.youcai.restaurant.business.home;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class MainCategoryFragment extends CategoryFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs the base setup first; the placeholder, toolbar and cart views changed below are
        // inherited from the base class.
        super.onViewCreated(view, savedInstanceState);
        placeholderLl.setVisibility(View.VISIBLE);
        toolBar.setVisibility(View.GONE);
        cartCountIiv.setVisibility(View.GONE);
        UiUtils.adjustStatusBarPadding(getActivity(), placeholderLl.findViewById(R.id.placeholder_ll_container));
    }

    @Override
    public void trackPage() {
        super.trackPage();
        CustomToolBar customToolBar = new CustomToolBar(getContext());
        customToolBar.setTitleText("分类");
        customToolBar.setTheme(R.color.transparent);
        customToolBar.setTitlePadding(30, 0);
        customToolBar.setBackImageVisibility(false);
        if (customToolBar.getParent() == null) {
            setActionView(customToolBar);
        }
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Override
    public String getSpm() {
        return SpmConfig.SPM_PAGE_CATEGORY;
    }

    @Override
    public Map<String, String> getPageProperties() {

         // Builds a new one-entry map on each call, using an anonymous HashMap subclass.
         return new HashMap<String, String>() {{
             put("is_spv", "1");
         }};

    }
}
