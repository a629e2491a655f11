/*
 * Wraps one comment bean as a list row view model, with no behavior beyond CViewModel's binding.
 */
package com.selnodex.control.adapter;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommentBean;

public class CommentItemViewModel extends CViewModel {
    public CommentBean commentBean;

    public CommentItemViewModel(CommentBean commentBean,  Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator, messageHelper);
        this.commentBean = commentBean;

    }




    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);


    }

    @Override
    public void onCreate() {

    }
}
