/*
 * Holds request paths for the AppService backend as relative strings with no host. Every field is
 * public static and not final, so any code can reassign it at runtime.
 */
package com.selnodex.net;

public class Url {
    public static String GETAPPROVALPROCESSLIST = "AppService/getApprovalProcessList";
    public static String GETDEPARTMENTACQUISITION = "AppService/getDepartmentAcquisition";

    public static String SAVEAPPROVE = "AppService/saveApprove";
    /**
     * Same path as the getYearMonthDayV2 endpoint declared in RetrofitService.
     */
    public static String GETYEARMONTHDAYV2 = "AppService/getYearMonthDayV2";

    /**
     * Field names mix upper-case and camel case. GETPOSTPERSONNEL and getPostPersonnel hold the
     * same path.
     */
    public static String getUserDetail = "AppService/getUserDetail";
    //任命岗位信息
    public static String GETPOSTPERSONNEL = "AppService/getPostPersonnel";
    /**
     * The value is "AppService/getPosition", so look up fields by their path value, not by name.
     */
    public static String GETPOSTION = "AppService/getPosition";
    //任命信息
    public static String GETUSERINFORMATION = "AppService/getUserInformation";

    //审批详情
    public static String GETAPPROVEDETAIL = "AppService/getApproveDetail";
    //处理审批
    public static String HANDLEAPPROVE = "AppService/handleApprove";
    //部门岗位人员
    public static String getPostPersonnel = "AppService/getPostPersonnel";
    //获取消息中心抄送我的未读消息
    public static String getCopyMeUnreadNumber = "AppService/getCopyMeUnreadNumber";
    //根据格式获取消息中心公告
    public static String GETMESSAGEKANBANCONSULTATION = "AppService/getMessageKanbanConsultation";
    //获取OA首页搜索
    public static String GETOASEARCHMESSAGELIST = "AppService/getOASearchMessageList";
    //根据id获取单个公告
    public static String getSingleConsultation ="AppService/getSingleConsultation";
    //APP获取banner图
    public static String getAPPOABannerList = "AppService/getAPPOABannerList";
    //获取所有人当前月的，员工目标，工作绩效列表数据（用于工作绩效，评分表）
    public static String GETACHIEVEMENTSGROUP ="AppService/getAchievementsGroup";
    //获取所适用的KPI方案及岗位名称
    public static String selectApplicableKPIProgramme ="AppService/selectApplicableKPIProgramme";
    //判断个人是否在某个主题可访问的数据范围内
    public static String judgeDataInScope ="AppService/judgeDataInScope";
    //判断个人是否在某个KPI可访问的数据范围内
    public static String judgeKPIDataInScope ="AppService/judgeKPIDataInScope";
}
