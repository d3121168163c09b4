/*
 * RecyclerView adapter for review photos. Each image gets a square cell sized so five fit across
 * the screen and is loaded through Glide. Tapping one opens ShowImageActivity with the whole list
 * and the tapped index.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ShowImageActivity;
import com.zalbenix.ezf.bean.Img;
import com.zalbenix.ezf.util.DisplayUtils;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    private Context context;
    private List<Img> imgs;

    public PhotoGridAdapter(Context context,List<Img> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    /**
     * Appends to the list held by the adapter and refreshes every row. This needs a non-null list
     * from the constructor.
     */
    public void addImages(List<Img> list) {
        imgs.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Takes the screen width, subtracts two 15dp margins and four 5dp gaps, and splits the
        // rest five ways. Example: on a 1080 px screen where those dimens are 45 px and 15 px,
        // 1080 - 90 - 60 = 930, so each cell is 186 px.
        int screen = DisplayUtils.getScreenWidth(context) -
        context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp) * 2 -
        context.getResources().getDimensionPixelOffset(R.dimen.dimen_5dp) * 4;
        int cell = screen / 5;

        // This cast requires iv_img's parent in item_comment_photo to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.height = cell;
        layoutParams.width = cell;
        holder.image.setLayoutParams(layoutParams);

        com.bumptech.glide.Glide.with(context)
                .load(imgs.get(position).getImgUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE) //缓存全尺寸
                .placeholder(R.drawable.icon_placeholder)// 设置在加载图片过程中显示的图片
                .error(R.drawable.icon_placeholder)//需要显示的异常图片
                .into(holder.image);//需要显示的ImageView

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was fixed when this row was bound, and it is the index
                // ShowImageActivity opens at.
                ShowImageActivity.goShowImageActivity(context,imgs,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 items.
        return (imgs != null && imgs.size() > 0) ? imgs.size() : 0;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
