/*
 * Shows up to four image thumbnails in a horizontal row of equal square cells. Construction
 * inflates the fixed set of image_text cells once, with a transparent divider between them. On
 * each layout pass, onMeasure resizes every cell to a square share of the available width. update
 * loads the given image strings into the first cells, hides the unused ones, and hides the whole
 * row when there is nothing to show. Cells are never added or removed after init, so both update
 * and onMeasure rely on exactly GALLERYSIZE children.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.databinding.ImageTextBinding;

public class GalleryView extends LinearLayout {
    /**
     * Number of cells created in init and the most images update will show; extra entries in the
     * array are ignored.
     */
    public static final int GALLERYSIZE = 4;

    public GalleryView(Context context) {
        super(context);
        InstantFixClassMap.get(270, 1783);

        init(context);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InstantFixClassMap.get(270, 1784);
        init(context);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(270, 1785);
        init(context);
    }

    private void init(Context context) {
        IncrementalChange change = InstantFixClassMap.get(270, 1786);
        if (change != null) {
            change._access$dispatch(1786, this, context);
            return;
        }
        setOrientation(HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        // This padding is also the per-gap amount onMeasure subtracts from the width, so changing
        // it changes the cell size.
        setDividerPadding(ViewUtils.dp2px(context, 10.0F));
        setGravity(Gravity.CENTER_VERTICAL);
        // Dividers are drawn only once a divider drawable is set; this one is transparent, so the
        // cells are separated by space alone.
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_transparent_ten_dp));

        for (int i = 0; i < GALLERYSIZE; i++) {
            // Inflated with attachToRoot false so the params below govern the cell; onMeasure
            // overwrites their width and height on every pass anyway.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.image_text, this, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(view, params);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IncrementalChange change = InstantFixClassMap.get(270, 1787);
        if (change != null) {
            change._access$dispatch(1787, this, new Integer(widthMeasureSpec), new Integer(heightMeasureSpec));
            return;
        }
        // The width left after GALLERYSIZE - 1 gaps of divider padding is split evenly. For
        // example, 400 px with 30 px padding gives (400 - 90) / 4 = 77. Height equals width to
        // keep cells square. The sizes are set before the row measures its cells, so this pass
        // already uses them.
        int width = (MeasureSpec.getSize(widthMeasureSpec) - getDividerPadding() * (getChildCount() - 1))
                / getChildCount();
        // The existing params objects are edited in place, so no new layout request is needed
        // before super.onMeasure reads them.
        for (int i = 0, len = getChildCount(); i < len; i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = width;
            params.height = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void update(String[] bitmaps) {
        IncrementalChange change = InstantFixClassMap.get(270, 1788);
        if (change != null) {
            change._access$dispatch(1788, this, bitmaps);
            return;
        }
        // Null or empty input hides the row with GONE so it takes no space, and the cells keep
        // whatever images they last showed.
        if (bitmaps == null || bitmaps.length == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Caps the count at GALLERYSIZE: six images give a length of 4, and two images give a
        // length of 2.
        final int length = bitmaps.length > GALLERYSIZE ? GALLERYSIZE : bitmaps.length;

        for (int i = 0; i < GALLERYSIZE; i++) {
            // Each cell is made visible first so that a cell hidden by an earlier, shorter update
            // reappears when it is filled again.
            ImageTextBinding binding = DataBindingUtil.bind(getChildAt(i));
            binding.getRoot().setVisibility(View.VISIBLE);
            if (i < length) {
                ImageDisplayHelper.init(getContext()).displayWithPlaceholder(binding.imageView, bitmaps[i],
                        R.drawable.icon_vegetable);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so filled cells keep
                // their size and position; with two images, cells 3 and 4 become blank slots.
                binding.getRoot().setVisibility(View.INVISIBLE);
            }
        }
    }
}
