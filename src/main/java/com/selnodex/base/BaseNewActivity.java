package com.selnodex.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.utils.DialogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the plain (non data binding) screens: the approval forms, approval detail and OA board.
 * Subclasses call setContentView themselves; the layout is placed under a custom title bar
 * (layout base_title_bar) that setCusTitleBar fills in.
 */
public abstract class BaseNewActivity extends RxAppCompatActivity {
    protected TextView tv_title_center;
    private TextView tvTitleLeft;
    private TextView tvTitleRight;
    private ImageView ivTitleRight;
    private Dialog mProgressDialog;

    @Override
    public void setContentView(int layoutResID) {
        // The root is inflated without a parent, so its own layout params are dropped;
        // setContentView(View) below gives it its size.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View titleBar = LayoutInflater.from(this).inflate(R.layout.base_title_bar, root, false);
        root.addView(titleBar);
        // Height 0 with weight 1 gives the content all the height left under the title bar.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // These fields are only set here, so setCusTitleBar and setTitleRightImageSize need
        // setContentView to have run first.
        tv_title_center = titleBar.findViewById(R.id.base_title_center);
        tvTitleLeft = titleBar.findViewById(R.id.base_title_left);
        tvTitleRight = titleBar.findViewById(R.id.base_title_right_tv);
        ivTitleRight = titleBar.findViewById(R.id.base_title_right_iv);
        tvTitleLeft.setOnClickListener(v -> finish());
    }

    /**
     * Fills the title bar. leftMode 1 hides the back button, any other value shows it (it finishes
     * the screen). A non-empty rightText shows a text button; rightIcon shows an image button when
     * it is a drawable id (the forms pass 1 for "none"). rightClick serves whichever is shown.
     */
    public void setCusTitleBar(String title, int leftMode, String rightText, int rightIcon, View.OnClickListener rightClick) {
        tv_title_center.setText(title);
        tvTitleLeft.setVisibility(leftMode == 1 ? View.GONE : View.VISIBLE);
        // Text wins over icon: when the text is non-empty, hasIcon below is false.
        boolean hasText = rightText != null && rightText.length() > 0;
        tvTitleRight.setText(rightText);
        tvTitleRight.setVisibility(hasText ? View.VISIBLE : View.GONE);
        // Both buttons get the same listener; a null rightClick leaves them with no click action.
        tvTitleRight.setOnClickListener(rightClick);
        // Resource ids carry the package in their top byte; small numbers such as 1 are no icon.
        boolean hasIcon = !hasText && (rightIcon >>> 24) != 0;
        if (hasIcon) {
            ivTitleRight.setImageResource(rightIcon);
        }
        ivTitleRight.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        ivTitleRight.setOnClickListener(rightClick);
    }

    /**
     * Sets the size of the right image button in dp.
     */
    public void setTitleRightImageSize(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = ivTitleRight.getLayoutParams();
        // Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5, plus 0.5, giving 38 px.
        params.width = (int) (widthDp * density + 0.5f);
        params.height = (int) (heightDp * density + 0.5f);
        ivTitleRight.setLayoutParams(params);
    }

    /**
     * Shows the loading dialog (e.g. during a file download); safe to call from any thread.
     */
    public void showProgressDilog() {
        runOnUiThread(() -> {
            if (mProgressDialog == null) {
                // Created once and reused until dismissDialog drops it.
                mProgressDialog = DialogUtils.loadLoadingProgressBar(this, false, "加载中...");
            }
            // Showing a dialog on a finishing activity can fail on its dead window, so the show is
            // skipped.
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        });
    }

    public void dismissDialog() {
        runOnUiThread(() -> {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Cleared so the next show builds a fresh dialog for this activity.
                mProgressDialog = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so runOnUiThread dismisses at once, before the window
        // goes away.
        dismissDialog();
        super.onDestroy();
    }
}
