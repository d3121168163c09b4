// Stand-in for the unavailable recycler adapter helper library (com.recycler.adapter.base.helper),
// written from its one caller (CommodityListActivity): a RecyclerView.Adapter over a list whose rows
// are inflated from one layout and bound by convert().
package com.recycler.adapter.base.helper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerItemAdapter<T, K extends RecyclerItemHolder> extends RecyclerView.Adapter<K> {

    private final int layoutResId;
    private List<T> data;

    public RecyclerItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the list shown. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return (K) new RecyclerItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }
}
