/*
 * Inflates a three-card row layout, fills each card from a BrandCategoryRow and passes card taps
 * to a BrandCategoryClickListener. The constructor finds the three BrandView cards and registers
 * this holder as the click listener of each. It also stores the holder as the root view's tag, so
 * code holding only the view can recover it with getTag. bind has to run before any tap, because
 * onClick reads the row that bind stores. setListener likewise has to be called first, because
 * onClick hands the model straight to the listener.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.view.BrandView;

public class BrandCategoryViewHolder implements View.OnClickListener {

    public Context context;
    public BrandCategoryRow row;
    public View rootView;
    public BrandView firstView;
    public BrandView secondView;
    public BrandView thirdView;
    public BrandCategoryClickListener listener;

    public BrandCategoryViewHolder(ViewGroup parent) {
        context = parent.getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.item_brand_category, parent, false);
        firstView = (BrandView) rootView.findViewById(R.id.bv_first);
        secondView = (BrandView) rootView.findViewById(R.id.bv_second);
        thirdView = (BrandView) rootView.findViewById(R.id.bv_third);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        thirdView.setOnClickListener(this);
        rootView.setTag(this);
    }

    public void bind(BrandCategoryRow row) {
        this.row = row;
        // INVISIBLE rather than GONE keeps an empty slot's space, so in a row with only one or two
        // models the remaining cards stay in their own positions.
        firstView.setVisibility(row.getFirst() == null ? View.INVISIBLE : View.VISIBLE);
        secondView.setVisibility(row.getSecond() == null ? View.INVISIBLE : View.VISIBLE);
        thirdView.setVisibility(row.getThird() == null ? View.INVISIBLE : View.VISIBLE);

        // Only non-null slots are updated; an empty slot is hidden but keeps the icon and name
        // from whatever it showed before.
        if (row.getFirst() != null) {
            firstView.update(row.getFirst().getIconUrl(), row.getFirst().getCardName());
        }

        if (row.getSecond() != null) {
            secondView.update(row.getSecond().getIconUrl(), row.getSecond().getCardName());
        }

        if (row.getThird() != null) {
            thirdView.update(row.getThird().getIconUrl(), row.getThird().getCardName());
        }
    }

    @Override
    public void onClick(View view) {
        // The first model is the default, and the switch covers only the three card ids, so any
        // other view id reports row.first. For example, a tap on bv_third passes row.third to the
        // listener.
        CardDisplayModel cardDisplayModel = row.first;
        switch (view.getId()) {
            case R.id.bv_first:
                cardDisplayModel = row.first;
                break;
            case R.id.bv_second:
                cardDisplayModel = row.second;
                break;
            case R.id.bv_third:
                cardDisplayModel = row.third;
                break;
        }
        listener.onBrandClick(view, cardDisplayModel);
    }

    public BrandCategoryClickListener getListener() {
        return listener;
    }

    public void setListener(BrandCategoryClickListener listener) {
        this.listener = listener;
    }

    public View getRootView() {
        return rootView;
    }

    public BrandCategoryRow getRow() {
        return row;
    }

    /**
     * Holds up to three card models for one row, and any of them may be null; bind shows a null
     * slot as an invisible card. clear nulls all three so the same row object can be filled again.
     */
    public static class BrandCategoryRow {
        public CardDisplayModel first;
        public CardDisplayModel second;
        public CardDisplayModel third;

        public BrandCategoryRow(CardDisplayModel first, CardDisplayModel second, CardDisplayModel third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public BrandCategoryRow() {
        }

        public void clear() {
            first = null;
            second = null;
            third = null;
        }

        public CardDisplayModel getFirst() {
            return first;
        }

        public CardDisplayModel getSecond() {
            return second;
        }

        public CardDisplayModel getThird() {
            return third;
        }

        public void setFirst(CardDisplayModel first) {
            this.first = first;
        }

        public void setSecond(CardDisplayModel second) {
            this.second = second;
        }

        public void setThird(CardDisplayModel third) {
            this.third = third;
        }
    }

    /**
     * Receives the tapped card view together with the model of that card's slot.
     */
    public interface BrandCategoryClickListener {
        void onBrandClick(View view, CardDisplayModel model);
    }
}
