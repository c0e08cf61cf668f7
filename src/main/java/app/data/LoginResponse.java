/*
 * Gson model exposing the LoginData object under the JSON key data.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class LoginResponse
{
    @SerializedName("data")
    public LoginData data;

    public LoginData getData()
    {
        return data;
    }
}
