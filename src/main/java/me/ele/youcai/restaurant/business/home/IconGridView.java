/*
 * Shows home icons as a paged grid of two rows and up to four columns with a dot indicator, and
 * each icon opens its URL in the in-app web route. Construction inflates the layout into this view
 * and binds the pager and indicator. setIcons then fixes the column count and installs a pager
 * adapter that builds one IconPageAdapter per page. Cell sizes come from the screen width and that
 * column count.
 */
package me.ele.youcai.restaurant.business.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.HomeIcon;
import me.ele.youcai.restaurant.view.CirclePageIndicator;

import net.masonliu.gridviewpager.GridViewPager;
import net.masonliu.gridviewpager.GridViewPagerDataAdapter;

/**
 * <pre>
 *   GridView支持多页，每一页的样式
 * </pre>
 *
 */
public class IconGridView extends LinearLayout {

    /**
     * Rows per page and the upper bound on columns, both passed to the pager adapter.
     */
    public static final int ROWS = 2;
    public static final int MAX_COLUMNS = 4;
    /**
     * The list from the last non-empty setIcons call; it is null until then, which getCount
     * reports as zero.
     */
    private List<HomeIcon> icons;

    @BindView(R.id.home_supplier_category_gv)
    GridViewPager gridView;

    @BindView(R.id.home_supplier_category_ci)
    CirclePageIndicator circleIndicator;

    /**
     * Equals the icon count when there are fewer than MAX_COLUMNS icons, otherwise MAX_COLUMNS;
     * IconPageAdapter reads it to widen cells.
     */
    private int columnCount;

    public IconGridView(Context context) {
        super(context);
        initView();
    }

    public IconGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IconGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public int getCount() {
        if (icons == null) {
            return 0;
        }
        return icons.size();
    }

    private void initView() {
        // Inflating with attachToRoot true places the layout's children inside this view, which
        // must happen before binding so the bound ids can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.home_supplier_category, this, true);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setIcons(List<HomeIcon> icons) {
        // A null or empty list is ignored, leaving any earlier icons and adapter in place.
        if (CollectionUtils.isEmpty(icons)) {
            return;
        }
        this.icons = icons;
        columnCount = MAX_COLUMNS;
        // Example: three icons give columnCount 3; ten icons give 4.
        if (icons.size() < MAX_COLUMNS) {
            columnCount = icons.size();
        }
        gridView.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<HomeIcon>(this.icons, ROWS, columnCount) {
            @Override
            public BaseAdapter getGridViewAdapter(List<HomeIcon> list, int page) {
                return new IconPageAdapter(list);
            }

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id, int page) {
                // Looks up the clicked icon in the full list by the position the pager reports.
                RouteRequest.of(getContext(), "youcai://main/web").with("url", IconGridView.this.icons.get(position).getUrl()).open();
            }
        });
        circleIndicator.setViewPager(gridView);
    }

    class IconPageAdapter extends BaseAdapter {

        List<HomeIcon> icons;
        HomeIcon icon;
        int itemWidth;
        int itemHeight;

        IconPageAdapter(List<HomeIcon> icons) {
            this.icons = icons;
            // A null page list becomes empty, so getCount and getItem need no null checks.
            if (this.icons == null) {
                this.icons = new ArrayList<>();
            }

            // Cell height is 58% of a quarter of the screen width. On a 1080-pixel screen, 1080 /
            // 4 = 270, and 270 * 0.58 = 156.6, which truncates to 156.
            itemHeight = (int) (ViewUtils.getScreenWidth(getContext()) / MAX_COLUMNS * 0.58F);
            itemWidth = itemHeight;

            // With fewer columns only the width grows: three icons on the same screen give 1080 /
            // 3 * 0.58 = 208.8, so cells are 208 wide and 156 high. columnCount is at least one
            // here because setIcons returns early on an empty list.
            if (columnCount < MAX_COLUMNS) {
                itemWidth = (int) (ViewUtils.getScreenWidth(getContext()) / columnCount * 0.58F);
            }
        }

        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public Object getItem(int position) {
            return icons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Shared across getView calls; it only points at the holder of the cell currently being
         * filled.
         */
        ItemViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view carries its holder in its tag, so view lookups and sizing happen
            // once per inflated cell.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.home_supplier_category_item, null);
                holder = new ItemViewHolder(convertView, itemWidth, itemHeight);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            icon = icons.get(position);
            holder.nameView.setText(icon.getName());

            // The loader is given the cell size in dp, so the pixel sizes are converted first.
            ImageDisplayHelper.init(getContext()).
                    displayWithSize(holder.imageView, icon.getImgUrl(),
                            ViewUtils.px2dp(getContext(), itemWidth),
                            ViewUtils.px2dp(getContext(), itemHeight), R.color.white);

            return convertView;
        }

        class ItemViewHolder {

            ImageView imageView;
            TextView nameView;

            ItemViewHolder(View itemView, int itemWidth, int itemHeight) {
                nameView = (TextView) itemView.findViewById(R.id.home_supplier_category_name_tv);
                imageView = (ImageView) itemView.findViewById(R.id.home_supplier_category_img_iv);
                // The image is forced to the computed cell size, and the name's width is capped at
                // twice the cell width.
                ViewGroup.LayoutParams param = imageView.getLayoutParams();
                param.height = itemHeight;
                param.width = itemWidth;
                imageView.setLayoutParams(param);
                nameView.setMaxWidth(itemWidth * 2);
            }
        }
    }
}
