package app.data;

public class LoginResponse
{
    @h.d.b.u.c("data")
    public LoginData data;

    public LoginData getData()
    {
        return data;
    }
}
