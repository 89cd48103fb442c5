/*
 * Represents a consent form error built from an integer code and a text message.
 */
package app.consent.form;

public class ConsentFormError {

  public ConsentFormError(int errorCode, String message) {
  }
}
