/*
 * Backs a list-view adapter with an in-memory list. getView reuses a recycled row when the list
 * passes one, or else gets a new row from the subclass's newView. It then hands the row and its
 * item to bindView and stores the item as the row's tag. Each mutator changes the shared data list
 * and then calls notifyDataSetChanged so the attached list redraws.
 */
package me.ele.youcai.restaurant.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    /**
     * Public, and getItemList returns this same instance, so direct edits are not shown until
     * notifyDataSetChanged runs.
     */
    public List<T> data;//数据源


    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // newView runs only when no recycled row is passed in, so bindView must set every field a
        // row shows; a reused row keeps the previous item's content otherwise.
        if (convertView == null) {
            convertView = newView(parent);
        }
        // Fields of this adapter are bound to the row being filled, whether new or recycled.
        ButterKnife.bind(this, convertView);
        bindView(position, convertView, parent, data.get(position));
        // The tag is set after bindView, so code holding only the row view can get its current
        // item through getTag.
        convertView.setTag(data.get(position));
        return convertView;
    }

    public abstract View newView(ViewGroup parent);

    public abstract void bindView(int position, View convertView, ViewGroup parent, T t);


    /**
     * 获取LayoutInflater实例
     */
    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    /**
     * 获取context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取资源
     */
    public Resources getResources() {
        return context.getResources();
    }

    /**
     * 添加单个内容
     */
    public void addItem(T t) {
        this.data.add(t);
        this.notifyDataSetChanged();
    }

    /**
     * 添加多个对象
     */
    public void addList(List<T> list) {
        // A null list is ignored, and then no change is notified.
        if (list != null) {
            this.data.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 设置List
     */
    public void setList(List<T> list) {
        // A null list keeps the current contents; call clear to empty the adapter.
        if (list != null) {
            this.data.clear();
            this.data.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取内容
     */
    public List<T> getItemList() {
        return data;
    }

    /**
     * 清空内容
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 判断是否是列表的最后一个元素
     */
    public boolean isLastItem(int position) {
        // On an empty adapter getCount()-1 is -1, so no valid position counts as last.
        return position == getCount()-1;
    }

}
