/*
 * Base holder for section rows that inflates its layout and binds ButterKnife fields in its
 * constructor, leaving subclasses to name the layout and to fill views in bind.
 */
package me.ele.youcai.restaurant.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.ele.yc.views.SectionAdapter;
import me.ele.youcai.restaurant.model.VegetableCategory;

public abstract class BaseSectionViewHolder {
    /**
     * Both fields are set in the constructor: context comes from the parent, and itemView is the
     * inflated root, not yet attached to the parent.
     */
    public Context context;
    public View itemView;

    public BaseSectionViewHolder(ViewGroup parent) {
        super();
        context = parent.getContext();
        // getLayoutId() is called from the constructor, before subclass fields are set, so it must
        // not depend on them. attachToRoot is false, so parent only supplies layout params.
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // Binding happens after inflation so the annotated views exist.
        ButterKnife.bind(this, itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public abstract int getLayoutId();

    /**
     * Does nothing by default. Subclasses fill views here.
     */
    public void bind(SectionAdapter adapter,
                     int section,
                     VegetableCategory vegetableCategory) {
    }
}
