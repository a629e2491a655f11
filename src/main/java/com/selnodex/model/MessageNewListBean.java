/*
 * Carries a page of messages with an unread count. Each MessageItemBean turns its integer codes
 * into display text, a color, an icon and a detail string by looking them up in the application's
 * resources through HrApplication.getInstance(). The lookups read status, btype and type, so those
 * Integer fields must be set before the display methods are called, because comparing a null
 * Integer with a number unboxes it and throws NullPointerException.
 */
package com.selnodex.model;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.selnodex.HrApplication;
import com.selnodex.R;

import java.util.List;

public class MessageNewListBean extends PageSizeBean {


    private int unreadNum;
    private List<MessageItemBean> list;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public List<MessageItemBean> getList() {
        return list;
    }

    public void setList(List<MessageItemBean> list) {
        this.list = list;
    }

    public static class MessageItemBean {

        private long id;
        private String title;
        private String introduction;
        private long releasetime;
        private Integer readornot;
        private Integer btype;
        private Integer type;
        private Integer status;
        private Integer passstatus;

        /**
         * Three cases: status 1 gives the wait_approval text, 4 gives the back_approval text, and
         * any other value, e.g. 2, gives the finish_approval text.
         */
        public String getStatusValue() {

            return status == 1 ? HrApplication.getInstance().getResources().getString(R.string.wait_approval) : status == 4 ? HrApplication.getInstance().getResources().getString(R.string.back_approval) : HrApplication.getInstance().getResources().getString(R.string.finish_approval);
        }

        /**
         * Uses the same three status cases as getStatusValue: 1 maps to wait_approval_color, 4 to
         * color_red, and anything else to colorPrimary.
         */
        public int getStatusColor() {

            return status == 1 ? HrApplication.getInstance().getResources().getColor(R.color.wait_approval_color) : status == 4 ? HrApplication.getInstance().getResources().getColor(R.color.color_red) : HrApplication.getInstance().getResources().getColor(R.color.colorPrimary);
        }

        /**
         * btype picks the icon, and type only matters when btype is 1: type 1 gives
         * message_icon_news and any other type gives message_icon_xinwen. btype 2 also gives
         * message_icon_xinwen, 3 gives message_icon_shenpi, and any other btype returns null, so
         * callers must handle a missing icon.
         */
        public Drawable getImage() {

            return btype == 1 ? (type == 1 ? HrApplication.getInstance().getResources().getDrawable(R.drawable.message_icon_news) : HrApplication.getInstance().getResources().getDrawable(R.drawable.message_icon_xinwen)) : btype == 2 ? HrApplication.getInstance().getResources().getDrawable(R.drawable.message_icon_xinwen) : btype == 3 ? HrApplication.getInstance().getResources().getDrawable(R.drawable.message_icon_shenpi) : null;
        }

        /**
         * Follows the same btype and type branching as getImage and returns a fixed label, or null
         * for a btype outside 1 to 3.
         */
        public String getValue() {

            return btype == 1 ? (type == 1 ? "公告" : "信息") : btype == 2 ? "资讯" : btype == 3 ? "审批" : null;
        }

        @SuppressWarnings("deprecation")
        public String getDetail() {
            // Starts from the raw introduction, which is returned unchanged unless one of the
            // cases below replaces it.
            String deatil = introduction;
            if (btype == 3) {
                // Type 1 to 5 picks a reason label that is prefixed to the introduction parsed by
                // Html.fromHtml, e.g. "<b>ok</b>" becomes the label followed by "ok". Any other
                // type keeps the raw introduction, markup included.
                switch (type) {
                    case 1:
                        deatil = HrApplication.getInstance().getString(R.string.leave_reason) + Html.fromHtml(introduction);
                        break;
                    case 2:
                        deatil = HrApplication.getInstance().getString(R.string.approval_reason) + Html.fromHtml(introduction);
                        break;
                    case 3:
                        deatil = HrApplication.getInstance().getString(R.string.apply_reason) + Html.fromHtml(introduction);
                        break;
                    case 4:
                        deatil = HrApplication.getInstance().getString(R.string.borrow_reason) + Html.fromHtml(introduction);
                        break;
                    case 5:
                        deatil = HrApplication.getInstance().getString(R.string.filltime_reason) + Html.fromHtml(introduction);
                        break;
                }
            }

            // Messages with btype 1 or 2 get the HTML-parsed text with no prefix, and appending ""
            // turns the parsed result into a String.
            if (btype == 1 || btype == 2) {
                deatil = Html.fromHtml(introduction) + "";
            }

            return deatil;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public long getReleasetime() {
            return releasetime;
        }

        public void setReleasetime(long releasetime) {
            this.releasetime = releasetime;
        }

        public Integer getReadornot() {
            return readornot;
        }

        public void setReadornot(Integer readornot) {
            this.readornot = readornot;
        }

        public Integer getBtype() {
            return btype;
        }

        public void setBtype(Integer btype) {
            this.btype = btype;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getPassstatus() {
            return passstatus;
        }

        public void setPassstatus(Integer passstatus) {
            this.passstatus = passstatus;
        }
    }
}
