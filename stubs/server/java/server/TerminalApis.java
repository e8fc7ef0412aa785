package server;

import java.util.Map;

/** Device paths: Terminal/* lists, details, follow, add, transfer. */
final class TerminalApis {
    private TerminalApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
