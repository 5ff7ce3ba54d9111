// Stands in for Vault's Permission: the groups live on the Player stand-in.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {
    public boolean has(Player p, String node) {
        return p.hasPermission(node);
    }

    public String[] getPlayerGroups(Player p) {
        return p.getGroups().toArray(new String[0]);
    }

    /**
     * Prints each change to standard output, which Vault does not do.
     */
    public void playerAddGroup(Player p, String group) {
        p.getGroups().add(group);
        System.out.println(p.getName() + " joins " + group);
    }

    public void playerRemoveGroup(Player p, String group) {
        p.getGroups().remove(group);
        System.out.println(p.getName() + " leaves " + group);
    }
}
