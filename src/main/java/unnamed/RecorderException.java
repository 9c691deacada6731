/*
 * Checked exception that carries an integer error code (default 0), a message, and an ErrorInfo
 * cause kept separate from the Throwable cause. Each constructor sets at most one kind of cause.
 */
package unnamed;

public class RecorderException extends Exception {

  public int errorCode = 0;
  public String errorMessage;
  /**
   * getFailureCause returns this field; it is not linked to getCause.
   */
  public ErrorInfo cause;

  public RecorderException(){
  }

  public RecorderException(Throwable originalException){
    super(originalException);
  }

  public RecorderException(ErrorInfo cause){
    this.cause = cause;
  }

  public int getErrorCode(){
    return this.errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorDetail(String errorDetail) {
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public ErrorInfo getFailureCause() {
    return cause;
  }
}
