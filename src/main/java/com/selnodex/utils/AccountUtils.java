/*
 * Caches the logged-in user's profile in a static field backed by a JSON string stored in shared
 * preferences under "userinfo". setUserInfo writes both the stored copy and the cache, while
 * isLogin and getUserInfo lazily reload from storage when the cache is empty.
 */
package com.selnodex.utils;

import com.selnodex.model.UserInfoBean;

public class AccountUtils {


    public static boolean isLogin() {
        if (null == userInfo) {
            userInfo = GsonUtils.getGson().fromJson(SPUtils.getInstance().getString("userinfo"), UserInfoBean.class);
        }
        // A user counts as logged in only when a profile was found and its id is non-zero.
        if (userInfo != null && userInfo.getId() != 0) {
            return true;
        }
        return false;
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        SPUtils.getInstance().put("userinfo", GsonUtils.getGson().toJson(userInfo));
        AccountUtils.userInfo = userInfo;
    }


    private static UserInfoBean userInfo;

    public synchronized static UserInfoBean getUserInfo() {
        if (null == userInfo) {
            userInfo = GsonUtils.getGson().fromJson(SPUtils.getInstance().getString("userinfo"), UserInfoBean.class);
            if (userInfo == null) {
                userInfo = new UserInfoBean();
            }
        } else {
            // A cached profile with id 0 is read again from storage. Every branch falls back to a
            // new empty bean, so this method never returns null.
            if (userInfo.getId() ==0) {
                userInfo = GsonUtils.getGson().fromJson(SPUtils.getInstance().getString("userinfo"), UserInfoBean.class);
                if (userInfo == null) {
                    userInfo = new UserInfoBean();
                }
            }
        }
        return userInfo;
    }


}
