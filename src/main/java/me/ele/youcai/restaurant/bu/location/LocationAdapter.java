/*
 * Shows a list of Address items in a RecyclerView and adds group headers between them. bindItem
 * decides whether a row shows its header strip. The inner ViewHolder fills in the name and address
 * text. For addresses that are not receiver addresses, the title is tinted where it contains the
 * keyword last given to setKeyword. Receiver addresses are expected at the front of the list,
 * since headers are placed by comparing each row with the one before it.
 */
package me.ele.youcai.restaurant.bu.location;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.StyledTextBuilder;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Address;

public class LocationAdapter extends BaseRecyclerAdapter<Address> {

    /**
     * Read when a row is bound, so rows already on screen keep their old highlight until they are
     * bound again.
     */
    public String keyword;
    public Resources resources;
    public LayoutInflater inflater2;

    public LocationAdapter(Context context, List<Address> addresses) {
        super(context);
        InstantFixClassMap.get(2175, 12408);
        // Items are set before the inflater and resources fields are assigned; nothing in this
        // constructor reads those fields meanwhile.
        setItems(addresses);
        inflater2 = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public void setKeyword(String keyword) {
        IncrementalChange change = InstantFixClassMap.get(2175, 12409);
        if (change != null) {
            change._access$dispatch(12409, this, keyword);
            return;
        }

        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder<Address> onCreateViewHolder(ViewGroup parent, int viewType) {
        IncrementalChange change = InstantFixClassMap.get(2175, 12410);
        if (change != null) {
            return (BaseViewHolder) change._access$dispatch(12410, this, parent, new Integer(viewType));
        }

        return new ViewHolder(parent);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        IncrementalChange change = InstantFixClassMap.get(2175, 12411);
        if (change != null) {
            change._access$dispatch(12411, this, viewHolder, new Integer(position));
            return;
        }

        super.bindItem(viewHolder, position);
        ViewHolder holder = (ViewHolder) viewHolder;
        Address address = getItem(position);
        // Holders are reused, so the header is hidden first, which keeps a header from a previous
        // row from showing up on this one.
        holder.groupLl.setVisibility(View.GONE);
        // Example with items [receiver, receiver, place, place]: position 0 gets the "my harvest
        // address" header and position 2 gets the location header. A list of only places gets no
        // header at all.
        if(address.isReceiverAddress()){
            if(position==0){
                holder.groupLl.setVisibility(View.VISIBLE);
                holder.groupTv.setText(R.string.my_harvest_address);
            }
        }else {
            if(position>0) {
                if(getItem(position - 1).isReceiverAddress() && !getItem(position).isReceiverAddress()) {
                    holder.groupLl.setVisibility(View.VISIBLE);
                    holder.groupTv.setText(R.string.location_address);
                }
            }
        }
    }

    // Colors the first occurrence of the keyword in the text view's text.
    private void highlightText(TextView textView, String keyword) {
        IncrementalChange change = InstantFixClassMap.get(2175, 12412);
        if (change != null) {
            change._access$dispatch(12412, this, textView, keyword);
            return;
        }

        if (StringUtils2.isEmpty(keyword)) {
            return;
        }
        String text = textView.getText().toString();
        // indexOf is case-sensitive and finds only the first match. With text "Main Street" and
        // keyword "Street", i is 5, so "Main " keeps the default style, "Street" is colored, and
        // the empty remainder is skipped.
        int i = text.indexOf(keyword);
        if (i >= 0) {
            String textBeforeKeyword = text.substring(0, i);
            String textAfterKeyword = text.substring(i + keyword.length(), text.length());
            StyledTextBuilder builder = new StyledTextBuilder();
            if (StringUtils2.isNotEmpty(textBeforeKeyword)) {
                builder.append(StyledTextBuilder.StyleSpec.of(textBeforeKeyword));
            }
            // The colored piece uses the keyword string, which equals the matched text because the
            // match is exact.
            builder.append(StyledTextBuilder.StyleSpec.of(keyword).setColor(resources.getColor(R.color.color_3)));
            if (StringUtils2.isNotEmpty(textAfterKeyword)) {
                builder.append(StyledTextBuilder.StyleSpec.of(textAfterKeyword));
            }
            // The text is replaced only when a match exists; otherwise the plain text set by bind
            // stays.
            textView.setText(builder.getBuilder());
        }
    }

    public class ViewHolder extends BaseViewHolder<Address> {

        @BindView(R.id.location_tv_group)
        public TextView groupTv;
        @BindView(R.id.location_ll_group)
        public LinearLayout groupLl;
        @BindView(R.id.location_tv_name)
        public TextView nameTv;
        @BindView(R.id.location_tv_add)
        public TextView addTv;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_location);
            InstantFixClassMap.get(2177, 12419);
        }

        @Override
        public void bind(Address address) {
            IncrementalChange change = InstantFixClassMap.get(2177, 12420);
            if (change != null) {
                change._access$dispatch(12420, this, address);
                return;
            }

            // The address line is never highlighted; only the title of a non-receiver address is.
            addTv.setText(address.getAddress());
            if(address.isReceiverAddress()){
                // Receiver addresses show consignee and mobile joined by two spaces, and the
                // keyword is not applied to them.
                nameTv.setText(address.getConsignee()+"  "+address.getMobile());
            }else{
                nameTv.setText(address.getTitle());
                // Runs after setText so it splits the freshly set title rather than text left from
                // an earlier row.
                highlightText(nameTv, keyword);
            }
        }

    }
}
