/*
 * Message list screen that supplies the message title and the fragment_message layout, leaving the
 * logic to MessageViewModel from the fragment package.
 */
package com.selnodex.control.activity;

import com.selnodex.R;
import com.selnodex.control.fragment.MessageViewModel;

public class MessageActivity extends BaseActivity<MessageViewModel> {
    @Override
    public int getTitleById() {
        return R.string.message_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_message;
    }
}
