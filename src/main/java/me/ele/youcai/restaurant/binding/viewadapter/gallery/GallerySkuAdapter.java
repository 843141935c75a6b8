/*
 * Two static binding setters that connect a GallerySkuView to its data and its tap command. One
 * pushes the card into the view; the other installs a click listener that forwards each tapped sku
 * to the command.
 */
package me.ele.youcai.restaurant.binding.viewadapter.gallery;

import android.view.View;

import me.ele.youcai.restaurant.binding.command.BindingCommand;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.view.GallerySkuView;

/**
 * Binding adapters of the store card's three-sku gallery: the skus to show, and the command a
 * tapped sku is handed to.
 */
public class GallerySkuAdapter {

    public static void setCardModel(GallerySkuView view, CardDisplayModel cardModel) {
        // Passes the whole card to the view's update each time the binding value changes.
        view.update(cardModel);
    }

    public static void setSkuCommand(GallerySkuView view, final BindingCommand<BrandSkuModel> skuCommand) {
        view.setOnItemClickListener(new GallerySkuView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BrandSkuModel data) {
                // A tap without sku data, or a binding without a command, does nothing, so the
                // view model never receives null from here.
                if (skuCommand != null && data != null) {
                    skuCommand.execute(data);
                }
            }
        });
    }
}
