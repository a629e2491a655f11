/*
 * Static helper that focuses an EditText and asks the input method to show the soft keyboard for
 * it.
 */
package com.selnodex.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil{

    /**
     * 激活软键盘令输入框获取焦点
     */
    public static void onActive(Context context, EditText et) {

        // A null field is ignored; focus is requested first so that the keyboard has a focused
        // target.
        if(et != null){
            et.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
        }

    }
}
