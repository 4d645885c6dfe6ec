// Stand-in of the Bukkit API (stubs/), not the real server: services that plug-ins register by their class.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public <T> void register(Class<T> service, T provider) {
        services.put(service, provider);
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = (T) services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<T>(provider);
    }
}
