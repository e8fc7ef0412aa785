package server;

import java.util.Map;

/** Account, about, update and payment pages: Login/userInfo, other/*, Pay/*, WLCard/*, AiReport. */
final class UserPageApis {
    private UserPageApis() {
    }

    static void register(Map<String, Api> apis) {
    }
}
