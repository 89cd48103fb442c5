/*
 * Declares a nested listener interface whose single callback receives a ConsentFormError once a
 * form load finishes.
 */
package app.consent.form;

public interface ConsentFormCallbacks {

    interface LoadListener {
        void onFormLoaded(ConsentFormError error);
    }
}
