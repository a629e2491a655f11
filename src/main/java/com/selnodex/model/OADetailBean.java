/*
 * Detail of one board item: the list entry plus a link address and a content type id, a path
 * prefix, and its attachments.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 单个公告/资讯的详情及附件；附件地址为 filepath + path。
 */
@Getter
public class OADetailBean {
    private ListBean list;
    private String filepath;
    private List<EnclosurelistBean> enclosurelist;

    @Getter
    public static class ListBean extends GongGaoBeans.ListBean {
        private String linkaddress;
        private String contenttypeid;
    }

    /**
     * Adds nothing to UploadFileBean; each attachment has a type, a path and a name.
     */
    public static class EnclosurelistBean extends UploadFileBean {
    }
}
