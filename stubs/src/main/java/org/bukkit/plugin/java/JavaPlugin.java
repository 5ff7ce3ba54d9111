// Stands in for Bukkit's JavaPlugin: its server, its data folder and config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
    @Getter @Setter
    private Server server;
    @Setter
    private File dataFolder;
    private YamlConfiguration config;

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Loads only the file on disk; Bukkit also sets the jar's config.yml as defaults.
     */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile());
    }

    @SneakyThrows
    public void saveConfig() {
        getConfig().save(configFile());
    }

    @SneakyThrows
    public void saveDefaultConfig() {
        if (!configFile().exists()) {
            dataFolder.mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), configFile().toPath());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
        return false;
    }
}
