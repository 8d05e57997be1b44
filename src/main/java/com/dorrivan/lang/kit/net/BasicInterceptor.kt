/*
 * Signs each outgoing OkHttp request by adding a sign query parameter computed from the request's
 * existing query parameters.
 */
package com.dorrivan.lang.kit.net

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

    // Appends a "sign" parameter: lower-case MD5 of the sorted query params plus the key
    private fun genNewRequest(request: Request): Request {
        val url = request.url
        // queryParameter returns only the first value, so a repeated name adds one pair; names are
        // sorted first, so b=2 and a=1 become a=1&b=2 before the key suffix is added.
        val sortParam: (String) -> CharSequence = { name -> "$name=${url.queryParameter(name)}" }
        val params = url.queryParameterNames
        val sourceParams = params
            .sorted()
            .joinToString(separator = "&", transform = sortParam) + "&key=YOUR_SIGN_KEY"
        val sign = EncryptUtils.encryptMD5ToString(sourceParams).toLowerCase(Locale.getDefault())

        // The sign is added after hashing, so it is never part of its own input.
        val newUrl = url.newBuilder()
            .addQueryParameter("sign", sign)
            .build()

        LogUtils.a("sign", sign)

        return request.newBuilder()
            .url(newUrl)
            .build()
    }

}
