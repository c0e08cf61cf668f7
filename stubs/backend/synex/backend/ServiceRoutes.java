/*
 * Part of the backend stand-in (see Backend.java): the wallet balance, logistics bookings (each
 * issues a tracking id held for its user, which tracking then finds) and the hire-purchase
 * products of data/hire_purchase.tsv.
 */
package synex.backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceRoutes {

    static final String[] BOOKING = {"pickup_address", "pickup_zip", "pickup_city", "pickup_state", "pickup_tel",
            "dest_address", "dest_zip", "dest_city", "dest_state", "dest_tel", "dest_email",
            "package_info", "qtty", "weight", "special_instrtn"};

    static void register(Backend backend) {
        backend.route("wallet-balance.php", false, req ->
                Backend.map("data", Backend.map("balance", String.valueOf(backend.wallet(req.userId)))));
        // The same order booked twice by a user is refused: the app shows "Order already exist".
        backend.route("logistics.php", false, req -> {
            Map<String, String> booking = new LinkedHashMap<>();
            for (String field : BOOKING) {
                booking.put(field, req.get(field));
            }
            List<Map<String, String>> mine = backend.records(req.userId, "logistics");
            for (Map<String, String> held : mine) {
                if (held.entrySet().containsAll(booking.entrySet())) {
                    throw new Backend.Refused(200, "Order already exist");
                }
            }
            booking.put("tracking_id", "SX" + backend.newId());
            booking.put("booked", LocalDate.now().toString());
            mine.add(booking);
            return Backend.map("data", Backend.map("message", "Logistics booked: " + booking.get("package_info"),
                    "tracking_id", booking.get("tracking_id")));
        });
        // Only the signed-in user's bookings are found; anything else answers without data.
        backend.route("track-logistics.php", false, req -> {
            for (Map<String, String> held : backend.records(req.userId, "logistics")) {
                if (held.get("tracking_id").equals(req.get("track_id"))) {
                    return Backend.map("data", Backend.map("message", held.get("tracking_id") + ": " + held.get("qtty")
                            + " x " + held.get("package_info") + " booked " + held.get("booked") + ", awaiting pickup in "
                            + held.get("pickup_city") + " for " + held.get("dest_city")));
                }
            }
            throw new Backend.Refused(200, "Incorrect Track_id");
        });
        backend.route("hire-purchase.php", false, req -> {
            List<Map<String, String>> products = Backend.table("hire_purchase");
            for (Map<String, String> product : products) {
                product.keySet().retainAll(List.of("product_id", "product_image", "product_brand", "product_description", "product_price"));
            }
            return Backend.map("data", Backend.map("products", products));
        });
        // The repayment spreads the price over the product's months, the last month taking the remainder.
        backend.route("hire-purchase-single.php", false, req -> {
            Map<String, String> product = Backend.find("hire_purchase", "product_id", req.get("productid"));
            long price = Long.parseLong(product.get("product_price"));
            int months = Integer.parseInt(product.get("months"));
            long monthly = price / months;
            String repayment = months + " months: " + monthly + " monthly"
                    + (price % months == 0 ? "" : ", last month " + (price - monthly * (months - 1)));
            return Backend.map("data", Backend.map("payload", Backend.map("repayment", repayment,
                    "phone", product.get("phone"), "email", product.get("email"), "date_published", product.get("date_published"))));
        });
    }
}
