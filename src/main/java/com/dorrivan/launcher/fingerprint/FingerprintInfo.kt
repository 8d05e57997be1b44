/*
 * Stores the fingerprint list as a JSON array of objects with id, name and permission keys in a
 * file named fingerprintInfo under PathKit.getUserPath(). The writer and the reader build the same
 * path and use the same keys, so a list written is read back in the same order.
 */
@file:JvmName("FingerprintInfoKt")

package com.dorrivan.launcher.fingerprint

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dorrivan.launcher.util.PathKit
import java.io.File

data class FingerprintInfo(
    val id: Int,
    val name: String,
    /**
     * 权限
     */
    val permission: Int
)

/**
 * Overwrites the whole file on each call; an empty list writes "[]".
 */
fun writeFingerprintList(fingerprintInfoList: List<FingerprintInfo>) {
    val file = PathKit.getUserPath() + "/fingerprintInfo"
    val gson = Gson()
    val json = JsonArray().apply {
        fingerprintInfoList.forEach { info ->
            val obj = JsonObject()
            obj.addProperty("id", info.id)
            obj.addProperty("name", info.name)
            obj.addProperty("permission", info.permission)
            add(obj)
        }
    }
    val jsonString = gson.toJson(json)
    val f = File(file)
    f.writeText(jsonString)
}

fun readFingerprintList(): List<FingerprintInfo> {
    val file = PathKit.getUserPath() + "/fingerprintInfo"
    // A missing file yields an empty list. Each stored object needs all three keys, because a
    // missing key returns null and its accessor call then throws.
    if (!File(file).exists()) return emptyList()
    val json = File(file).readText()
    val jsonArray = Gson().fromJson(json, JsonArray::class.java)
    return jsonArray.map {
        val obj = it.asJsonObject
        val id = obj["id"].asInt
        val name = obj["name"].asString
        val permission = obj["permission"].asInt
        FingerprintInfo(id, name, permission)
    }
}
