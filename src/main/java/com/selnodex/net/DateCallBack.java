/*
 * Parses the server's JSON reply envelope and routes it to the overridable onSuccess and onFailure
 * hooks. The reply must be a JSON object with an integer "code", an optional string "msg" and an
 * optional "data" element. The expected type K is read from the subclass's generic superclass when
 * the object is built. That type picks the branch: K of Void or Object calls no hook, and a String
 * K with code 1 gets the raw data text. Every other case is switched on the code, and "data" is
 * converted with Gson into K. Each parse overwrites the code, message and reply fields.
 */
package com.selnodex.net;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.selnodex.control.activity.LoginActivity;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.BitLogUtil;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DateCallBack<K> implements BaseState {
    private static final String TAG =DateCallBack.class.getSimpleName();
    private String errorMsg;
    private int code;
    private String responce;
    protected boolean mFlag;
    /**
     * Canonical form of the type argument K, or null if the Gson reflection in getType failed. It
     * is compared by identity, so only the exact classes tested below pick their branches.
     */
    protected Type mType;

    public int getCode() {
        return code;
    }
    public String getErrorMsg() {
        return errorMsg;
    }

    public DateCallBack() {
        this(true);
    }

    /**
     * getType runs here, so the instance must come from a subclass that fixes K, such as new
     * DateCallBack<Foo>() {}. A bare new DateCallBack() throws RuntimeException.
     */
    public DateCallBack(boolean flag) {
        mFlag = flag;
        mType = getType();
    }
    /**
     * Synchronized so that two parses on one instance cannot interleave their writes to code,
     * errorMsg and responce. params is used only to log the request when code is -1.
     */
    synchronized void parse(BaseMap params,String responce){
        if (StringUtils.isEmpty(responce)) {
            onFailure(3, new ServiceException(""));
        }else {
            try {
                // A malformed reply, a reply that is not a JSON object, or one with no "code"
                // throws here. The outer catch turns that into onFailure(3, ...).
                JsonElement je = new JsonParser().parse(responce);
                JsonObject jo = je.getAsJsonObject();
                code = jo.getAsJsonPrimitive("code").getAsInt();
                try {
                    errorMsg = jo.getAsJsonPrimitive("msg").getAsString();
                } catch (Exception e) {
                }
                try {
                    this.responce = responce;
                } catch (Exception e) {
                }

                // With K as Void or Object neither hook is called, but code and errorMsg are still
                // stored.
                if (mType == Void.class || mType == Object.class) {

                } else if (mType == String.class && getCode()==1) {
                    JsonElement data = jo.get("data");
                    String text = data == null ? null
                            : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    this.responce = text;
                    onSuccess(2, (K) text);
                } else {
                    // Any exception thrown inside an onSuccess override also reaches a catch here,
                    // so onFailure can follow a partly run onSuccess.
                    switch (code) {
                        case -1:
                            BitLogUtil.d(TAG,"请求异常:"+new Gson().toJson(params));
                            toastMsg();
                            onFailure(3, new ServiceException("请求异常"));
                            break;
                        case 1:
                            if (!StringUtils.isEmpty(this.responce)) {
                                onSuccess(2, parseData(jo.get("data")));
                            } else {
                                onSuccess(2, null);
                            }
                            break;
                        // Code 3 clears the stored user and restarts at LoginActivity, and neither
                        // hook is called. NEW_TASK is needed because the context may be the
                        // Application, and CLEAR_TASK drops the existing back stack.
                        case 3:
                            ToastUtils.showShort(getErrorMsg());
                            AccountUtils.setUserInfo(null);
                            Intent intent = new Intent();
                            intent.setClass(ActivityUtils.getTopActivityOrApp(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityUtils.getTopActivityOrApp().startActivity(intent);
                            break;
                        // Any other code, for example 0 with a "data" field, reports success with
                        // hook code 5. A Gson failure here becomes onFailure(3) with its own
                        // message.
                        default:
                            if (jo.has("data")) {
                                try {
                                    onSuccess(5, parseData(jo.get("data")));
                                } catch (Exception e) {
                                    onFailure(3, new ServiceException(
                                            "gson解析对象失败"));
                                }
                            } else {
                                onSuccess(5, null);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                BitLogUtil.e(TAG,e.getMessage());
                onFailure(3, new ServiceException("解析对象失败"));
            }
        }

    }
    private void toastMsg() {
        if (!StringUtils.isEmpty(getErrorMsg())) {
            ToastUtils.showShort(getErrorMsg());
        }
    }

    /**
     * Hook codes: 2 is a normal success, 5 is any other server code, and 3 is any failure. The
     * server's own value is available through getCode().
     */
    public void onSuccess(int code, K data) {
    }

    public void onFailure(int code, ServiceException e) {
    }
    /**
     * 获取内部泛型K的Type对象
     */
    final Type getType() {
        Type mType = null;
        // Only the direct superclass is read. An instance with no type arguments on its direct
        // superclass, such as a bare DateCallBack or a subclass of a non-generic subclass, gets a
        // plain Class here and throws.
        Type mySuperclass = getClass().getGenericSuperclass();
        if (mySuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) mySuperclass;
        try {
            // Canonicalizes through Gson's internal helper by reflection. If that lookup fails,
            // the stack trace is printed and null is returned.
            Class c = Class.forName("com.google.gson.internal.$Gson$Types");
            Method m = c.getMethod("canonicalize", Type.class);
            mType = (Type) m.invoke(null, parameterized.getActualTypeArguments()[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mType;
    }

    K parseData( JsonElement element) {
        // A new Gson is built on each call, with both int and Integer mapped to the lenient
        // deserializer below.
        Gson gson = new GsonBuilder().registerTypeAdapter(int.class, new IntegerDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerDeserializer()).create();
        K k = null;
        // The Json tree types are returned as they are, with no conversion.
        if (mType == JsonElement.class || mType == JsonObject.class || mType == JsonArray.class) {
            k = (K) element;
        } else {
            k = gson.fromJson(element, mType);
        }
        return k;
    }

    /**
     * Tries getAsInt first. When that throws NumberFormatException, it strips commas and cuts the
     * text at the first '.'. Example: "1,234.56" becomes "1234.56", then "1234", then 1234. Empty
     * text or an unparsable or overflowing value such as "3000000000" throws JsonParseException
     * wrapping the first error.
     */
    class IntegerDeserializer implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement je, Type type,
                                   JsonDeserializationContext context) throws JsonParseException {
            try {
                return je.getAsInt();
            } catch (NumberFormatException ex) {
                try {
                    String string = je.getAsString();
                    if (!TextUtils.isEmpty(string)) {
                        string = string.replaceAll(",", "");
                        // The cut happens only when the dot is past index 0, so ".5" stays as is,
                        // fails parseInt and ends in JsonParseException.
                        if (string.indexOf('.') > 0) {
                            string = string.substring(0, string.indexOf('.'));
                        }
                        return Integer.parseInt(string);
                    }
                } catch (Exception e) {
                }
                throw new JsonParseException(ex);
            }
        }
    }
}
