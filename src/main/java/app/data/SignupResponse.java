package app.data;

public class SignupResponse
{
    @h.d.b.u.a
    @h.d.b.u.c("data")
    public PaymentStatus data;

    public PaymentStatus getData()
    {
        return data;
    }
}
