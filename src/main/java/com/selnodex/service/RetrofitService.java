/*
 * Declares the backend's AppService endpoints for Retrofit, which builds the implementation at
 * runtime from the annotations. Each method returns an RxJava Observable of HttpResponse wrapping
 * a model bean. Form-encoded POSTs send each @Field value under its annotation key, and uploadCard
 * and uploadFile send multipart bodies. The paths are repeated as literals because annotation
 * values must be compile-time constants, and the Url constants are not final. Any path change has
 * to be made in both places.
 */
package com.selnodex.service;

import com.selnodex.model.AccountInfoBean;
import com.selnodex.model.ApprovalDetailBean;
import com.selnodex.model.ApprovalListBean;
import com.selnodex.model.CalenderBean;
import com.selnodex.model.CardsRecognitionBean;
import com.selnodex.model.ClockBean;
import com.selnodex.model.CommentBean;
import com.selnodex.model.CommentListBean;
import com.selnodex.model.CommonBean;
import com.selnodex.model.CompanyListBean;
import com.selnodex.model.ContactListBean;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.CustomerContactBean;
import com.selnodex.model.CustomerFollowUpBean;
import com.selnodex.model.DocumentBean;
import com.selnodex.model.EmergencyBean;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.HomeMessageBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.MessageBean;
import com.selnodex.model.MessageNewListBean;
import com.selnodex.model.NewsBean;
import com.selnodex.model.NewsListBean;
import com.selnodex.model.PayBean;
import com.selnodex.model.UserDetailBean;
import com.selnodex.model.UserInfoBean;
import com.selnodex.model.UserInfoDetailBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitService {


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("AppService/mobilelogin")
    Observable<HttpResponse<UserInfoBean>> login(
            @Field("username") String username,
            @Field("password") String password
    );
    /**
     * 获取公司列表
     */
    @FormUrlEncoded
    @POST("AppService/companyList")
    Observable<HttpResponse<CompanyListBean>> getCompanyList(
            @Field("userid") long userid
    );
    /**
     * 切换公司
     */
    @FormUrlEncoded
    @POST("AppService/switchoverCompany")
    Observable<HttpResponse<UserInfoBean>> swithCompany(
            @Field("customaryOrganizationid") long customaryOrganizationid
    );
    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("AppService/sendCode")
    Observable<HttpResponse<CommonBean>> sendCode(
            @Field("phone") String phone
    );
    /**
     * 提交修改密码
     */
    @FormUrlEncoded
    @POST("AppService/ModifyPassword")
    Observable<HttpResponse<CommonBean>> resetPassword(
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword
    );
    /**
     * 手机号验证码登录
     */
    @FormUrlEncoded
    @POST("AppService/codeLogin")
    Observable<HttpResponse<UserInfoBean>> codeLogin(
            @Field("phone") String phone,
            @Field("code") String code
    );
    /**
     * 通过扫码登录网站
     */
    @FormUrlEncoded
    @POST("AppService/scanLoginOk")
    Observable<HttpResponse<CommonBean>> scanLoginOk(
            @Field("uuid") String uuid
    );
    /**
     * 扫描登录网站二维码
     */
    @FormUrlEncoded
    @POST("AppService/scanLogin")
    Observable<HttpResponse<CommonBean>> scanLogin(
            @Field("uuid") String uuid
    );
/*-------首页---------------*/
    /**
     * 获取首页新消息数
     */
    @FormUrlEncoded
    @POST("AppService/getMessageUnreadApp")
    Observable<HttpResponse<HomeMessageBean>> getMessageUnread(
            @Field("userid") long userid
    );
    /**
     * 获取公告列表
     */
    @FormUrlEncoded
    @POST("AppService/getConsultationlistApp")
    Observable<HttpResponse<NewsListBean>> getNewsList(
            @Field("currentPage") int currentPage
    );
    /**
     * 获取已读未读公告详情
     */
    @FormUrlEncoded
    @POST("AppService/getConsleApp")
    Observable<HttpResponse<NewsBean>> getNewsDetail(
            @Field("id") long id,
            @Field("readornot") int readornot
    );
/*-------消息---------------*/

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("AppService/getMessagelist")
    Observable<HttpResponse<MessageNewListBean>> getMessageList(
            @Field("currentPage") int currentPage,
            @Field("searchStr") String searchStr,
            @Field("type") int type
    );
    /**
     * 获取已读未读消息详情
     */
    @FormUrlEncoded
    @POST("AppService/getMessageSingleApp")
    Observable<HttpResponse<MessageBean>> getMessageDetail(
            @Field("id") long id,
            @Field("readornot") int readornot
    );

    /*-------工资---------------*/

    /**
     * 获取工资报表
     */
    @FormUrlEncoded
    @POST("AppService/getUserPayReportApp")
    Observable<HttpResponse<PayBean>> getUserPayReportApp(
            @Field("time") String time
    );

    /*-------通讯录 - 联系人---------------*/
    @FormUrlEncoded
    @POST("AppService/getUserList")
    Observable<HttpResponse<ContactListBean>> getUserList(
            @Field("userid") Long userid
    );

    /*-------打卡---------------*/

    /**
     * 打卡
     */

    @FormUrlEncoded
    @POST("AppService/insertClockin")
    Observable<HttpResponse<CommonBean>> insertClockin(
            @Field("userid") Long userid,
            @Field("type") Integer type,
            @Field("apptime") Long apptime,
            @Field("detailsid") Integer detailsid,
            @Field("attendanceid") String attendanceid,
            @Field("lat") Double lat,
            @Field("lon") Double lon,
            @Field("address") String address,
            @Field("status") int status
    );
    /**
     * 获取打卡记录
     */
    @FormUrlEncoded
    @POST("AppService/getYearMonthDayV2")
    Observable<HttpResponse<ClockBean>> getYearMonthDayV2(
            @Field("year") int year,
            @Field("month") int month,
            @Field("day") int day
    );
    /**
     * 获取月历
     */
    @FormUrlEncoded
    @POST("AppService/getMonthlycalendarV2")
    Observable<HttpResponse<CalenderBean>> getMonthlycalendarV2(
            @Field("year") int year,
            @Field("month") int month
    );


    /*-------审批---------------*/
    /**
     * 获取审批列表，按条件筛选
     */
    @FormUrlEncoded
    @POST("AppService/getApproveList")
    Observable<HttpResponse<ApprovalListBean>> getApproveList(
            @Field("userid") Long userid,
            @Field("username") String username,
            @Field("searchStr") String searchStr,
            @Field("type") Integer type,
            @Field("doctype") String doctype,
            @Field("status") String status,
            @Field("handleStatus") String handleStatus,
            @Field("currentPage") Integer currentPage
    );

    /**
     * 获取我的审批列表
     */
    @FormUrlEncoded
    @POST("AppService/getMyApproveList")
    Observable<HttpResponse<ApprovalListBean>> getMyApproveList(
            @Field("currentPageStr") int currentPage,
            @Field("searchStr") String searchStr
    );
    /**
     * 获取审批流程列表
     */
    @FormUrlEncoded
    @POST("AppService/getApprovalProcessList")
    Observable<HttpResponse<ContactListBean>> getApprovalProcessList(
            @Field("type") int type
    );
    /**
     * 保存审批
     */
    @FormUrlEncoded
    @POST("AppService/saveApprove")
    Observable<HttpResponse<CommonBean>> saveApprove(
            @Field("userid") Long userid,
            @Field("username") String username,

            @Field("approvetype") String approvetype,
            @Field("approvename") String approvename,

            @Field("authorlist") String authorlist,
            @Field("copyuserlist") String copyuserlist,
            @Field("datalist") String datalist
    );

    /**
     * 获取审批详情
     */
    @FormUrlEncoded
    @POST("AppService/getApproveDetail")
    Observable<HttpResponse<ApprovalDetailBean>> getApproveDetail(
            @Field("userid") Long userid,
            @Field("docid") Long docid
    );
    /**
     * 处理审批
     */
    @FormUrlEncoded
    @POST("AppService/handleApprove")
    Observable<HttpResponse<CommonBean>> handleApprove(
            @Field("userid") Long userid,
            @Field("username") String username,
            @Field("docunid") Long docunid,
            @Field("recordtype") Integer recordtype,
            @Field("remarktype") Integer remarktype,
            @Field("remark") String remark
    );

    /*-------扫描---------------*/
/**
 * 更新名片
 */
    @FormUrlEncoded
    @POST("AppService/updateScan")
    Observable<HttpResponse<CommonBean>> updateScan(
            @Field("scanarr") String scanarr
    );
    /*-------我的档案---------------*/

    /**
     * 获取档案信息
     */
    @FormUrlEncoded
    @POST("AppService/getArchivesData")
    Observable<HttpResponse<UserDetailBean>> getArchivesData(
            @Field("userid") Long userid
    );
    /**
     * 获取个人文件信息
     */
    @FormUrlEncoded
    @POST("AppService/getPersonalfilesData")
    Observable<HttpResponse<DocumentBean>> getPersonalfilesData(
            @Field("userid") Long userid
    );
    /**
     * 更新基本信息
     */
    @FormUrlEncoded
    @POST("AppService/updateBasicData")
    Observable<HttpResponse<UserDetailBean>> updateBasicData(
            @Field("userid") Long userid,
            @Field("name") String name,
            @Field("jobnumber") String jobnumber,
            @Field("sex") Integer sex,
            @Field("datebirth") String datebirth,
            @Field("origin") String origin,
            @Field("nation") String nation,
            @Field("politicalstatus") String politicalstatus,
            @Field("language") String language,
            @Field("speciality") String speciality,
            @Field("highesteducation") String highesteducation,
            @Field("professional") String professional,
            @Field("idcard") String idcard,
            @Field("maritalstatus") Integer maritalstatus,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("vision") String vision,
            @Field("mobile") String mobile,
            @Field("qq") String qq,
            @Field("mail") String mail,
            @Field("weixinid") String weixinid,
            @Field("birthplace") String birthplace,
            @Field("address") String address,
            @Field("referee") String referee,
            @Field("ifsend") Integer ifsend,
            @Field("sendaddress") String sendaddress
    );
    /**
     * 信息完善
     */
    @FormUrlEncoded
    @POST("AppService/updatePrivateData")
    Observable<HttpResponse<CommonBean>> updatePrivateData(
            @Field("accumulationno") String accumulationno,
            @Field("securityno") String securityno,
            @Field("bankcardno") String bankcardno,
            @Field("bankname") String bankname,
            @Field("bankpath") String bankpath,
            @Field("uploadtime") String uploadtime
    );
    /**
     * 获取私人信息
     */
    @FormUrlEncoded
    @POST("AppService/getPrivateByuid")
    Observable<HttpResponse<AccountInfoBean>> getPrivateByuid(
            @Field("userid") Long userid
    );
    /**
     * 获取紧急联系人
     */
    @FormUrlEncoded
    @POST("AppService/getEmergencycontact")
    Observable<HttpResponse<EmergencyBean>> getEmergencyContact(
            @Field("userid") Long userid
    );
    /**
     * 添加紧急联系人
     */

    @FormUrlEncoded
    @POST("AppService/addEmergencycontact")
    Observable<HttpResponse<CommonBean>> addEmergencyContact(
            @Field("emeid") String emeid,
            @Field("name") String name,
            @Field("relationship") String relationship,
            @Field("mobile") String mobile,
            @Field("age") Integer age,
            @Field("positions") String positions
    );
    /**
     * 添加教育经历
     */
    @FormUrlEncoded
    @POST("AppService/addEducation")
    Observable<HttpResponse<DocumentBean>> addEducation(
            @Field("eduid") String eduid,
            @Field("graduationtime") String graduationtime,
            @Field("universitie") String universitie,
            @Field("major") String major,
            @Field("educationNum") String educationNum,
            @Field("academicdegreeNum") String academicdegreeNum,
            @Field("educationPath") String educationPath,
            @Field("academicdegreePath") String academicdegreePath,
            @Field("educationUploadtime") String educationUploadtime,
            @Field("academicdegreeUploadtime") String academicdegreeUploadtime
    );
    /*-------通讯录---------------*/

    /**
     * 获取用户详情
     */
    @FormUrlEncoded
    @POST("AppService/getUserDetail")
    Observable<HttpResponse<UserInfoDetailBean>> getUserDetail(
            @Field("userid") Long userid
    );

    /*-------评论---------------*/

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("AppService/getcommentlistApp")
    Observable<HttpResponse<CommentListBean>> getCommentList(
            @Field("consultation_id") long consultation_id,
            @Field("currentPage") int currentPage
    );
    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("AppService/AddcommentApp")
    Observable<HttpResponse<CommentBean>> addComment(
            @Field("consultation_id") long consultation_id,
            @Field("content") String content
    );

    /*------客户联系-------------*/


    /**
     * 获取客户列表
     */
    @FormUrlEncoded
    @POST("AppService/showCrmCustomerList")
    Observable<HttpResponse<CustomerBean>> showCrmCustomerList(
            @Field("currentPage") int currentPage,
            @Field("condition") String condition,
            @Field("month") String month
    );
    /**
     * 通过名片添加客户
     */
    @FormUrlEncoded
    @POST("AppService/addCrmLinkmanByCard")
    Observable<HttpResponse<CommonBean>> addCrmLinkmanByCard(
            @Field("custid") String custid,
            @Field("lkmName") String lkmName,
            @Field("lkmSex") int lkmSex,
            @Field("lkmPostion") String lkmPostion,
            @Field("lkmTel") String lkmTel,
            @Field("lkmMobile") String lkmMobile,
            @Field("lkmEmail") String lkmEmail,
            @Field("lkmMemo") String lkmMemo,
            @Field("custName") String custName,
            @Field("custAddress") String custAddress,
            @Field("custZip") String custZip,
            @Field("custTel") String custTel,
            @Field("custWebsite") String custWebsite,
            @Field("industry") String industry,
            @Field("introducer") String introducer,
            @Field("memo") String memo
    );
    /**
     * 添加客户联系人
     */
    @FormUrlEncoded
    @POST("AppService/addCrmLinkman")
    Observable<HttpResponse<CommonBean>> addCrmLinkman(
            @Field("custid") String custid,
            @Field("lkmName") String lkmName,
            @Field("lkmSex") int lkmSex,
            @Field("lkmPostion") String lkmPostion,
            @Field("lkmTel") String lkmTel,
            @Field("lkmMobile") String lkmMobile,
            @Field("lkmEmail") String lkmEmail,
            @Field("lkmMemo") String lkmMemo
    );

    /**
     * 获取客户联系人
     */
    @FormUrlEncoded
    @POST("AppService/showCrmLinkmanList")
    Observable<HttpResponse<CustomerContactBean>> showCrmLinkmanList(
            @Field("custid") int custid,
            @Field("currentPage") int currentPage
    );
    /**
     * 修改客户信息
     */
    @FormUrlEncoded
    @POST("AppService/updateCrmCustomer")
    Observable<HttpResponse<CommonBean>> updateCrmCustomer(
            @Field("custid") Integer custid,
            @Field("custName") String custName,
            @Field("custAddress") String custAddress,
            @Field("custZip") String custZip,
            @Field("custTel") String custTel,
            @Field("custWebsite") String custWebsite,
            @Field("industry") String industry,
            @Field("introducer") String introducer,
            @Field("memo") String memo
    );
    /**
     * 添加客户联系记录
     */
    @FormUrlEncoded
    @POST("AppService/addCrmContact")
    Observable<HttpResponse<CommonBean>> addCrmContact(
            @Field("custid") int custid,
            @Field("lkmid") String lkmid,
            @Field("cttPlace") String cttPlace,
            @Field("cttDesc") String cttDesc,
            @Field("type") String type,
            @Field("path") String path
    );

    /**
     * 获得跟进列表
     */
    @FormUrlEncoded
    @POST("AppService/showCrmContactList")
    Observable<HttpResponse<CustomerFollowUpBean>> showCrmContactList(
            @Field("custid") int custid,
            @Field("linkmanid") String linkmanid,
            @Field("currentPage") int currentPage
    );

    /*-------识别---------------*/

    /**
     * 识别名片
     */
    @Multipart
    @POST("AppService/uploadCard")
    Observable<HttpResponse<CardsRecognitionBean>> uploadCard(
            @Part MultipartBody.Part file
    );

    /**
     * 文件上传
     */
    @Multipart
    @POST("AppService/upload")
    Observable<HttpResponse<FileUploadBean>> uploadFile(
            @Part("filetype") RequestBody filetype,
            @Part MultipartBody.Part file
    );


}
