/*
 * Carries one chat line's original and translated text with both languages, and serves as a list
 * item keyed by the sender's user type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiOnlineBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LanguageHelper

/**
 * 功能：翻譯信息
 */
class TranslationInfo(
    var chatId: String? = "",
    var userType: Int = 1,//用戶類型【1:司機】【2:乘客】
    var srcText: String = "",//原文
    var dstText: String = "",//譯文
    var from: String = "",//原文語言
    var to: String = "en"//譯文語言
) : TaxiOnlineBaseRequest(), MultiItemEntity {
    companion object {
        const val DRIVER = 1
        const val PASSENGER = 2
    }

    /**
     * The view type is the user type, so 1 matches DRIVER and 2 matches PASSENGER.
     */
    override val itemType: Int
        get() = userType

    /**
     * 獲取發音代碼
     */
    fun getPronunciationCode(): String {
        // Falls back to an empty string when LanguageHelper has no code for the target language.
        return LanguageHelper.getCode(to) ?: ""
    }
}
