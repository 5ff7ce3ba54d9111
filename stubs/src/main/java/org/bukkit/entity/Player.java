// Stands in for Bukkit's Player: its permission nodes, Vault groups and last killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;

import org.bukkit.command.CommandSender;

@Data
public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions = new ArrayList<>(), groups = new ArrayList<>(List.of("default"));
    private Player killer;

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    /**
     * Only listed nodes count; Bukkit also grants ops and defaults.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void sendMessage(String text) {
        System.out.println("[" + name + "] " + text);
    }
}
