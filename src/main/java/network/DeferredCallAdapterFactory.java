/*
 * Retrofit calls get once per service method to pick an adapter. The adapter's adapt enqueues the
 * call and ties its two callbacks to a CompletableDeferred. A completion handler links
 * cancellation of that Deferred back to the call. The Deferred is returned at once, before any
 * response arrives.
 */
package network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets ApiService methods return {@code Deferred<Response<T>>}: the call starts at once and the Deferred
 * completes with its response (or fails with its error); cancelling the Deferred cancels the call.
 */
public final class DeferredCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories for this method.
        if (getRawType(returnType) != Deferred.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Deferred return type must be parameterized as Deferred<Response<Foo>>");
        }
        // For Deferred<Response<User>>, this is Response<User>; a raw Deferred or a Deferred<User>
        // is rejected.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(responseType) != Response.class || !(responseType instanceof ParameterizedType)) {
            throw new IllegalStateException("Deferred return type must be parameterized as Deferred<Response<Foo>>");
        }
        // The inner argument, User here, is the type the converter decodes the body into.
        return new ResponseCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) responseType));
    }

    private static final class ResponseCallAdapter<T> implements CallAdapter<T, Deferred<Response<T>>> {
        private final Type responseType;

        ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Deferred<Response<T>> adapt(Call<T> call) {
            CompletableDeferred<Response<T>> deferred = CompletableDeferredKt.CompletableDeferred(null);
            // The handler also runs on normal or failed completion; isCancelled keeps those from
            // cancelling the call.
            deferred.invokeOnCompletion(cause -> {
                if (deferred.isCancelled()) {
                    call.cancel();
                }
                return Unit.INSTANCE;
            });
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Non-2xx HTTP responses also arrive here, so callers must check the Response
                    // themselves.
                    deferred.complete(response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    deferred.completeExceptionally(t);
                }
            });
            return deferred;
        }
    }
}
