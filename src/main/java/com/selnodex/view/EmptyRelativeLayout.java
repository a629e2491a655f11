/*
 * Relative layout that inflates a centered overlay holding an image and a tip text and adds it as
 * a child, whichever constructor runs. Callers set the text and image through the setters, or get
 * the overlay view to show or hide it.
 */
package com.selnodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;

public class EmptyRelativeLayout extends RelativeLayout {

    private View showHiddenView;
    private TextView tipsView;
    private ImageView imageView;

    public EmptyRelativeLayout(Context context) {
        super(context);
        addShowView();
    }

    public EmptyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addShowView();
    }

    public EmptyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addShowView();
    }

    public View getShowHiddenView() {
        return showHiddenView;
    }

    public void addShowView() {
        // Inflated with a null parent, so addView supplies the RelativeLayout params that the next
        // lines cast and center; this method is public, and calling it again adds a second
        // overlay.
        showHiddenView = LayoutInflater.from(getContext()).inflate(R.layout.view_float, null);
        imageView = (ImageView) showHiddenView.findViewById(R.id.iv_image);
        tipsView = (TextView) showHiddenView.findViewById(R.id.tv_tips);
        addView(showHiddenView);
        LayoutParams layoutParams = (LayoutParams) showHiddenView.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
        showHiddenView.setLayoutParams(layoutParams);

    }

    public void setShowText(String showText) {
        tipsView.setText(showText);
    }

    public void setImageRes(int imageRes) {
        imageView.setImageResource(imageRes);
    }


}
