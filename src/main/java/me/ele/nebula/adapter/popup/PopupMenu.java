/*
 * A popup window that lists text items in a vertical RecyclerView with dividers and reports taps
 * to a listener the caller supplies. The constructor inflates the layout once and attaches a
 * single MenuAdapter. Each showAt call sizes and shows the window, then swaps in the listener and
 * item list and refreshes the adapter, so one PopupMenu can be shown again with different items.
 */
package me.ele.nebula.adapter.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import me.ele.nebula.adapter.R;

public class PopupMenu extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private MenuAdapter adapter;

    public PopupMenu(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    private void setupView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.wv_adapter_popup_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_menu_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        adapter = new MenuAdapter();

        recyclerView.setAdapter(adapter);

        setContentView(contentView);
    }

    public void showAt(View target, List<MenuItem2> menuItems, ItemClickListener listener) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside the window or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        // Anchored to the window's top-end corner, with the y offset set to the target's height
        // plus its pivotY. For example, a 48px view with the default centred pivot of 24 gives
        // 72px.
        showAtLocation(target, Gravity.END | Gravity.TOP, 0, (int) (target.getHeight() + target.getPivotY()));

        // Items and listener are set after showing; notifyDataSetChanged makes the list rebind the
        // rows with both.
        adapter.setListener(listener);
        adapter.setItems(menuItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(int index, MenuItem2 item);
    }

    public static class MenuItem2 {
        String text;

        public MenuItem2(String text) {
            this.text = text;
        }
    }

    /**
     * Untyped adapter that casts every holder to MenuViewHolder; items stays null until setItems,
     * and getItemCount treats null as an empty list.
     */
    public static class MenuAdapter extends RecyclerView.Adapter {
        private List<MenuItem2> items = null;

        private ItemClickListener listener;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(((MenuViewHolder) holder), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public void setItems(List<MenuItem2> items) {
            this.items = items;
        }

        @NonNull
        public MenuViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.wv_adapter_popup_menu_item, parent, false));
        }

        public void bindItem(final @NonNull MenuViewHolder holder,
                              final int position) {
            // Needs setItems to have received a non-null list before any row is bound.
            final MenuItem2 item = this.items.get(position);
            holder.label.setText(item.text);

            // The handler captures the position and item from bind time and reports them only when
            // a listener is set.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Looks up the row's TextView once per inflated row, so binding does no view lookups.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public MenuViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.popup_menu_item_tv);
        }
    }
}
