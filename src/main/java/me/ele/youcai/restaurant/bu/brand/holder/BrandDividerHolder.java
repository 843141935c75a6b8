/*
 * Builds a separator View in code, with no layout file: full parent width, 0.5dp tall and filled
 * with the gray_line color. It is inset 22dp on the left, 30dp on the right, 14dp above and 8dp
 * below. The holder is stored as the view's tag, the same way BrandCategoryViewHolder tags its
 * root.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.DensityUtils;

public class BrandDividerHolder {

    public Context context;
    public View divider;

    public BrandDividerHolder(ViewGroup parent) {
        context = parent.getContext();
        divider = new View(context);
        divider.setBackgroundResource(R.color.gray_line);
        // MarginLayoutParams is used because plain LayoutParams has no margin fields; each dp size
        // is converted to pixels for the current screen.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 0.5f));
        layoutParams.leftMargin = DensityUtils.dpToPx(context, 22f);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, 30f);
        layoutParams.topMargin = DensityUtils.dpToPx(context, 14f);
        layoutParams.bottomMargin = DensityUtils.dpToPx(context, 8f);
        divider.setLayoutParams(layoutParams);
        divider.setTag(this);
    }

    public View getDivider() {
        return divider;
    }
}
