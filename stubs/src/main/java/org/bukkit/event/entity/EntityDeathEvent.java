// Stands in for Bukkit's EntityDeathEvent.
package org.bukkit.event.entity;

import lombok.Data;

@Data
public class EntityDeathEvent {
    private final Object entity;
}
