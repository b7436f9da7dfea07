/*
 * Holds one consumption record and formats its figures for display. While Status is 1, every
 * mileage, time, amount and charge volume getter returns "计费中..." instead of its stored value.
 * Otherwise amounts gain a "￥" prefix, the discount gains "-￥", and the rest pass through
 * unchanged. Status defaults to 1, so a record whose status is never set shows the billing text
 * everywhere.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Status is read by every getter below, so changing its value changes all formatted output at
 * once.
 */
class GetPageOfPowerConsumptionDetailResponse(
    /**
     * 	订单单号
     */
    var OrderNo: String = "",
    /**
     * 	消费类型(1-网约车订单 2-巡游车订单 3-新能源充电 4-招徕车订单 5-签约车订单)
     */
    var ConsumptionType: Int = 0,
    /**
     * 	状态(-1-撤销 0-停车中 1-计费中 2-行程中 3-待结算 4-待支付 5-自动支付中 6-支付成功 7-支付失败 8-待确认 9-已关闭)
     */
    var Status: Int = 1,
    /**
     * 消费类型（网约车、巡游车、新能源充电、招徕车、签约车）
     */
    var ConsumptionTypeText: String = "",
    /**
     * 当前计费的分段状态
     */
    var StatusText: String = "",
    /**
     * 订单时间
     */
    var GenerateTime: String = "",
    /**
     * 联系人手机号
     */
    var Phone: String = "",
    /**
     * 车牌号
     */
    var PlateNo: String = "",
) : BaseEntity() {
    /**
     * 上次里程
     */
    var LastODO: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            // Any status other than 1, such as 0 or 6, returns the raw stored text.
            return field
        }

    /**
     * 行驶里程
     */
    var ODO: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return field
        }

    /**
     * 本次里程
     */
    var CurrentODO: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return field
        }

    /**
     * 结束时间
     */
    var FinishTime: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return field
        }

    /**
     * 消费金额
     */
    var Price: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            // The prefix is added on each read: stored "12.5" reads as "￥12.5", and assigning that
            // back makes the next read "￥￥12.5". An empty field yields just "￥".
            return "￥$field"
        }

    /**
     * 服务费
     */
    var ServiceCharge: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return "￥$field"
        }

    /**
     * 应付金额
     */
    var AmountDue: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return "￥$field"
        }

    /**
     * 优惠金额
     */
    var DiscountAmount: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            // The discount reads as negative: stored "3" returns "-￥3", and an empty field returns
            // "-￥".
            return "-￥$field"
        }

    /**
     * 实付金额
     */
    var ActualAmount: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return "￥$field"
        }

    /**
     * 总充电量
     */
    var TotalChargingVolume: String = ""
        get() {
            if (Status == 1) {
                return "计费中..."
            }
            return field
        }
}
