package garteto;

/**
 * The parameters a {@link ParamsBase} carries.
 */
public class RequestParams {
}
