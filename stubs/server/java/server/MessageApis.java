package server;

import java.util.Map;

/** Message centre and welfare paths: Information/bell_* and messageCenter*. */
final class MessageApis {
    private MessageApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
