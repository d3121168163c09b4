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

import java.util.List;

/**
 * Full-screen pager over the prescription pictures given as "images" (URLs), opened at
 * "position". A tap on a picture closes it. When an OnImageDeleteListener is set, the delete
 * button passes the shown position to it and closes; without one the button is hidden. Shown
 * through the framework fragment manager. ShowCommentPhotoDialog shows other items through the
 * protected methods.
 */
public class ShowOrderConfirBigImage extends DialogFragment {

    private OnImageDeleteListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_show_big_image, container, false);
        final List<?> images = images();
        final ViewPager pager = (ViewPager) rootView.findViewById(R.id.vp_image);
        final TextView indexText = (TextView) rootView.findViewById(R.id.tv_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(imageUrl(images.get(position)))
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
                indexText.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getArguments().getInt("position");
        pager.setCurrentItem(position);
        indexText.setText((position + 1) + "/" + images.size());
        View deleteButton = rootView.findViewById(R.id.iv_delete);
        if (!deletable()) {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = pager.getCurrentItem();
                dismiss();
                deleted(images, current);
            }
        });
        return rootView;
    }

    /** The pictures shown, read from the arguments: here the URLs themselves. */
    protected List<?> images() {
        return getArguments().getStringArrayList("images");
    }

    /** The URL of one of the pictures. */
    protected String imageUrl(Object image) {
        return (String) image;
    }

    /** Whether a delete listener is set; without one the delete button is hidden. */
    protected boolean deletable() {
        return listener != null;
    }

    /** Reports the delete of the picture at the position. */
    protected void deleted(List<?> images, int position) {
        listener.onDelete(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface OnImageDeleteListener {
        void onDelete(int position);
    }

    public void setOnImageDeleteListener(OnImageDeleteListener listener) {
        this.listener = listener;
    }
}
