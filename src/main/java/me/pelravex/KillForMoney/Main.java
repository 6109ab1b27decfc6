/*
 * Plugin entry point. On enable it loads the config, registers the two death listeners, binds the
 * Vault economy, hooks both commands to Commands and then checks a remote version list. The
 * instance and the economy are kept in static fields that the listeners and commands read, and
 * both are cleared on disable. The update check runs synchronously inside onEnable and can
 * overwrite the plugin jar when auto-update is enabled.
 */
package me.pelravex.KillForMoney;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import me.pelravex.KillForMoney.Events.onEntityDeath;
import me.pelravex.KillForMoney.Events.onPlayerDeath;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Null until onEnable assigns it, and null again after disable.
	 */
	private static Main inst;
	/**
	 * Set only when a Vault economy provider is registered; the listeners deposit rewards through
	 * it.
	 */
	public static Economy economy = null;
	private final String versionUrl ="https://pastebin.com/raw.php?i=FF49Vywf";
	URL url;

	@Override
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();

		// The config must be loaded before anything reads it. copyDefaults merges missing keys
		// from the bundled defaults, and saveDefaultConfig writes the file only if none exists
		// yet.
		loadConfiguration();
		registerEvents();
		setupVault(pm);
		getCommand("killformoney").setExecutor(new Commands());
		getCommand("pluginauthor").setExecutor(new Commands());
		// checkUpdate reads the version through inst, so this assignment must stay before that
		// call.
		inst = this;
		checkUpdate();
	}

	@Override
	public void onDisable() {
		economy = null;
		inst = null;
	}

	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new onPlayerDeath(), this);
		getServer().getPluginManager().registerEvents(new onEntityDeath(), this);
	}

	public void loadConfiguration() {
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		reloadConfig();
	}

	private void setupVault(PluginManager pm) {
		Plugin vault = pm.getPlugin("Vault");
		// Vault must be installed and enabled; otherwise the plugin disables itself.
		if (vault != null && vault.isEnabled()) {
			setupEconomy();
		} else {
			System.out.print("[KillForMoney] Na serwerze nie ma pluginu Vault.");
			getServer().getPluginManager().disablePlugin(this);
		}
	}

	private void setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
				.getRegistration(Economy.class);
		// Vault only supplies the interface, so an economy plugin must have registered a provider;
		// if none has, the plugin disables itself.
		if (economyProvider != null)
			economy = economyProvider.getProvider();
		else
			getServer().getPluginManager().disablePlugin(this);
	}

	public static Main getInst() {
		return inst;
	}


			private void checkUpdate(){

				String oldVersion = inst.getDescription().getVersion();

				try {

					url = new URL(versionUrl);
					URLConnection connection = url.openConnection();
					BufferedReader buffor = new BufferedReader(new InputStreamReader(connection.getInputStream()));

					String inputLine;
					// Every line of the remote text is compared with the plugin.yml version, and
					// any line that differs is reported as a newer version.
					while ((inputLine = buffor.readLine()) != null) {

						if(!inputLine.equals(oldVersion)){

							System.out.print("[KillForMoney] Dostepna najnowsza wersja!");

							// With auto-update off, the loop stops after the first notice.
							if(!getInst().getConfig().getBoolean("Config.Auto-Update.Enable"))
								break;

							System.out.print("[KillForMoney] Rozpoczynam pobieranie aktualizacji...");
							downloadUpdate();
						}
						else if(inputLine.equals(oldVersion)){
							System.out.print("[KillForMoney] Posiadasz najnowsza wersje pluginu!");
						}
					}
					buffor.close();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			/**
			 * Each loop pass reads two lines from the remote list: the first is taken as a
			 * download address and the second as a version. When that version differs from the
			 * local one, the content at the address is written to plugins/KillForMoney.jar.
			 */
			private void downloadUpdate() throws IOException{

				URL raw = new URL("https://pastebin.com/raw.php?i=7UgqFWjG");
				URLConnection connection = raw.openConnection();
				BufferedReader buffor = new BufferedReader(new InputStreamReader(connection.getInputStream()));

				String inputLine;
				while ((inputLine = buffor.readLine()) != null) {



					if(!inst.getDescription().getVersion().equals(buffor.readLine())){

					URL website = new URL(inputLine);
					ReadableByteChannel rbc = Channels.newChannel(website.openStream());
					FileOutputStream fos = new FileOutputStream("plugins/KillForMoney.jar");
					// transferFrom with Long.MAX_VALUE as the count copies until the source stream
					// ends.
					fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
					fos.close();
					rbc.close();
				}
				}
				buffor.close();

			}

		}
