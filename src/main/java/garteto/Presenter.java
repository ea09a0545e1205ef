package garteto;

/**
 * A screen's presenter, started by AbstractActivity when the screen is created.
 */
public interface Presenter {

    /**
     * Takes no arguments, so the presenter must already hold what it needs.
     */
    void onCreate();
}
