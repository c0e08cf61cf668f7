package app.data;

public abstract class PaymentStatus {

    public abstract String getStatus();
}
