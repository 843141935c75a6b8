/*
 * Shows a list of CartSku items, one simple_sku_item row each. The base adapter calls newView to
 * inflate a row and bindView to fill it. bindView casts the item and fills an image, a product
 * name and a tips line.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;

public class CartSkuAdapter extends BaseListAdapter {

    public CartSkuAdapter(Context context, @NonNull List<CartSku> list) {
        super(context);
        setList(list);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.simple_sku_item, parent, false);
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, Object t) {
        // The cast assumes every list element is a CartSku; any other element type throws
        // ClassCastException here.
        bindSku(position, view, parent, (CartSku) t);
    }

    /**
     * Views are looked up by id on every bind with no cached holder. The layout must therefore
     * keep the ids iv_image, tv_sku_name and tv_msg.
     */
    public void bindSku(int position, View view, ViewGroup parent, CartSku addCartItem) {
        ImageView ivImage = ButterKnife.findById(view, R.id.iv_image);
        // icon_vegetable is passed as the placeholder for the small image loaded from the SKU's
        // image URL.
        ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder(ivImage, addCartItem.getImgUrl(), R.drawable.icon_vegetable);
        TextView product = ButterKnife.findById(view, R.id.tv_sku_name);
        product.setText(addCartItem.getProductName());
        TextView tips = ButterKnife.findById(view, R.id.tv_msg);
        tips.setText(addCartItem.getTips());
    }
}
