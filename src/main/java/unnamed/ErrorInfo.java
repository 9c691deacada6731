/*
 * Plain holder of a recorder failure's code and message.
 */
package unnamed;

/**
 * Why a recorder failed.
 */
public class ErrorInfo {
  public int code;
  public String message;
}
