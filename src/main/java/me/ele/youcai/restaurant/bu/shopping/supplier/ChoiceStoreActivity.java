/*
 * Shows the stores for one page id, which arrives either through the router pattern or through
 * start(). initViews reads the id from the launching intent. initData then wires the toolbar back
 * button, copies the id into the view model's keyword and asks the view model for the first page
 * of stores, so it needs initViews to have run first. The layout and binding variable come from
 * getLayoutId and getVariableId, which the base activity calls.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseBindingActivity;
import me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreViewModel;
import me.ele.youcai.restaurant.databinding.ActivityChoiceStoreBinding;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

/**
 * The placeholder name in the route pattern is the same string as EXTRA_SINGLE_PAGE_ID.
 */
@Route(patterns = ":S{singlePageId}")
@RouterAlias(value = "youcai://main/singlepage")
public class ChoiceStoreActivity extends BaseBindingActivity<ActivityChoiceStoreBinding, ChoiceStoreViewModel> {

    /**
     * Page size passed to loadStores.
     */
    private static final int PAGE_SIZE = 20;

    private static final String EXTRA_SINGLE_PAGE_ID = "singlePageId";

    /**
     * Set from the intent in initViews and read in initData.
     */
    private String singlePageId;

    /**
     * Stays 0, since nothing in this class advances it, so initData only requests the first page:
     * index 0 with 20 stores.
     */
    private int pageIndex = 0;

    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;

    @Override
    public void initViews() {
        // If a replacement for this method is registered, the call goes to it and the rest of the
        // body is skipped; the same guard recurs below.
        IncrementalChange change = InstantFixClassMap.get(1530, 9329);
        if (change != null) {
            change._access$dispatch(9329, this);
            return;
        }
        super.initViews();
        // This is null when the intent has no such extra, and that null then flows into the
        // keyword and loadStores.
        singlePageId = getIntent().getStringExtra(EXTRA_SINGLE_PAGE_ID);
    }

    @Override
    public void initData() {
        IncrementalChange change = InstantFixClassMap.get(1530, 9330);
        if (change != null) {
            change._access$dispatch(9330, this);
            return;
        }
        // The base setup runs before the toolbar listener is attached and before stores are
        // requested.
        super.initData();
        mToolBar.setBackOnclickListener(new View.OnClickListener() {
            //返回事件
            @Override
            public void onClick(View view) {
                IncrementalChange change = InstantFixClassMap.get(1549, 9401);
                if (change != null) {
                    change._access$dispatch(9401, this, view);
                    return;
                }
                // Back goes through FragmentUtils with this activity rather than finishing it
                // directly.
                FragmentUtils.goBack(asFragmentActivity());
            }
        });
        // The keyword is set before loadStores, so the view model already holds it when the
        // request starts.
        viewModel.keyword = singlePageId;
        viewModel.loadStores(pageIndex, PAGE_SIZE, singlePageId);
    }

    public static void start(Context context, String pageId) {
        IncrementalChange change = InstantFixClassMap.get(1530, 9331);
        if (change != null) {
            change._access$dispatch(9331, context, pageId);
            return;
        }
        // With a null context nothing is started and no error is raised.
        if (context != null) {
            Intent intent = new Intent(context, ChoiceStoreActivity.class);
            // Stored under the same key that initViews reads back; a null pageId is passed through
            // unchanged.
            intent.putExtra(EXTRA_SINGLE_PAGE_ID, pageId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(1530, 9327);
        if (change != null) {
            return ((Number) change._access$dispatch(9327, this, savedInstanceState)).intValue();
        }
        return R.layout.activity_choice_store;
    }

    @Override
    public int getVariableId() {
        IncrementalChange change = InstantFixClassMap.get(1530, 9328);
        if (change != null) {
            return ((Number) change._access$dispatch(9328, this)).intValue();
        }
        // This value is handed to the base class as the binding variable id.
        return 17;
    }

}
