/*
 * A callback with no arguments and no result, run through invoke.
 */
package app.ui;

public interface Handler {

    void invoke();
}
