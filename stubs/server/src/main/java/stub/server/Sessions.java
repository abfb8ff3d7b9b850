package stub.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Login tokens (the app's api_token): issue one at login, look the user up on later calls.
 */
public class Sessions {
    private final Map<String, String> users = new ConcurrentHashMap<>();

    /** New token for a user id (a user may hold several). */
    public String issue(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        users.put(token, userId);
        return token;
    }

    /** User id of a token, or null when unknown. */
    public String userOf(String token) {
        return token == null ? null : users.get(token);
    }

    public void revoke(String token) {
        if (token != null) {
            users.remove(token);
        }
    }
}
