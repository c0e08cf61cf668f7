/*
 * Gson holder of a single "payload" object, parsed into a Payload and returned unchanged by
 * getPayload.
 */
package app.valvavio.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValvaVioBody {

        @SerializedName("payload")
        @Expose
        public Payload payload;

        public Payload getPayload() {
                return payload;
        }


}
