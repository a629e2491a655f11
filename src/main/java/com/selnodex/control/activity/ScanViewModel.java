/*
 * Holds one CaptureManager for the lifetime of the screen: it is built in onCreate from the
 * binding's scanner view, and each lifecycle call and key press from the screen is forwarded to it
 * or to the view. onCreate has to run first, since every other method uses the manager it creates.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.selnodex.databinding.ActivityScanBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;

/**
 * 扫码页：ScanActivity 是 IntentIntegrator 启动的取景页，由 zxing 的 CaptureManager 驱动布局里的
 * DecoratedBarcodeView；扫到的内容按 zxing 的结果格式交回发起扫码的页面（MainViewModel.onActivityResult）。
 */
public class ScanViewModel extends CViewModel<ActivityScanBinding> {
    private CaptureManager capture;

    public ScanViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CaptureManager needs the Activity, which is taken from the root view's context.
        capture = new CaptureManager((Activity) getViewDataBinding().getRoot().getContext(), getViewDataBinding().zxingBarcodeScanner);
        // Reads the scan options that IntentIntegrator put in the intent and restores any saved
        // state before decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    public void onResume() {
        // Forwarding resume and pause lets the manager start and stop the scanner along with the
        // screen.
        capture.onResume();
    }

    @Override
    public void onPause() {
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        capture.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only the Bundle is forwarded; the persistable bundle is not used.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns whether the scanner view consumed the key, so unhandled keys get default
        // handling.
        return getViewDataBinding().zxingBarcodeScanner.onKeyDown(keyCode, event);
    }
}
