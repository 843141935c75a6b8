/*
 * Shows a ListView of section keys next to a RecyclerView holding the items of the chosen section.
 * updateList stores a section-to-items map in a SectionListManager, fills the section list with
 * its keys and shows the first key's items. Tapping a section looks up its items in that stored
 * map, swaps them in and notifies an optional listener. Both adapters must be set before
 * updateList does anything. For bounded height specs, onMeasure limits the view to half the screen
 * and, once one item's height is known, sizes it to the largest section.
 */
package me.ele.youcai.restaurant.view.sectionList;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.ele.pay.ui.view.LinearLayoutManager;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.bu.brand.BrandDividerDecoration;
import me.ele.youcai.restaurant.model.SectionListManager;

public class SimpleSectionListView<T1, T2> extends LinearLayout
        implements AdapterView.OnItemClickListener, BaseRecyclerAdapter.OnItemClickListener<T2> {

    @BindView(R.id.lv_section)
    public ListView sectionLv;

    @BindView(R.id.erv_content)
    public RecyclerView contentErv;

    /**
     * Holds the map last passed to updateList; onItemClick reads it to find a tapped section's
     * items.
     */
    public SectionListManager<T1, T2> sectionListManager;
    public BaseSectionListAdapter<T1> sectionAdapter;
    public BaseRecyclerAdapter<T2> contentAdapter;

    //空间最大高度
    public final int DEFAULT_MAX_HEIGHT = ViewUtils.getScreenHeight(getContext()) / 2;
    //单页最多右方元素个数
    public int maxContentSize = 0;
    //右方元素单个视图高度
    public int singleContentItemHeight = -1;

    /**
     * Both listeners are optional; taps are forwarded only while they are non-null.
     */
    public OnSectionItemClickListener<T1> onSectionItemClickListener;
    public OnContentItemClickListener<T2> onContentItemClickListener;

    public SimpleSectionListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The adapters are set after init because setSectionAdapter and setContentAdapter use the
     * views that init binds.
     */
    public SimpleSectionListView(Context context, BaseSectionListAdapter<T1> sectionAdapter, BaseRecyclerAdapter<T2> contentAdapter) {
        super(context);
        init(context);
        setSectionAdapter(sectionAdapter);
        setContentAdapter(contentAdapter);
    }

    public SimpleSectionListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleSectionListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view comes first so that ButterKnife.bind can find lv_section and
        // erv_content among its children.
        LayoutInflater.from(context).inflate(R.layout.view_simple_section_list, this, true);

        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
        // Created here, before any adapter is set, so updateList and onItemClick always have a
        // manager.
        sectionListManager = new SectionListManager<>();

        // This view receives both section taps and content taps itself and forwards them.
        sectionLv.setOnItemClickListener(this);
        contentErv.setLayoutManager(new LinearLayoutManager(getContext()));
        contentErv.addItemDecoration(new BrandDividerDecoration(getContext(), 0.5F, 16F, 1));
    }

    public void setOnSectionItemClickListener(OnSectionItemClickListener<T1> onSectionItemClickListener) {
        this.onSectionItemClickListener = onSectionItemClickListener;
    }

    public void setOnContentItemClickListener(OnContentItemClickListener<T2> onContentItemClickListener) {
        this.onContentItemClickListener = onContentItemClickListener;
    }

    public void setSectionAdapter(BaseSectionListAdapter<T1> sectionAdapter) {
        this.sectionAdapter = sectionAdapter;
        this.sectionLv.setAdapter(sectionAdapter);
    }

    public void setContentAdapter(BaseRecyclerAdapter<T2> contentAdapter) {
        this.contentAdapter = contentAdapter;
        this.contentErv.setAdapter(contentAdapter);
        // Content taps come back to onItemClick(View, int, T2); the adapter passed in must be
        // non-null.
        this.contentAdapter.setItemClickListener(this);
    }

    /**
     * Returns without change on a null or empty map, or before both adapters are set; otherwise it
     * records the largest section size, stores the map, lists its keys and shows the first key's
     * items.
     */
    public void updateList(LinkedHashMap<T1, List<T2>> sectionListMap) {
        if (sectionListMap == null || sectionListMap.isEmpty()) {
            return;
        }
        if (sectionAdapter == null || contentAdapter == null) {
            return;
        }

        //计算单页列表最大高度
        for (T1 key : sectionListMap.keySet()){
            // maxContentSize only grows, so a later map keeps an earlier larger maximum: sections
            // of 7 and then of 3 items leave it at 7.
            List<T2> list = sectionListMap.get(key);
            if (list != null && list.size() > maxContentSize){
                maxContentSize = list.size();
            }
        }

        sectionListManager.saveSectionListMap(sectionListMap);
        // A copy of the keys in the map's insertion order, so position 0 of the section list is
        // the map's first key.
        sectionAdapter.setList(new ArrayList<>(sectionListMap.keySet()));

        //默认设置首个list
        if (contentAdapter != null) {
            T1 section = sectionAdapter.getItem(0);
            if (section != null) {
                final List<T2> contentOne = sectionListMap.get(section);
                // An empty first section leaves the content adapter with its previous items and
                // registers no layout listener.
                if (CollectionUtils.isEmpty(contentOne)) {
                    return;
                }
                contentAdapter.setItems(contentOne);
                // The listener stays registered, but the -1 check means only the first layout sets
                // the item height: a 350 px RecyclerView holding 7 items gives 50 px, which
                // onMeasure multiplies by maxContentSize.
                contentErv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (singleContentItemHeight == -1) {
                            singleContentItemHeight = contentErv.getHeight() / contentOne.size();
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection and scrolling run first, even when the content adapter is missing.
        smoothSelectCategory(position);

        if (contentAdapter != null && sectionAdapter != null) {
            T1 section = sectionAdapter.getItem(position);
            if (section != null) {
                // Reads the map stored by updateList; a key with no entry passes null to setItems.
                contentAdapter.setItems(sectionListManager.getSectionListMap().get(section));
            }

            // Fires only when both adapters are set, and section can still be null here.
            if (onSectionItemClickListener != null) {
                onSectionItemClickListener.onSectionItemClick(view, position, section);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, T2 item) {
        if (onContentItemClickListener != null){
            onContentItemClickListener.onContentItemClick(view, position, item);
        }
    }

    /**
     * 选择一个category中的position对应的page
     */
    private void smoothSelectCategory(int position) {
        if (sectionAdapter == null) {
            return;
        }

        // The adapter learns the selected section before the list scrolls.
        sectionAdapter.selectSection(position);

        // The first and last positions jump without animation; a middle one, such as position 3 of
        // 10, scrolls smoothly.
        if (position == 0) {
            sectionLv.setSelection(0);
        } else if (position < sectionAdapter.getCount() - 1) {
            sectionLv.smoothScrollToPosition(position);
        } else {
            sectionLv.setSelection(sectionAdapter.getCount() - 1);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures the children first, giving the natural height that the AT_MOST
        // case starts from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY takes the spec size. UNSPECIFIED keeps the measured height. AT_MOST caps the
        // height at half the screen, or otherwise sizes it to the longest section once the item
        // height is known, for example 50 × 7 = 350, within half the screen and the spec size.
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                if (height > DEFAULT_MAX_HEIGHT) {
                    height = DEFAULT_MAX_HEIGHT;
                } else if (singleContentItemHeight != -1) {
                    height = Math.min(singleContentItemHeight * maxContentSize,
                            Math.min(DEFAULT_MAX_HEIGHT, MeasureSpec.getSize(heightMeasureSpec)));
                }
        }
        // Width always takes the spec size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Receives the tapped section's view, position and key; the key may be null.
     */
    public interface OnSectionItemClickListener<T1> {
        void onSectionItemClick(View view, int position, T1 item);
    }

    /**
     * Receives the tapped content item's view, position and item as reported by the content
     * adapter.
     */
    public interface OnContentItemClickListener<T2> {
        void onContentItemClick(View view, int position, T2 item);
    }
}
