/*
 * Five public string fields with a getter each. They carry no serialization annotations, so the
 * values are set directly, returned unchanged, and read null until assigned.
 */
package app.upgrade;

/**
 * One plan's details as the upgrade screens read them.
 */
public class UpgradeData {

        public String availability;
        public String packageCode;
        /**
         * Percentage is kept as text, not as a number.
         */
        public String percentage;
        public String partnershipPlan;
        public String amount;

        public String getAvailability() {
            return availability;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getPartnershipPlan() {
            return partnershipPlan;
        }

        public String getAmount() {
            return amount;
        }
}
