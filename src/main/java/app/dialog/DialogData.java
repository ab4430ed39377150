package app.dialog;

/**
 * Has no fields; showDialog passes null where one is expected.
 */
public class DialogData {
  
  /**
   * Dialog data is used to pass data to dialogs.
   */
  public DialogData() {
  }
}
