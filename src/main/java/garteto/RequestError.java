package garteto;

/**
 * A failed request, with its cause or the response that failed it.
 */
public class RequestError extends Exception {
    public final ResponseData response;

    public RequestError(Throwable cause) {
        super(cause);
        // A null response marks a failure with only a cause, such as a lost connection.
        this.response = null;
    }

    public RequestError(ResponseData response) {
        this.response = response;
    }
}
