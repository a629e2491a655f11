/*
 * Message page fragment: supplies fragment_message as its layout, paired with MessageViewModel.
 */
package com.selnodex.control.fragment;

import com.selnodex.R;

/**
 * 消息页面
 */

public class MessageFragment extends BaseFragment<MessageViewModel> {
    @Override
    protected int getLayoutById() {
        return R.layout.fragment_message;
    }

}
