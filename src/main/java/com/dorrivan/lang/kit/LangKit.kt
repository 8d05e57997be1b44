package com.dorrivan.lang.kit

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale

/**
 * UI strings from an assets file shaped {"lang_list":[{"language","country","string":{key:text}}]}.
 * The entry is picked per call from the current default locale, so a locale change is followed.
 */
object LangKit {
    private var langList = JsonArray()

    fun loadByAssets(name: String) {
        try {
            langList = JsonParser.parseString(ResourceUtils.readAssets2String(name))
                .asJsonObject.getAsJsonArray("lang_list")
        } catch (e: Exception) {
            LogUtils.e("LangKit", "load $name failed", e)
        }
    }

    /**
     * Language and country first, then language alone, then the first entry; the key itself when
     * no entry has it.
     */
    fun getString(key: String): String {
        val locale = Locale.getDefault()
        val items = langList.filter { it.isJsonObject }.map { it.asJsonObject }
        val item = items.find { it.text("language").equals(locale.language, true) && it.text("country").equals(locale.country, true) }
            ?: items.find { it.text("language").equals(locale.language, true) }
        return item?.stringOf(key) ?: items.firstOrNull()?.stringOf(key) ?: key
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.stringOf(key: String): String? = getAsJsonObject("string")?.text(key)
}
