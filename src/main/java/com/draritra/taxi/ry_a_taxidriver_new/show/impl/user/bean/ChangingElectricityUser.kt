/*
 * Serializable entity holding a list of users, each with a phone number and ID card field
 * defaulting to empty strings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * 换电用户实体
 */
class ChangingElectricityUser : BaseEntity(), Serializable {

    var userInfoList = arrayListOf<ChangingElectricityUserInfo>()

    data class ChangingElectricityUserInfo(
        var phone: String = "",
        var idCard: String = ""
    ): BaseEntity(), Serializable {

        companion object {
            /**
             * Fixed serialVersionUID, so serialized forms of each class stay compatible while it
             * remains unchanged.
             */
            private const val serialVersionUID = 312872978520512385L
        }
    }

    companion object {
        private const val serialVersionUID = 312872978520581389L
    }
}
