// Stands in for the Minecraft server: loads the plugin that plugin.yml names and runs console lines.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import lombok.SneakyThrows;

import net.milkbowl.vault.permission.Permission;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private Listener listener;

    public Server getServicesManager() {
        return this;
    }

    /**
     * Ignores the requested class and gives a new Permission provider on every call, unlike
     * Bukkit, which returns the registered provider or null.
     */
    public RegisteredServiceProvider<Permission> getRegistration(Class<?> service) {
        return new RegisteredServiceProvider<>(new Permission());
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * Keeps only the last listener, where Bukkit registers every listener it is given.
     */
    public void registerEvents(Listener l, JavaPlugin plugin) {
        listener = l;
    }

    @SneakyThrows
    public static void main(String[] args) {
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
        Server server = new Server();
        plugin.setServer(server);
        plugin.setDataFolder(new File(args[0], yml.getString("name")));
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
            String[] w = line.split(" ");
            Player p = server.players.computeIfAbsent(w[0], Player::new);
            if (w[1].equals("perm")) {
                p.getPermissions().add(w[2]);
            } else if (w[1].equals("kills")) {
                Player victim = server.players.computeIfAbsent(w[2], Player::new);
                victim.setKiller(p);
                for (Method m : server.listener.getClass().getMethods()) {
                    if (m.isAnnotationPresent(EventHandler.class)) {
                        m.invoke(server.listener, new EntityDeathEvent(victim));
                    }
                }
            } else {
                CommandSender sender = w[0].equals("console") ? System.out::println : p;
                if (!plugin.onCommand(sender, new Command(), w[1], Arrays.copyOfRange(w, 2, w.length))) {
                    sender.sendMessage(yml.getString("commands." + w[1] + ".usage"));
                }
            }
        }
        plugin.onDisable();
    }
}
