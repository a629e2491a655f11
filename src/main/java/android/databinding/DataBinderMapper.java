/*
 * Maps between three kinds of data-binding keys: layout resource ids, the string tags on a
 * layout's root view, and small integer ids that name bindable properties. getLayoutId turns a tag
 * such as "layout/activity_main_0" into its layout id, or 0 when the tag is null or not
 * recognized. getDataBinder then takes a layout id and a root view and returns the binding object
 * for that layout, or null. convertBrIdToString turns an integer id into a property name using a
 * fixed static table. The class has no instance fields, so every method depends only on its
 * arguments and on static data, and the methods keep no state between calls.
 */
package android.databinding;

import android.view.View;

/**
 * DataBinder mapper between layoutId, Java package and View tags.
 */
class DataBinderMapper {
    /**
     * The minSdk for this dependency set.
     */
    final static int TARGET_MIN_SDK = 14;

    /**
     * Takes no arguments and sets nothing, because the class keeps no per-instance state. Every
     * lookup below works only from its parameters and static data, so it does not matter which
     * instance a caller uses.
     */
    public DataBinderMapper() {
    }

    /**
     * Binds the view with the generated binding class of the given layout id; null for unknown layouts.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case compares layoutId with one layout resource constant and passes the same view
        // and component to the static bind method of the matching binding class, returning
        // whatever that method returns. These constants are switch labels, so each must be a
        // distinct compile-time constant or the class will not compile. Android resource ids are
        // nonzero, so the 0 that getLayoutId reports for an unknown tag matches no case and
        // reaches the null return below.
        switch(layoutId) {
                case com.selnodex.R.layout.activity_account_info:
                    // Example: a layoutId equal to R.layout.activity_account_info matches this
                    // first case and returns ActivityAccountInfoBinding.bind(view,
                    // bindingComponent). Both arguments go through unchanged, including a null
                    // component, because this method adds no checks of its own.
                    return com.selnodex.databinding.ActivityAccountInfoBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_add_emergency_contact:
                    return com.selnodex.databinding.ActivityAddEmergencyContactBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_approval_detail:
                    return com.selnodex.databinding.ActivityApprovalDetailBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_approval_success:
                    return com.selnodex.databinding.ActivityApprovalSuccessBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_basic_info:
                    return com.selnodex.databinding.ActivityBasicInfoBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_basic_info_other:
                    return com.selnodex.databinding.ActivityBasicInfoOtherBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_calender:
                    return com.selnodex.databinding.ActivityCalenderBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_change_url:
                    return com.selnodex.databinding.ActivityChangeUrlBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_contact:
                    return com.selnodex.databinding.ActivityContactBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_crmcontact_add:
                    return com.selnodex.databinding.ActivityCrmcontactAddBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_customer:
                    return com.selnodex.databinding.ActivityCustomerBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_customer_add:
                    return com.selnodex.databinding.ActivityCustomerAddBinding.bind(view, bindingComponent);
                // Similar names such as activity_customer, activity_customer_add and
                // activity_customer_detail are separate resource ids with separate binding
                // classes. Matching one of them never returns another's binder, and because every
                // case returns at once, no case falls through and the order of the cases has no
                // effect on the result.
                case com.selnodex.R.layout.activity_customer_detail:
                    return com.selnodex.databinding.ActivityCustomerDetailBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_document:
                    return com.selnodex.databinding.ActivityDocumentBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_edu:
                    return com.selnodex.databinding.ActivityEduBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_emergency_contact:
                    return com.selnodex.databinding.ActivityEmergencyContactBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_fill_time:
                    return com.selnodex.databinding.ActivityFillTimeBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_image_show:
                    return com.selnodex.databinding.ActivityImageShowBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_info:
                    return com.selnodex.databinding.ActivityInfoBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_login:
                    return com.selnodex.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_login_with_code:
                    return com.selnodex.databinding.ActivityLoginWithCodeBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_main:
                    return com.selnodex.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_message_detail:
                    return com.selnodex.databinding.ActivityMessageDetailBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_need_deal:
                    return com.selnodex.databinding.ActivityNeedDealBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_news:
                    return com.selnodex.databinding.ActivityNewsBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_news_detail:
                    return com.selnodex.databinding.ActivityNewsDetailBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_reset_password:
                    return com.selnodex.databinding.ActivityResetPasswordBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_scan:
                    return com.selnodex.databinding.ActivityScanBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_scan_ok:
                    return com.selnodex.databinding.ActivityScanOkBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_setting:
                    return com.selnodex.databinding.ActivitySettingBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_sheng_pi:
                    return com.selnodex.databinding.ActivityShengPiBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_sign:
                    return com.selnodex.databinding.ActivitySignBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_start_mine_approval:
                    return com.selnodex.databinding.ActivityStartMineApprovalBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_test:
                    return com.selnodex.databinding.ActivityTestBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.activity_wait_approval:
                    return com.selnodex.databinding.ActivityWaitApprovalBinding.bind(view, bindingComponent);
                // Fragment layouts follow exactly the same pattern as the activity layouts.
                // Nothing here looks at how the view was inflated; the choice depends only on the
                // layout id the caller passes.
                case com.selnodex.R.layout.fragment_approval:
                    return com.selnodex.databinding.FragmentApprovalBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_approval_list:
                    return com.selnodex.databinding.FragmentApprovalListBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_borrow_approval:
                    return com.selnodex.databinding.FragmentBorrowApprovalBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_common_approval:
                    return com.selnodex.databinding.FragmentCommonApprovalBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_customer_contact:
                    return com.selnodex.databinding.FragmentCustomerContactBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_customer_followup:
                    return com.selnodex.databinding.FragmentCustomerFollowupBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_home:
                    return com.selnodex.databinding.FragmentHomeBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_leave:
                    return com.selnodex.databinding.FragmentLeaveBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_main_message:
                    return com.selnodex.databinding.FragmentMainMessageBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_message:
                    return com.selnodex.databinding.FragmentMessageBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_mine:
                    return com.selnodex.databinding.FragmentMineBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_overtime:
                    return com.selnodex.databinding.FragmentOvertimeBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.fragment_pay:
                    return com.selnodex.databinding.FragmentPayBinding.bind(view, bindingComponent);
                // Row-style layouts with the layout_ and view_ prefixes use the same single-view
                // bind call, so a list item is bound the same way as a whole screen.
                case com.selnodex.R.layout.layout_comment_item:
                    return com.selnodex.databinding.LayoutCommentItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.layout_message_item:
                    return com.selnodex.databinding.LayoutMessageItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.layout_news_item:
                    return com.selnodex.databinding.LayoutNewsItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_approval_item:
                    return com.selnodex.databinding.ViewApprovalItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_calender_item:
                    return com.selnodex.databinding.ViewCalenderItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_choice_contact_item:
                    return com.selnodex.databinding.ViewChoiceContactItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_choice_file_item:
                    return com.selnodex.databinding.ViewChoiceFileItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_choice_image_item:
                    return com.selnodex.databinding.ViewChoiceImageItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_clock_item:
                    return com.selnodex.databinding.ViewClockItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_contact_item:
                    return com.selnodex.databinding.ViewContactItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_customer_contact_item:
                    return com.selnodex.databinding.ViewCustomerContactItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_customer_followup_item:
                    return com.selnodex.databinding.ViewCustomerFollowupItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_customer_item:
                    return com.selnodex.databinding.ViewCustomerItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_edu_item:
                    return com.selnodex.databinding.ViewEduItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_emergency_item:
                    return com.selnodex.databinding.ViewEmergencyItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_file_item:
                    return com.selnodex.databinding.ViewFileItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_message_approval_item:
                    return com.selnodex.databinding.ViewMessageApprovalItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_need_deal_item:
                    return com.selnodex.databinding.ViewNeedDealItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_sign_item:
                    return com.selnodex.databinding.ViewSignItemBinding.bind(view, bindingComponent);
                case com.selnodex.R.layout.view_wait_approval_item:
                    return com.selnodex.databinding.ViewWaitApprovalItemBinding.bind(view, bindingComponent);
        }
        // Reached for any layoutId that has no case. No exception is thrown, so callers have to
        // treat null as "no binding for this layout" and check for it before using the result.
        return null;
    }

    /**
     * No layout binds multiple root views, so there is never a binder here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)  {
        return null;
    }

    /**
     * Recognizes only the exact tags listed below, each of the form "layout/<name>_0". Anything
     * else returns 0: null, a tag without the _0 suffix, or a tag that differs only in letter
     * case, because String.equals is case-sensitive.
     */
    int getLayoutId(String tag) {
        // Checked first because calling hashCode on a null tag would throw a NullPointerException.
        // The method returns 0 instead, the same value it gives for a tag it does not recognize.
        if (tag == null) {
            return 0;
        }
        // The hash is computed once and selects at most one case. Only a tag whose hash equals a
        // case label goes on to the full string comparison, so most unknown tags are rejected
        // without any character-by-character check.
        final int code = tag.hashCode();
        switch(code) {
            // Each case pairs one hash label with one exact tag literal. The equals check is
            // needed because different strings can share a hash: a tag that reaches this case by
            // hash but has different text fails the comparison and gets 0, not the wrong layout
            // id.
            case -1964702084: {
                if(tag.equals("layout/activity_account_info_0")) {
                    return com.selnodex.R.layout.activity_account_info;
                }
                // break leaves the whole switch, so a hash match with a text mismatch goes
                // straight to the final return 0 and no other case is tried.
                break;
            }
            case -1005362406: {
                if(tag.equals("layout/activity_add_emergency_contact_0")) {
                    return com.selnodex.R.layout.activity_add_emergency_contact;
                }
                break;
            }
            case -139346157: {
                if(tag.equals("layout/activity_approval_detail_0")) {
                    return com.selnodex.R.layout.activity_approval_detail;
                }
                break;
            }
            case -1400482365: {
                if(tag.equals("layout/activity_approval_success_0")) {
                    return com.selnodex.R.layout.activity_approval_success;
                }
                break;
            }
            case 1217003547: {
                if(tag.equals("layout/activity_basic_info_0")) {
                    return com.selnodex.R.layout.activity_basic_info;
                }
                break;
            }
            // This tag starts with the same text as "layout/activity_basic_info_0" up to the "_0",
            // but equals compares whole strings, so neither tag can resolve to the other's layout
            // id.
            case -1646908820: {
                if(tag.equals("layout/activity_basic_info_other_0")) {
                    return com.selnodex.R.layout.activity_basic_info_other;
                }
                break;
            }
            case 16929206: {
                if(tag.equals("layout/activity_calender_0")) {
                    return com.selnodex.R.layout.activity_calender;
                }
                break;
            }
            case -420844004: {
                if(tag.equals("layout/activity_change_url_0")) {
                    return com.selnodex.R.layout.activity_change_url;
                }
                break;
            }
            case 961057190: {
                if(tag.equals("layout/activity_contact_0")) {
                    return com.selnodex.R.layout.activity_contact;
                }
                break;
            }
            case -854912352: {
                if(tag.equals("layout/activity_crmcontact_add_0")) {
                    return com.selnodex.R.layout.activity_crmcontact_add;
                }
                break;
            }
            case -1993057062: {
                if(tag.equals("layout/activity_customer_0")) {
                    return com.selnodex.R.layout.activity_customer;
                }
                break;
            }
            case -293087300: {
                if(tag.equals("layout/activity_customer_add_0")) {
                    return com.selnodex.R.layout.activity_customer_add;
                }
                break;
            }
            case -1707523112: {
                if(tag.equals("layout/activity_customer_detail_0")) {
                    return com.selnodex.R.layout.activity_customer_detail;
                }
                break;
            }
            case -1226812713: {
                if(tag.equals("layout/activity_document_0")) {
                    return com.selnodex.R.layout.activity_document;
                }
                break;
            }
            case -1656186308: {
                if(tag.equals("layout/activity_edu_0")) {
                    return com.selnodex.R.layout.activity_edu;
                }
                break;
            }
            case 947046968: {
                if(tag.equals("layout/activity_emergency_contact_0")) {
                    return com.selnodex.R.layout.activity_emergency_contact;
                }
                break;
            }
            case 1500513807: {
                if(tag.equals("layout/activity_fill_time_0")) {
                    return com.selnodex.R.layout.activity_fill_time;
                }
                break;
            }
            case 65899741: {
                if(tag.equals("layout/activity_image_show_0")) {
                    return com.selnodex.R.layout.activity_image_show;
                }
                break;
            }
            case 321153834: {
                if(tag.equals("layout/activity_info_0")) {
                    return com.selnodex.R.layout.activity_info;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.selnodex.R.layout.activity_login;
                }
                break;
            }
            case 850964726: {
                if(tag.equals("layout/activity_login_with_code_0")) {
                    return com.selnodex.R.layout.activity_login_with_code;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.selnodex.R.layout.activity_main;
                }
                break;
            }
            case -1150686843: {
                if(tag.equals("layout/activity_message_detail_0")) {
                    return com.selnodex.R.layout.activity_message_detail;
                }
                break;
            }
            case -956553861: {
                if(tag.equals("layout/activity_need_deal_0")) {
                    return com.selnodex.R.layout.activity_need_deal;
                }
                break;
            }
            case 456498191: {
                if(tag.equals("layout/activity_news_0")) {
                    return com.selnodex.R.layout.activity_news;
                }
                break;
            }
            case -524194045: {
                if(tag.equals("layout/activity_news_detail_0")) {
                    return com.selnodex.R.layout.activity_news_detail;
                }
                break;
            }
            case -1417414393: {
                if(tag.equals("layout/activity_reset_password_0")) {
                    return com.selnodex.R.layout.activity_reset_password;
                }
                break;
            }
            case 597136697: {
                if(tag.equals("layout/activity_scan_0")) {
                    return com.selnodex.R.layout.activity_scan;
                }
                break;
            }
            // The _0 suffix is part of the literal compared here. "layout/activity_scan_ok"
            // without the suffix, or "layout/activity_scan_0", does not match this case.
            case -453217052: {
                if(tag.equals("layout/activity_scan_ok_0")) {
                    return com.selnodex.R.layout.activity_scan_ok;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return com.selnodex.R.layout.activity_setting;
                }
                break;
            }
            case 1278526539: {
                if(tag.equals("layout/activity_sheng_pi_0")) {
                    return com.selnodex.R.layout.activity_sheng_pi;
                }
                break;
            }
            case 602856569: {
                if(tag.equals("layout/activity_sign_0")) {
                    return com.selnodex.R.layout.activity_sign;
                }
                break;
            }
            case -697424616: {
                if(tag.equals("layout/activity_start_mine_approval_0")) {
                    return com.selnodex.R.layout.activity_start_mine_approval;
                }
                break;
            }
            case 628154894: {
                if(tag.equals("layout/activity_test_0")) {
                    return com.selnodex.R.layout.activity_test;
                }
                break;
            }
            case -997319597: {
                if(tag.equals("layout/activity_wait_approval_0")) {
                    return com.selnodex.R.layout.activity_wait_approval;
                }
                break;
            }
            // Fragment tags use the same "layout/" prefix as activity tags. The prefix decides
            // nothing by itself; only the full literal does.
            case 1975577630: {
                if(tag.equals("layout/fragment_approval_0")) {
                    return com.selnodex.R.layout.fragment_approval;
                }
                break;
            }
            case 2038719905: {
                if(tag.equals("layout/fragment_approval_list_0")) {
                    return com.selnodex.R.layout.fragment_approval_list;
                }
                break;
            }
            case -117210220: {
                if(tag.equals("layout/fragment_borrow_approval_0")) {
                    return com.selnodex.R.layout.fragment_borrow_approval;
                }
                break;
            }
            case -640643618: {
                if(tag.equals("layout/fragment_common_approval_0")) {
                    return com.selnodex.R.layout.fragment_common_approval;
                }
                break;
            }
            case -181610086: {
                if(tag.equals("layout/fragment_customer_contact_0")) {
                    return com.selnodex.R.layout.fragment_customer_contact;
                }
                break;
            }
            case 794092052: {
                if(tag.equals("layout/fragment_customer_followup_0")) {
                    return com.selnodex.R.layout.fragment_customer_followup;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return com.selnodex.R.layout.fragment_home;
                }
                break;
            }
            case -1277885954: {
                if(tag.equals("layout/fragment_leave_0")) {
                    return com.selnodex.R.layout.fragment_leave;
                }
                break;
            }
            case 1680903388: {
                if(tag.equals("layout/fragment_main_message_0")) {
                    return com.selnodex.R.layout.fragment_main_message;
                }
                break;
            }
            case 1505665486: {
                if(tag.equals("layout/fragment_message_0")) {
                    return com.selnodex.R.layout.fragment_message;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    return com.selnodex.R.layout.fragment_mine;
                }
                break;
            }
            case -594990084: {
                if(tag.equals("layout/fragment_overtime_0")) {
                    return com.selnodex.R.layout.fragment_overtime;
                }
                break;
            }
            case -444659409: {
                if(tag.equals("layout/fragment_pay_0")) {
                    return com.selnodex.R.layout.fragment_pay;
                }
                break;
            }
            // Item-layout tags resolve the same way. Every layout id this method can return also
            // has a case in getDataBinder, so a tag that resolves here can be passed on as that
            // method's layoutId and get a non-null binder.
            case -481779596: {
                if(tag.equals("layout/layout_comment_item_0")) {
                    return com.selnodex.R.layout.layout_comment_item;
                }
                break;
            }
            case 455336396: {
                if(tag.equals("layout/layout_message_item_0")) {
                    return com.selnodex.R.layout.layout_message_item;
                }
                break;
            }
            case -1493931424: {
                if(tag.equals("layout/layout_news_item_0")) {
                    return com.selnodex.R.layout.layout_news_item;
                }
                break;
            }
            case -666902613: {
                if(tag.equals("layout/view_approval_item_0")) {
                    return com.selnodex.R.layout.view_approval_item;
                }
                break;
            }
            case 808486484: {
                if(tag.equals("layout/view_calender_item_0")) {
                    return com.selnodex.R.layout.view_calender_item;
                }
                break;
            }
            case 1994927436: {
                if(tag.equals("layout/view_choice_contact_item_0")) {
                    return com.selnodex.R.layout.view_choice_contact_item;
                }
                break;
            }
            case 524571774: {
                if(tag.equals("layout/view_choice_file_item_0")) {
                    return com.selnodex.R.layout.view_choice_file_item;
                }
                break;
            }
            case 698506737: {
                if(tag.equals("layout/view_choice_image_item_0")) {
                    return com.selnodex.R.layout.view_choice_image_item;
                }
                break;
            }
            case 404901642: {
                if(tag.equals("layout/view_clock_item_0")) {
                    return com.selnodex.R.layout.view_clock_item;
                }
                break;
            }
            case 755570040: {
                if(tag.equals("layout/view_contact_item_0")) {
                    return com.selnodex.R.layout.view_contact_item;
                }
                break;
            }
            case -539927889: {
                if(tag.equals("layout/view_customer_contact_item_0")) {
                    return com.selnodex.R.layout.view_customer_contact_item;
                }
                break;
            }
            case -1629724309: {
                if(tag.equals("layout/view_customer_followup_item_0")) {
                    return com.selnodex.R.layout.view_customer_followup_item;
                }
                break;
            }
            case -100937296: {
                if(tag.equals("layout/view_customer_item_0")) {
                    return com.selnodex.R.layout.view_customer_item;
                }
                break;
            }
            case 439820194: {
                if(tag.equals("layout/view_edu_item_0")) {
                    return com.selnodex.R.layout.view_edu_item;
                }
                break;
            }
            case 1852463527: {
                if(tag.equals("layout/view_emergency_item_0")) {
                    return com.selnodex.R.layout.view_emergency_item;
                }
                break;
            }
            case -1662239790: {
                if(tag.equals("layout/view_file_item_0")) {
                    return com.selnodex.R.layout.view_file_item;
                }
                break;
            }
            case -797709197: {
                if(tag.equals("layout/view_message_approval_item_0")) {
                    return com.selnodex.R.layout.view_message_approval_item;
                }
                break;
            }
            case -1434026941: {
                if(tag.equals("layout/view_need_deal_item_0")) {
                    return com.selnodex.R.layout.view_need_deal_item;
                }
                break;
            }
            case -300042127: {
                if(tag.equals("layout/view_sign_item_0")) {
                    return com.selnodex.R.layout.view_sign_item;
                }
                break;
            }
            case 1691527019: {
                if(tag.equals("layout/view_wait_approval_item_0")) {
                    return com.selnodex.R.layout.view_wait_approval_item;
                }
                break;
            }
        }
        // Reached for a non-null tag that matched no case or failed the text comparison. The
        // not-found value is 0; passed to getDataBinder, it matches no case and gives null.
        return 0;
    }

    /**
     * Finds a property name by using the id as an index into the static table. Id 0 gives "_all",
     * 1 gives "mUploadFileBean", 2 gives "vm", and 3 or more gives null.
     */
    String convertBrIdToString(int id) {
        // The bounds check returns null for out-of-range ids instead of letting an
        // ArrayIndexOutOfBoundsException escape. For example, -1 fails id < 0, and 3 fails id >= 3
        // because the table has three entries.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The table lives in a nested class, so Java initializes the array only when the class is
     * first used. In this class that happens on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position in the array is its numeric id, so the order of these names defines
         * the mapping. Inserting, removing or reordering a name changes which id each name belongs
         * to.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"mUploadFileBean"
            ,"vm"};
    }
}
