package app.data;

public class TrackingResponse
{
    @h.d.b.u.a
    @h.d.b.u.c("data")
    public DetailData detail;

    public DetailData getDetail()
    {
        return detail;
    }
}
