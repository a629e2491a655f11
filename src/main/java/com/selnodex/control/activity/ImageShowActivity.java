/*
 * Binds ImageShowViewModel to the image-show layout and its title through the generic base
 * activity.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class ImageShowActivity extends BaseActivity<ImageShowViewModel> {
    @Override
    public int getTitleById() {
        return R.string.show_pic_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_image_show;
    }
}
