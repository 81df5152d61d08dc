/*
 * Converts failures from RxJava network streams into the app's ModelException or NetworkException
 * types. prepareObservable subscribes the upstream on the IO scheduler. Each emitted ErrorResponse
 * that carries an error then becomes a thrown NetworkException, and wrapNetworkError rewrites
 * failures into code-bearing exceptions. assignDefaultErrorHandler instead routes any failure
 * through toModelException, which picks a numeric code per exception type and builds the result
 * with the injected ErrorMapper. In both paths the codes -1 and -2 mark unknown host and socket
 * timeout.
 */
package app.network.errors;

import android.text.TextUtils;

import app.api.ErrorResponse;
import app.error2.ErrorMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import biz.i20.fire_android.base.exception.ModelException;
import biz.i20.fire_android.base.exception.NetworkException;

import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import logging.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ErrorTransformer implements errors.NetworkErrorHandler {
    /**
     * Turns a numeric code plus the original throwable into a ModelException; only
     * toModelException calls it.
     */
    private ErrorMapper errorFactory;

    public ErrorTransformer(ErrorMapper errorMapper) {
        this.errorFactory = errorMapper;
    }

    @Override
    public <T> ObservableTransformer<T, T> assignDefaultErrorHandler() {
        // Failures of any type go through toModelException, while emitted items pass through
        // unchanged.
        return observable -> onErrorToModel(observable);
    }

    @Override
    public <T extends ErrorResponse> ObservableTransformer<T, T> prepareObservable() {
        // Failures leave this chain as a ModelException for error bodies delivered in a normal
        // response, as a NetworkException for HTTP, unknown host and timeout errors, or as the
        // original throwable for any other type.
        return observable -> applyErrorHandling(observable);
    }

    private <T extends ErrorResponse> ObservableTransformer<T, T> ioScheduleTransformer() {
        return observable -> subscribeOnIo(observable);
    }

    private <T extends ErrorResponse> ObservableTransformer<T, T> responseCheckTransformer() {
        return observable -> checkAndMapErrors(observable);
    }

    /**
     * Falls back to code 3 for any throwable type not matched below. It also uses 3 for a
     * NetworkException with no response or no error body. Every throwable is logged first, even a
     * ModelException that is returned as is.
     */
    private ModelException toModelException(final Throwable throwable) {
        Logger.error(throwable);
        ModelException ex = errorFactory.toModelException(3, throwable);
        if (throwable instanceof NetworkException) {
            NetworkException exception = (NetworkException) throwable;
            if (exception.getResponse() != null) {
                ErrorResponse.ErrorBody error = exception.getResponse().getError();
                if (error != null) {
                    int code = error.getErrorCode();
                    // A positive code with a non-empty message is kept verbatim and bypasses the
                    // mapper. A zero or negative code, such as the -404 set by wrapNetworkError,
                    // goes to the mapper instead.
                    if (code > 0) {
                        String message = error.getFormattedMessage();
                        if (!TextUtils.isEmpty(message)) {
                            ModelException result = new ModelException(code, message);
                            result.setThrowable(exception.getCause());
                            return result;
                        }
                    }
                    ex = errorFactory.toModelException(code, throwable);
                    ex.setThrowable(exception.getCause());
                }
            }
        } else if (throwable instanceof UnknownHostException) {
            ex = errorFactory.toModelException(-1, throwable);
        } else if (throwable instanceof ModelException) {
            ex = (ModelException) throwable;
        } else if (throwable instanceof SocketTimeoutException) {
            ex = errorFactory.toModelException(-2, throwable);
        } else if (throwable instanceof HttpException ) {
            HttpException httpException = (HttpException) throwable;
            int errorCode = httpException.code();
            // A missing error body falls back to the HTTP status code.
            ResponseBody body = httpException.response().errorBody();
            if (body == null) {
                ex = errorFactory.toModelException(errorCode, httpException);
            } else  {
                try {
                    String json = body.string();
                    Gson gson = new Gson();
                    ErrorResponse.ErrorBody errorBody = gson.fromJson(json, ErrorResponse.ErrorBody.class);
                    // Example: a 500 whose body parses to error code 1201 maps with 1201. A body
                    // with code 0, or a null parse result, maps with 500.
                    int code = errorBody == null ? 0 : errorBody.getErrorCode();
                    if (code == 0) {
                        ex = errorFactory.toModelException(errorCode, httpException);
                    } else {
                        ex = errorFactory.toModelException(code, httpException);
                    }
                }catch (IOException | JsonParseException e) {
                    // An unreadable body or malformed JSON also falls back to the HTTP status.
                    ex = errorFactory.toModelException(errorCode, httpException);
                }
            }
        }
        return ex;
    }

    /**
     * Returns "" when the body can't be read or holds no error. A body that cannot be read or parsed is only logged.
     */
    private String extractErrorMessage(HttpException exception) {
        // string() consumes the one-shot OkHttp body, so it can't be read again after this call.
        ResponseBody body = exception.response().errorBody();
        ErrorResponse errorResponse = null;
        try {
            errorResponse = new Gson().fromJson(body.string(), ErrorResponse.class);
        } catch (Exception e) {
            Logger.error(e);
        }
        ErrorResponse.ErrorBody errorBody = errorResponse == null ? null : errorResponse.getError();
        return errorBody == null ? "" : errorBody.getFormattedMessage();
    }

    /**
     * Re-emits the mapped ModelException as the stream's error, which ends the stream.
     */
    private ObservableSource errorToObservable(Throwable throwable) {
        return Observable.error(toModelException(throwable));
    }

    private ObservableSource onErrorToModel(Observable observable) {
        return observable.onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> errorToObservable(throwable));
    }

    private static ObservableSource subscribeOnIo(Observable observable) {
        // Only moves the upstream's subscription work onto the IO pool; the thread that receives
        // results is left to callers.
        return observable.subscribeOn(Schedulers.io());
    }

    /**
     * Turns a response that arrives as a normal item but carries an error into a failure. The
     * exception thrown inside doOnNext reaches onErrorResumeNext in checkAndMapErrors, while
     * responses whose getError() is null pass on untouched.
     */
    private static void throwIfError(ErrorResponse errorResponse) {
        if (errorResponse.getError() != null) {
            throw new NetworkException(null, errorResponse);
        }
    }

    private ObservableSource wrapNetworkError(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            NetworkException netException = (NetworkException) throwable;
            ErrorResponse.ErrorBody error = netException.getResponse().getError();

            // For a NetworkException thrown by throwIfError, the error body was already checked
            // non-null. Its HTML message is flattened with toString() into a ModelException.
            throwable = new ModelException(error.getErrorCode(), error.getHtmlMessage().toString());

        } else if (throwable instanceof HttpException) {

            HttpException exception = (HttpException) throwable;
            ErrorResponse response = new ErrorResponse();
            String message = extractErrorMessage(exception);
            // A negative code marks an HTTP error that came without a server message
            if (!android.text.TextUtils.isEmpty(message)) {
                ErrorResponse.ErrorBody error =
                        new ErrorResponse.ErrorBody(
                                (exception.code() * +1),
                                message
                        );
                response.setError(error);
            } else {
                // Example: a 404 with no readable message becomes code -404 with
                // HttpException.message(). With a server message it stays 404.
                ErrorResponse.ErrorBody error =
                        new ErrorResponse.ErrorBody(
                                exception.code() * -1,
                                exception.message()
                        );
                response.setError(error);
            }
            // The synthetic ErrorResponse makes HTTP failures look like server error bodies.
            // toModelException's NetworkException branch then handles them with the signed code.
            throwable = new NetworkException(throwable, response);

        } else if (throwable instanceof UnknownHostException) {

            // -1 matches the code toModelException gives a raw UnknownHostException.
            ErrorResponse.ErrorBody error =
                    new ErrorResponse.ErrorBody(
                            -1,
                            throwable.getMessage()
                    );

            ErrorResponse response = new ErrorResponse();
            response.setError(error);
            throwable = new NetworkException(throwable, response);

        } else if (throwable instanceof SocketTimeoutException) {

            // -2 matches the code toModelException gives a raw SocketTimeoutException.
            ErrorResponse.ErrorBody error =
                    new ErrorResponse.ErrorBody(
                            -2,
                            throwable.getMessage()
                    );

            ErrorResponse response = new ErrorResponse();
            response.setError(error);
            throwable = new NetworkException(throwable, response);
        }

        // Any other throwable type is re-emitted unchanged.
        return Observable.error(throwable);
    }

    private ObservableSource checkAndMapErrors(Observable observable) {
        // doOnNext sits before onErrorResumeNext so that errors thrown by throwIfError are also
        // rewritten by wrapNetworkError.
        return observable
                .doOnNext((Consumer<ErrorResponse>) response -> throwIfError(response))
                .onErrorResumeNext((Function<Throwable, ObservableSource>) t -> wrapNetworkError(t));
    }

    /**
     * Composes the two private transformers: IO subscription first, then the response check.
     */
    private ObservableSource applyErrorHandling(Observable observable) {
        return observable
                .compose(ioScheduleTransformer())
                .compose(responseCheckTransformer());
    }

}
