/*
 * Attachment with a type code, a path and a name; setters let other code fill one field by field.
 */
package com.selnodex.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 附件：type 1 图片，2 文件。
 */
@Getter
@Setter
public class UploadFileBean {
    private int type;
    private String path;
    private String name;
}
