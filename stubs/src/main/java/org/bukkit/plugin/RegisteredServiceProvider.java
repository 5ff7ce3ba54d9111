// Stands in for Bukkit's RegisteredServiceProvider.
package org.bukkit.plugin;

import lombok.Data;

@Data
public class RegisteredServiceProvider<T> {
    private final T provider;
}
