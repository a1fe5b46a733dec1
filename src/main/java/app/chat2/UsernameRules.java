/*
 * Usernames must be 4 to 20 ASCII letters or digits.
 */
package app.chat2;

import kotlin.text.Regex;

public abstract class UsernameRules {

    public static final Regex usernamePattern = new Regex("^[A-Za-z0-9]{4,20}$");
}
