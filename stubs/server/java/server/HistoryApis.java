package server;

import java.util.Map;

/** Track history and statistics paths, and Address/selAddress. */
final class HistoryApis {
    private HistoryApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
