/*
 * Builds and feeds a RecyclerView that lists the installed plugins grouped under category
 * headings. The constructor inflates the list with the assistant theme into the given parent and
 * sets the adapter. refresh rebuilds the flat item list from the manager's modules and notifies
 * the adapter. Items are a leading header placeholder, one heading per non-empty category name and
 * one row per visible plugin, each with its own view type and holder. A plugin row shows the
 * identifier as its title, the name as its description, and the view its panel creates.
 */
package me.ele.assistant.internal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ele.assistant.AssistantManager;
import me.ele.assistant.AssistantPlugin;
import me.ele.assistant.R;

class AssistantListController {

    private static class CategoryItem implements Item {
        private String title;

        CategoryItem(String title) {
            this.title = title;
        }

        String getTitle() {
            return title;
        }
    }

    private static class ModuleItem implements Item {

        private AssistantPlugin module;

        ModuleItem(AssistantPlugin module) {
            this.module = module;
        }

        /**
         * The row title comes from the plugin's identifier, and the description from its name.
         */
        String getTitle() {
            return module.getIdentifier();
        }

        String getDescription() {
            return module.getName();
        }

        /**
         * Asks the panel for a new view on every bind; null when the plugin's createData produced
         * no panel.
         */
        View createActionView(ViewGroup parent) {
            if (module.getData() != null) {
                return module.getData().createView(parent);
            } else {
                return null;
            }
        }

        boolean isClickConsumed() {
            return module.isClickConsumed();
        }
    }

    private static class EmptyItem implements Item {
    }

    /**
     * Marker type; getItemViewType tells the kinds apart with instanceof.
     */
    interface Item {
    }

    private ItemAdapter adapter;

    AssistantListController(final ViewGroup parent) {
        // The theme wrapper applies the assistant style whatever the host activity's theme is.
        Context context = new ContextThemeWrapper(parent.getContext(), R.style.Assistant_Base);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root, so the parent's default layout params apply once it is added.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.assistant_view, null);
        parent.addView(list);

        adapter = new ItemAdapter();
        list.setAdapter(adapter);
    }

    void refresh() {
        // Items are rebuilt before the adapter is notified, so the counts it reads match the new
        // list.
        adapter.rebuildItems();
        adapter.notifyDataSetChanged();
    }

    private static abstract class ItemViewHolder<T extends Item> extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(T item);
    }

    private static class ModuleViewHolder extends ItemViewHolder<ModuleItem> {
        static ModuleViewHolder create(ViewGroup parent) {
            return new ModuleViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.assistant_item_view, parent, false)
            );
        }

        private TextView titleView;
        private TextView descriptionView;
        private ViewGroup actionContainer;
        private ModuleItem data;
        private View actionView;

        ModuleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.assistant_tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.assistant_tv_text);
            actionContainer = (LinearLayout) itemView.findViewById(R.id.assistant_layout_action);

            // Set once per holder; data is read at click time, so a click acts on whatever item
            // was bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwarding lets a tap anywhere on the row toggle, for example, a switch in
                    // the action area, unless the plugin consumes clicks itself.
                    if (!data.isClickConsumed() && actionView != null) {
                        actionView.performClick();
                    }
                }
            });
        }

        @Override
        void bind(ModuleItem item) {
            data = item;
            titleView.setText(item.getTitle());
            descriptionView.setText(item.getDescription());
            // An empty or null description hides the text view so the title has the row to itself.
            if (TextUtils.isEmpty(item.getDescription())) {
                descriptionView.setText("");
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setText(item.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            }
            // Holders are recycled, so the previous item's action view is removed before the new
            // one is added.
            actionContainer.removeAllViews();
            actionView = item.createActionView(actionContainer);
            if (actionView != null) {
                actionContainer.addView(actionView);
            }
        }
    }

    private static class CategoryViewHolder extends ItemViewHolder<CategoryItem> {
        static CategoryViewHolder create(ViewGroup parent) {
            return new CategoryViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.assistant_item_category, parent, false)
            );
        }

        CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(CategoryItem categoryItem) {
            ((TextView) itemView).setText(categoryItem.getTitle());
        }
    }

    private static class HeaderViewHolder extends ItemViewHolder<EmptyItem> {
        static HeaderViewHolder create(ViewGroup parent) {
            return new HeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.assistant_item_header, parent, false)
            );
        }

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(EmptyItem item) {
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private static final int TYPE_MODULE = 0;
        private static final int TYPE_CATEGORY = 1;
        private static final int TYPE_HEADER = 2;

        private final List<Item> items = new ArrayList<>();
        /**
         * Guards against re-entry: a nested rebuild started while the loop runs, for example from
         * a plugin's isVisible, returns without clearing items.
         */
        private boolean loading;

        ItemAdapter() {
            // Items are filled at construction, which needs AssistantManager to be installed
            // already.
            rebuildItems();
        }

        Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Item item = getItem(position);
            if (item instanceof ModuleItem) {
                return TYPE_MODULE;
            } else if (item instanceof CategoryItem) {
                return TYPE_CATEGORY;
            } else if (item instanceof EmptyItem) {
                return TYPE_HEADER;
            } else {
                // Any Item implementation other than the three above fails here.
                throw new RuntimeException("Unknown item type.");
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return HeaderViewHolder.create(parent);
                case TYPE_MODULE:
                    return ModuleViewHolder.create(parent);
                case TYPE_CATEGORY:
                    return CategoryViewHolder.create(parent);
            }

            // Not reached for the types getItemViewType returns.
            return null;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        private void rebuildItems() {
            if (loading) return;
            loading = true;
            items.clear();
            // The header placeholder is always at position 0, so plugin rows start at position 1
            // or later.
            items.add(new EmptyItem());
            for (String category : AssistantManager.getInstance().getModules().keySet()) {
                // Example: categories "" with [A] and "Net" with [B, hidden C] give header, A,
                // heading Net, B.
                if (!TextUtils.isEmpty(category)) {
                    items.add(new CategoryItem(category));
                }

                for (AssistantPlugin module : AssistantManager.getInstance().getModules().get(category)) {
                    // Visibility is checked only during a rebuild, so a change shows up after the
                    // next refresh.
                    if (module.isVisible()) {
                        items.add(new ModuleItem(module));
                    }
                }
            }
            loading = false;
        }
    }
}
