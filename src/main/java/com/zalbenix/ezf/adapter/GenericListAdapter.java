/*
 * Base for BaseAdapter lists whose rows all use one layout. It owns the data list, and getView
 * obtains a CommonViewHolder and passes it with the item to the subclass's convert. Every mutator
 * except resetData calls notifyDataSetChanged so the list redraws.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最抽象控件适配器
 */

public abstract class GenericListAdapter<T> extends BaseAdapter {

    /**
     * 布局加载器
     */
    protected LayoutInflater inflater;
    /**
     * 组件的布局id
     */
    private int layoutId;
    /**
     * 渲染的数据
     */
    protected List<T> data;
    /**
     * 上下文
     */
    protected Context context;

    /**
     * 构造方法
     */
    public GenericListAdapter(Context context, List<T> data, int layoutId) {
        // A null list is replaced by an empty ArrayList so that later clear and add calls work. A
        // non-null list is kept by reference, so the caller and the adapter share every change.
        this.context = context;
        if (data == null) {
            this.data = new ArrayList<T>();
        } else {
            this.data = data;
        }
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    public List<T> getData() {
        return data;
    }
    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置一个新数据
     */
    public void setData(List<T> newData) {
        // Copies into the existing list instead of replacing it. Passing the adapter's own list
        // here empties it, because clear runs before addAll.
        if (newData == null)
            newData = new ArrayList<T>();
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setItem(T item) {
        // Leaves at most one item; a null item leaves the list empty.
        data.clear();
        if (item != null) {
            data.add(item);
        }

        notifyDataSetChanged();
    }

    /**
     * 重置新数据
     */
    public void resetData(List<T> newData) {
        // Works like setData but does not notify, so the caller must call notifyDataSetChanged
        // before the list is next drawn.
        if (newData == null)
            newData = new ArrayList<T>();
        data.clear();
        data.addAll(newData);
    }

    /**
     * 追加数据
     */
    public void appendData(List<T> newData) {
        // newData must not be null.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * 添加新的数据项
     */
    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * 移除一个数据项
     */
    public void removeItem(int index) {
        // index must be between 0 and getCount() - 1.
        data.remove(index);
        this.notifyDataSetChanged();
    }

    /**
     * 数据内容变换
     */
    public abstract void convert(CommonViewHolder holder, T item,
                                 int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If obtain returns null, convertView is returned as given and convert is not called.
        CommonViewHolder holder = CommonViewHolder.obtain(context,parent,
                convertView, layoutId, position);
        if (holder != null) {
            // 通过复核准备渲染数据
            convert(holder, getItem(position), position);
            convertView = holder.getRootView();
        }

        return convertView;
    }
}
