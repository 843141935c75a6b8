/*
 * Brand home screen: a header grid of up to five hot brands, above a pull-to-refresh, paged list
 * of all brand cards. On view creation it starts two requests. The full hall list fills the hot
 * grid and is kept for the all-brands screen. Page 1 of the card list is requested separately.
 * Refresh, load-more and the first load all go through loadPage(), and they share the page and
 * refreshing fields, which onBrandsLoaded reads to decide whether to replace or append the cards.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.brand.a.BrandListCallback;
import me.ele.youcai.restaurant.bu.brand.adapter.BrandCardAdapter;
import me.ele.youcai.restaurant.bu.brand.adapter.HotBrandGridAdapter;
import me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.brand.BrandHall;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

import retrofit2.Response;

// 品牌列表
public class MainBrandsFragment extends TrackedFragment implements View.OnClickListener {

    /**
     * Both bound views are assigned by MainBrandsFragment_ViewBinding before onViewCreated uses
     * them.
     */
    @BindView(R.id.toolbar)
    public CustomToolBar mToolBar;
    @BindView(R.id.erv_brand_display)
    public EMRecyclerView mBrandDisplayEMRecyclerView; //品牌列表
    public View headerView;
    public View footerView;
    @Inject
    public BrandHallRepository brandHallRepository;
    public HotBrandGridAdapter hotBrandAdapter;
    public BrandCardAdapter brandAdapter; //所有品牌列表adapter
    public GridView hotBrandGrid;
    public TextView showAllView;
    /**
     * The same list instance is handed to HotBrandGridAdapter and read by the grid click handler, so
     * it is cleared and refilled rather than replaced.
     */
    public List<CardDisplayModel> hotBrands = new ArrayList<>(); //热门品牌
    /**
     * Backing list for brandAdapter; page 1 clears it and later pages append to it.
     */
    public ArrayList<CardDisplayModel> brandCards = new ArrayList<>(); //所有品牌list
    /**
     * Replaced by the full-list response and passed as a parcelable list to BrandCategoryFragment
     * by openAllBrands.
     */
    public ArrayList<BrandHall> brandHalls = new ArrayList<>();
    /**
     * Read only when loadPage builds its BrandListCallback, so it must be set before loadPage is
     * called.
     */
    public boolean refreshing=false;
    public static final int PAGE_SIZE=15;
    /**
     * Page numbers start at 1; onBrandsLoaded treats page 1 as "replace the list".
     */
    public int page = 1;
    public int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_brands, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header and footer are inflated against the recycler view for layout params, but not
        // attached here; the addHeaderView/addFooterView calls below attach them.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_main_brand,
                mBrandDisplayEMRecyclerView, false);

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.selected_list_footer,
                mBrandDisplayEMRecyclerView, false);
        footerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The footer stays hidden until load-more finishes or a page after the first comes back
        // empty.
        footerView.setVisibility(View.GONE);

        hotBrandGrid = (GridView) headerView.findViewById(R.id.gv_hot_brand);
        showAllView = (TextView) headerView.findViewById(R.id.tv_show_all);
        showAllView.setOnClickListener(this);
        hotBrandAdapter = new HotBrandGridAdapter(getContext(), hotBrands);
        hotBrandGrid.setAdapter(hotBrandAdapter);
        hotBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 进入品牌详情页面
                BrandDetailFragment.openDetail(MainBrandsFragment.this, hotBrands.get(position));
            }
        });
        mToolBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.goBack(getActivity());
            }
        });
        mBrandDisplayEMRecyclerView.addHeaderView(headerView);
        mBrandDisplayEMRecyclerView.addFooterView(footerView);
        mBrandDisplayEMRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        brandAdapter = new BrandCardAdapter(this, brandCards, mBrandDisplayEMRecyclerView);
        mBrandDisplayEMRecyclerView.setAdapter(brandAdapter);

        // Pull-to-refresh resets to page 1, so the response clears brandCards before adding cards.
        mBrandDisplayEMRecyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing=true;
                page=1;
                loadPage(page);
            }
        });

        // The helper receives the value of total at this point, before any page has loaded.
        mBrandDisplayEMRecyclerView.setOnMoreListener(new LoadMoreHelper(mBrandDisplayEMRecyclerView,
                PAGE_SIZE, total) {

            @Override
            public void loadPage(int pageToLoad) {
                page=pageToLoad;
                refreshing=false;
                MainBrandsFragment.this.loadPage(page);
            }

            @Override
            public void finishLoad() {
                super.finishLoad();
                footerView.setVisibility(View.VISIBLE);
            }
        });
        // Only the first five halls of the full list are shown as hot brands. With eight halls,
        // subList(0, 5) keeps indexes 0 to 4; with three, all three are used.
        brandHallRepository.loadBrandHalls(new BaseResponseCallback<List<BrandHall>>(getActivity()) {
            @Override
            public void onSuccess(List<BrandHall> brandHalls, Response response, int errorCode, String errorMsg) {
                super.onSuccess(brandHalls, response, errorCode, errorMsg);
                // The response list is cast to ArrayList because putParcelableArrayList in
                // openAllBrands needs that type.
                MainBrandsFragment.this.brandHalls = ((ArrayList) brandHalls);
                hotBrands.clear();
                List<BrandHall> brandHallsLimit = brandHalls;
                if (brandHallsLimit.size() >= 5) {
                    brandHallsLimit = brandHallsLimit.subList(0, 5);
                }
                for (BrandHall brandHall : brandHallsLimit) {
                    hotBrands.add(new CardDisplayModel(String.valueOf(brandHall.getId()), brandHall
                            .getImgUrl(), brandHall.getLogoImgUrl(), brandHall.getName(), null));
                }
                // One grid column per hot brand keeps them all in a single row.
                hotBrandGrid.setNumColumns(hotBrands.size());
                hotBrandAdapter.setList(hotBrands);
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String error) {
                super.onFailureHttpError(response, statusCode, error);
                ToastUtils.showShort(error);
            }
        });
        // Starts page 1 alongside the full-list request; the two responses may arrive in either
        // order.
        loadPage(page);
        ViewCompat.setNestedScrollingEnabled(mBrandDisplayEMRecyclerView, false);
    }

    /**
     * Finishes both the load-more and refresh spinners whichever one triggered the load. An empty
     * result on page 1 leaves the list and footer as they are. On a later page it reveals the
     * footer as the end marker. Non-empty results replace the cards on page 1 and append on later
     * pages.
     */
    private void onBrandsLoaded(List<CardDisplayModel> brands, int total) {
        mBrandDisplayEMRecyclerView.finishLoadMore();
        mBrandDisplayEMRecyclerView.finishRefresh();
        this.total = total;

        if (CollectionUtils.isEmpty(brands)) {
            if (page <= 1)
                return;
            footerView.setVisibility(View.VISIBLE);
            return;
        }

        if (page == 1)
            brandCards.clear();

        brandCards.addAll(brands);
        brandAdapter.setItems(brandCards);
    }

    /**
     * The parameter shadows the field. Callers set the field to the same value first, because
     * onBrandsLoaded reads the field and not this argument.
     */
    private void loadPage(int page) {
        brandHallRepository.loadBrandHallPage(page, PAGE_SIZE, new BrandListCallback(getActivity(), refreshing) {
            @Override
            public void showCards(List<CardDisplayModel> cardDisplayList, int total) {
                super.showCards(cardDisplayList, total);
                MainBrandsFragment.this.onBrandsLoaded(cardDisplayList, total);
            }
        });
    }

    /**
     * The all-brands screen replaces this fragment in the R.id.fl_brand container and receives the
     * hall list under the "brandHallList" key.
     */
    private void openAllBrands() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("brandHallList", brandHalls);
        FragmentUtils.replaceFragment(getActivity(), R.id.fl_brand, this, new BrandCategoryFragment(),
                bundle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_show_all) {
            //进入全部品牌页面
            openAllBrands();
        }
    }
}
