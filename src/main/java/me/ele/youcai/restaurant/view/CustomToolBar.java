/*
 * Builds a title bar by inflating a fixed layout into this LinearLayout and styling it from XML
 * attributes. Every constructor runs the same steps in order: inflate, bind annotated fields, look
 * up three more views by id, parse attributes, then set up the widgets. Each step reads views the
 * step before it filled. Clicks on the left and right text go to one OnToolBarClickListener, and
 * the orange and transparent themes turn the bar's contents white.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;
import me.ele.youcai.restaurant.utils.DensityUtils;

public class CustomToolBar extends LinearLayout implements View.OnClickListener {

    public View mView;
    public TextView mLeftTextView;
    public TextView mTitleTextView;
    @BindView(R.id.iv_back)
    public ImageView mBackImageView;

    @BindView(R.id.tv_right_text)
    public TextView mRightTextView;

    @BindView(R.id.ssv_search_view)
    public SpecialSearchView mSearchView;

    @BindView(R.id.ll_search_view)
    public LinearLayout mSearchViewLl;

    @BindView(R.id.title_tip)
    public LinearLayout mTitleTipsLayout;

    @BindView(R.id.bottom_tip_tv)
    public TextView mBottomTipTv;

    public int mTheme;

    public boolean mIsLeftTextShow;
    public boolean mIsLeftImageShow;
    public boolean mIsRightImageShow;
    public boolean mIsRightTextShow;

    public int mLeftText;
    @BindView(R.id.ll_bg)
    public LinearLayout mToolBarLinearLayout;
    public int mRightText;
    public int mTitle;
    public int mLeftImageResId;
    public int mRightImageResId;

    public Context mContext;
    public OnToolBarClickListener mOnToolBarClickListener;

    /**
     * Points to the same title_tip view as mTitleTipsLayout, so showTips and setToolBarBottomTip
     * both change one view's visibility.
     */
    public LinearLayout mTips;

    public LinearLayout mToolBarBackgroundLl;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_full_cut_actionbar, this);
        // mView is this toolbar, because inflate with a parent returns that parent, so the
        // annotated fields are filled here and must not be read earlier.
        ButterKnife.bind(mView);

        mTitleTextView = (TextView) findViewById(R.id.title);
        mLeftTextView = (TextView) findViewById(R.id.tv_left_text);
        mToolBarBackgroundLl = (LinearLayout) findViewById(R.id.ll_bg);
        //提示信息
        mTips = (LinearLayout) findViewById(R.id.title_tip);
        TouchAreaExpander.expandTouchArea(mBackImageView, 20);

        parseAttrs(context, attrs);
        resolveWidget();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by position, so indices 0 to 9 must match the styleable's declared
        // order; the title is index 5 though read last. Absent attributes give a white theme, a
        // shown back image, and hidden left and right text.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleables.CustomToolBar);
        mTheme = array.getResourceId(0, R.color.white);

        mIsLeftImageShow = array.getBoolean(1, true);

        mIsLeftTextShow = array.getBoolean(2, false);
        mLeftImageResId = array.getResourceId(3, R.drawable.ic_left_arrow_black);

        mLeftText = array.getResourceId(4, R.string.cancel);
        mIsRightImageShow = array.getBoolean(6, false);
        mIsRightTextShow = array.getBoolean(7, false);
        mRightImageResId = array.getResourceId(8, R.drawable.ic_edit);
        mRightText = array.getResourceId(9, R.string.edit);
        mTitle = array.getResourceId(5, R.string.blank);
        array.recycle();
    }

    private void resolveWidget() {
        //left
        mLeftTextView.setText(mIsLeftTextShow ? mLeftText : R.string.blank);
        mBackImageView.setVisibility(mIsLeftImageShow ? VISIBLE : GONE);
        mBackImageView.setImageResource(mLeftImageResId);

        mRightTextView.setText(mIsRightTextShow ? mRightText : R.string.blank);
        // The right image is drawn as the background of the right text view; when it is off, that
        // background becomes transparent.
        mRightTextView.setBackgroundResource(mIsRightImageShow ? mRightImageResId : R.color.transparent);
        mTitleTextView.setText(mTitle);

        // Only the two text views forward clicks to onClick; the back icon has no listener until
        // setBackOnclickListener is called.
        mLeftTextView.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);

        setLayoutByTheme();
    }

    /**
     * Only orange and transparent change anything: the bar takes that color, the back icon becomes
     * the white arrow (replacing mLeftImageResId), and all texts turn white. Other themes, such as
     * the default white, apply nothing, so calling setTheme to go from orange back to white leaves
     * the white styling in place.
     */
    private void setLayoutByTheme() {
        if (mTheme == R.color.theme_orange || mTheme == R.color.transparent) {
            mToolBarLinearLayout.setBackgroundResource(mTheme);
            mBackImageView.setImageResource(R.drawable.ic_back_white);
            mLeftTextView.setTextColor(Color.WHITE);
            mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            mRightTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    public void setBackImageVisibility(boolean visibility) {
        setBackImageVisibility(visibility, -1);
    }

    /**
     * A resId of -1 keeps the current image, and the one-argument overload passes -1. Showing the
     * icon reapplies the theme, so under orange or transparent a given resId is replaced by the
     * white arrow.
     */
    public void setBackImageVisibility(boolean visibility, int resId) {
        mBackImageView.setVisibility(visibility ? VISIBLE : GONE);
        if(resId != -1){
            mBackImageView.setImageResource(resId);
        }
        if (visibility) {
            setLayoutByTheme();
        }
    }

    public void setLeftTextView(int resId) {
        mLeftTextView.setText(resId);
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public void setRightTextView(int resId) {
        mRightTextView.setText(resId);
    }

    public void setRightTextViewVisiable(boolean visible) {
        mRightTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public OnToolBarClickListener getOnToolBarClickListener() {
        return mOnToolBarClickListener;
    }

    public void setOnToolBarClickListener(OnToolBarClickListener onToolBarClickListener) {
        mOnToolBarClickListener = onToolBarClickListener;
    }

    public void setTheme(int th) {
        mTheme = th;
        this.setLayoutByTheme();
    }

    public void setTitleText(String title) {
        // Null or empty titles are ignored and the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            this.mTitleTextView.setText(title);
        }
    }

    public void setTitlePadding(int left, int right) {
        mTitleTextView.setPadding(DensityUtils.dpToPx(getContext(), left), 0, DensityUtils.dpToPx(getContext(), right), 0);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Only swaps the reference and does not add the view to the layout; later title calls act on
     * the new view.
     */
    public void setTitleTextView(TextView mTitleTextView) {
        this.mTitleTextView = mTitleTextView;
    }

    //set back image button's onclick listener
    public void setBackOnclickListener(View.OnClickListener listener) {
        // Null is ignored. The listener replaces this toolbar's onClick on the left text, so
        // OnToolBarClickListener stops receiving left-text clicks.
        if (listener != null) {
            mLeftTextView.setOnClickListener(listener);
            mBackImageView.setOnClickListener(listener);
        }
    }

    public void setBackIcon(int resId) {
        mLeftTextView.setBackgroundResource(resId);
    }

    //show tip
    public void showTips(Boolean is) {
        if (is) {
            mTips.setVisibility(VISIBLE);
        } else {
            mTips.setVisibility(GONE);
        }
    }

    public void setToolBarBackground(int color) {
        mToolBarBackgroundLl.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set; the receiver tells the left and right text
        // apart by the view passed in.
        if (mOnToolBarClickListener != null) {
            mOnToolBarClickListener.onToolBarClick(v);
        }
    }

    public void showSearchView(Boolean is) {
        // Title and search box are never both visible; passing null throws when the Boolean is
        // unboxed.
        if (is) {
            mTitleTextView.setVisibility(GONE);
            mSearchViewLl.setVisibility(VISIBLE);

        } else {
            mTitleTextView.setVisibility(VISIBLE);
            mSearchViewLl.setVisibility(GONE);
        }
    }

    public void setToolBarBottomTip(String tip) {
        // A non-empty tip shows both the container and its text. An empty or null tip hides only
        // the container, leaving mBottomTipTv's own visibility unchanged.
        if (!StringUtils2.isEmpty(tip)) {
            mTitleTipsLayout.setVisibility(VISIBLE);
            mBottomTipTv.setVisibility(VISIBLE);
            mBottomTipTv.setText(tip);
        } else {
            mTitleTipsLayout.setVisibility(GONE);
        }
    }


    public interface OnToolBarClickListener {
        void onToolBarClick(View v);
    }


}
