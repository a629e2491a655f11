/*
 * Shows a non-cancelable notice dialog with one OK button and refuses to open another while one is
 * still up. The flag and the weak reference are static, so the guard applies across all instances.
 * The weak reference lets a dialog whose activity has gone be garbage-collected without blocking
 * later calls. Tapping OK reports position 1 to the listener and dismisses the dialog, and the
 * dismiss listener clears the flag.
 */
package com.selnodex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;

import java.lang.ref.WeakReference;

public class CommonDialogUtils {
    private static boolean isShow = false;
    private static WeakReference<Dialog> shownDialog;

    /**
     * The dialog counts as gone if it was collected, or if its owner activity is finishing or
     * destroyed; a dialog with no owner activity set counts as still shown.
     */
    private static boolean isShownDialogGone() {
        Dialog d = shownDialog == null ? null : shownDialog.get();
        if (d == null) return true;
        Activity owner = d.getOwnerActivity();
        return owner != null && (owner.isFinishing() || owner.isDestroyed());
    }

    public Dialog showTishiNoShenPiren(Context context, String s, OnDialogItemClickListener itemClickListener) {
        // While another dialog is showing this returns null, so callers must handle a null result.
        if (isShow && !isShownDialogGone()) return null;
        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.layout_dilog_nomal);
        isShow = true;
        shownDialog = new WeakReference<>(dialog);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText(s);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClickPositon(1);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public interface OnSecPositionDilogListener {

    }

    public interface OnDialogListener {

    }

    public interface OnDialogItemClickListener {
        public void onItemClickPositon(int position);
    }

    public interface OnEnviromentClickListener {

    }
}
