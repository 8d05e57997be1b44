/*
 * Adapts a Retrofit callback on a BaseResponse envelope into onSuccess, onFail and onFinish. HTTP
 * errors, a missing body and transport failures all map to code -1000.
 */
package com.dorrivan.launcher.net

import com.dorrivan.launcher.net.model.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AbsCall<T> : Callback<BaseResponse<T>> {

    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        t.printStackTrace()
        onFail(-1000, "网络连接异常")
    }

    /**
     * Code 1 with data calls onSuccess(data), and code 1 without data calls onSuccess(). Any other
     * code calls onFail with the server's msg, or "" when it is null. onFinish runs after every
     * response, but not after onFailure.
     */
    override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
        try {
            if (!response.isSuccessful || response.body() == null) {
                onFail(-1000, "网络连接异常")
            } else {
                response.body()?.let {
                    val code = it.code
                    val msg = it.msg ?: ""
                    if (code == 1 && response.body()?.data == null) {
                        onSuccess()
                    } else if (code == 1 && response.body()?.data != null) {
                        onSuccess(response.body()!!.data!!)
                    } else if (it.code != 1) {
                        onFail(code, msg)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFail(-1000, "网络连接异常")
        } finally {
            onFinish()
        }
    }

    abstract fun onSuccess(data: T)

    open fun onSuccess() {

    }

    abstract fun onFail(code: Int, msg: String)

    open fun onFinish() {

    }
}
