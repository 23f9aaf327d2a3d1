/*
 * Reacts to an ApiException after it has been converted. The exception's stack trace is always
 * printed and rendered before anything else happens. Then, unless showing is disabled, handle
 * picks a tag event, a one-time toast or both according to the error code.
 */
package com.dalmeza.cloud.sys.net

import com.android.base.helper.Toast
import com.android.base.net.exception.ApiErrorCode
import com.android.base.net.exception.ApiException
import com.dalmeza.cloud.sys.channel.sendTag
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer

object NetErrorManage {

    fun handle(apiException: ApiException, canshowError: Boolean): Boolean {
        apiException.printStackTrace()
        uploadErrorMessage(apiException)

        // Returning true makes a suppressed error count as handled.
        if(!canshowError){//没开启统一报错，退出不处理
            return true
        }

        var hasHandle=true

        // For example, NETWORD_ERROR sends "event_http_no_net" and shows a toast, while UNKNOWN
        // sends the same tag without a toast.
        when(apiException.code){

            ApiErrorCode.UNKNOWN->{
                sendTag("event_http_no_net")
            }
            ApiErrorCode.PARSE_ERROR,
            ApiErrorCode.HTTP_ERROR->{
                Toast.showOnce("网络错误，请稍后重试～")
            }
            ApiErrorCode.NETWORD_ERROR->{
                sendTag("event_http_no_net")
                Toast.showOnce("当前网络不可用，请检查网络连接")
            }
            ApiErrorCode.NET_TIME_OUT->{
                sendTag("event_time_out")
            }
            ApiErrorCode.HTTP_401->{
                sendTag("event_401")
            }

            else->{
                Toast.showOnce(apiException.displayMessage)
                hasHandle=false
            }



        }

        return hasHandle
    }

    /**
     * Failures while writing the trace are caught and printed, so they never propagate out of
     * handle.
     */
    private fun uploadErrorMessage(apiException: ApiException) {
        try {
            val sw: Writer = StringWriter()
            val pw = PrintWriter(sw)
            apiException.printStackTrace(pw)

            pw.flush()
            pw.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
