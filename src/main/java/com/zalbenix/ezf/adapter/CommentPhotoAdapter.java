/*
 * Shows the photos attached to a comment in a RecyclerView, plus one trailing slot that keeps the
 * layout's default image and delete-button visibility. The item count is always one more than the
 * photo count, so bindPhoto loads a photo with Glide for positions inside the list and resets the
 * views for the extra slot. Taps on the image or the delete button are forwarded by position to
 * the listener set through setOnPhotoActionListener, which has to be set before the first tap.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.CommentPhoto;

import java.util.ArrayList;
import java.util.List;

public class CommentPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Callback for the two tap targets; for the extra slot the position passed equals
     * getPhotoCount().
     */
    public interface OnPhotoActionListener {
        void onPhotoClick(int position);

        void onDeleteClick(int position);
    }

    private List<CommentPhoto> photos;
    private Context context;
    private OnPhotoActionListener listener;

    public CommentPhotoAdapter(Context context, List<CommentPhoto> photos) {
        this.context = context;
        // A null list is replaced by an empty one so the other methods can use photos without null
        // checks; a non-null list is kept by reference, so the caller's list and this adapter
        // share changes.
        this.photos = photos == null ? new ArrayList<CommentPhoto>() : photos;
    }

    public void addPhotos(List<CommentPhoto> photos) {
        // Appends at the end and redraws everything, and the extra slot moves down: 2 photos plus
        // 3 added gives 5 photos and 6 items.
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindPhoto((PhotoViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPhotoViewHolder(viewGroup, i);
    }


    /**
     * Every position uses the same layout and viewType is ignored, because photo rows and the
     * extra slot differ only in how they are bound.
     */
    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo_for_comment, parent, false);

        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    public void bindPhoto(final PhotoViewHolder holder, final int position) {
        // Positions below photos.size() are real photos, and position photos.size() is the extra
        // trailing slot.
        if (position < photos.size()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            CommentPhoto p = photos.get(position);
            com.bumptech.glide.Glide.with(context)
                    .load(p.getImgUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(holder.image);
        } else {
            // Clearing the pending Glide request first stops a load that was started while this
            // recycled holder showed a photo from later overwriting the default image.
            com.bumptech.glide.Glide.clear(holder.image);
            // Restores the drawable and visibility the layout had when the holder was created,
            // undoing what the photo branch set.
            holder.image.setImageDrawable(holder.defaultImage);
            holder.deleteButton.setVisibility(holder.defaultDeleteVisibility);
        }

        // Both listeners capture the position from bind time, so the listener receives the slot as
        // it was last bound.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
    }


    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        /**
         * Captured from the freshly inflated layout in the constructor, before any binding changes
         * the views, so the extra slot can be reset to these values.
         */
        android.graphics.drawable.Drawable defaultImage;
        int defaultDeleteVisibility;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            defaultImage = image.getDrawable();
            defaultDeleteVisibility = deleteButton.getVisibility();
        }
    }

    @Override
    public int getItemCount() {
        // Counts one slot past the photos: 0 photos give 1 item and 3 photos give 4.
        return photos==null||photos.size()<=0? 1:photos.size()+1;
    }

    /**
     * Excludes the extra slot, unlike getItemCount.
     */
    public int getPhotoCount() {
        return photos.size();
    }

    public void setOnPhotoActionListener(OnPhotoActionListener l) {
        listener = l;
    }
}
