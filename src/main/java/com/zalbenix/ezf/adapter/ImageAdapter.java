/*
 * Shows a list of image URLs as thumbnails in a RecyclerView. onCreateViewHolder inflates
 * item_order_product and finds its iv_img view. onBindViewHolder loads the URL at that position,
 * passed through BitmapUtils.addThumb200Suffix, with Glide, showing icon_placeholder while loading
 * and on error. The constructor keeps the caller's list object, and addImages appends into that
 * same list. A tap on any image calls onImageClick with no position.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.util.BitmapUtils;

import java.util.List;

/**
 * 图片 适配器
 */
public class ImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> imageUrls;
    private OnImageClickListener listener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener){
        listener = onImageClickListener;
    }

    /**
     * Appends into the list given to the constructor, so the caller's list grows too, and then
     * redraws every row. The constructor list must be non-null for this call.
     */
    public void addImages(List<String> imageList) {
        imageUrls.addAll(imageList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        if (imageUrls != null && imageUrls.size() > 0) {
            return imageUrls.size();
        } else {
            return 0;
        }
    }

    public ImageAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageUrls = imageList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder comes from createImageHolder; the view type argument
        // is ignored in both methods.
        bindImageHolder((ImageViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageHolder(viewGroup, i);
    }


    public ImageViewHolder createImageHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order_product, viewGroup, false);
        return new ImageViewHolder(view);
    }


    public void bindImageHolder(ImageViewHolder holder, final int i) {
        // DiskCacheStrategy.SOURCE keeps the downloaded source data in Glide's disk cache.
        com.bumptech.glide.Glide.with(context).load(BitmapUtils.addThumb200Suffix(imageUrls.get(i)))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder).into(holder.image);

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(listener != null){
                        listener.onImageClick();
                    }
            }
        });

    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            // The inflated layout has to contain iv_img, or image stays null and binding fails.
            image = (ImageView) view.findViewById(R.id.iv_img);
        }
    }

    public interface OnImageClickListener{
        public void onImageClick();
    }
}
