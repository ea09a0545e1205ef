/*
 * Abstract holder of a RequestParams value; subclasses return a ParamsBase for different params
 * through withParams.
 */
package garteto;

public abstract class ParamsBase {
    public final RequestParams requestParams;

    public ParamsBase(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public abstract ParamsBase withParams(RequestParams params);
}
