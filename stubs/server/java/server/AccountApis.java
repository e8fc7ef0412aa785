package server;

import java.util.Map;

/** Sign-in and account paths: Login/*, user names, the client log. */
final class AccountApis {
    private AccountApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
