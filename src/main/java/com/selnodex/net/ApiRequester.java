/*
 * Builds JSON POST requests, sends them through xUtils and turns each outcome into DateCallBack
 * calls. post resolves a relative url against the RetrofitFactory base url and path, and adds
 * sign, organizationid and userid for a logged-in user. It copies the BaseMap entries with String
 * values URL-encoded, handling nested maps and lists through encodeMap and encodeList, and
 * serializes everything with Gson. Success hands the raw response to callBack.parse and then to
 * the optional global listener; failures and cancellation become onFailure codes 1, 4, 5 or 6.
 * Every outcome calls the DialogDissmiss hook.
 */
package com.selnodex.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selnodex.model.UserInfoBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.BitLogUtil;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.MD5Util;
import com.selnodex.utils.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiRequester implements BaseState {
    public static String baseUrl = "";
    public static final String TAG = ApiRequester.class.getSimpleName();

    public static String jPushRegestId = "";


    /**
     * Sets a 10 s connect timeout, a 5 s read timeout, two retries and a text/json content type,
     * then logs each header as a key：value line.
     */
    public static RequestParams createRequestParams(@NonNull String url) {
        RequestParams requestParams;
        requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(10 * 1000);//设置超时时间
        requestParams.setReadTimeout(5 * 1000);//设置读取超时时间
        requestParams.setMaxRetryCount(2);//重试次数
        requestParams.addHeader("Content-Type", "text/json;charset=UTF-8");//设置请求头
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < requestParams.getHeaders().size(); i++) {
            stringBuffer.append(requestParams.getHeaders().get(i).key + "：" + requestParams.getHeaders().get(i).getValueStr() + "  " + "\n");
        }
        BitLogUtil.d(TAG, "（post请求头）request header:" + stringBuffer);

        return requestParams;
    }


    /**
     * Does nothing when url is null or empty: no request is sent, no callback runs and the dialog
     * hook is not called. params may be null, and then every failure reaches callBack.onFailure.
     */
    public static <T> void post(@NonNull String url, BaseMap params, RequestParams requestParams, @NonNull final DateCallBack<T> callBack,
                                final OnOverallNetCallBackListener onOverallNetCallBackListener, final DialogDissmiss dialogDissmiss) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                // Example: "AppService/upload" becomes base url + base path + "AppService/upload";
                // anything already starting with http, including https, is kept as is.
                url = RetrofitFactory.getBaseUrl() + RetrofitFactory.getBasePath() + url;
            }
            HashMap<String, Object> rootMap = new HashMap<>();
            /*签名*/
            UserInfoBean userInfo = AccountUtils.getUserInfo();
            // Sign is the lowercased MD5 of pathSegments + id + token + logintime; null params sign
            // as params with no pathSegments.
            if (AccountUtils.isLogin()) {
                rootMap.put("sign", MD5Util.MD5((params == null ? null : params.getPathSegments()) + userInfo.getId() + userInfo.getToken() + userInfo.getLogintime()).toLowerCase());
                rootMap.put("organizationid", userInfo.getOrganizationId() + "");
                rootMap.put("userid", userInfo.getId());
            }


            if (params != null) {
                // Copied after the signature fields, so a params key named sign, organizationid or
                // userid overrides the computed value; the loop below then replaces values with
                // their encoded forms.
                rootMap.putAll(params);
            }
            if (params != null) {
                Iterator it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    if (params.get(key) instanceof String) {
                        String value = "";
                        if (params.get(key) != null) {
                            value = (String) params.get(key);
                        }
                        try {
                            // Example: the value "a b&c" is stored as "a+b%26c".
                            rootMap.put(key, URLEncoder.encode(value, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (params.get(key) instanceof HashMap) {
                        HashMap tempHashMap = encodeMap((HashMap) params.get(key));
                        rootMap.put(key, tempHashMap);
                    } else if (params.get(key) instanceof List) {
                        List tempList = encodeList((List) params.get(key));
                        rootMap.put(key, tempList);
                    } else {
                        rootMap.put(key, params.get(key));
                    }
                }
            }


            String json = GsonUtils.getGson().toJson(rootMap);
            // A caller-supplied RequestParams keeps its own url, timeouts and headers; the
            // resolved url is then used only for logging.
            if (requestParams == null) {
                requestParams = createRequestParams(url);
            }
            requestParams.setAsJsonContent(true);//把requestparams中的所有参数都转化成json
            try {
                // The serialized map is the value of one body parameter named json.
                requestParams.addBodyParameter("json", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // url is reassigned above, so the anonymous callback needs this final copy to capture
            // it.
            final String finalUrl = url;

            BitLogUtil.i(TAG, "（post请求路径）request:" + requestParams.toString() + requestParams.getBodyContent());
            x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialogDissmiss != null) {
                        dialogDissmiss.onDismiss();
                    }
                    try {
                        // The GBK re-decoding affects only this log line; parse still receives the
                        // unchanged result.
                        BitLogUtil.i(TAG, "response: url="+finalUrl+"  \\n 请求结果：" + new String(result.getBytes(), "gbk"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Exceptions from parse are swallowed here, so the global listener below still
                    // runs after a failed parse.
                    try {
                        callBack.parse(params, result);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (onOverallNetCallBackListener != null)
                        onOverallNetCallBackListener.OnOverallNetCallBack(callBack);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    BitLogUtil.d(TAG, "response:" + ex.getMessage()+" url="+finalUrl);
                    if (dialogDissmiss != null) {
                        dialogDissmiss.onDismiss();
                    }
                    // 失败码：1 连接异常，4 网络超时，5 服务异常，6 取消请求
                    if (ex.getMessage() != null && (ex.getMessage().startsWith("time") || ex.getMessage().startsWith("Bad") || ex.getMessage().startsWith("failed") || ex.getMessage().startsWith("Not") || ex.getMessage().startsWith("Unable"))) {
                        // The message-prefix test runs before any type test, so a timeout whose
                        // message starts with "time" gets code 1, not 4. In this branch a toast
                        // appears only when params asks for progress, and when params.isNeedCash()
                        // is true no onFailure is called at all.
                        if (params != null) {
                            if (params.isShowProgress()) {
                                ToastUtils.showShort("连接异常，请检查网络");
                            }
                        }
                        if (params != null) {
                            if (!params.isNeedCash()) {
                                callBack.onFailure(1, new ServiceException(""));
                            }
                        } else {
                            callBack.onFailure(1, new ServiceException(""));
                        }

                    } else if (ex instanceof ConnectException || ex instanceof SocketException) {
                        // Connection and socket failures always reach onFailure with code 1; the
                        // toast is skipped only when params turns progress off.
                        if (params != null) {
                            if (params.isShowProgress()) {
                                ToastUtils.showShort("连接异常，请检查网络");
                            }
                        } else {
                            ToastUtils.showShort("连接异常，请检查网络");
                        }
                        callBack.onFailure(1, new ServiceException(ex.getMessage()));
                    } else if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException || ex instanceof IOException) {
                        // ConnectException and SocketException are IOExceptions already taken by
                        // the branch above, so this branch gets unknown hosts, socket timeouts and
                        // any other IOException, all as code 4.
                        if (params != null) {
                            if (params.isShowProgress()) {
                                ToastUtils.showShort("网络连接超时，请重试");
                            }
                        } else {
                            ToastUtils.showShort("网络连接超时，请重试");
                        }

                        callBack.onFailure(4, new ServiceException(ex.getMessage()));
                    } else {
                        callBack.onFailure(5, new ServiceException(ex.getMessage()));

                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (dialogDissmiss != null) {
                        dialogDissmiss.onDismiss();
                    }
                    callBack.onFailure(6, new ServiceException("取消请求"));

                }

                @Override
                public void onFinished() {
                    if (dialogDissmiss != null) {
                        dialogDissmiss.onDismiss();
                    }

                }

            });
        }

    }
    /**
     * Returns a new map in which String values are URL-encoded in UTF-8 and every other value,
     * nested maps included, is copied unchanged; the input is not modified. Keys are turned into
     * strings before lookup, so an Integer key 1 is read back as null and stored under "1".
     */
    public static HashMap encodeMap(HashMap params) {
        HashMap rootMap = new HashMap();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            if (params.get(key) instanceof String) {
                String value = "";
                if (params.get(key) != null) {
                    value = (String) params.get(key);
                }
                try {
                    // If encoding fails the entry is left out of the result, unlike post, where
                    // the raw value survives.
                    rootMap.put(key, URLEncoder.encode(value, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                rootMap.put(key, params.get(key));
            }
        }
        return rootMap;
    }

    /**
     * Returns a new list in the same order with String elements URL-encoded and Map elements
     * passed through encodeMap, which requires them to be HashMap instances because of the cast;
     * other elements are copied as they are.
     */
    public static List encodeList(List params) {
        List tempList = new ArrayList();
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i) instanceof String) {
                try {
                    tempList.add(URLEncoder.encode((String) params.get(i), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (params.get(i) instanceof Map) {
                HashMap hashMap = encodeMap((HashMap) params.get(i));
                tempList.add(hashMap);
            } else {
                tempList.add(params.get(i));
            }

        }
        return tempList;
    }

    /**
     * Called from onSuccess, onError or onCancelled and again from onFinished, so usually twice
     * per request.
     */
    public interface DialogDissmiss {
        void onDismiss();
    }

}
