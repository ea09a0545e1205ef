/*
 * Carries a Throwable or a ResponseData as a RequestError through two constructors.
 */
package garteto;

public class WrappedException extends RequestError {
    public WrappedException(Throwable cause) {
        super(cause);
    }

    public WrappedException(ResponseData response) {
        super(response);
    }
}
