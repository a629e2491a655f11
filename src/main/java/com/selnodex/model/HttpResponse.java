package com.selnodex.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 接口返回的统一外壳 {code, msg, data}：code 1 成功，3 登录失效，其他为错误（见 BaseObserver）。
 */
@Getter
public class HttpResponse<T> {
    private int code;
    private String msg;
    /**
     * Only data has a setter, so code and msg come only from the parsed JSON.
     */
    @Setter
    private T data;
}
