/*
 * Lists restaurants in a RecyclerView with a single-choice radio button so the user can pick one.
 * setData loads the list and sets selectedIndex, and bindRestaurant draws each row from that
 * index. A row tap moves the selection and redraws the old and new rows, and getSelectedRestaurant
 * returns the pick or shows a toast. The selection is kept both in selectedIndex and in each
 * Restaurant's selected flag.
 */
package me.ele.youcai.restaurant.business.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Restaurant;

/**
 * 选择餐厅Adapter
 */
public class ChooseRestaurantAdapter extends RecyclerView.Adapter {

    /**
     * Value of selectedIndex when no row is chosen.
     */
    public static final int NO_SELECTION = -1;
    public Context context;
    public List<Restaurant> restaurants;

    public int selectedIndex;

    public ChooseRestaurantAdapter(Context context) {
        this.context = context;
        this.restaurants = new ArrayList<>();
        this.selectedIndex = NO_SELECTION;
    }

    /**
     * On first load the first restaurant is preselected, or none for an empty list. Otherwise the
     * row whose id matches nowRestaurantId is flagged and selected; if no id matches,
     * selectedIndex keeps its earlier value. The list is copied into the adapter's own list.
     */
    public void setData(List<Restaurant> restaurants, boolean isFirstTime, int nowRestaurantId) {
        this.restaurants.clear();
        this.restaurants.addAll(restaurants);
        if (isFirstTime) {
            selectedIndex = restaurants.isEmpty() ? NO_SELECTION : 0;
        } else {
            for (int i = 0; i < restaurants.size(); i++) {
                if (restaurants.get(i).getId() == nowRestaurantId) {
                    restaurants.get(i).setSelected(true);
                    selectedIndex = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRestaurantViewHolder(parent, viewType);
    }

    @NonNull
    public ChooseRestaurantViewHolder createRestaurantViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without a parent, so layout parameters declared on the row's root view are not
        // applied.
        return new ChooseRestaurantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_restaurant_list, null, false));
    }

    public void bindRestaurant(@NonNull ChooseRestaurantViewHolder holder, final int position) {
        // The radio state is set in both branches because holders are reused for other positions.
        if (position == selectedIndex) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.restaurantNameTv.setText(restaurants.get(position).getName());

        // The address is the store address followed directly by the delivery detail address.
        // Either part is left out when its info object is null, and both null gives an empty
        // string.
        String address = "";
        if (restaurants.get(position).getStoreAddressInfo() != null) {
            address = restaurants.get(position).getStoreAddressInfo().getAddress();
        }

        if (restaurants.get(position).getDeliveryAddressInfo() != null) {
            address = address + restaurants.get(position).getDeliveryAddressInfo().getDetailAddress();
        }

        holder.restaurantAddressTv.setText(address);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing. Otherwise the previous row is
                // unflagged and redrawn, which is skipped when nothing was selected, and then the
                // tapped row is flagged and redrawn. For example, moving from 0 to 2 refreshes
                // rows 0 and 2.
                if (selectedIndex != position) {
                    if(selectedIndex >= 0) {
                        restaurants.get(selectedIndex).setSelected(false);
                        notifyItemChanged(selectedIndex);
                    }
                    selectedIndex = position;
                    restaurants.get(selectedIndex).setSelected(true);
                    notifyItemChanged(selectedIndex);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }


    public static class ChooseRestaurantViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_radio)
        public RadioButton radioButton;
        @BindView(R.id.tv_restaurant_name)
        public TextView restaurantNameTv;
        @BindView(R.id.tv_restaurant_address)
        public TextView restaurantAddressTv;

        public ChooseRestaurantViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindRestaurant((ChooseRestaurantViewHolder) viewHolder, position);
    }

    /**
     * Returns null after a toast when nothing is selected or the selected entry is null.
     */
    public Restaurant getSelectedRestaurant() {
        if (selectedIndex == NO_SELECTION) {
            ToastUtils.showShort("尚未选择餐厅");
        } else if (restaurants.get(selectedIndex) == null) {
            ToastUtils.showShort("数据错误");
        } else {
            return restaurants.get(selectedIndex);
        }
        return null;
    }
}
