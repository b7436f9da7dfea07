/*
 * A PermissionView contract with separate calls for the empty, list and error states; the error
 * carries non-null text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface TranslationView : PermissionView {
    fun showTranslationEmpty()
    fun showTranslations(list: ArrayList<TranslationInfo>)

    fun showTranslationError(text: String)
}
