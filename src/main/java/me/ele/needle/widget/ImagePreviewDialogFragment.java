/*
 * Shows a list of image locations in a full-screen dialog holding a ViewPager. Callers set the
 * list and the start index before the dialog is created. onCreateDialog then builds an adapter
 * that makes one ImageView per page, loads it with Glide and removes it when the pager drops the
 * page. Tapping any image dismisses the dialog.
 */
package me.ele.needle.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the page's images, opened at the selected one; tapping an image closes it.
 */
public class ImagePreviewDialogFragment extends DialogFragment {
    private List<String> imageList = new ArrayList<>();
    private int selectedIndex;

    public void setImageList(List<String> images) {
        // Null becomes an empty list, so the adapter's size never dereferences null. The list
        // passed in is kept as is, not copied.
        imageList = images == null ? new ArrayList<String>() : images;
    }

    /**
     * Not range-checked here; an index outside the list leaves the pager on its first page.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, because instantiateItem returns
                // the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Allowing state loss lets a tap close the dialog even after the host
                        // activity has saved its state.
                        dismissAllowingStateLoss();
                    }
                });
                Glide.with(container.getContext()).load(imageList.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, so pages the pager no longer
                // keeps are dropped from the container.
                container.removeView((View) object);
            }
        });
        // The index is applied after the adapter is set, because the pager needs the page count to
        // accept it.
        if (selectedIndex >= 0 && selectedIndex < imageList.size()) {
            pager.setCurrentItem(selectedIndex);
        }
        dialog.setContentView(pager);
        return dialog;
    }
}
