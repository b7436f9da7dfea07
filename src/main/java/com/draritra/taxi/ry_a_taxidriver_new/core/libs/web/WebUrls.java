/*
 * Holds the web page addresses the app opens, each formed by adding a path to appBaseUrl, which is
 * read from the app configuration. As interface fields they are static final and are all computed
 * when the interface is first initialized. AppRegistry's config must therefore be ready before any
 * of them is touched, and a later change to the base URL is not reflected. Some end in ? or / so a
 * caller can append a query or an id. Others carry fixed query values, including the literal text
 * null for fields such as token.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.web;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;

/**
 * 用于页面跳转的H5业务的网址集合
 */
public interface WebUrls {

    /**
     * Every other constant is concatenated onto this value; a null base URL would appear as the
     * text null in front of each path.
     */
    String appBaseUrl = AppRegistry.getConfig().getApiConfig().getBaseUrl();

    //司机出车意向页
    String driverIntentionUrl = appBaseUrl + "/html/taxi/dataPage/DriverIntention?channel=android";
    //活动页面
    String marketingActivityInfoUrl = appBaseUrl + "/web/energy/MarketingActivityInfo";
    //智慧旅游
    String smartTourUrl = appBaseUrl + "/web/energy/Taxi/SmartTour?";
    /**
     * Although built by a helper rather than a plain expression, it is still evaluated in
     * declaration order, after appBaseUrl.
     */
    String inviteCodeUrl = buildInviteCodeUrl();
    /**
     * 邀请码页面的网址
     */
    private static String buildInviteCodeUrl() {
        String shareFrameUrl = appBaseUrl + "/web/energy/MoreCouponList?";
        // Returns only the invite code address ending in ?, so callers add their own query
        // parameters.
        return appBaseUrl + "/web/energy/Taxi/InviteCode?";
    }

    //活动详情
    String marketingActivityDetailUrl = appBaseUrl + "/web/energy/MarketingActivityDetail/";
    //预约活动详情
    String marketingActivitySignInUrl = appBaseUrl + "/web/energy/MarketingActivitySignIn/";
    //老的活动详情
    String legacyMarketingDetailUrl = appBaseUrl + "/marketingActivitieDetail?";
    //充电排行榜
    String chargeRankingUrl = appBaseUrl + "/web/energy/Charge/RankingList";
    //惊喜福利-积分列表
    String surpriseIntegralListUrl = appBaseUrl + "/web/energy/Surprise/IntegralList?orgCode=C00020&packCode=null&openId=null&color=null&" +
            "phone=null&appId=null&useScope=null&token=null";
    //取电
    String powerRechargeUrl = appBaseUrl + "/web/energy/PowerRecharge/Index?color=FE3E36&useScope=2";
    //热点图
    String heatMapUrl = appBaseUrl + "/html/taxi/dataPage/HeatMap?";
    //物流地址管理
    String logisticsAddressUrl = appBaseUrl + "/web/energy/Logistics/AddressMgr?color=FE3E36&useScope=2";
    //电站评论
    String stationCommentUrl = appBaseUrl + "/web/energy/StationComment?phone=null&color=null&useScope=null&token=null";
    //人脸识别相关协议
    String faceRecognitionProtocolUrl = appBaseUrl + "/html/taxi/dataPage/FaceRecognitionProtocol/homePage";
    //电池检测
    String batteryTestingUrl = appBaseUrl + "/web/energy/BatteryTesting/Main?appId=null&useScope=null" +
            "&token=null&phone=null";
    //移动端充电账单分析
    String chargeBillAnalysisUrl = appBaseUrl + "/web/energy/ChargeBill/Analysis?phone=null" +
            "&token=null&appid=null&useScope=null";
    //会员卡替代
    String substituteMemberCardUrl = appBaseUrl + "/web/energy/SubstituteForMemberCard?phone=null&" +
            "appId=null&useScope=null&token=null";
    //司机上线页面
    String driverUpLineUrl = appBaseUrl + "/html/taxi/dataPage/DriverUpLine/Home?";
    //支付宝奖励规则
    String alipayRewardsRulesUrl = appBaseUrl + "/html/taxi/dataPage/Rules/AlipayRewards";
    //多张发票
    String invoiceMultipleUrl = appBaseUrl + "/web/energy/InvoiceMultiple?token=null&phone=null&useScope=null";
    //协议列表
    String agreementListUrl = appBaseUrl + "/web/energy/AgreementList?sysCode=2&applyCode=3";
    //安心充落地页
    String safeChargeLandingUrl=appBaseUrl + "/web/energy/SafeChargeLandingIndex?price=";
}
