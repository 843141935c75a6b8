/*
 * Shows up to three product items from a card model in three fixed slots of a LinearLayout. The
 * slots are inflated from one layout and bound by ButterKnife in init. update stores the model and
 * binds item i to slot i, passing null to slots the list does not fill. Each slot's click reports
 * that slot view and the stored model's item at the same index, or null if there is none.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.brand.adapter.BrandSkuView;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;

public class GallerySkuView extends LinearLayout {
    @BindView(R.id.bsv_first)
    public BrandSkuView mFirstView;
    @BindView(R.id.bsv_second)
    public BrandSkuView mSecondView;
    @BindView(R.id.bsv_third)
    public BrandSkuView mThirdView;
    public OnItemClickListener mOnItemClickListener;
    /**
     * The model from the last update. The click handlers read items from it, so clicks reflect the
     * latest bound data.
     */
    public CardDisplayModel mData;

    public GallerySkuView(Context context) {
        super(context);
        init();
    }

    public GallerySkuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GallerySkuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_gallery_sku, this);
        ButterKnife.bind(this, view);
    }

    @SuppressWarnings("ConstantConditions")
    public void update(CardDisplayModel data) {
        mData = data;

        if (data != null) {
            // Example: a list of two items fills the first two slots and binds null to the third.
            // A null model clears all three.
            mFirstView.bindModel(data.getSkuModelList().size() > 0 ? data.getSkuModelList().get(0) : null);
            mSecondView.bindModel(data.getSkuModelList().size() > 1 ? data.getSkuModelList().get(1) : null);
            mThirdView.bindModel(data.getSkuModelList().size() > 2 ? data.getSkuModelList().get(2) : null);
        } else {
            mFirstView.bindModel(null);
            mSecondView.bindModel(null);
            mThirdView.bindModel(null);
        }
    }

    @OnClick(R.id.bsv_first)
    public void onFirstClick() {
        // Index 0 is read only when the list is non-empty; otherwise null is passed.
        mOnItemClickListener.onItemClick(mFirstView, mData != null && mData.getSkuModelList().size() > 0 ? mData.getSkuModelList().get(0) : null);
    }

    @OnClick(R.id.bsv_second)
    public void onSecondClick() {
        // Index 1 requires at least two items; otherwise null is passed.
        mOnItemClickListener.onItemClick(mSecondView, mData != null && mData.getSkuModelList().size() > 1 ? mData.getSkuModelList().get(1) : null);
    }

    @OnClick(R.id.bsv_third)
    public void onThirdClick() {
        // Index 2 requires at least three items; otherwise null is passed.
        mOnItemClickListener.onItemClick(mThirdView, mData != null && mData.getSkuModelList().size() > 2 ? mData.getSkuModelList().get(2) : null);
    }

    /**
     * Receives the clicked slot view and its item, which is null for an empty slot.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, BrandSkuModel data);
    }
}
