package app.consent.form;

/**
 * Callback for when the consent form has been loaded.
 */
public interface ConsentFormLoadedListener {

  /**
   * Called when the consent form has been loaded.
   */
  void onFormLoaded(ConsentFormError error);
}
