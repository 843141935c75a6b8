/*
 * Subclass of WatermarkImageAdapter that only changes how each page view is made: it inflates the
 * zoom_image_view layout for every position.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.WatermarkImageAdapter;

public class ZoomImageViewCreator extends WatermarkImageAdapter {

    public ZoomImageViewCreator(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup viewGroup, int position) {
        // Passing false leaves attaching the view to viewGroup to the caller of newView.
        return inflater.inflate(R.layout.zoom_image_view, viewGroup, false);
    }
}
