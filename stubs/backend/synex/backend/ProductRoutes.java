/* Part of the backend stand-in (see Backend.java): airtime, electricity bills and exam pins, paid from the wallet. */
package synex.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductRoutes {

    static void register(Backend backend) {
        // airtime and electricity answer {"data":{status, message, amount, reference}}; a refusal keeps that shape
        backend.route("mobile-network-topup-final.php", false, req -> bill(backend, req, "airtime",
                req.get("network"), req.get("phone_number"), req.get("airtime_amount")));
        backend.route("electricity-bill.php", false, req -> bill(backend, req, "electricity",
                req.get("bill_company"), req.get("customer_number"), req.get("amount")));
        backend.route("exam-type.php", false, req -> Backend.map("data", Backend.map("exams", Backend.table("exam_types"))));
        // exam pins answer {"result":{"message":...}}; the price is the catalogue's for the card, times the quantity
        backend.route("exam-pin.php", false, req -> {
            try {
                Map<String, String> card = Backend.find("exam_types", "exam_id", req.get("card_id"));
                long qtty = Backend.amount(req.get("qtty"));
                if (qtty < 1) {
                    throw new Backend.Refused(200, "Invalid quantity");
                }
                long total = qtty * Backend.amount(card.get("exam_price"));
                long balance = backend.debit(req.userId, String.valueOf(total));
                List<String> pins = new ArrayList<>();
                for (int i = 0; i < qtty; i++) {
                    pins.add(card.get("card_type") + "-" + backend.newId());
                }
                return Backend.map("result", Backend.map("message", card.get("card_type") + " pins " + String.join(", ", pins)
                        + " sent to " + req.get("phone_number") + ". Paid " + total + ", wallet balance " + balance));
            } catch (Backend.Refused refused) {
                return Backend.map("result", Backend.map("message", refused.getMessage()));
            }
        });
    }

    static Object bill(Backend backend, Backend.Req req, String kind, String company, String number, String amount) {
        try {
            if (number.isEmpty()) {
                throw new Backend.Refused(200, "Enter the number to pay for");
            }
            long balance = backend.debit(req.userId, amount);
            String reference = kind.toUpperCase() + backend.newId();
            return Backend.map("data", Backend.map("status", true, "amount", Backend.amount(amount), "reference", reference,
                    "message", company + " " + kind + " of " + Backend.amount(amount) + " paid for " + number
                            + " (ref " + reference + "), wallet balance " + balance));
        } catch (Backend.Refused refused) {
            return Backend.map("data", Backend.map("status", false, "message", refused.getMessage()));
        }
    }
}
