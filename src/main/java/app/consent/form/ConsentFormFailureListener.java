package app.consent.form;

/** Callback for when the consent form has failed to load. */
public interface ConsentFormFailureListener {

  /** Called on load failure. */
  void onConsentFormLoadFailure(ConsentFormError formError);
}
