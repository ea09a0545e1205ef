package garteto;

/**
 * A server's response that a {@link RequestError} was raised for.
 */
public class ResponseData {
}
