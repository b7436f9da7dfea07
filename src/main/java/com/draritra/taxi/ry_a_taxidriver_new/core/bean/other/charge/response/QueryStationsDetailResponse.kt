package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 充电站查询返回实体对象
 */
class QueryStationsDetailResponse(
    var serviceId:String? = "",
    var stationName: String = "",    //充电站名称
    var address: String = "",        //充电站地址
    var distance: String = "",       //距离
    var stationLat: Double = 0.00,   //纬度
    var stationLng : Double = 0.00,     //经度
    var busineHours: String = "",    //营业时间
    var pictures: ArrayList<String> = ArrayList(),               // 图片列表

    var nowChargeBusinessPolicy: BillingRules? = BillingRules(),  // 充电业务计费策略
    var chargeBusinessPolicies: ArrayList<BillingRules> = ArrayList(),           // 充电业务计费策略列表


    var superConnectorinfos: ArrayList<ConnectorInfo> = ArrayList(),  // 超充设备列表
    var fastConnectorinfos: ArrayList<ConnectorInfo> = ArrayList(),   // 快充设备列表
    var slowConnectorinfos: ArrayList<ConnectorInfo> = ArrayList(),   // 慢充设备列表

    var superIdle: Int = 0,
    var superTotal: Int = 0,
    var fastIdle: Int = 0,
    var fastTotal: Int = 0,
    var slowIdle: Int = 0,
    var slowTotal: Int = 0,

    var serviceName: String = "", // 子场
    var serviceTel: String = "", // 联系电话
    var parkFee: String = "", //停车费

    var parkTypeDisplay: String = "", // 停车说明
    var parkType: Int = 0,
    var incrementType: Int = 2, //活动类型 0：进店送30天会员  1：返30元车费 2：无活动（没有活动，这个扩展类似就为“”）

    var incrementDesc: String? = "",      //活动说明
    var incrementExplain: String = "",   //活动（网点）标签
    var discountDisplay:String? = "",
    var StationLabel:String? = "",

    var lockType:Int = 2,

    var wcType:Int = -1, //是否有卫生间  0：有 1：无
    var loungeType:Int = -1, //是否有车友休息室  0：有 1：无
    var rainshedType:Int = -1, //是否有雨棚  0：有 1：无
    var lightMealType:Int = -1, //是否有轻餐  0：有 1：无
    var shopType:Int = -1, //是否有商店  0：有 1：无
    var carWashType:Int = -1, //是否有洗车  0：有 1：无
    var dutyNumType:Int = -1,  //是否有值班人员 0：有 1：无
    var subPark:Int = -1,     //是否有子场站 0 : 无   1：有

    var avgScoring: Float = 0.0f,             // 平均评分
    var totalEvaluate: String = "",
    var mostEvaluateList: ArrayList<EvaluateList>? = null          // 评论内容列表
) : BaseEntity()
