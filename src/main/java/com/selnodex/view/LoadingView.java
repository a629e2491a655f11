/*
 * A cancelable loading dialog in the LoadingDialog style, with an optional message line, that
 * appears as soon as it is constructed.
 */
package com.selnodex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.utils.StringUtils;

public class LoadingView extends Dialog {

    private TextView tv_remark;

    public LoadingView(Context context) {
        super(context, R.style.LoadingDialog);
        initeView(context);
    }

    private void initeView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        tv_remark = (TextView) view.findViewById(R.id.id_tv_loadingmsg);
        setCancelable(true);
        setContentView(view);
        // Called from the constructor, so creating a LoadingView is enough to display it.
        show();
    }

    public void setTvRemark(String remark) {
        // An empty remark leaves the message view as the layout sets it.
        if (!StringUtils.isEmpty(remark)) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
    }

}
