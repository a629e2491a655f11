/*
 * One business-trip line for a form. It stores times, length, vehicle and trip type as given, and
 * keeps the city names and trip description URL-encoded. Lombok generates the accessors.
 */
package com.selnodex.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lombok.Data;

@Data
public class ChuchaiMingXi {

    private String starttime;
    private String endtime;
    private String startcity;
    private String destinationcity;
    private String lengthtime;
    private String vehicle;
    private String onewayroundtrip;
    private String businesstrip;

    /**
     * Start city, destination city and the trip text are URL-encoded as UTF-8, so "New York"
     * becomes "New+York". The parameter bussinesstrip fills the businesstrip field. If encoding
     * fails, that field stays null.
     */
    public ChuchaiMingXi(String starttime, String endtime, String startcity, String destinationcity,
                         String lengthtime, String vehicle, String onewayroundtrip, String bussinesstrip) {
        this.starttime = starttime;
        this.endtime = endtime;
        try {
            this.startcity = URLEncoder.encode(startcity,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            this.destinationcity = URLEncoder.encode(destinationcity,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.lengthtime = lengthtime;
        this.vehicle = vehicle;
        this.onewayroundtrip = onewayroundtrip;
        try {
            this.businesstrip = URLEncoder.encode(bussinesstrip,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
