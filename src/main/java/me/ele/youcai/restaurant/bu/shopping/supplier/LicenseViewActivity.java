/*
 * Shows license images in a swipeable pager. start puts the image URLs and the tapped index into
 * the intent. onCreate reads them back, gives the URLs to a ZoomImageViewCreator that becomes the
 * pager's adapter, and opens the page at that index.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;

import java.util.ArrayList;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;

public class LicenseViewActivity extends TrackedActivity {
    @BindView(R.id.vp_image_view)
    public PhotoViewPager imageViewPager;

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(@NonNull Activity activity, ArrayList<String> licenseUrlList, int clickItem) {
        Intent intent = new Intent(activity, LicenseViewActivity.class);
        intent.putExtra("clickItem", clickItem);
        intent.putStringArrayListExtra("imageUrlList", licenseUrlList);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra("imageUrlList");
        // Without this extra, the pager opens on the first image.
        int clickItem = getIntent().getIntExtra("clickItem", 0);
        ZoomImageViewCreator zoomImageViewCreator = new ZoomImageViewCreator(this);
        zoomImageViewCreator.setList(imageUrlList);
        imageViewPager.setAdapter(zoomImageViewCreator);
        imageViewPager.setCurrentItem(clickItem);

        setTitle("营业证照");
    }
}
