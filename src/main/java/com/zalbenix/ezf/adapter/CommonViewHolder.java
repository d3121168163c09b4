/*
 * Caches the child views of one inflated list row so that ListView-style adapters avoid repeated
 * findViewById calls. obtain either inflates a new row whose root carries the holder as its tag,
 * or recovers the holder from a recycled row's tag and updates its position. findView then serves
 * lookups from a SparseArray keyed by view id. The setters all go through findView and return the
 * holder, so calls can be chained. GenericListAdapter.getView drives this cycle.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 万能的ViewHolder
 */
public class CommonViewHolder {

    private Context context;

    private int position;

    private SparseArray<View> views;

    private View rootView;

    /**
     * Inflating without attaching applies the parent's layout params but leaves adding the row to
     * the list. Tagging the root with this holder is what lets obtain find it again when the row
     * is recycled.
     */
    public CommonViewHolder(Context context, ViewGroup parent, View convertView,
                            int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    /**
     * 得到一个ViewHolder对象
     */
    public static CommonViewHolder obtain(Context context, ViewGroup parent,
                                          View convertView, int layoutId, int position) {
        CommonViewHolder holder = null;

        // A null convertView means there is no row to reuse. Otherwise the holder is read from the
        // tag, so a row with no tag makes obtain return null.
        if (convertView == null) {
            holder = new CommonViewHolder(context, parent, convertView, layoutId,
                    position);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
            if (holder != null)
                // 为ViewHolder重新设置position
                holder.position = position;
        }

        return holder;
    }

    /**
     * 获取到当前的布局的根节点
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 获取到当前视图对应的位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * 通过viewid找到对应的控件。
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // The first call for an id runs findViewById and stores the result, and later calls read
        // the cache. The cast is unchecked, so asking for the wrong view type fails at the caller
        // with a ClassCastException.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

    public View getView(int viewId) { return findView(viewId); }

    public CommonViewHolder setText(int viewId, String text) { return setText2(viewId, text); }

    public CommonViewHolder setText2(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Null or empty text hides the view. Non-empty text also sets VISIBLE, which undoes a hide
     * left over from an earlier row.
     */
    public CommonViewHolder setTextOrHide(int viewId, String text) {
        TextView view = findView(viewId);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
        return this;
    }

    public CommonViewHolder setTag2(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public CommonViewHolder setVisibility2(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder setTextVisible(int id, String text) {
        TextView textView = findView(id);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        return this;
    }

    /**
     * getColorStateList also accepts selector resources, so colors that change with view state
     * work here.
     */
    public CommonViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = findView(viewId);
        view.setTextColor(context.getResources().getColorStateList(colorRes));
        return this;
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#FF0000" or "#80FF0000";
     * otherwise it throws IllegalArgumentException.
     */
    public CommonViewHolder setTextColor2(int viewId, String color) {
        TextView view = findView(viewId);
        view.setTextColor(Color.parseColor(color));
        return this;
    }

    public CommonViewHolder setImage(int viewId, String imgUrl) {
        ImageView imageView = findView(viewId);
        return this;
    }


}
