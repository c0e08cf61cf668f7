package app.data;

public abstract class DetailData
{
    public abstract  String getValue();
}
