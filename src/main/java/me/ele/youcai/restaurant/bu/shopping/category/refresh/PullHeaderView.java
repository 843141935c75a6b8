/*
 * Supplies the pull-down header for the category list by implementing SpringView.DragHander
 * directly. Like the footer, it wraps one PullTipView, passes showTip, hide and getText through,
 * and rewrites the hint from the drag callbacks unless a tip is showing. Its size callbacks report
 * no drag limit, no spring height and no ending animation. They allow a drag of up to twice the
 * root view's measured height.
 */
package me.ele.youcai.restaurant.bu.shopping.category.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.view.springview.SpringView;

/**
 * Header of the category goods list: pulling down shows the previous category, or the tip
 * "reach top" on the first one.
 */
public class PullHeaderView implements SpringView.DragHander {

    private final PullTipView view;

    public PullHeaderView(Context context, int iconRes, boolean showIcon) {
        view = new PullTipView(context, iconRes, showIcon);
        view.setHint("下拉查看上一个分类");
    }

    public void showTip(String tip, int duration) {
        view.showTip(tip, duration);
    }

    public void hide() {
        view.hide();
    }

    public String getText() {
        return view.getText();
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        return view;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return 0;
    }

    @Override
    public int getDragMaxHeight(View rootView) {
        // For a root view measured at 600 px the header can be dragged to 1200 px; before the
        // first measure the height is 0, which gives 0.
        return rootView.getMeasuredHeight() * 2;
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        return 0;
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        if (!view.hasTip()) {
            // This mapping is the reverse of the footer's: true shows the pull-down hint and false
            // the release hint.
            view.setHint(upORdown ? "下拉查看上一个分类" : "松开查看上一个分类");
        }
    }

    @Override
    public void onStartAnim() {
        if (!view.hasTip()) {
            view.setHint("正在加载...");
        }
    }

    @Override
    public void onFinishAnim() {
        view.setHint("下拉查看上一个分类");
    }

    @Override
    public int getEndingAnimTime() {
        // A time and height of zero mean the header adds no ending animation of its own.
        return 0;
    }

    @Override
    public int getEndingAnimHight(View rootView) {
        return 0;
    }

    @Override
    public void onEndingAnimStart() {
    }

    @Override
    public void onEndingAnimEnd() {
    }
}
