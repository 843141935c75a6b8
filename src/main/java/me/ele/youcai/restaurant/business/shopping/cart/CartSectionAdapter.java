/*
 * List adapter for the cart's section headers. Each row shows the section title, with a white
 * background when its model is selected and a grey bordered drawable otherwise. selectSection
 * keeps at most one model selected and redraws the list.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.cart.CartSectionVewModel;
import me.ele.youcai.restaurant.view.sectionList.BaseSectionListAdapter;

public class CartSectionAdapter extends BaseSectionListAdapter<CartSectionVewModel> {

    public CartSectionAdapter(Context context) {
        super(context);
    }

    public CartSectionAdapter(Context context, List<CartSectionVewModel> data) {
        super(context);
        // The list is set after the base constructor, so the adapter starts with this data.
        setList(data);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.item_cart_section, parent, false);
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, CartSectionVewModel sectionItem) {
        // Position is passed on as the section index.
        renderSection(position, view, parent, sectionItem);
    }

    public void renderSection(int section, View convertView, ViewGroup parent, CartSectionVewModel item) {
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        tvDate.setText(item.getTitle());

        // Rows are recycled, so both branches must set the background; otherwise a recycled row
        // would keep its old highlight.
        if(item.isSelected()) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundResource(R.drawable.shape_grey_without_bottom_top_border);
        }
    }

    @Override
    public void selectSection(int selectedSection) {
        // Exits early on an empty or null list, with no redraw.
        if (CollectionUtils.isEmpty(getItemList())) {
            return;
        }
        // Every flag is cleared first, so the selection is exclusive.
        for (CartSectionVewModel sectionVewModel: getItemList()) {
            sectionVewModel.setSelected(false);
        }
        // -1 or any index past the end leaves nothing selected. With 3 sections, index 3 clears
        // them all.
        if (selectedSection != -1 && selectedSection < getItemList().size()) {
            getItemList().get(selectedSection).setSelected(true);
        }
        // Rebinds the rows so the backgrounds match the new flags.
        this.notifyDataSetChanged();
    }
}
