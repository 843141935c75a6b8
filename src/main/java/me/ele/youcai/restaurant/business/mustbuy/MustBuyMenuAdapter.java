/*
 * Feeds two-level menu data to an ExpandableListView. Selection changes by setting flags on the
 * menu objects and then calling notifyDataSetChanged so the rows are redrawn. selectGroup clears
 * every group before marking one, and selectChild clears the children of all groups before marking
 * one. The list is held by reference, so the caller and this adapter see the same changes.
 * getFirstMenu and getSecondMenu return null for empty data, while the view methods index the list
 * directly.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SelectedFirstMenu;
import me.ele.youcai.restaurant.model.SelectedSecondMenu;

/**
 * Two-level list adapter. Each SelectedFirstMenu is a group, and its second-menu list supplies
 * that group's children. Selection is kept in the menus' own selected flags, not in the adapter.
 */
public class MustBuyMenuAdapter extends BaseExpandableListAdapter {

    /**
     * May be null when passed to the constructor; setData never stores null.
     */
    public List<SelectedFirstMenu> firstMenus;
    public Context context;
    /**
     * -1 means no group is selected. This field is only stored and returned here; selectGroup does
     * not update it.
     */
    public int selectedGroupIndex = -1;

    public MustBuyMenuAdapter(Context context, List<SelectedFirstMenu> firstMenus) {
        this.context = context;
        this.firstMenus = firstMenus;
    }

    public int getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    public void setSelectedGroupIndex(int selectedGroupIndex) {
        this.selectedGroupIndex = selectedGroupIndex;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the view can render before any data is set.
        return firstMenus != null ? firstMenus.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        SelectedFirstMenu firstMenu = getFirstMenu(groupPosition);
        if (firstMenu == null) {
            return 0;
        }
        List<SelectedSecondMenu> secondMenuList = firstMenu.getSecondMenuList();
        // A group whose second-menu list is null or empty has zero children.
        return !CollectionUtils.isEmpty(secondMenuList) ? secondMenuList.size() : 0;
    }

    public SelectedFirstMenu getFirstMenu(int groupPosition) {
        // A null or empty list yields null. Any other out-of-range index still throws from
        // List.get.
        return CollectionUtils.isEmpty(firstMenus) ? null : firstMenus.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getFirstMenu(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSecondMenu(groupPosition, childPosition);
    }

    public SelectedSecondMenu getSecondMenu(int groupPosition, int childPosition) {
        SelectedFirstMenu firstMenu = getFirstMenu(groupPosition);
        if (firstMenu == null) {
            return null;
        }

        List<SelectedSecondMenu> secondMenuList = firstMenu.getSecondMenuList();
        // A null or empty child list yields null. Otherwise an out-of-range childPosition throws
        // from List.get.
        return !CollectionUtils.isEmpty(secondMenuList) ? secondMenuList.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getFirstMenu(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getSecondMenu(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list view that ids may change when the data changes.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Expanding a group also makes it the only selected group.
        selectGroup(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // This reads firstMenus directly, without getFirstMenu's null handling, so it relies on
        // positions staying within getGroupCount.
        SelectedFirstMenu firstMenu = firstMenus.get(groupPosition);

        SelectedMenuViewHolder holder;
        if (convertView == null) {
            // New rows are inflated without a parent and keep their holder as the tag. Recycled
            // rows take the holder back from the tag, so this layout must always pair with the
            // holder type cast below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_first_category, null);
            holder = new SelectedMenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectedMenuViewHolder) convertView.getTag();
        }

        holder.bindMenu(firstMenu);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // This relies on positions staying within getChildrenCount for this group.
        SelectedSecondMenu secondMenu = firstMenus.get(groupPosition).getSecondMenuList().get(childPosition);

        SecondMenuViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_category, null);
            holder = new SecondMenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondMenuViewHolder) convertView.getTag();
        }

        holder.bind(secondMenu);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is clickable, so the list passes child clicks on to its listener.
        return true;
    }

    public void selectChild(int groupPosition, int childPosition) {
        // Every group's children are cleared first, so at most one child across the whole list
        // stays selected.
        clearChildSelection();
        // For example, selectChild(1, 2) clears every child flag and then sets only child 2 of
        // group 1.
        markChildSelected(groupPosition, childPosition);
        notifyDataSetChanged();
    }

    public void selectGroup(int selectedIndex) {
        // For example, with groups A, B and C, selectGroup(1) leaves A and C unselected and B
        // selected.
        for (SelectedFirstMenu firstMenu : firstMenus) {
            firstMenu.setSelected(false);
        }

        // Passing -1, or an index past the end, leaves every group deselected.
        if (selectedIndex != -1 && selectedIndex < firstMenus.size()) {
            firstMenus.get(selectedIndex).setSelected(true);
        }

        // A single refresh after all flags are set redraws the groups together.
        notifyDataSetChanged();
    }

    private void clearChildSelection() {
        for (SelectedFirstMenu firstMenu : firstMenus) {
            // Groups with a null child list are skipped.
            if (firstMenu.getSecondMenuList() != null) {
                for (SelectedSecondMenu secondMenu : firstMenu.getSecondMenuList()) {
                    secondMenu.setSelected(false);
                }
            }
        }
    }

    private void markChildSelected(int groupPosition, int childPosition) {
        // Groups with no children are skipped. childPosition itself is not range-checked.
        if (getChildrenCount(groupPosition) > 0) {
            SelectedSecondMenu selectedSecondMenu = firstMenus.get(groupPosition).getSecondMenuList().get(childPosition);
            // The null check covers a null element in the list, not a position past its end.
            if (selectedSecondMenu != null) {
                selectedSecondMenu.setSelected(true);
            }
        }
    }

    public void setData(List<SelectedFirstMenu> firstMenus) {
        // Null becomes an empty list, so later loops over firstMenus never see null.
        this.firstMenus = firstMenus == null ? new ArrayList<SelectedFirstMenu>() : firstMenus;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (this.firstMenus != null) {
            // This empties the caller's list in place, because setData keeps the passed reference
            // rather than a copy.
            firstMenus.clear();
            // Observers are notified only when there was a list to clear.
            notifyDataSetChanged();
        }
    }

}
