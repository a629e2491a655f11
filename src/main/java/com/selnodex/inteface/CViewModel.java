/*
 * Base class for screen view models. It holds the typed data binding, plus the Navigator and
 * MessageHelper it was built with, and offers empty lifecycle hooks for subclasses to override.
 * The hosting screen drives these hooks: onPause stops any refresh layout in the bound view, and
 * onDestroy asks RxBus to unsubscribe what registerRxBus added under this instance.
 */
package com.selnodex.inteface;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;

import com.selnodex.R;
import com.selnodex.utils.RxBus;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 *
 * 基础的viewmodel
 *
 */

public abstract class CViewModel<T extends ViewDataBinding> implements ViewModel{
    protected     Navigator         navigator;
    protected     MessageHelper     messageHelper;
    private       T                 viewDataBinding;
    private       RxBus             rxBus;
    /**
     * Starts as an empty Intent, so getIntent returns an object before setIntent is called.
     */
    private Intent intent = new Intent();

    /**
     * Private, so subclasses must supply the binding, navigator and message helper.
     */
    private CViewModel() {
    }

    /**
     * The cast to T is unchecked, so callers must pass the binding class that T names.
     */
    protected CViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        this.viewDataBinding = (T)viewDataBinding;
        this.navigator = navigator;
        this.messageHelper = messageHelper;
    }

    @Override
    public void setDataBinding(ViewDataBinding viewDataBinding) {
        this.viewDataBinding = (T) viewDataBinding;
    }

    public Navigator getNavigator(){
        return navigator;
    }

    public MessageHelper getMessageHelper(){
        return messageHelper;
    }

    public void onBindViewHolder(int postion){

    }

    public T getViewDataBinding(){
        return viewDataBinding;
    }

    public void onPause(){
        // Looks up the refresh layout by id inside the binding's root view; layouts without one
        // yield null and are skipped.
        TwinklingRefreshLayout twlRefresh =  ( TwinklingRefreshLayout)getViewDataBinding().getRoot().findViewById(R.id.refresh_layout);
        if(twlRefresh !=null) {
            twlRefresh.finishRefreshing();
            twlRefresh.finishLoadmore();
        }
    }

    public void onResume(){

    }

    public void onStart(){

    }

    public void onStop(){

    }

    /**
     * Delegates to the no-argument onCreate, so subclasses that ignore saved state can override
     * that one.
     */
    public void onCreate(Bundle savedInstanceState){
        onCreate();
    }

    public  void onCreate(){

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    /**
     * 左侧点击事件
     */
    public void onLeftTitleClick(){

    }

    /**
     * 右侧点击按钮
     */
    public void onRightTitleClick(){

    }

    public void setIntent(Intent intent){
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public void onDestroy(){
        unregisterRxBus();
    }

    /**
     * This method's T is its own type parameter, separate from the class's binding type. The bus
     * is kept in rxBus so that unregisterRxBus can reach it, and the subscription is stored with
     * this view model as the key.
     */
    public <T> void registerRxBus(Class<T> cls, Consumer<T> callback) {
        rxBus = RxBus.getIntanceBus();
        if (rxBus != null) {
            Disposable disposable = rxBus.doSubscribe(cls, callback, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    Log.e("NewsMainPresenter", throwable.toString());
                }
            });
            rxBus.addSubscription(this,disposable);
        }
    }

    /**
     * If registerRxBus never ran, rxBus is still null and nothing happens.
     */
    public void unregisterRxBus(){
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }
}
