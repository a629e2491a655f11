/*
 * Holds every field any approval form can carry in one flat object, with nested row types for the
 * parts that repeat. The shared header comes first: type, title, applicant, status, approvers,
 * copy recipients and attachments. The per-form fields follow. Most time fields are longs, while
 * declareTime, amounts, counts and day lengths are strings. Approvers extend copy recipients, so
 * code that needs only the name, portrait and handling state can treat both lists alike.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 审批详情（各类审批单的字段合在一起，按 type 取用）。
 */
@Getter
public class ShenPiDetailBean {
    private int type;
    private String title;
    /**
     * The applicant's id is a long, while approvers carry their id in uid.
     */
    private long userid;
    private String headportrait;
    private int status;
    private String statusValue;
    /**
     * Approvers, ordered as received; each adds uid and a remark to the copy-recipient fields.
     */
    private List<ShenPiRen> wanderlist;
    private List<ChaoSongRen> copylist;
    /**
     * Attachments; each carries a type, a path and a name from UploadFileBean.
     */
    private List<FlieBean> pathlist;
    /**
     * Present for scored forms; holds the total and the per-item lines.
     */
    private Score1 score;
    private String remark;
    private String description;
    private String content;
    private long starttime;
    private long endtime;
    private long applytime;
    private String number;
    private int unit;
    private int method;
    private int leavetype;
    private String leaveday;
    private long filltime;
    private int filltype;
    private String workTask;
    private String actuallyCompleteTask;
    private String taskAccomplishment;
    private int taskUnit;
    private String selfEvaluationOfWork;
    private String lastMonthSelfEvaluationOfWork;
    private String thisMonthWorkPlan;
    private String declareTime;
    private String contractNumber;
    private String contractname;
    /**
     * Contract rows, one per signed agreement.
     */
    private List<ContractListBean> contractList;
    private String useOfGoods;
    private String leadDetails;
    /**
     * Item rows of name and amount, the same two names WuPingMingXi sends.
     */
    private List<LeadUseListBean> leadUseList;
    private String printingDept;
    private String agent;
    private long date;
    private String printedDocuName;
    private String numberOfFile;
    private int filetype;
    private int coverSeal;
    private String applicationcause;
    private int purchasetype;
    private long expecteddate;
    /**
     * Purchase rows with five string columns each.
     */
    private List<PurchListBean> purchList;
    private int paymentmethod;
    private String accountpayment;
    private long datepayment;
    private String paymentobject;
    private String openingbank;
    private String bankaccount;
    private String totalpayment;
    private String actualname;
    private String jobnumber;
    private String idcard;
    private String subordinatedept;
    private String subordinatepost;
    private long dateentry;
    private String workingyears;
    private String causeadjustingpost;
    private String adjustedsector;
    private String postadjustment;
    private long adjustdate;
    private long lastworkingday;
    private String reasonsleaving;
    private String probationperiod;
    private long datecorrection;
    private String department;
    private String post;
    private String postunderstand;
    private String summary;
    private String commsugg;
    private String demandpost;
    private String demandnumber;
    private String existingnumbers;
    private long datearrival;
    private String dutyrequirements;
    private String applicationDept;
    private String reason;
    private String money;
    private long borrowingtime;
    private long returntime;
    private String cashName;
    /**
     * Trip legs and reimbursement lines, each a repeating row type below.
     */
    private List<TravelTripsBean> travelTrips;
    private List<ReimListBean> reimList;

    /**
     * 抄送人；handletime 为毫秒，0 表示未处理。
     */
    @Getter
    public static class ChaoSongRen {
        private String uname;
        private String headportrait;
        private int remarktype;
        private String remarkTypeValue;
        private long handletime;
    }

    /**
     * 审批人：在抄送人字段外还有 uid 和审批意见。
     */
    @Getter
    public static class ShenPiRen extends ChaoSongRen {
        private long uid;
        private String remark;
    }

    /**
     * Adds nothing to UploadFileBean.
     */
    public static class FlieBean extends UploadFileBean {
    }

    /**
     * An overall score string next to a list of item results.
     */
    @Getter
    public static class Score1 {
        private String score;
        private List<ResultBean2> result;

        /**
         * Each result's id, content, score and proportion are strings; nothing here parses them as
         * numbers.
         */
        @Getter
        public static class ResultBean2 {
            private String examinationId;
            private String content;
            private String score;
            private String proportion;
        }
    }

    /**
     * Signing date as a long, with the unit names and persons in charge of both parties.
     */
    @Getter
    public static class ContractListBean {
        private long signingDate;
        private String ourUnitName;
        private String ourPersonInCharge;
        private String otherPartyName;
        private String persionInCharge;
    }

    /**
     * Item name and amount, both strings.
     */
    @Getter
    public static class LeadUseListBean {
        private String itemName;
        private String amount;
    }

    /**
     * One purchase line as five strings: name, specifications, number, company and price.
     */
    @Getter
    public static class PurchListBean {
        private String detname;
        private String specifications;
        private String detnumber;
        private String company;
        private String price;
    }

    /**
     * One trip leg: start and end times as longs, duration as text, the two cities, and three more
     * descriptive strings.
     */
    @Getter
    public static class TravelTripsBean {
        private long travelstarttime;
        private long travelendtime;
        private String lengthtime;
        private String startcity;
        private String destinationcity;
        private String onewayroundtrip;
        private String vehicle;
        private String businesstrip;
    }

    /**
     * One reimbursement line of amount, category and detail text, all strings.
     */
    @Getter
    public static class ReimListBean {
        private String reimoney;
        private String reicategory;
        private String detailscharges;
    }
}
