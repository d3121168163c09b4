/*
 * Shows picked photos in a RecyclerView, followed by one add-photo slot while fewer than 5 photos
 * are held. Photo rows load their path with Glide and show a delete icon; the add slot shows a
 * fixed icon instead. Taps on either icon are forwarded by position to the OnPhotoActionListener,
 * which the owner must set before any tap. The owner replaces the list through setPhotos.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> photoPaths;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPhoto((PhotoViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPhotoViewHolder(viewGroup, i);
    }

    public PhotoSelectAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        // A null list becomes an empty one so the size checks in binding and counting work, which
        // leaves a single add slot.
        this.photoPaths = photoPaths == null?new ArrayList<String>():photoPaths;
    }
    
    /**
     * Replaces the backing list and redraws all rows.
     */
    public void setPhotos(List<String> photos){
        this.photoPaths = photos;
        notifyDataSetChanged();
    }
    
    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo_for_order, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(itemView);
        return viewHolder;
    }

    public void bindPhoto(PhotoViewHolder holder, final int position) {
        // Positions past the last photo are the add slot. Its Glide request is cleared so that a
        // pending load from a recycled photo row cannot overwrite the add icon.
        if(position <photoPaths.size()){
            holder.deleteView.setVisibility(View.VISIBLE);
            String photo = photoPaths.get(position);
            Glide.with(context).load(photo)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(holder.photoView);
        }else{
            holder.deleteView.setVisibility(View.GONE);
            Glide.clear(holder.photoView);
            holder.photoView.setImageResource(R.drawable.icon_add_photo);
        }
        
        // Each listener captures the bound position; both icons call the listener, including the
        // hidden delete icon on the add slot.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(position);
            }
        });
        
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 rows, the last being the add slot; 5 or more photos give
        // exactly that many rows with no add slot; a null list gives the single add slot.
        if(photoPaths != null){
            // 少于5张时多一个添加按钮
            if (photoPaths.size() >= 0 && photoPaths.size() < 5) {
                return photoPaths.size() + 1;
            } else {
                return photoPaths.size();
            }
        }
       return 1;
    }
    
    /**
     * Counts real photos only, leaving out the add slot.
     */
    public int getPhotoCount(){
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    private OnPhotoActionListener listener;
    public void setOnPhotoActionListener(OnPhotoActionListener listener){
        this.listener = listener;
    }
    
    public interface OnPhotoActionListener {
        void onPhotoClick(int position);
        void onPhotoDelete(int position);
    }
}
