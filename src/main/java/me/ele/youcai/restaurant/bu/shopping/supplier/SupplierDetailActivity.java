/*
 * Shows one supplier's detail screen. It reads a Supplier from the launching Intent, fills the
 * toolbar, avatar, name and limit views, and lays the supplier's qualification image URLs out in a
 * two-column grid; tapping an image opens LicenseViewActivity at that index. The toolbar's
 * favourite icon follows supplier.getIsFavorite(). Tapping it disables the item and asks the
 * injected SupplierFavouriteController to add or remove the favourite, passing this activity as
 * the callback. On success the callback flips the flag, rebuilds the menu and posts a sticky
 * FavouriteEvent; on error it re-enables the item.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.pay.ui.util.DensityUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;
import me.ele.youcai.restaurant.business.search.SearchSkuListActivity;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.view.SupplierAvatar;
import me.ele.youcai.restaurant.view.SupplierInfoItem;

public class SupplierDetailActivity extends TrackedActivity implements SupplierFavouriteController.FavouriteCallback {
    @BindView(R.id.tb)
    public Toolbar mToolbar;

    @BindView(R.id.avatar)
    public SupplierAvatar mAvatar;

    @BindView(R.id.tv_supplier_name)
    public TextView mTvSupplierName;

    @BindView(R.id.supplier_info)
    public SupplierInfoItem mSupplierInfo;

    @BindView(R.id.rv_image)
    public EMRecyclerView mImageRecyclerView;

    @Inject
    public SupplierFavouriteController favouritePresenter;

    @Inject
    public SupplierDetailLoader vegetablePresenter;

    public ImageViewAdapter imageAdapter;
    public MenuItem favouriteMenuItem;

    public ArrayList<String> qualificationUrls;

    public Supplier supplier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_detail);
        ButterKnife.bind(this);
        // The Supplier is read as a Serializable extra under this key, and the lines below call
        // methods on it without a null check, so callers must always supply it.
        supplier = (Supplier) getIntent().getSerializableExtra("me.ele.youcai.restaurant.bu.shopping.vegetable.supplier");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is cleared, and the supplier name is shown in mTvSupplierName instead.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mAvatar.setAvatarRadius(5f);
        mAvatar.setAvatar(supplier);
        mAvatar.setAvatarElevation(20f);
        mSupplierInfo.setMinValue(supplier.getLimit());
        mTvSupplierName.setText(supplier.getName());
        setupImageList();
    }

    private void setupImageList() {
        imageAdapter = new ImageViewAdapter(this);
        // The list is kept in a field because openLicense hands this same list to
        // LicenseViewActivity, so a grid position maps to the same URL in the viewer.
        qualificationUrls = getQualificationUrlList();
        imageAdapter.setItems(qualificationUrls);
        imageAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, int position, String item) {
                openLicense(position);
            }
        });

        mImageRecyclerView.setAdapter(imageAdapter);
        mImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The gap is 10dp converted to pixels; SpacingItemDecoration decides which sides of each
        // cell get it.
        mImageRecyclerView.getRecyclerView().addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(this, 10F)));
        mImageRecyclerView.setFocusable(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon_favourite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs again after each invalidateOptionsMenu call in onAdded and onRemoved, so the
        // icon always reflects the current flag.
        MenuItem item = menu.findItem(R.id.action_favourite);
        if (supplier == null) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
            if (supplier.getIsFavorite()) {
                item.setIcon(R.mipmap.ic_favourite_selected);
            } else {
                item.setIcon(R.mipmap.ic_favourite);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            // The item is kept so that onError can re-enable it; disabling it blocks a second
            // request while one is pending.
            favouriteMenuItem = item;
            favouriteMenuItem.setEnabled(false);
            // The current flag picks the action: an existing favourite is removed, otherwise it is
            // added.
            if (supplier.getIsFavorite()) {
                favouritePresenter.removeFavourite(asFragmentActivity(), supplier.getId(), this);
            } else {
                favouritePresenter.addFavourite(asFragmentActivity(), supplier.getId(), this);
            }
            return true;
        }

        if (item.getItemId() == R.id.action_search) {
            if (supplier != null) {
                // The supplier id is cast to int for the search screen.
                SearchSkuListActivity.start(asFragmentActivity(), (int)supplier.getId());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @NonNull
    private ArrayList<String> getQualificationUrlList() {
        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size view.
        return new ArrayList<>(Arrays.asList(supplier.getQualificationUrls()));
    }

    /**
     * 打开营业执照等
     */
    public void openLicense(int current) {
        // current is the tapped grid position, which indexes qualificationUrls.
        LicenseViewActivity.start(this, qualificationUrls, current);
    }


    @Override
    public void onAdded() {
        supplier.setIsFavorite(true);
        invalidateOptionsMenu();
        ToastUtils.showShort("收藏成功");
        // Because the post is sticky, subscribers that register after this call still receive the
        // latest favourite state.
        EventBusUtils.postSticky(new FavouriteEvent(true));
    }

    @Override
    public void onRemoved() {
        supplier.setIsFavorite(false);
        invalidateOptionsMenu();
        ToastUtils.showShort("取消收藏成功");
        EventBusUtils.postSticky(new FavouriteEvent(false));
    }

    @Override
    public void onError() {
        // favouriteMenuItem is assigned before any add or remove request is sent, so it is set
        // whenever this runs in response to one.
        favouriteMenuItem.setEnabled(true);
    }

    /**
     * Carries the new favourite state to event subscribers after a successful add (true) or remove
     * (false).
     */
    public class FavouriteEvent {
        public boolean favourite;

        public FavouriteEvent(boolean favourite) {
            this.favourite = favourite;
        }

        public boolean isFavourite() {
            return favourite;
        }
    }

    /**
     * Example with spacing 30px: every cell gets left 0, right 30 and bottom 30, and only the
     * cells at positions 0 and 1 also get top 30.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // only the first row of the two-column grid gets top spacing
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
        }
    }
}
