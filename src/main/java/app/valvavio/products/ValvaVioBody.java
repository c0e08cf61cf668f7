package app.valvavio.products;

/**
 * Body of the hire-purchase "data" object, exposing its payload.
 */
public abstract class ValvaVioBody {


        public abstract Payload getPayload();


}
