package app.data;

public class LogoutResponse
{
    @h.d.b.u.a
    @h.d.b.u.c("data")
    public ProductData data;

    public ProductData getData()
    {
        return data;
    }
}
