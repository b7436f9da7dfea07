/*
 * One reward activity: name, HTML content text, date range, icon URL, reward type, and rule
 * description with its URL, all strings defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class RewardListResponse(
    var activityName: String = "",//活动名称
    var contentHtmlStr: String = "",//活动内容文本
    var startDate: String = "",//开始时间
    var endDate: String = "",//结束时间
    var iconUrl: String = "",//图标url
    var rewardType: String = "",//奖励方式
    var ruleDescription: String = "",//规则描述
    var ruleDescUrl: String = "",//规则url
) : BaseEntity()
