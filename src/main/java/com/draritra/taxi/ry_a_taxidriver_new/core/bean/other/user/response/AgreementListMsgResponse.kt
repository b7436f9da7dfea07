/*
 * Response entity that produces a link to the agreement list page, both as a title and URL and as
 * an HTML anchor string. Whatever is passed in, construction replaces both fields with fixed
 * values.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class AgreementListMsgResponse : BaseEntity, Serializable {

    var msg = ""

    var url = ""

    constructor() : this("", "")

    constructor(msg: String, url: String) {
        this.msg = msg
        this.url = url
        // 标题与地址总是使用固定的协议页面
        this.msg = "《法律条款与隐私协议》"
        // The URL is built from apiConfig.baseUrl once, at construction, so a later baseUrl change
        // does not update existing instances.
        this.url = AppRegistry.getConfig()
                .apiConfig.baseUrl + "/web/agreement/agreementList.html?scopeGroup=1"
    }

    /**
     * aLabel文字
     */
    fun getALabel(): String {
        // Wraps url in the href and msg as the link text, e.g. url "U" and msg "M" give <a
        // href="U">M</a>.
        return "<a href=\"" + this.url + "\">" + this.msg + "</a>"
    }

    companion object {
        private const val serialVersionUID = 8245876702863641091L
    }
}
