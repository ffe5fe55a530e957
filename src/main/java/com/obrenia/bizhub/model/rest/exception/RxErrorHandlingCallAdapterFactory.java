/*
 * Sits in Retrofit's adapter chain. For each API method it asks the stock RxJava factory for an
 * adapter and, when there is one, wraps it so that the Observable it returns turns any error into
 * a RetrofitException before a subscriber sees it. HttpException becomes httpError and keeps the
 * response and Retrofit instance, IOException becomes networkError, an existing RetrofitException
 * passes through unchanged, and anything else becomes unexpectedError.
 */
package com.obrenia.bizhub.model.rest.exception;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * Wraps RxJavaCallAdapterFactory so that every error an API Observable emits is a
 * RetrofitException, which is what the presenters' subscribers cast to.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // A null adapter means the return type is not an RxJava type, so Retrofit goes on to its
        // next factory.
        return wrapped == null ? null : new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Observable<?>> {

        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Observable<?> adapt(Call<R> call) {
            // onErrorResumeNext swaps the error for the converted one; emitted items pass through
            // untouched.
            return ((Observable<?>) wrapped.adapt(call))
                    .onErrorResumeNext(throwable -> Observable.error(asRetrofitException(throwable)));
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // Checked first so that an error already converted upstream is not wrapped again as
            // UNEXPECTED.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                // retrofit is passed along so that getErrorBodyAs can use its converters to read
                // the server's error body.
                return RetrofitException.httpError(((HttpException) throwable).response(), retrofit);
            }
            // Connection failures and timeouts arrive as IOException with no HTTP answer.
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
