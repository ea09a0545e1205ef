package garteto;

/**
 * The registration screen's presenter; the screen itself does the work today.
 */
public class RegistrationPresenter implements Presenter {

    public final RegistrationView view;

    public RegistrationPresenter(RegistrationView view) {
        this.view = view;
    }

    /**
     * Does nothing: the screen loads its own data.
     */
    @Override
    public void onCreate() {
    }
}
