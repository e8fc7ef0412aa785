/*
 * Contract for saving, loading and clearing a stored token and reporting the current account id.
 */
package app.common;

import app.model.TokenInfo;

public interface AccountStore {
    void saveAtomic(TokenInfo token);
    TokenInfo load();
    void clear();
    String currentAccountId();
}
