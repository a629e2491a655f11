/*
 * Path and title of one banner image, exposed through Lombok getters.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 首页轮播图。
 */
@Getter
public class ImageBean {
    private String imagePath;
    private String title;
}
