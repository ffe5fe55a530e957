package com.obrenia.bizhub.model.rest.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Any failure of an API call, sorted by kind. For an HTTP answer it keeps the response, so the
 * server's error body can be read as one of the response types.
 */
public class RetrofitException extends RuntimeException {

    public static RetrofitException httpError(Response response, Retrofit retrofit) {
        // For example "404 Not Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, response, kindOf(response.code()), null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        // There is no response or Retrofit here, so getErrorBodyAs returns null for network and
        // unexpected errors.
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * 401 and 400 are checked before the general 4xx range, or they would land in API. For
     * example, 403 gives API, 503 gives HTTP, and a 3xx code gives UNEXPECTED.
     */
    private static Kind kindOf(int code) {
        if (code == 401) {
            return Kind.EXPIRED;
        } else if (code == 400) {
            return Kind.BADREQUEST;
        } else if (code >= 500) {
            return Kind.HTTP;
        } else if (code >= 400) {
            return Kind.API;
        }
        return Kind.UNEXPECTED;
    }

    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The server's error body read as type, or null when there is none. A body that cannot be
     * read or parsed is reported as an IOException.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        // Only httpError sets a response, and it always passes retrofit too, so retrofit is
        // non-null past this check.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            // An OkHttp ResponseBody can be consumed only once, so a second call on the same
            // exception cannot read the body again.
            return retrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(response.errorBody());
        } catch (JsonParseException e) {
            // Gson reports bad JSON with an unchecked exception. It is rewrapped so callers handle
            // one checked IOException.
            throw new IOException(e);
        }
    }

    public enum Kind {
        /** No answer: the connection failed or broke off. */
        NETWORK,
        /** A 5xx answer. */
        HTTP,
        /** A 401 answer: the session has ended. */
        EXPIRED,
        /** A 400 answer. */
        BADREQUEST,
        /** Any other 4xx answer; its body carries the server's message. */
        API,
        /** Anything else, e.g. a body that could not be converted. */
        UNEXPECTED
    }
}
