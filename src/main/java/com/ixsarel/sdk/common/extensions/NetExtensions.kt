/*
 * Turns Retrofit responses and coroutine flows into NetResult values, and reports failures to the
 * user through global alerts and toasts. parse builds Success or Error from a Response. It reads
 * the message from the error body and picks the alert by HTTP code unless ignoreFatalError is set.
 * loading wraps a flow in StartLoading and StopLoading markers, and catch replaces any exception
 * with a code-500 Error. Error texts are string resources read through
 * MainNavigationActivity.appContext.
 */
package com.ixsarel.sdk.common.extensions

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.ixsarel.sdk.R
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.extensions.showGlobalAlert
import com.ixsarel.sdk.utils.extensions.showGlobalToast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import okhttp3.ResponseBody
import retrofit2.Response

fun <T> Flow<NetResult<T>>.loading(): Flow<NetResult<T>>{

    // catch(true) is applied last, so an upstream exception reaches it only after onCompletion has
    // run its action.
    return this.onStart {
        emit(NetResult.StartLoading)
    }.onCompletion {
        emit(NetResult.StopLoading)
    }.catch(true)

}

fun <T> Flow<NetResult<T>>.catch(showError: Boolean = false): Flow<NetResult<T>> {
    return this.catch {
        // Every exception, whatever its type, becomes the same Error with code 500 and the generic
        // text, and the original throwable is dropped.
        emit(NetResult.Error(Throwable(genericError()),500))
        if(showError) {
            showApiError()
        }
    }
}

/**
 * The !! throws NullPointerException when appContext is null, while the alert helpers below just
 * skip.
 */
fun genericError() = MainNavigationActivity.appContext!!.getString(R.string.yappasdk_network_error)

/**
 * A 401 shows a toast, a 404 shows nothing, and any other code, such as 403 or 500, shows the
 * generic alert.
 */
fun checkErrorCode(code: Int){
    when(code){
        401 -> MainNavigationActivity.appContext?.let {
            it.showGlobalToast(
                it.getString(R.string.yappasdk_unauthorized)
            )
        }
        404 -> return
        else -> showApiError()
    }
}

/**
 * message is a string resource id, and nothing is shown while appContext is null.
 */
fun showApiError(message: Int = R.string.yappasdk_network_error) {
    MainNavigationActivity.appContext?.let {
        it.showGlobalAlert(
            it.getString(message)
        )
    }
}

/**
 * For a successful response the body is used first, then defaultValue. For example, a 200 with a
 * null body and an empty-list default maps the empty list. With neither, the result is Error 500.
 */
fun <T,R> Response<T>.parse(ignoreFatalError:Boolean = false, defaultValue:T? = null,parseMethod: (T) -> R) : NetResult<R> {
    return if (isSuccessful) {
        body()?.let { NetResult.Success(parseMethod.invoke(it), headers()) } ?: defaultValue?.let {
            NetResult.Success(
                parseMethod.invoke(it), headers())
        } ?: run {
            if(!ignoreFatalError) showApiError()
            NetResult.Error(
                Throwable(
                    genericError()
                ),500)
        }
    } else {
        val errorObject = errorBody()
        // The HTTP code is kept, and it is replaced by 500 only when there is no error body.
        var code = code()

        errorObject?.let {
            if(!ignoreFatalError) checkErrorCode(code())
            // The error body carries the message in its "message" field
            val errorMsg = Utils.fromJson<JsonObject>(it.string()).get("message").toString().replace("\"", "")
            NetResult.Error(Throwable(errorMsg),code)}?: run{
            if(!ignoreFatalError) showApiError()
            code = 500
            NetResult.Error(
                Throwable(
                    genericError()
                ),code)
            }
    }
}

suspend fun <T, R> Flow<NetResult<T>>.combineIfSuccess(flow: Flow<NetResult<R>>): Flow<NetResult<R>>{
    return flow(NetExtensionsCombineIfSuccessClosure2(this, flow))
}

// Re-emits everything from this flow each time the given flow emits
suspend fun <T, R> Flow<NetResult<T>>.inParallel(flow: Flow<NetResult<R>>): Flow<NetResult<T>>{
    // For each item of the given flow, this flow is collected again from the start, and the given
    // flow's own items are never emitted. Two items against A,B yield A,B,A,B.
    return flow{
       flow.collect {
           this@inParallel.collect {
               emit(it)
           }
       }
    }
}

fun <T,R>Flow<Response<T>>.flowMap(ignoreFatalError:Boolean = false, defaultValue:T? = null,mapper: (T) -> R): Flow<NetResult<R>> {
    // The default catch() turns exceptions into Error 500 without showing an alert.
    return NetExtensionsFlowMapInlinedMapClosure(this, ignoreFatalError, defaultValue, mapper).catch()
}

fun <T>Response<T>.getHeader(name: String): String {
    // A missing header gives an empty string, not null.
    return headers()[name] ?: ""
}

fun defaultResponse() = ResponseBody.create(null, "")

// Toggles the loading flag on start/stop markers and passes every other result to the action
suspend inline fun <T, R : NetResult<T>> Flow<R>.collectWithLoading(
    load: MutableLiveData<Boolean>,
    noinline action: suspend (R) -> Unit
) {
    collect(NetExtensionsCollectWithLoadingInlinedCollectClosure(load, action))
}
