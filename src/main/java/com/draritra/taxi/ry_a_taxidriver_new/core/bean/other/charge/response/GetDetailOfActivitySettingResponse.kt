package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

/**
 * A missing value reads as an in-progress activity (ActivityStatus 2) with nothing claimed (Status
 * 0); PrizeList and SettingsOfInt stay null rather than empty.
 */
class GetDetailOfActivitySettingResponse(
    var InviteCode: String = "",   //邀请码
    var ActivityId: String = "",	  //活动id
    var Title: String = "", //活动标题
    var ShareTitle: String = "",  //分享标题
    var ShareContent: String = "", //分享内容
    var ShareImageUrl: String = "",  //分享配图
    var Prize: String = "",   //奖励文本
    var Content: String = "",   //活动说明
    var StartTime: String = "",  //活动开始时间  最终可显示该字段
    var EndTime: String = "",   //	活动结束时间 最终可显示该字段
    var NumberOfInvite: String = "",   //邀请人数
    var NumberOfOrderByNewOne: String = "",  // 新注册用户完单数量
    var Status: Int = 0,  //状态 0 未领取；1 成功；2 进行中；3不满足条件 4 已领取优惠券
    var ActivityStatus: Int = 2,  //活动状态 2 进行中 3已过期
    var ActivityText: String = "",  // 活动文案
    var PrizeList: ArrayList<CouponInfo>? = null,  // 奖励列表
    var SettingsOfInt: ArrayList<Int>? = null,   //内容配置 0 领取内容不显示；1 倒计时不显示；2 过期内容不显示
    var NameOfButton1: String? = "",  // 按钮1名称
    var NameOfButton2: String? = "",  // 按钮2名称
    var JumpUrlOfButton1: String? = "",  // 按钮1跳转地址
    var JumpUrlOfButton2: String? = ""   // 按钮2跳转地址

) : BaseEntity()
