/*
 * Adapts Retrofit calls to LiveData: get() accepts only LiveData<T> return types and reports T as
 * the type Retrofit converts the body to, and adapt wraps the call in a LiveData that enqueues it
 * on first activation and posts what comes back.
 */
package kg.beeline.odp.common.retrofit.adapter

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service method return LiveData<T>: the call runs when the LiveData first becomes active
 * and posts the body, or null when the call fails.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any?, LiveData<Any?>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any?>): LiveData<Any?> = object : LiveData<Any?>() {
                // The flag lets the call start at most once per LiveData, even when it goes
                // inactive and active again; a Retrofit Call cannot be enqueued twice anyway.
                private val started = AtomicBoolean(false)
                override fun onActive() {
                    if (started.compareAndSet(false, true)) call.enqueue(object : Callback<Any?> {
                        // An error response has a null body, so a non-2xx reply posts null just as
                        // a failure does, and observers see the same value for both; postValue is
                        // usable from any thread.
                        override fun onResponse(call: Call<Any?>, response: Response<Any?>) = postValue(response.body())
                        override fun onFailure(call: Call<Any?>, t: Throwable) = postValue(null)
                    })
                }
            }
        }
    }
}
