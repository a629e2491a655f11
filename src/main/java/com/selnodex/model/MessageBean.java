/*
 * Title, release time as a long, a summary, and separate lists of image and file attachments.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 消息详情。
 */
@Getter
public class MessageBean {
    private String title;
    private long releasetime;
    private String summary;
    private List<UploadFileBean> images;
    private List<UploadFileBean> files;
}
