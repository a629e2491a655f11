/*
 * Only the constructor writes the two fields, and the class has no getters.
 */
package com.selnodex.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 物品领用明细（名称、数量），随申请以 JSON 提交；名称与其他明细一样按 UTF-8 URL 编码，数量原样保存。
 */
public class WuPingMingXi {
    private String itemName;
    private String amount;

    public WuPingMingXi(String itemName, String amount) {
        try {
            // URLEncoder turns a space into "+" and non-ASCII characters into %XX bytes; for
            // example "a b" becomes "a+b". UTF-8 is a charset every Java runtime must support, so
            // the catch is not expected to run; if it did, itemName would stay null.
            this.itemName = URLEncoder.encode(itemName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.amount = amount;
    }
}
