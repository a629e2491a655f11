/*
 * Fills the binding's ViewPager with a PagerAdapter that creates one full-size ImageView per
 * address as each page is needed and removes it when the pager drops it, then jumps to the
 * requested start page.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnodex.databinding.ActivityImageShowBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片：extra "data" 为图片地址列表，从 "position" 那一张开始左右翻页。
 */
public class ImageShowViewModel extends CViewModel<ActivityImageShowBinding> {

    protected ImageShowViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {
        // The extra must be a serializable List of Strings, such as an ArrayList; the cast is
        // unchecked.
        List<String> images = (List<String>) getIntent().getSerializableExtra("data");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager shows no
        // page.
        List<String> data = images == null ? new ArrayList<>() : images;
        getViewDataBinding().viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // only check needed.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.getInstance().loadImage(container.getContext(), data.get(position), imageView);
                // The view is added to the container before it is returned; the pager expects
                // instantiateItem to do both.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Dropping pages the pager no longer keeps stops the container from holding an
                // ImageView for every image seen.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index that is out of range: "position" 5 with three images opens the
        // third.
        getViewDataBinding().viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
