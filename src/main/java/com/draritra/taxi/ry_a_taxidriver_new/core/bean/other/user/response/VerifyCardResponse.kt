/*
 * Card verification result bean with a derived, space-grouped card number for display.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class  VerifyCardResponse (
    //银行图标
    var bankLogo:String = "",
    //银行卡名称
    var bankName:String = "",
    //银行卡卡号
    var cardNo:String = "",
    //卡类型 借记卡 贷记卡
    var cardType:String = "",
    //是否认证成功
    var isVerified:Boolean = false ,
    //错误信息
    var errorMsgList:ArrayList<String>? =  null,
): BaseEntity(), Serializable{

    // 去掉空白后每4位加一个空格
    val cardNoFormat : String
        get()  =
            try {
                // Removes all whitespace, adds a space after every four characters, then trims, so
                // "62220212 3456" gives "6222 0212 3456".
                cardNo.replace("\\s".toRegex(),"").replace("(.{4})".toRegex(),"$1 ").trim()
            } catch (e: Exception) {
                // Any exception falls back to the raw card number.
                cardNo
            }

}
