/*
 * Shows one to six special-area entries by picking a layout that matches the entry count,
 * inflating that layout once and keeping it as a child, then hiding every other child and binding
 * each entry to the slot view with the matching ITEM_IDS id. setEntries can be called again and
 * again, and layouts inflated earlier are reused rather than inflated anew.
 */
package me.ele.youcai.restaurant.bu.home.special;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SpecialEntry;

/**
 * 专区展示容器
 */
public class SpecialAreaLayout extends LinearLayout {
    /**
     * Maps a layout resource id to the view inflated from it; every view stored here is also added
     * as a child, so each count's layout is inflated at most once.
     */
    public SparseArray<View> viewCache = new SparseArray<>();

    public SpecialAreaLayout(Context context) {
        super(context);
    }

    public SpecialAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntries(List<SpecialEntry> entries) {
        // When the list is empty the whole container is hidden and the existing children are left
        // as they are.
        if (CollectionUtils.isEmpty(entries)) {
            setVisibility(GONE);
            return;
        }

        // check entry count
        if (CollectionUtils.sizeOf(entries) > ITEM_IDS.length) {
            // Lists longer than the six slots are cut to their first six; subList is a view over
            // the caller's list, not a copy, so for 8 entries only entries 0 to 5 are shown.
            entries = entries.subList(0, ITEM_IDS.length);
        }

        // show layout
        setVisibility(VISIBLE);
        //set View
        int layoutId;
        // After truncation the size is 1 to 6, so the default branch only ever serves 6; for
        // example, 3 entries select the count_three layout.
        switch (entries.size()) {
            case 1:
                layoutId = R.layout.item_layout_home_area_count_one;
                break;
            case 2:
                layoutId = R.layout.item_layout_home_area_count_two;
                break;
            case 3:
                layoutId = R.layout.item_layout_home_area_count_three;
                break;
            case 4:
                layoutId = R.layout.item_layout_home_area_count_four;
                break;
            case 5:
                layoutId = R.layout.item_layout_home_area_count_five;
                break;
            case 6:
            default:
                layoutId = R.layout.item_layout_home_area_count_six;
                break;
        }

        View view = viewCache.get(layoutId);
        if (view == null) {
            view = View.inflate(getContext(), layoutId, null);
            viewCache.put(layoutId, view);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // set gone for current other existed view
        setChildViewGoneExcept(view);

        // bindData for view
        bindEntries(view, entries);
    }

    private void bindEntries(View view, List<SpecialEntry> entries) {
        for (int i = 0; i < entries.size(); i++) {
            // Each layout must contain, for slots 0 to size-1, a view with the matching ITEM_IDS
            // id that implements SpecialEntryView, or the cast or the call fails.
            SpecialEntryView entryView = (SpecialEntryView) view.findViewById(ITEM_IDS[i]);
            entryView.setSpecialEntry(entries.get(i));
        }
    }

    /**
     * Hides every child, the target included, then shows the target again, so one loop handles all
     * the others without comparing views.
     */
    private void setChildViewGoneExcept(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        view.setVisibility(VISIBLE);
    }

    /**
     * Slot ids in display order; the array length of 6 caps how many entries setEntries shows.
     */
    public static final int[] ITEM_IDS = {
            R.id.rl_horizontal_item_one,
            R.id.rl_horizontal_item_two,
            R.id.rl_horizontal_item_three,
            R.id.rl_horizontal_item_four,
            R.id.rl_horizontal_item_five,
            R.id.rl_horizontal_item_six,
    };
}
