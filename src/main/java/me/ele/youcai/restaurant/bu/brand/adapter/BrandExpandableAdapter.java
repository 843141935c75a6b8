/*
 * Section adapter that lists brand rows grouped by category, with a divider view as each section
 * header. The section count comes from the groups list, and each section's items come from that
 * group's brand group list. Every item view is a BrandCategoryViewHolder bound to a
 * BrandCategoryRow. A card click inside a row is forwarded, with its section and row positions, to
 * the GroupCardClickListener set through setCategoryAdapter. setGroups swaps the data and triggers
 * a refresh.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.ele.omniknight.ComponentInjector;
import me.ele.yc.views.SectionAdapter;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.brand.holder.BrandCategoryViewHolder;
import me.ele.youcai.restaurant.bu.brand.holder.BrandDividerHolder;
import me.ele.youcai.restaurant.model.brand.BrandCategoryGroup;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;

public class BrandExpandableAdapter extends SectionAdapter {

    private FragmentActivity activity;
    private List<BrandCategoryGroup> groups;
    private GroupCardClickListener categoryAdapter;

    private BrandCategoryViewHolder.BrandCategoryRow currentItem;

    public BrandExpandableAdapter(FragmentActivity activity, List<BrandCategoryGroup> groups) {
        this.activity = activity;
        this.groups = groups;

        ComponentInjector.inject(this, UiConstants.instance);
    }

    @Override
    public Object getSectionItem(int section, int position) {
        // getItemView casts this result, so every element of a brand group list must be a
        // BrandCategoryRow.
        return groups.get(section).getBrandGroupList().get(position);
    }

    @Override
    public long getSectionItemId(int section, int position) {
        // Ids stay distinct while each section has fewer than 10000 rows: section 2, row 5 gives
        // 20005.
        return section * 10000 + position;
    }

    @Override
    public int computeSectionCount() {
        // A null groups list counts as zero sections.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getItemCountInSection(int section) {
        return groups.get(section).getBrandGroupList().size();
    }

    @Override
    public View getItemView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        BrandCategoryViewHolder holder;
        // A recycled view is expected to carry its holder in its tag; a new holder is built only
        // when there is no view to reuse.
        if (convertView == null) {
            holder = new BrandCategoryViewHolder(parent);
        } else {
            holder = (BrandCategoryViewHolder) convertView.getTag();
        }

        holder.bind((BrandCategoryViewHolder.BrandCategoryRow) getSectionItem(groupPosition, childPosition));
        // A fresh listener is set on every bind so that clicks report the positions of the row now
        // shown, not of the row this view was first built for.
        holder.setListener(new BrandCategoryViewHolder.BrandCategoryClickListener() {
            @Override
            public void onBrandClick(View v, CardDisplayModel model) {
                // categoryAdapter is read at click time, so it may be set after binding but must
                // be non-null before any card is clicked.
                categoryAdapter.onCardClick(v, groupPosition, childPosition, model);
            }
        });

        return holder.getRootView();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        BrandDividerHolder holder;
        if (convertView == null) {
            holder = new BrandDividerHolder(parent);
        } else {
            holder = (BrandDividerHolder) convertView.getTag();
        }

        // The section index is not consulted, so every header is the same divider.
        return holder.getDivider();
    }

    public void setGroups(List<BrandCategoryGroup> groups) {
        if (groups == null) {
            this.groups = new ArrayList<>();
        }
        this.groups = groups;

        // The refresh makes the adapter recount sections and items from the new list.
        notifyDataSetChanged();
    }

    public GroupCardClickListener getCategoryAdapter() {
        return categoryAdapter;
    }

    public void setCategoryAdapter(GroupCardClickListener adapter) {
        this.categoryAdapter = adapter;
    }

    /**
     * Receives the clicked view, the section, the row within that section and the clicked card's
     * model.
     */
    public interface GroupCardClickListener {
        public void onCardClick(View v, int groupPosition, int childPosition, CardDisplayModel model);
    }
}
