// Stand-in for the unavailable recycler adapter helper library (com.recycler.adapter.base.helper):
// the row holder of RecyclerItemAdapter; finds the row's child views and sets their text.
package com.recycler.adapter.base.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class RecyclerItemHolder extends RecyclerView.ViewHolder {

    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public RecyclerItemHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }
}
