/*
 * Records the latest error; each call overwrites code, message and cause together.
 */
package encoder;

/** Keeps the last error for its owner. */
public class EncoderImpl {
    public int errorCode;
    public String errorMessage;
    public Throwable errorCause;

    public void notifyError(int code, String message, Throwable cause) {
        errorCode = code;
        errorMessage = message;
        errorCause = cause;
    }
}
