/*
 * Builds the home list header from an inflated layout that holds a banner, a search box, an
 * account warning and a Weex container. After addContentView places a rendered view in the
 * container, renderHome shows the banners and resizes that view to a height estimated from the
 * home modules. It then sends the data to the Weex instance and fires the instance's performance
 * figures as a global event. Module heights are added up in a 750-unit-wide design space and then
 * scaled to the real screen width.
 */
package me.ele.youcai.restaurant.business.home;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXPerformance;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.HomeData;
import me.ele.youcai.restaurant.model.Module;
import me.ele.youcai.restaurant.model.ModuleAttr;
import me.ele.youcai.restaurant.view.AccountWarningView;
import me.ele.youcai.restaurant.weex.WeexHelper;

public class HomeHeaderView extends FrameLayout{

    public BannerView banner;
    public FrameLayout weexContainer;
    public View contentView;
    public AccountWarningView warningView;
    public ViewGroup searchView;
    public Context context;
    /**
     * Converts each untyped module object into a Module by a JSON round trip.
     */
    public Gson gson = new Gson();

    public HomeHeaderView(Context context) {
        super(context);
        // Kept for the window service lookup in toScreenWidthPixels.
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_recycler_view_header, this);
        banner = ButterKnife.findById(this, R.id.banner_container);
        weexContainer = ButterKnife.findById(this, R.id.weex_container);
        warningView = ButterKnife.findById(this, R.id.custom_warning);
        searchView = ButterKnife.findById(this, R.id.tv_home_search);
        // Made clickable so that the listener set through setSearchViewListener gets taps.
        searchView.setClickable(true);
    }

    public void setSearchViewListener(OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    public void setWarningViewState(boolean needShow) {
        if (needShow) {
            warningView.setVisibility(VISIBLE);
        } else {
            warningView.setVisibility(GONE);
        }
    }

    public void renderHome(HomeData data, WXSDKInstance wxsdkInstance) {
        banner.showBanners(data.getBanners());
        // contentView is set only by addContentView. Before that call the banners and the event
        // still go out, but no view is resized.
        if (contentView != null) {
            contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, calculateContentHeight(data)));
        }

        // The data goes to Weex under the event name getHomeData.
        WeexHelper.fireHomeDataEvent(wxsdkInstance,"getHomeData",data);

        WXPerformance wxPerformance = wxsdkInstance.getWXPerformance();
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", wxPerformance.pageName);
        map.put("communicate_time", wxPerformance.communicateTime);
        map.put("network_time", wxPerformance.networkTime);
        map.put("screen_time", wxPerformance.screenRenderTime);
        map.put("total_time", wxPerformance.totalTime);
        map.put("sdk_version", wxPerformance.WXSDKVersion);
        map.put("js_lib_version", wxPerformance.JSLibVersion);
        map.put("bundle_size", wxPerformance.JSTemplateSize);
        // These figures are always labelled as coming from cache.
        map.put("from", "cache");
        map.put("platform", "android");
        // Added last, so a measure entry whose key matches one of the fields above replaces that
        // field.
        map.putAll(wxPerformance.getMeasureMap());
        wxsdkInstance.fireGlobalEventCallback("ELE_WEEX_PERF", map);
    }

    public void addContentView(View homeView) {
        weexContainer.addView(homeView);
        // Remembered so renderHome can resize it. A second call adds another view, and only the
        // latest one is resized.
        contentView = homeView;
    }

    public void setEmptyView(View emptyView) {
        // Skipped if the view already has a parent, since a view can be attached to only one
        // ViewGroup. Height is screen height minus screen width / 2.5 minus the saved
        // tab_layout_height, e.g. 1920 - 432 - 150 = 1338 on a 1080x1920 screen, truncated to int.
        if (emptyView != null && emptyView.getParent() == null) {
            weexContainer.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ViewUtils.getScreenHeight(getContext()) - ViewUtils.getScreenWidth(getContext())/2.5 - SharedPreferencesUtil.getInt("tab_layout_height")));
        }
    }

    private int calculateContentHeight(HomeData data) {
        int height = 0;
        for (Object mod : data.getModules()) {
            // Modules arrive as untyped objects, so each is serialized and parsed back as a
            // Module.
            Module module = gson.fromJson(gson.toJson(mod),Module.class);
            ModuleAttr attr = module.getAttr();
            // The type number picks the height rule, and any other type takes its height from its
            // attributes. Every module then adds its own bottom margin.
            switch (module.getType()) {
                case 5:
                    height += calculateFixedHeight(module);
                    break;
                case 6:
                    height += calculateRowsHeight(module);
                    break;
                case 3: //单个sku模块
                    height += calculateSingleItemHeight(module);
                    break;
                case 4:
                    height += calculateGridHeight(module);
                    break;
                case 7:
                    height += 80;
                    break;
                default:
                    height += attr.getHeight();
            }
            height += attr.getLayoutMarginBottom();
        }
        // The sum is still in 750-unit design space until it is converted here.
        return toScreenWidthPixels(height);
    }

    private int toScreenWidthPixels(int height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        // Scales design units to pixels: 375 units on a 1080-pixel-wide screen gives 375 * 1080 /
        // 750 = 540. Integer division truncates the result.
        return height * displayMetrics.widthPixels / 750;
    }

    /**
     * Height of one cell in a rows module, a square image as wide as the column plus text. For 2
     * columns the width is (750 - 16 - 40) / 2 = 347. With title size 28 and subtitle 24 the text
     * adds 56 + 24 + 64 = 144, giving 491.
     */
    private int calculateItemHeight(int cols, ModuleAttr attr) {
        int baseHeight = 750 - (cols * 2 * 4) - 40; //750 表示将图片的父容器看作一个宽为750的容器，每一项横向总margin * 列数，再减去左右的边距
        int itemWidth = baseHeight / cols;
        int itemHeight = attr.getTitleSize() * 2 + attr.getSubTitleSize() + 20 + 20 + 24;
        return itemWidth + itemHeight;
    }

    //计算单个商品的高度
    private int calculateSingleItemHeight(Module module) {
        ModuleAttr attr = module.getAttr();
        int getTotalHeight = 0;
        // Image width plus four times the margin, twice the title size, the subtitle size and 64
        // units of fixed padding.
        getTotalHeight += attr.getWidth() + 2 * 2 * attr.getMargin() + attr.getTitleSize() * 2 + attr
                .getSubTitleSize() + 20 + 20 + 24;
        return getTotalHeight;
    }

    //计算grid模块的高度
    private int calculateGridHeight(Module module) {
        ModuleAttr attr = module.getAttr();
        int getTotalHeight = 0;
        // The cell is treated as 750/cols wide and square, plus text. getTotalHeight is still
        // zero, so it adds nothing.
        int itemHeight = 750 / attr.getCols() + attr.getTitleSize() * 2 + attr.getSubTitleSize() + 20 + 20 + 24 + getTotalHeight;
        // For example, 7 items in 3 columns gives ceil(7/3) = 3 rows. With a row limit of 4 the
        // height is 3 * itemHeight. With a limit of 2 or 3, only the limit is counted and 30 units
        // are added, e.g. 2 * itemHeight + 30.
        int rows = (int) Math.ceil((double) module.getData().size() / (double) attr.getCols());
        // Empty data gives zero rows and no height.
        if (rows == 0) return 0;
        return rows < attr.getRows() ? rows * itemHeight : attr.getRows() * itemHeight + 30;
    }

    //计算固定模块高度，用对单独的高度计算
    private int calculateFixedHeight(Module module) {
        int height = 0;
        // Height is looked up by item count. A count of zero or above nine adds nothing.
        switch (module.getData().size()) {
            case 1:
                height += 140;
                break;
            case 2:
                height += 140;
                break;
            case 3:
                height += 260;
                break;
            case 4:
                height += 400;
                break;
            case 5:
                height += 400;
                break;
            case 6:
                height += 520;
                break;
            case 7:
                height += 660;
                break;
            case 8:
                height += 800;
                break;
            case 9:
                height += 780;
                break;
            default:
                break;
        }
        return height;
    }

    //计算行模块高度
    private int calculateRowsHeight(Module module) {
        // The division is done in double before ceil, so 5 items in 2 columns gives 3 lines.
        int lines = (int) Math.ceil((double) module.getData().size() / module.getAttr().getCols());
        int height = calculateItemHeight(module.getAttr().getCols(), module.getAttr()) * lines;
        // Adds 8 units of spacing per line, e.g. 24 for 3 lines.
        return height + (4 * 2 * lines);
    }
}
