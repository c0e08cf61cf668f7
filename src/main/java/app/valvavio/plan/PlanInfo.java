package app.valvavio.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plan as a label and value pair, both Strings; a logistics booking reply also carries its
 * message and tracking id here.
 */
public class PlanInfo {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("tracking_id")
        @Expose
        public String trackingId;

        public String getLabel() {
                return label;
        }

        public String getValue() {
                return value;
        }

        public String getMessage() {
                return message;
        }

        public String getTrackingId() {
                return trackingId;
        }

}
