/*
 * Counts player-versus-player kills per killer and moves killers into permission groups as they
 * reach configured kill thresholds. Kill totals live in the plugin config under "kills.<uuid>",
 * and thresholds under "ranks.<name>". The death handler finds the next rank before and after
 * adding a kill; a change means the old target was reached. Group changes go through the Vault
 * permission provider fetched in onEnable. A command shows the sender's progress or reloads the
 * config.
 */
package net.pribetia.rankup;

import java.util.UUID;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class RankUp extends JavaPlugin implements Listener {

    private Permission permission;

    @Override
    public void onEnable() {
        // Vault exposes the permission system as a Bukkit service; its provider handles every
        // later group change and permission check.
        RegisteredServiceProvider<Permission> permissionProvider =
                getServer().getServicesManager().getRegistration(Permission.class);
        permission = permissionProvider.getProvider();

        getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled default config only when no config file exists yet.
        saveDefaultConfig();
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        if (e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();
            Player killer = player.getKiller();
            if (killer == null) {
                return;
            }

            // Captured before the increment, so it is the rank this kill may reach.
            RankInformation oldRank = getNextRank(killer.getUniqueId());
            // A missing entry reads as 0, so a first kill stores 1.
            getConfig().set("kills." + killer.getUniqueId().toString(), getConfig().getInt("kills." + killer.getUniqueId().toString()) + 1);
            if (!permission.has(killer, "rankup.excempt")) {
                RankInformation newRank = getNextRank(killer.getUniqueId());
                // Example with ranks A=5 and B=10: at 4 kills the next rank is A, and after the
                // fifth kill it is B, so the player joins A. A null oldRank means the player was
                // already past every rank.
                if (oldRank != null && !oldRank.equals(newRank)) {
                    // Clears all existing groups first, so the player ends up in only the new
                    // rank's group.
                    for (String g : permission.getPlayerGroups(killer)) {
                        permission.playerRemoveGroup(killer, g);
                    }
                    permission.playerAddGroup(killer, oldRank.getName());
                }
            }
            // Saves after each kill by a player, including kills by exempt players.
            saveConfig();
        }
    }

    @Override
    public void onDisable() {
        saveConfig();
    }

    // Returns the rank with the lowest kill requirement that is still above the player's current kills.
    public RankInformation getNextRank(UUID uuid) {
        // Only thresholds strictly above the current kills qualify, and the lowest one wins. With
        // ranks 5 and 10 and 5 kills, the result is the rank at 10. A tie keeps the first key
        // found, and the method returns null when no threshold is higher.
        RankInformation i = null;
        for (String s : getConfig().getConfigurationSection("ranks").getKeys(false)) {
            if (getConfig().getInt("ranks." + s) > getConfig().getInt("kills." + uuid.toString()) &&
                    (i == null || i.getNeededKills() > getConfig().getInt("ranks." + s))) {
                i = new RankInformation(s, getConfig().getInt("ranks." + s));
            }
        }
        return i;
    }

    @Override
    public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            // Any single argument triggers a reload. Without that permission, the request falls
            // through to the stats branch.
            if (args.length == 1 && p.hasPermission("rankup.reload")) {
                reloadConfig();
                p.sendMessage("Configuration-File reloaded!");
                return true;
            } else if (p.hasPermission("rankup.check")) {
                p.sendMessage(ChatColor.GOLD + "|-| YOUR PERSONAL RANKUP - STATS |-|");
                p.sendMessage(ChatColor.GRAY + "You have got: " + getConfig().getInt("kills." + p.getUniqueId().toString()) + " Kills.");
                if (getNextRank(p.getUniqueId()) != null) {
                    p.sendMessage(ChatColor.GRAY + "You need: " + getNextRank(p.getUniqueId()).getNeededKills() + " Kills.");
                    // Always positive, because getNextRank only returns thresholds above the
                    // current kills.
                    p.sendMessage(ChatColor.GRAY + "There are: " + (getNextRank(p.getUniqueId()).getNeededKills() - getConfig().getInt("kills." + p.getUniqueId().toString())) + " Kills missing.");
                }
                p.sendMessage(ChatColor.GOLD + "|-| -------------|------------- |-|");
                return true;
            }
        } else {
            s.sendMessage("This command can't be executed within the console.");
        }
        // Returning false makes Bukkit show the command's usage message.
        return false;
    }
}
