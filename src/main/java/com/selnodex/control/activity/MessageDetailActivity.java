/*
 * Message detail screen that supplies only its title and layout; MessageDetailViewModel loads and
 * shows the content.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class MessageDetailActivity extends BaseActivity<MessageDetailViewModel> {
    @Override
    public int getTitleById() {
        return R.string.message_detail_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_message_detail;
    }

}
