/*
 * One expense line: an amount, a category and charge details, with the text fields stored already
 * URL-encoded.
 */
package com.selnodex.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lombok.Data;

@Data
public class BaoXiaoMingXi {
    private String reimoney;
    private String reicategory;
    private String detailscharges;
    /**
     * The amount is kept as given, while category and details are encoded as UTF-8 form text, so
     * "taxi fare" becomes "taxi+fare". A null argument makes URLEncoder throw.
     */
    public BaoXiaoMingXi(String reimoney, String reicategory, String detailscharges) {
        this.reimoney = reimoney;
        try {
            this.reicategory = URLEncoder.encode(reicategory,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.detailscharges = URLEncoder.encode(detailscharges,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
