/*
 * Part of the backend stand-in (see Backend.java): the partnership plans of data/partnership_plans.tsv,
 * and each user's submitted partnership plans, pending until paid by card.
 */
package synex.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PartnershipRoutes {

    static void register(Backend backend) {
        backend.route("partnership_plans.php", false, req -> {
            List<Map<String, String>> plans = Backend.table("partnership_plans");
            return Backend.map("count", plans.isEmpty() ? 0 : 1, "name", plans.size() + " partnership plans", "items", plans);
        });
        backend.route("view_partnership_plan.php", false, req -> {
            for (Map<String, String> plan : Backend.table("partnership_plans")) {
                if (plan.get("id").equals(req.get("partnershipid"))) {
                    return Backend.map("count", 1, "plan", plan);
                }
            }
            return Backend.map("count", 0);
        });
        // Checked against the plan's own limits (both inclusive), not the ones the app sends back.
        backend.route("submit_partnership_plan_amount.php", false, req -> {
            Map<String, String> plan = Backend.find("partnership_plans", "id", req.get("partnership_id"));
            long amount = Backend.amount(req.get("partnership_plan_price_submitted"));
            if (amount < Long.parseLong(plan.get("min_amount")) || amount > Long.parseLong(plan.get("max_amount"))) {
                throw new Backend.Refused(400, "Submitted amount is out of range");
            }
            List<Map<String, String>> mine = backend.records(req.userId, "partnership");
            for (Map<String, String> held : mine) {
                if (held.get("partnership_id").equals(plan.get("id")) && held.get("status").equals("Pending")) {
                    return Backend.map("count", 0, "title", "You already have a pending " + plan.get("partnership_plan"));
                }
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("transaction_id", backend.newId());
            entry.put("partnership_id", plan.get("id"));
            entry.put("package_name", plan.get("partnership_plan"));
            entry.put("package_type", "Partnership");
            entry.put("package_price", String.valueOf(amount));
            entry.put("package_details", plan.get("percentage") + "% for " + plan.get("working_days") + " working days");
            entry.put("package_feedback", "Profit: " + amount * Long.parseLong(plan.get("percentage")) / 100);
            entry.put("start_date", LocalDate.now().toString());
            entry.put("status", "Pending");
            mine.add(entry);
            return Backend.map("count", 1, "title", plan.get("partnership_plan") + " submitted: " + amount);
        });
        backend.route("my_partnership_plans.php", false, req ->
                Backend.map("items", new ArrayList<>(backend.records(req.userId, "partnership"))));
        backend.route("delete_partnership_plan.php", false, req -> {
            boolean removed = backend.records(req.userId, "partnership").removeIf(held ->
                    held.get("transaction_id").equals(req.get("transactionid")) && held.get("status").equals("Pending"));
            return Backend.map("count", removed ? 1 : 0, "name", removed ? "Partnership plan deleted" : "No pending plan " + req.get("transactionid"));
        });
    }
}
