/*
 * Makes suspend service methods declared to return Result<T> hand back every outcome as a value.
 * Retrofit presents such a method as returning Call<Result<T>>; get() accepts only that shape,
 * asks Retrofit to convert the body as T, and wraps the raw call in ResultCall, which turns each
 * response or failure into a successful Response that carries a Result.
 */
package kg.beeline.odp.common.retrofit.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a suspend service method return Result<T>: the body on success, the HttpException or the
 * failure otherwise, instead of throwing.
 */
class SuspendCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory, so methods with any other return type
        // are left to other adapters.
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != Result::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }

    private class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {
        override fun enqueue(callback: Callback<Result<Any>>) = delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val body = response.body()
                // Success needs both a 2xx code and a non-null body: a 404, or a 204 whose body
                // converts to null, gives Result.failure(HttpException) that carries the response.
                val result = if (response.isSuccessful && body != null) Result.success(body)
                else Result.failure(HttpException(response))
                // Wrapping every outcome in Response.success makes the suspend call resume with
                // the Result instead of throwing; this@ResultCall is passed so the callback sees
                // the wrapper rather than the delegate.
                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) =
                callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
        })

        /**
         * Only enqueue is supported, the path suspend methods take; clone wraps a clone of the
         * delegate so the copy can run again.
         */
        override fun execute(): Response<Result<Any>> = throw UnsupportedOperationException("suspend calls only")
        override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
