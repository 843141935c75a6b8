/*
 * A RecyclerView adapter whose rows each show one image loaded from a URL string. Every view type
 * gets the same ImageViewHolder, which inflates a padded image layout. On bind, it asks the image
 * helper to display the URL as a large image, with a vegetable icon as placeholder.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;

public class ImageViewAdapter extends BaseRecyclerAdapter {
    public ImageViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(getContext(), parent);
    }

    public class ImageViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.iv_image)
        public ImageView imageView;

        /**
         * The holder keeps this context so bind can pass it to the image helper.
         */
        public final Context context;

        public ImageViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.padding_image_view, null));
            this.context = context;
        }

        @Override
        public void bind(String url) {
            ImageDisplayHelper.init(context).displayLargeWithPlaceholder(imageView, url, R.drawable.icon_vegetable);
        }
    }
}
