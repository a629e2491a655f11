/*
 * HashMap of request parameters that also carries options the network code reads: the path
 * segments hashed into the signature, whether to show a loading dialog along with its text and
 * cancelability, a file type for uploads, and a cache flag. put and the setters that return
 * BaseMap allow chained calls.
 */
package com.selnodex.net;

import java.util.HashMap;

public class BaseMap<T> extends HashMap {
    private String pathSegments;
    /**
     * Defaults to true, so a plain BaseMap opens the loading dialog.
     */
    private boolean showProgress = true;   //是否显示加载框
    private boolean isNeedCash = false;//是否需要用缓存
    private int filetype;
    private String cashKey = "";//缓存关键字
    private String progressDesc;//加载框文字描述
    private boolean progressCanceledOnTouch = true;//加载框是否可取消
    private boolean isErrorReponceGetCash = true;//请求错误，是否取缓存

    public BaseMap() {
        init();
    }


    public boolean isProgressCanceledOnTouch() {
        return progressCanceledOnTouch;
    }

    public BaseMap setProgressCanceledOnTouch(boolean progressCanceledOnTouch) {
        return this;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }


    @Override
    public BaseMap put(Object key, Object value) {
        super.put(key, value);
        return this;
    }

    public String getPathSegments() {
        return pathSegments;
    }

    public BaseMap setPathSegments(String pathSegments) {
        this.pathSegments = pathSegments;
        return this;
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers.
     */
    public void init() {

    }

    public boolean isNeedCash() {
        return isNeedCash;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public BaseMap setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }
}
