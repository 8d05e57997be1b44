/*
 * Signs each outgoing request by adding a sign query parameter, computed from the request's
 * existing query parameters.
 */
package com.dorrivan.launcher.net

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

class BasicInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(genNewRequest(chain.request()))
    }

    // 按参数名排序拼接参数并加上密钥，取 MD5 作为 sign 参数
    private fun genNewRequest(request: Request): Request {
        val url = request.url
        // With parameters b=2 and a=1, this builds "a=1&b=2&key=…", and its lowercase MD5 becomes
        // sign. A repeated name uses only its first value. With no parameters, the string starts
        // with "&key=".
        val sortParam = url.queryParameterNames.sorted().joinToString("&") {
            "$it=${url.queryParameter(it) ?: ""}"
        } + "&key=YOUR_SIGN_KEY"
        val sign = EncryptUtils.encryptMD5ToString(sortParam).lowercase(Locale.getDefault())
        val newUrl = url.newBuilder().addQueryParameter("sign", sign).build()
        // The log keeps only the parameter part and strips the key.
        LogUtils.a("sign", sortParam.substringBeforeLast("&key="), sign)
        return request.newBuilder().url(newUrl).build()
    }
}
