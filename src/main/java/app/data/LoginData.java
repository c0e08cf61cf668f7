/*
 * Holds the sign-in reply: Gson fills the four exposed string fields from the message, userid,
 * role and token keys, and each getter returns its field unchanged. A key missing from the reply
 * leaves its field null.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("userid")
    public String userId;

    @Expose
    @SerializedName("role")
    public String role;

    @Expose
    @SerializedName("token")
    public String token;

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }
}
