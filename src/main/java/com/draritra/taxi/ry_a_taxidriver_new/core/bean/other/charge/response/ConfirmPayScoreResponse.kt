/*
 * Models a WeChat Pay confirmation response and turns its app payment data into a URL query
 * string. Gson fills WxPay with nested appPayData and detailData, and query then URL-encodes each
 * of the six appPayData fields as UTF-8, joining name=value pairs with ampersands.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.google.gson.annotations.SerializedName
import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.net.URLEncoder

class ConfirmPayScoreResponse : BaseEntity() {

	var WxPay: WxPayInfo? = null

	//微信支付订单
	class WxPayInfo: BaseEntity() {
		var appPayData: AppPayData? = null
		var detailData: DetailData? = null
	}

	class DetailData: BaseEntity() {
		var orderNo: String = ""
	}

	class AppPayData: BaseEntity() {
		var sign: String = ""
		var nonce_str: String = ""
		/**
		 * The JSON key package lands in packageStr because package is a Kotlin keyword.
		 */
		@SerializedName("package")
		var packageStr: String = ""
		var mch_id: String = ""
		var sign_type: String = ""
		var timestamp: String = ""
	}

	val query: String
		get() {
			val builder = StringBuilder()
			// When WxPay or appPayData is null nothing is appended, so query returns an empty
			// string; an empty field still yields its name followed by an equals sign.
			WxPay?.appPayData?. also {
				builder.append("sign=")
				builder.append(URLEncoder.encode(it.sign, "UTF-8"))
				builder.append("&")
				builder.append("nonce_str=")
				builder.append(URLEncoder.encode(it.nonce_str, "UTF-8"))
				builder.append("&")
				builder.append("package=")
				builder.append(URLEncoder.encode(it.packageStr, "UTF-8"))
				builder.append("&")
				builder.append("mch_id=")
				builder.append(URLEncoder.encode(it.mch_id, "UTF-8"))
				builder.append("&")
				builder.append("sign_type=")
				builder.append(URLEncoder.encode(it.sign_type, "UTF-8"))
				builder.append("&")
				builder.append("timestamp=")
				builder.append(URLEncoder.encode(it.timestamp, "UTF-8"))
			}

			return builder.toString()
		}
}
