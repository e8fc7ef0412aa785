package server;

import java.util.Map;

/** The older version's SOAP service. */
final class SoapApis {
    private SoapApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
