/* Part of the backend stand-in (see Backend.java): sign-in, sign-up, sign-out and the wallet. */
package synex.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountRoutes {

    static void register(Backend backend) {
        for (Map<String, String> row : Backend.table("users")) {
            backend.users.put(row.get("userid"), new LinkedHashMap<>(row));
        }
        backend.route("user-login.php", true, req -> {
            for (Map<String, String> user : backend.users.values()) {
                if (user.get("email").equalsIgnoreCase(req.get("email")) && user.get("password").equals(req.get("password"))) {
                    String token = backend.issueToken(user.get("userid"));
                    return Backend.map("data", Backend.map("message", "Welcome " + user.get("username"),
                            "userid", user.get("userid"), "role", user.get("role"), "token", token));
                }
            }
            throw new Backend.Refused(403, "Wrong email or password");
        });
        backend.route("user-signup.php", true, req -> {
            if (req.get("email").isEmpty() || req.get("password_1").isEmpty()) {
                throw new Backend.Refused(400, "Email and password are required");
            }
            if (!req.get("password_1").equals(req.get("password_2"))) {
                throw new Backend.Refused(400, "Passwords do not match");
            }
            for (Map<String, String> user : backend.users.values()) {
                if (user.get("email").equalsIgnoreCase(req.get("email"))) {
                    return null; // the app reads an empty body as "user already exist"
                }
            }
            Map<String, String> user = new LinkedHashMap<>(req.params);
            user.remove("password_1");
            user.remove("password_2");
            user.put("email", req.get("email"));
            user.put("password", req.get("password_1"));
            user.put("role", "user");
            user.put("wallet", "0");
            user.put("userid", backend.newId());
            backend.users.put(user.get("userid"), user);
            return Backend.map("data", Backend.map("status", "1", "message", "Account created for " + user.get("username") + ", please sign in"));
        });
        // the app sends its email as user_token and its token as jwt; the user's token is dropped
        backend.route("user-logout.php", false, req -> {
            backend.tokens.values().removeIf(req.userId::equals);
            return Backend.map("data", Backend.map("message", "Goodbye " + backend.user(req.userId).get("username")));
        });
    }
}
