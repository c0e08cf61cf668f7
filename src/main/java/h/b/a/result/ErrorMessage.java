package h.b.a.result;

public abstract class ErrorMessage {

    public abstract String getText();
}
