package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Absent values fall back to these defaults; IncrementType starts at 2 rather than 0.
 */
class GetChargeOrdersResponse(
    var OrderStatus: Int = 0,  //订单流程状态 8、待支付，4、支付完成，9、已完结，10、退费中，11、退费成功，12、退费失败
    var SysOrderNo: String = "",   //订单编号
    var CreateTime: String = "",   //订单创建时间
    var CustomerType: String = "",  //用户类型
    var OrderStatusStr: String = "",  //订单流程状态
    var PayStatusStr: String = "",   //支付状态
    var IncrementType: Int = 2,  //增收类型
    var IsOrderByWhiteList: Int = 0, //是否白名单派单 3、全能网约车 7、春熙路 8、天府新区 9、皇城老街 10、都江堰 11、龙泉 0 、非白名单订生 1、白名单1派单 2、白名单2派单
    var PayStatus: Int = 0,  // 支付状态 0 未支付 1 已支付 2 支付失败 3 部分退款 4 全部退款 5 已关闭 6 关闭中 7 退款中
    var EvaluateFlag: Int = 0, //评论标识 0、未评论 1、已评论
    var Scoring: Int = 0,   //评价等级
    var ValOfComplaint: String? = "",   //评论内容
    var ContentOfComplaint: String? = "",   //内容描述
    var StationName: String = ""  //充电站名
) : BaseEntity() {
    // 车牌号，为空时显示占位符
    var PlateNo: String? = ""
        get() {
            // Null and empty both read back as the dash, so callers never get null despite the
            // nullable type; the field itself keeps the raw value.
            if (field.isNullOrEmpty()) {
                return "——"
            }
            return field
        }
}
