package com.selnodex.inteface;

import com.selnodex.utils.DialogUtils;

/**
 *
 * viewmodel的通知类
 *
 *
 */

public interface MessageHelper {

    /**
     *
     * 显示显示某个toast
     * @param content
     */
    void show(String content);

    /**
     *
     * 显示某个对话框
     * @param cancelable
     * @param title
     * @param content
     * @param positive
     * @param finishActivity
     */
    void showErrorDialog(boolean cancelable,String title,String content,String positive,boolean finishActivity);

    /**
     * 显示成功对话框
     * @param cancelable
     * @param title
     * @param content
     * @param positive
     * @param finishActivity
     */
    void showSuccessDialog(boolean cancelable,String title,String content,String positive,boolean finishActivity);

    /**
     * 显示成功对话框
     * @param cancelable 是否可以取消
     * @param title 标题
     * @param content 内容
     * @param positive 确定文字
     * @param onDismissListener 回调
     */
    void showSuccessDialog(boolean cancelable, String title, String content, String positive, DialogUtils.OnDismissListener onDismissListener);

    /**
     * 显示进度对话框
     * @param cancelable
     * @param content
     */
    void showLoadDialog(boolean cancelable,String content);

    /**
     * Closes whichever dialog these methods last opened.
     */
    void dismissDialog();


}
