/*
 * One method, getText, whose result LoginStateCollector formats into the TOTP message.
 */
package app.login;

public interface MessageSource {
    String getText();
}
