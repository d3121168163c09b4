package com.zalbenix.ezf.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.CommentPhoto;

import java.util.List;

/**
 * Full-screen pager over a review's photos given as "images" (a list of CommentPhoto), opened at
 * "position". A tap on a photo closes it. When an OnPhotoRemovedListener is set, the delete button
 * passes the shown photo and its position to it and closes; without one the button is hidden.
 * Shown through the framework fragment manager.
 */
public class ShowCommentPhotoDialog extends DialogFragment {

    private OnPhotoRemovedListener<CommentPhoto> listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_show_big_image, container, false);
        final List<CommentPhoto> photos = (List<CommentPhoto>) getArguments().getSerializable("images");
        final ViewPager pager = (ViewPager) rootView.findViewById(R.id.vp_image);
        final TextView indexText = (TextView) rootView.findViewById(R.id.tv_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(photos.get(position).getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + photos.size());
            }
        });
        int position = getArguments().getInt("position");
        pager.setCurrentItem(position);
        indexText.setText((position + 1) + "/" + photos.size());
        View deleteButton = rootView.findViewById(R.id.iv_delete);
        if (listener == null) {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = pager.getCurrentItem();
                dismiss();
                listener.onPhotoRemoved(photos.get(current), current);
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface OnPhotoRemovedListener<T> {
        void onPhotoRemoved(T photo, int position);
    }

    public void setOnPhotoRemovedListener(OnPhotoRemovedListener<CommentPhoto> listener) {
        this.listener = listener;
    }
}
