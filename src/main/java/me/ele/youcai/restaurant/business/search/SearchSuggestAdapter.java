/*
 * Recycler adapter for search suggestion strings that colours the part of each suggestion matching
 * the current keyword with the prices colour. The keyword is held by the outer adapter and read by
 * every holder at bind time, so rows bound before setKeyword use the earlier value.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;

public class SearchSuggestAdapter extends BaseRecyclerAdapter<String> {

    public String keyword;

    public SearchSuggestAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        // The keyword is trimmed, so surrounding spaces never block a match; it must not be null,
        // because trim is called on it.
        this.keyword = keyword.trim();
    }

    @Override
    public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchSuggestViewHolder(parent);
    }

    public class SearchSuggestViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_category)
        public TextView categoryView;

        public SearchSuggestViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_suggest);
        }

        @Override
        public void bind(String data) {
            categoryView.setText(highlightKeyword(data));
        }

        private SpannableStringBuilder highlightKeyword(String text) {
            // An empty keyword gives index 0 and length 0, so the span covers nothing. A keyword
            // absent from the text gives -1 and no span is added. For example, keyword "tom" in
            // "tomato" colours characters 0 to 3.
            int keywordIndex = StringUtils2.isEmpty(keyword) ? 0 : text.indexOf(keyword);

            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            if (keywordIndex >= 0) {
                int keywordLength = StringUtils2.isEmpty(keyword) ? 0 : keyword.length();
                int color = ResourcesCompat.getColor(getResources(), R.color.prices, null);
                builder.setSpan(new ForegroundColorSpan(color), keywordIndex, keywordIndex + keywordLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return builder;
        }
    }
}
