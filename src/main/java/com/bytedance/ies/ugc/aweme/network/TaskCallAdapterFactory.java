/*
 * Lets API methods return a bolts Task: the call is enqueued and a TaskCompletionSource is
 * completed from Retrofit's callback. A successful response sets the body as the result, first
 * copying the X-Tt-Logid header into it when the body is an ApiResponse. A non-2xx response fails
 * the task with HttpException. A transport failure fails it with the throwable, wrapped in
 * IOException when it is not an Exception, because setError takes only Exception.
 */
package com.bytedance.ies.ugc.aweme.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.ss.android.ugc.aweme.app.api.ApiResponse;

import bolts.Task;
import bolts.TaskCompletionSource;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Answers API methods that return bolts.Task: the task completes with the body, or fails. */
final class TaskCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next factory for any return type that is not a
        // Task.
        if (getRawType(returnType) != Task.class) {
            return null;
        }
        // The body type is Task's first type argument, so Task<? extends Foo> makes the converter
        // decode Foo.
        final Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Task<Object>>() {
            @Override
            public Type responseType() {
                return body;
            }

            @Override
            public Task<Object> adapt(Call<Object> call) {
                final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
                // enqueue runs the request asynchronously, so the task is returned before it
                // completes.
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            // An answer takes the request's log id as its request id, as the events of what it holds carry it.
                            String logId = response.headers().get("X-Tt-Logid");
                            if (logId != null && response.body() instanceof ApiResponse) {
                                ((ApiResponse) response.body()).setRequestId(logId);
                            }
                            source.setResult(response.body());
                        } else {
                            source.setError(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        source.setError(t instanceof Exception ? (Exception) t : new IOException(t));
                    }
                });
                return source.getTask();
            }
        };
    }
}
