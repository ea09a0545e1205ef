package garteto;

/**
 * What the registration presenter may ask of its screen.
 */
public interface RegistrationView {

    /**
     * Hands the screen the occupation names it offers.
     */
    void populateOccupations(String[] occupations);

    void openLoginScreen();
}
