/*
 * Holds the language list that Gson parses from a JSON asset and looks up a language's code and
 * Chinese name by its lg key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LanguageHelper {
    private var languages: List<Language> = emptyList()
    /**
     * Built once from the list present at the first lookup, so loadLanguages must run before
     * getCode or getChineseName; duplicate lg keys keep the last entry.
     */
    private val languageMap: Map<String, Language> by lazy {
        languages.associateBy { it.lg }
    }

    fun getLanguages(): List<Language> = languages

    fun getCode(lg: String): String? {
        return languageMap[lg]?.code
    }

    fun getChineseName(lg: String): String? {
        return languageMap[lg]?.zh
    }

    fun loadLanguages(context: Context, fileName: String = "languages.json") {
        try {
            val jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
            val listType = object : TypeToken<List<Language>>() {}.type
            languages = Gson().fromJson(jsonString, listType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
