/*
 * Row holder for one SKU item in the vegetable list, built on AbstractSkuHolder. The constructor
 * captures the parent's Context and Resources for the getters. The two listeners stay null until
 * their setters are called, so getOperationListener returns null before setOperationListener has
 * run. SpuSelectionListener is the callback type for a click on an Spu.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class SkuItemViewHolder extends AbstractSkuHolder {

    public Context context;
    public Resources resources;
    /**
     * Starts as an empty list, so it is not null after construction.
     */
    public List<LabelModel> labels = new ArrayList<>();
    public SpuSelectionListener spuSelectionListener;
    public BaseSkuOperationView.OnSkuOperationListener operationListener;

    public Resources getResources() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1725, 10353);
        if (fixContext != null) {
            return (Resources) fixContext._access$dispatch(10353, this);
        }
        return resources;
    }

    public SkuItemViewHolder(ViewGroup parent) {
        super(parent);
        InstantFixClassMap.get(1725, 10352);

        // The Context comes from the parent ViewGroup, so the holder works with the same context
        // as the list it is shown in.
        context = parent.getContext();
        resources = context.getResources();
        // Tagging the row view with this holder lets code that holds only the view reach it.
        itemView.setTag(this);
    }

    public void setSpuSelectionListener(SpuSelectionListener spuSelectionListener) {
        final IncrementalChange fixContext = InstantFixClassMap.get(1725, 10354);
        if (fixContext != null) {
            fixContext._access$dispatch(10354, this, spuSelectionListener);
            return;
        }
        this.spuSelectionListener = spuSelectionListener;
    }

    /**
     * Overrides the base getter and returns whatever was last passed to setOperationListener,
     * which may be null.
     */
    @Override
    public BaseSkuOperationView.OnSkuOperationListener getOperationListener() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1725, 10355);
        if (fixContext != null) {
            return (BaseSkuOperationView.OnSkuOperationListener) fixContext._access$dispatch(10355, this);
        }
        return operationListener;
    }

    @Override
    public Context getContext() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1725, 10356);
        if (fixContext != null) {
            return (Context) fixContext._access$dispatch(10356, this);
        }
        return context;
    }

    public void setOperationListener(BaseSkuOperationView.OnSkuOperationListener operationListener) {
        final IncrementalChange fixContext = InstantFixClassMap.get(1725, 10357);
        if (fixContext != null) {
            fixContext._access$dispatch(10357, this, operationListener);
            return;
        }
        this.operationListener = operationListener;
    }

    /**
     * Callback with a single method that receives the clicked Spu; an instance is stored through
     * setSpuSelectionListener.
     */
    public interface SpuSelectionListener {

        void onSpuClick(Spu spu);

    }

}
