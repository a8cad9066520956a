package com.bytedance.ies.ugc.aweme.network;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Calls declared to return their body itself run at once on the calling thread (the app's task
 * executor) and give the body; a failed call throws. Added last, so wrapped types go to their own
 * adapters.
 */
final class BodyCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) == Call.class) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return returnType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                Response<Object> response;
                try {
                    response = call.execute();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if (!response.isSuccessful()) {
                    throw new HttpException(response);
                }
                return response.body();
            }
        };
    }
}
