/*
 * Rewrites the chat format for each message from a template in the plugin config. The template is
 * filled with the sender's name, text and chat rank from userdata, and a prestige tag and a team
 * tag are added in front when the player has them. The constructor must run first, because the
 * handler reads the static plugin and userdata fields it stores. Six branches repeat the same
 * build: prestige above zero, zero or below, or absent, each split by bungeemode. Outside
 * bungeemode only players marked as playing get the new format.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;

	static Integer fighter;
	static Integer knight;
	static Integer freak;
	static Integer lord;
	static Integer god;
	static Integer bossrank;
	static Integer ultimate;
	static Integer adicted;
	static Integer master;
	static Integer king;

	/**
	 * Stores the plugin and userdata in static fields shared by every instance, and reads the rank
	 * thresholds from the plugin config once.
	 */
	public Chat(Main instance, MyConfig userdata, MyConfig config, MyConfig messages) {
		plugin = instance;
		Chat.userdata = userdata;
		Main.config = config;
		fighter = plugin.getConfig().getInt("fighter");
		knight = plugin.getConfig().getInt("knight");
		freak = plugin.getConfig().getInt("freak");
		lord = plugin.getConfig().getInt("lord");
		god = plugin.getConfig().getInt("god");
		bossrank = plugin.getConfig().getInt("bossrank");
		ultimate = plugin.getConfig().getInt("ultimate");
		adicted = plugin.getConfig().getInt("adicted");
		master = plugin.getConfig().getInt("master");
		king = plugin.getConfig().getInt("king");

	}

	@EventHandler
	public void onchat(AsyncPlayerChatEvent e) {
		// The whole handler is off unless "chat" is true in the config, and the server's default
		// format stays.
		if (plugin.getConfig().getBoolean("chat")) {
			if (userdata.contains(e.getPlayer().getUniqueId() + ".prestige")) {
				// A prestige of zero or below gets no prestige tag, the same output as a missing
				// prestige key.
				if (userdata.getInt(e.getPlayer().getUniqueId() + ".prestige") > 0) {

					// In bungeemode every sender gets the formatted line; otherwise only those
					// whose userdata marks "isplaying" as "yes".
					if (plugin.getConfig().getBoolean("bungeemode")) {
						String name = plugin.getConfig().getString("chatprefix").replace("%name%",
								e.getPlayer().getDisplayName());
						// Removing every "&" stops a player from writing colour codes, which the
						// translate calls below would otherwise turn into real colours.
						String mess = e.getMessage().replace("&", "");
						// The order matters: %name% first, then %message%, then %rank%. A message
						// containing "%rank%" is also replaced, because the player text is already
						// inside the string by then. Each "%" left is doubled, so the format shows it.
						String message = name.replace("%message%", mess);
						String rank = message.replace("%rank%",
								userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank")).replace("%", "%%");
						// Worked example: chatprefix "%rank% %name%: %message%", name Bob, message
						// "hi 50%", chatrank "&7Warrior", prestige 2 and team "&cRed" give rank
						// "&7Warrior Bob: hi 50%%" and finall "&a[&6Prestige
						// 2&a]&a[&cRed&a]&7Warrior Bob: hi 50%%".
						String finall = "&a[&6Prestige " + userdata.getInt(e.getPlayer().getUniqueId() + ".prestige")
								+ "&a]&a[" + userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
								+ "&a]" + rank;
						String finalll = ChatColor.translateAlternateColorCodes('&', finall);
						// rankk is the same line without the team tag, for players whose team is
						// missing or "none".
						String rankk = ChatColor.translateAlternateColorCodes('&',
								"&a[&6Prestige " + userdata.getInt(e.getPlayer().getUniqueId() + ".prestige") + "&a]"
										+ rank);
						// A team of "none" is treated like no team key, and the line is shown
						// without the team tag.
						if (userdata.contains(e.getPlayer().getUniqueId().toString() + ".team")) {
							if (userdata.getString(e.getPlayer().getUniqueId().toString() + ".team").equals("none")) {
								// Because every "%" was doubled, the format holds no placeholders,
								// so the finished line shows the sender's name and text literally
								// instead of through the event's own name and message arguments.
								e.setFormat(ChatColor.translateAlternateColorCodes('&', rankk));
							} else {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', finalll));
							}
						} else {
							e.setFormat(ChatColor.translateAlternateColorCodes('&', rankk));
						}

					} else {
						// getString returns null when "isplaying" is unset; such a player counts as
						// not playing.
						if ("yes".equals(userdata.getString(e.getPlayer().getUniqueId().toString() + ".isplaying"))) {
							// Same build as the bungeemode branch above, reached only for players
							// whose "isplaying" is "yes"; other players keep the default format.
							String name = plugin.getConfig().getString("chatprefix").replace("%name%",
									e.getPlayer().getDisplayName());
							String mess = e.getMessage().replace("&", "");
							String message = name.replace("%message%", mess);
							String rank = message.replace("%rank%",
									userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank")).replace("%", "%%");
							String finall = "&a[&6Prestige " + userdata.getInt(e.getPlayer().getUniqueId() + ".prestige")
									+ "&a]&a[" + userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
									+ "&a]" + rank;
							String finalll = ChatColor.translateAlternateColorCodes('&', finall);
							String rankk = ChatColor.translateAlternateColorCodes('&',
									"&a[&6Prestige " + userdata.getInt(e.getPlayer().getUniqueId() + ".prestige")
											+ "&a]" + rank);
							if (userdata.contains(e.getPlayer().getUniqueId().toString() + ".team")) {
								if (userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
										.equals("none")) {
									e.setFormat(ChatColor.translateAlternateColorCodes('&', rankk));
								} else {
									e.setFormat(ChatColor.translateAlternateColorCodes('&', finalll));
								}
							} else {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', rankk));
							}
						}
					}

				} else {
					// Prestige key present but zero or below: the line carries only the team tag
					// and the rank template, with no prestige tag.
					if (plugin.getConfig().getBoolean("bungeemode")) {
						String name = plugin.getConfig().getString("chatprefix").replace("%name%",
								e.getPlayer().getDisplayName());
						String mess = e.getMessage().replace("&", "");
						String message = name.replace("%message%", mess);
						String rank = message.replace("%rank%",
								userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank")).replace("%", "%%");
						// Here finall is just the team tag in front of the template; with no team,
						// the bare template in rank is used as the format.
						String finall = "&a[" + userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
								+ "&a]" + rank;
						if (userdata.contains(e.getPlayer().getUniqueId().toString() + ".team")) {
							if (userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
									.equals("none")) {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
							} else {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', finall));
							}
						} else {
							e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
						}
					} else {
						// Non-bungeemode copy of the build above; players not marked as playing
						// keep the default format.
						if ("yes".equals(userdata.getString(e.getPlayer().getUniqueId().toString() + ".isplaying"))) {
							String name = plugin.getConfig().getString("chatprefix").replace("%name%",
									e.getPlayer().getDisplayName());
							String mess = e.getMessage().replace("&", "");
							String message = name.replace("%message%", mess);
							String rank = message.replace("%rank%",
									userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank")).replace("%", "%%");
							String finall = "&a[" + userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
									+ "&a]" + rank;
							if (userdata.contains(e.getPlayer().getUniqueId().toString() + ".team")) {
								if (userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
										.equals("none")) {
									e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
								} else {
									e.setFormat(ChatColor.translateAlternateColorCodes('&', finall));
								}
							} else {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
							}
						}
					}
				}
			} else {
				// No prestige key at all gives the same output as a prestige of zero, again split
				// by bungeemode.
				if (plugin.getConfig().getBoolean("bungeemode")) {
					String name = plugin.getConfig().getString("chatprefix").replace("%name%",
							e.getPlayer().getDisplayName());
					String mess = e.getMessage().replace("&", "");
					String message = name.replace("%message%", mess);
					String rank = message.replace("%rank%",
							userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank")).replace("%", "%%");
					String finall = "&a[" + userdata.getString(e.getPlayer().getUniqueId().toString() + ".team") + "&a]"
							+ rank;
					if (userdata.contains(e.getPlayer().getUniqueId().toString() + ".team")) {
						if (userdata.getString(e.getPlayer().getUniqueId().toString() + ".team").equals("none")) {
							e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
						} else {
							e.setFormat(ChatColor.translateAlternateColorCodes('&', finall));
						}
					} else {
						e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
					}
				} else {
					// Outside bungeemode the format only changes for players whose "isplaying" is
					// "yes".
					if ("yes".equals(userdata.getString(e.getPlayer().getUniqueId().toString() + ".isplaying"))) {
						String name = plugin.getConfig().getString("chatprefix").replace("%name%",
								e.getPlayer().getDisplayName());
						String mess = e.getMessage().replace("&", "");
						String message = name.replace("%message%", mess);
						String rank = message.replace("%rank%",
								userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank")).replace("%", "%%");
						String finall = "&a[" + userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
								+ "&a]" + rank;
						if (userdata.contains(e.getPlayer().getUniqueId().toString() + ".team")) {
							if (userdata.getString(e.getPlayer().getUniqueId().toString() + ".team")
									.equals("none")) {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
							} else {
								e.setFormat(ChatColor.translateAlternateColorCodes('&', finall));
							}
						} else {
							e.setFormat(ChatColor.translateAlternateColorCodes('&', rank));
						}
					}
				}

			}
		}
	}
}
