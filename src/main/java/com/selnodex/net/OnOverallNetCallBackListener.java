/*
 * Callback that receives a DateCallBack instance.
 */
package com.selnodex.net;

public interface OnOverallNetCallBackListener {
    void OnOverallNetCallBack(DateCallBack dateCallBack);
}
