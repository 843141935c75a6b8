/*
 * Shows CardDisplayModel cards as rows with a name and an icon. The constructor stores the cards,
 * runs component injection and then passes the list to BaseListAdapter's setList. newView and
 * bindView override the base adapter's hooks: the first inflates item_hot_brand, the second casts
 * each item and fills the row.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;

/**
 * List adapter for CardDisplayModel cards that reuses the item_hot_brand row layout.
 */
public class HotBrandGridAdapter extends BaseListAdapter {

    /**
     * Kept only to hand to setList; nothing else here reads it.
     */
    private List<CardDisplayModel> cards;

    public HotBrandGridAdapter(Context context, List<CardDisplayModel> cards) {
        super(context);
        this.cards = cards;
        // Injection runs before setList, so injected members exist before the list is handed to
        // the base adapter.
        ComponentInjector.inject(this, UiConstants.COMPONENTS);
        setList(this.cards);
    }

    @Override
    public View newView(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; with true, inflate would
        // return the parent.
        return getLayoutInflater().inflate(R.layout.item_hot_brand, parent, false);
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, Object item) {
        // Every item must be a CardDisplayModel, or this cast throws ClassCastException.
        bindCard(position, view, parent, (CardDisplayModel) item);
    }

    /**
     * tv_name and iv_icon are looked up on every bind, so both ids must exist in item_hot_brand.
     */
    private void bindCard(int position, View view, ViewGroup group, CardDisplayModel card) {
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        textView.setText(card.getCardName());
        // The icon loads through the helper's default display, using the adapter's context rather
        // than the row's.
        ImageDisplayHelper.init(getContext()).displayDefault(imageView, card.getIconUrl());
    }
}
