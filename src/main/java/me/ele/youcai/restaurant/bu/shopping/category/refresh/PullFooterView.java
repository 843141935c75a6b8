/*
 * Supplies the pull-up footer for the category list. The icon-and-text row is one PullTipView,
 * created in the constructor and returned from every getView call. The spring view's drag
 * callbacks rewrite its hint while the gesture runs, and showTip, hide and getText pass straight
 * through to it. A tip shown through showTip keeps the drag hints off the screen until hide() is
 * called.
 */
package me.ele.youcai.restaurant.bu.shopping.category.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.view.springview.BaseFooter;

/**
 * Footer of the category goods list: pulling up shows the next category, or the tip
 * "reach bottom" on the last one.
 */
public class PullFooterView extends BaseFooter {

    private final PullTipView view;

    public PullFooterView(Context context, int iconRes, boolean showIcon) {
        view = new PullTipView(context, iconRes, showIcon);
        view.setHint("上拉查看下一个分类");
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
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        if (!view.hasTip()) {
            // True shows the release hint and false the pull-up hint; the header maps the flag the
            // other way round.
            view.setHint(upORdown ? "松开查看下一个分类" : "上拉查看下一个分类");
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
        // Runs even while a tip is shown; PullTipView stores the hint and displays it once hide()
        // clears the tip.
        view.setHint("上拉查看下一个分类");
    }
}
