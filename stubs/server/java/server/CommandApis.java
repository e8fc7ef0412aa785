package server;

import java.util.Map;

/** Remote command, alarm and fence paths: Command/*, Remind/*, polygon fences. */
final class CommandApis {
    private CommandApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
