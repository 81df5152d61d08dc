/*
 * Runtime exception with a numeric code, optional sub-code, and its own message and throwable
 * fields; getMessage returns that message, which is null after the three-argument constructor.
 */
package biz.i20.fire_android.base.exception;

public class ModelException extends RuntimeException {
    private int code, subCode;
    private String message;
    private Throwable throwable;

    public ModelException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ModelException(int code, int subCode, Throwable throwable) {
        super(throwable);
        this.code = code;
        this.subCode = subCode;
    }

    public int getSubCode() {
        return subCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Reads only the setThrowable field; a cause given only to the constructor leaves this false.
     */
    public boolean hasCause() {
        return getThrowable() != null;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
