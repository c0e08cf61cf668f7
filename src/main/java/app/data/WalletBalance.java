package app.data;

public class WalletBalance {

    @h.d.b.u.a @h.d.b.u.c("data")
    public PaymentInfo data;

    public PaymentInfo getData() {

        return data;
    }
}
