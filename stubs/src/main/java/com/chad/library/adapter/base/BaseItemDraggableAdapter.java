// Stand-in for the unavailable BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base):
// the draggable variant of BaseQuickAdapter. The app turns neither dragging nor swiping on, so it
// adapts its list exactly as BaseQuickAdapter does.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
