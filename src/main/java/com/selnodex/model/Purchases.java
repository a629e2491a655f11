/*
 * Holds one purchase line whose constructor URL-encodes the name, specifications and company as
 * UTF-8 while storing detnumber and price as given. The setters store raw values with no encoding,
 * so a getter returns encoded text only if the field was last set by the constructor.
 */
package com.selnodex.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Purchases {
    private String detname;
    private String specifications;
    private String detnumber;
    private String company;
    private String price;

    public Purchases(String detname, String specifications, String detnumber, String company, String price) {
        // The four assignments share one try, so an encoding failure on an earlier field leaves
        // the later ones in the block null. price sits outside the try and is always set.
        try {
            this.detname = URLEncoder.encode(detname, "utf-8");
            this.specifications = URLEncoder.encode(specifications, "utf-8");
            this.detnumber = detnumber;
            this.company = URLEncoder.encode(company, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.price = price;
    }

    public String getDetname() {
        return detname;
    }

    public void setDetname(String detname) {
        this.detname = detname;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getDetnumber() {
        return detnumber;
    }

    public void setDetnumber(String detnumber) {
        this.detnumber = detnumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
