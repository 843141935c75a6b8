/*
 * Pages through image URLs, showing each one in an ImageView with a watermark suffix. newView
 * inflates a plain image layout for each page. bindView passes the page's URL, the watermark style
 * string and a vegetable drawable to ImageDisplayHelper, initialised with the application taken
 * from UiConstants.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePagerAdapter;

public class WatermarkImageAdapter extends BasePagerAdapter<String> {
    /**
     * Static and not final, so every adapter instance shares this value, and changing it affects
     * all images bound afterwards.
     */
    public static String watermarkStyle = "/watermark,type_d3F5LXplbmhlaQ,size_30,text_5Lul5a6e54mp5Li65YeG77yM5Zu-54mH5LuF5L6b5Y-C6ICD,color_ABABAB,t_90,g_south,x_10,y_10";
    /**
     * Read from UiConstants.instance when the adapter is created, so that value must already be
     * set at that point.
     */
    public Application application = UiConstants.instance;

    public WatermarkImageAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(1781, 10560);
    }

    @Override
    public View newView(LayoutInflater layoutInflater, ViewGroup container, int position) {
        IncrementalChange change = InstantFixClassMap.get(1781, 10561);
        if (change != null) {
            return (View) change._access$dispatch(10561, this, layoutInflater, container, new Integer(position));
        }
        return layoutInflater.inflate(R.layout.image_view, container, false);
    }

    @Override
    public void bindView(View convertView, int position, String imageUrl) {
        IncrementalChange change = InstantFixClassMap.get(1781, 10562);
        if (change != null) {
            change._access$dispatch(10562, this, convertView, new Integer(position), imageUrl);
            return;
        }
        // Only ImageView pages get an image. A layout whose root is some other view is left as
        // inflated.
        if (convertView instanceof ImageView) {
            ImageDisplayHelper.init(application).displayWithSuffix((ImageView) convertView, imageUrl, watermarkStyle, R.drawable.icon_vegetable);
        }
    }
}
