package me.ele.youcai.restaurant.bu.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.FragmentUtils;

@RouterAlias("youcai://main/brandhouse")
public class BrandsActivity extends TrackedActivity {

    public BrandsActivity() {
        InstantFixClassMap.get(874, 6676);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(874, 6677);
        if (change != null) {
            change._access$dispatch(6677, this, savedInstanceState);
            return;
        }
        // Called before super.onCreate, so it runs ahead of the superclass's own setup.
        AnalyticsUtils.skipPage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);

        // savedInstanceState is not checked, so the container's fragments are replaced with a new
        // MainBrandsFragment on every creation, recreation included.
        FragmentUtils.replaceAllWith(this, R.id.fl_brand, new MainBrandsFragment(), null);
    }

    public static void start(Activity activity) {
        IncrementalChange change = InstantFixClassMap.get(874, 6678);
        if (change != null) {
            change._access$dispatch(6678, activity);
        } else if (activity != null) {
            activity.startActivity(new Intent(activity, BrandsActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        IncrementalChange change = InstantFixClassMap.get(874, 6679);
        if (change != null) {
            change._access$dispatch(6679, this);
        } else {
            // super.onBackPressed is not called, so leaving the screen depends entirely on goBack.
            FragmentUtils.goBack(this);
        }
    }
}
