/*
 * Mutable slot for the ApiService, empty until setService is called; TokenAuthenticator reads it
 * when a 401 arrives.
 */
package h.b.a.network;

public class ApiServiceHolder {
    public ApiService service;

    public ApiServiceHolder() {
        service = null;
    }
    public ApiService getService() {
        return service;
    }

    public void setService(ApiService service) {
        this.service = service;
    }
}
