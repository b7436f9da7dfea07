/*
 * Overrides the stored voice, speed and pitch with each non-null argument, keeps them for later
 * calls too, then speaks the text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

fun IflytekTtsHelper.speakWithParams(text: String, vcn: String? = "", speed: Int? = null, pitch: Int? = null) {
    val currentParams = getParams()

    speed?.let { currentParams.speed = it }
    vcn?.let { currentParams.vcn = it }
    pitch?.let { currentParams.pitch = it }
    setParams(currentParams)
    speak(text)
}
