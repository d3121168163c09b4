/*
 * Pages through an array of drawable resource ids, creating a full-size ImageView for each page
 * when the pager asks for it and removing that view when the page is destroyed.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * ViewPager的适配器
 * 
 */
public class GuidePageAdapter extends PagerAdapter {

	Context context;
	/**
	 * The three-slot initial array is replaced by the constructor argument, so the page count is
	 * the length of the array passed in.
	 */
	int[] imageIds =new int[3];

	public GuidePageAdapter(Context cont,int[] ids) {
		context = cont;
		imageIds=ids;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// matches a page to its view.
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(imageIds[position]);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);		
	} 
}
