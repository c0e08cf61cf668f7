/*
 * Part of the backend stand-in (see Backend.java): data bundles, TV subscriptions and e-commerce orders,
 * from the catalogues data/data_plans.tsv, data/tv_packages.tsv and data/ecommerce_packages.tsv,
 * paid from the wallet at the catalogue's price.
 */
package synex.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionRoutes {

    static void register(Backend backend) {
        // the network's plan names; the app sends the chosen name back as the purchase's airtime_amount
        backend.route("data-bundle-topup.php", false, req -> {
            List<String> plans = new ArrayList<>();
            for (Map<String, String> row : rows("data_plans", "network", req.get("network"))) {
                plans.add(row.get("plan"));
            }
            return Backend.map("data", Backend.map("plans", plans));
        });
        // purchases answer {"data":{code, message, plans}}: code 1 and the plan bought, or code 0 and no plans
        backend.route("data-bundle-topup-final.php", false, req -> {
            try {
                Map<String, String> plan = pick("data_plans", "network", req.get("network"), "plan", req.get("airtime_amount"), "No such data plan");
                if (req.get("phone_number").isEmpty()) {
                    throw new Backend.Refused(200, "Enter the phone number");
                }
                long balance = backend.debit(req.userId, plan.get("price"));
                String reference = held(backend, req, "data", plan.get("plan"), plan.get("price"));
                return done(plan.get("network") + " " + plan.get("plan") + " data sent to " + req.get("phone_number") + " (ref " + reference
                        + "). Paid " + plan.get("price") + ", wallet balance " + balance, plan.get("plan"));
            } catch (Backend.Refused refused) {
                return done(refused);
            }
        });
        backend.route("tv-cable-sub.php", false, req -> {
            List<Object> packages = new ArrayList<>();
            for (Map<String, String> row : rows("tv_packages", "cable_type", req.get("cable_type"))) {
                packages.add(Backend.map("Package_name", row.get("Package_name"), "Package_price", row.get("Package_price")));
            }
            return Backend.map("data", Backend.map("packages", packages));
        });
        // charged at the catalogue's price of the package named sub_package
        backend.route("tv-cable-sub-final.php", false, req -> {
            try {
                Map<String, String> pack = pick("tv_packages", "cable_type", req.get("cable_type"), "Package_name", req.get("sub_package"), "No such package");
                if (req.get("number").isEmpty()) {
                    throw new Backend.Refused(200, "Enter the decoder number");
                }
                long balance = backend.debit(req.userId, pack.get("Package_price"));
                String reference = held(backend, req, "tv", pack.get("Package_name"), pack.get("Package_price"));
                return done(pack.get("cable_type") + " " + pack.get("Package_name") + " subscribed for " + req.get("number") + " (ref " + reference
                        + "). Paid " + pack.get("Package_price") + ", wallet balance " + balance);
            } catch (Backend.Refused refused) {
                return done(refused);
            }
        });
        backend.route("ecommerce.php", false, req -> Backend.map("data", Backend.map("packages", Backend.table("ecommerce_packages"))));
        // the order costs the product's amount plus the catalogue's price of the package
        backend.route("ecommerce-package-purchase.php", false, req -> {
            try {
                Map<String, String> pack = Backend.find("ecommerce_packages", "package_code", req.get("package_id"));
                long amount = Backend.amount(req.get("amount"));
                if (amount < 0 || req.get("product").isEmpty() || req.get("address").isEmpty()) {
                    throw new Backend.Refused(200, "Enter the product, its amount and the delivery address");
                }
                long total = amount + Backend.amount(pack.get("package_price"));
                long balance = backend.debit(req.userId, String.valueOf(total));
                String reference = held(backend, req, "ecommerce", req.get("product"), String.valueOf(total));
                return done("Order " + reference + ": " + req.get("product") + " for " + req.get("firstname") + " " + req.get("lastname")
                        + " to " + req.get("address") + " by " + pack.get("package_name") + ". Paid " + total + ", wallet balance " + balance);
            } catch (Backend.Refused refused) {
                return done(refused);
            }
        });
    }

    static List<Map<String, String>> rows(String table, String column, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Backend.table(table)) {
            if (row.get(column).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The row of the table whose two columns hold the values, or a refusal. */
    static Map<String, String> pick(String table, String column, String value, String column2, String value2, String missing) throws Backend.Refused {
        for (Map<String, String> row : rows(table, column, value)) {
            if (row.get(column2).equals(value2)) {
                return row;
            }
        }
        throw new Backend.Refused(200, missing);
    }

    /** Keeps the purchase among the user's records and returns its reference. */
    static String held(Backend backend, Backend.Req req, String kind, String item, String paid) {
        Map<String, String> record = new LinkedHashMap<>(req.params);
        record.remove("jwt");
        record.put("reference", kind.toUpperCase() + backend.newId());
        record.put("item", item);
        record.put("paid", paid);
        backend.records(req.userId, kind).add(record);
        return record.get("reference");
    }

    static Object done(String message, String... plans) {
        return Backend.map("data", Backend.map("code", 1, "message", message, "plans", List.of(plans)));
    }

    static Object done(Backend.Refused refused) {
        return Backend.map("data", Backend.map("code", 0, "message", refused.getMessage(), "plans", List.of()));
    }
}
