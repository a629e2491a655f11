/*
 * Builds styled dialogs: a loading dialog with a message, a success or failure status dialog in
 * two variants, and a text-input dialog 70% of the screen wide. The show helper resizes an
 * AlertDialog after showing it. Each builder returns the dialog without showing it, so the caller
 * must show it. Caller reactions arrive through the two nested callback interfaces.
 */
package com.selnodex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnodex.R;

public class DialogUtils {


    /**
     * Uses the progress_dialog layout and puts the given text into its message view.
     * isOutSideCancel is passed to setCancelable, which decides whether the user can cancel the
     * dialog.
     */
    public static Dialog loadLoadingProgressBar(
            final Context context, boolean isOutSideCancel, String text) {
        final Dialog progressDialog = new Dialog(context,
                R.style.progress_dialog);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(isOutSideCancel);
        // A transparent window background leaves only the layout's own drawing visible.
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        msg.setText(text);
        return progressDialog;
    }

    // 0 成功
    public static Dialog loadStatusDialog(
            final Activity context, int type, boolean isOutSideCancel, String title, String desc, String btnText, final boolean isFinishActivity) {
        // type 0 selects the success images, button shape and primary title color; any other value
        // selects the failure set in red. The title, description and button text are then filled
        // in the same way for both.
        final Dialog progressDialog = new Dialog(context,
                R.style.status_dialog);
        progressDialog.setContentView(R.layout.status_dialog);
        progressDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        if (type == 0) {
            progressDialog.findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.successs_bg);
            progressDialog.findViewById(R.id.btn_sure).setBackgroundResource(R.drawable.shape_bg_main_4_corner);
            ((ImageView) progressDialog.findViewById(R.id.iv_status_icon)).setImageResource(R.drawable.successs);
            ((TextView) progressDialog.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            ((ImageView) progressDialog.findViewById(R.id.iv_status_icon)).setImageResource(R.drawable.lose);
            progressDialog.findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.lose_bg);
            progressDialog.findViewById(R.id.btn_sure).setBackgroundResource(R.drawable.shape_bg_red_4_corner);
            ((TextView) progressDialog.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, R.color.lose_red));
        }
        ((TextView) progressDialog.findViewById(R.id.title)).setText(title);
        ((TextView) progressDialog.findViewById(R.id.desc)).setText(desc);
        ((Button) progressDialog.findViewById(R.id.btn_sure)).setText(btnText);
        progressDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        progressDialog.setCancelable(isOutSideCancel);
        // This listener runs on every dismissal, whether from the button, the back key or an
        // outside touch. When isFinishActivity is true, the host activity therefore finishes
        // however the dialog closes.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFinishActivity)
                    context.finish();
            }
        });
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        return progressDialog;
    }

    /**
     * Uses the same layout and type-based styling as the other overload. Here the button first
     * calls the caller's listener with the clicked view and then dismisses. Cancelling by back key
     * or outside touch does not call the listener.
     */
    public static Dialog loadStatusDialog(
            final Activity context, int type, boolean isOutSideCancel, String title, String desc, String btnText, final OnDismissListener onDismissListener) {
        final Dialog progressDialog = new Dialog(context,
                R.style.status_dialog);
        progressDialog.setContentView(R.layout.status_dialog);
        progressDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        if (type == 0) {
            progressDialog.findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.successs_bg);
            progressDialog.findViewById(R.id.btn_sure).setBackgroundResource(R.drawable.shape_bg_main_4_corner);
            ((ImageView) progressDialog.findViewById(R.id.iv_status_icon)).setImageResource(R.drawable.successs);
            ((TextView) progressDialog.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            ((ImageView) progressDialog.findViewById(R.id.iv_status_icon)).setImageResource(R.drawable.lose);
            progressDialog.findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.lose_bg);
            progressDialog.findViewById(R.id.btn_sure).setBackgroundResource(R.drawable.shape_bg_red_4_corner);
            ((TextView) progressDialog.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(context, R.color.lose_red));
        }
        ((TextView) progressDialog.findViewById(R.id.title)).setText(title);
        ((TextView) progressDialog.findViewById(R.id.desc)).setText(desc);
        ((Button) progressDialog.findViewById(R.id.btn_sure)).setText(btnText);
        progressDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must not be null. It runs
                // before dismiss, so an exception here leaves the dialog open.
                onDismissListener.onDismiss(v);
                progressDialog.dismiss();
            }
        });
        progressDialog.setCancelable(isOutSideCancel);
        // The dismiss listener is empty, so closing this variant never finishes the activity.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        return progressDialog;
    }

    /**
     * Inflates layout_editdialog with no parent and hands the view to the private builder.
     */
    public static AlertDialog initEditDialog(Activity context, String title, String btnText, @NonNull DialogOnClickListener dialogOnClickListener) {
        View view = context.getLayoutInflater().inflate(R.layout.layout_editdialog, null);
        return initEditDialog(view, context, title, btnText, dialogOnClickListener);
    }

    /**
     * In this layout the submit button is the view with id view_defaulting_dialog_negativeTv and
     * the cancel button is view_defaulting_dialog_positiveTv. Cancel only dismisses the dialog.
     */
    private static AlertDialog initEditDialog(View rootView, Activity context, String title, String btnText, @NonNull DialogOnClickListener dialogOnClickListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(rootView).create();
        final TextView et_value = (TextView) rootView.findViewById(R.id.et_value);
        TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        titleTv.setText(title);
        TextView btnSubmit = (TextView) rootView.findViewById(R.id.view_defaulting_dialog_negativeTv);
        btnSubmit.setText(btnText);
        TextView cancelBtn = (TextView) rootView.findViewById(R.id.view_defaulting_dialog_positiveTv);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed before it is passed on, so whitespace-only input arrives as
                // "".
                dialogOnClickListener.onClick(et_value.getText().toString().trim());
                dialog.dismiss();
            }
        });
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 70% of the display width, for example 756 px on a 1080 px screen. It is set
        // before the dialog is shown.
        lp.width = (int) (display.getWidth() * 0.7); //设置宽度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.place_order_white_shape);
        return dialog;
    }

    /**
     * The dialog is shown first and its window is then resized to 40% of the display height and
     * 70% of the width. On a 1080 × 1920 display that gives 756 × 768 px. The white shape
     * background is applied again after the resize.
     */
    public static void show(AlertDialog dialog) {
        dialog.show();
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = (int) (display.getHeight() * 0.4); //设置高度
        layoutParams.width = (int) (display.getWidth() * 0.7); //设置宽度
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.place_order_white_shape);
    }

    /**
     * Receives the trimmed text typed into the edit dialog when submit is tapped.
     */
    public interface DialogOnClickListener {
        void onClick(String et_v);
    }

    /**
     * Receives the tapped button view of the status dialog, just before the dialog dismisses.
     */
    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
