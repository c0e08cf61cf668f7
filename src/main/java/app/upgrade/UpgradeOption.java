/*
 * Plain holder of an upgrade outcome: a name, an int id, an int status and a message String, each
 * returned unchanged by its getter.
 */
package app.upgrade;

public class UpgradeOption {

        public String name;
        public int id;
        public int status;
        public String message;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
}
