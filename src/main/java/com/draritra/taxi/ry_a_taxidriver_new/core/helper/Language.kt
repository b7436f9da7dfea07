/*
 * Holds one selectable language with its display names and codes. isSelected is the only mutable
 * field and keeps the UI selection state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import com.briroria.draritra.lib_common.base.bean.BaseEntity

data class Language(
    val zh: String,
    val en: String,
    val lg: String,
    val name: String,
    val code: String,
    val iso: String,
    var isSelected: Boolean,
) : BaseEntity(){
    // Flag image for the ISO country code
    fun getImgPath(): String {
        // The ISO code is lowercased first, so "FR" becomes "fr" in the image file name.
        return "https://flagcdn.com/w80/${iso.lowercase()}.jpg"
    }

}
