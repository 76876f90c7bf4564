/*
 * Handles the /team command so players can create a team, leave it, invite others, join by invite
 * and kick members. Membership lives in the userdata config under each player's UUID as ".team"
 * (the sentinel "none" means no team) and ".creator" ("yes" or "no"), and each team name is also
 * stored as its own top-level key. Pending invites are kept only in memory as "playerName:team"
 * strings. Broadcast results go to every online player whose ".isplaying" value is "yes", and the
 * message templates come from the message config passed to the constructor.
 */
package me.ralnelin.rebelwar.commands;

import java.util.HashSet;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Only the sender's own ".creator" flag gates invite and kick; any player may create a team or
 * leave one.
 */
public class Team implements CommandExecutor
{

	public MyConfig userdata;
	public MyConfig config;
	/**
	 * Each entry pairs the invited player's exact name with a lowercase team name, for example
	 * "Steve:red"; a set collapses repeat invites to the same team, and nothing here writes it to
	 * disk.
	 */
	public HashSet<String> invites = new HashSet<>();
	Main plugin;
	
	/**
	 * These are static, so building a second Team overwrites the values every instance sees;
	 * Bukkit's getInt yields 0 for a missing key.
	 */
	static Integer fighter, knight, freak, lord, god, bossrank, ultimate, adicted, master, king;
	/**
	 * Filled once by the constructor, so edits to the message file take effect only when a new
	 * Team is built.
	 */
	static String prefix, noperm, leave, join, alreadyplay, usernotexists, teamdisabled, teamnew, teamtolong, teamalreadyexists, invalidcharacters, leaveteam, alreadyleftteam, createdteam, teamjoin, teamnotexists, notinvited, teamcreator, teamkick, kicked, youkicked, teaminvite, invited, haveinvited;
	
	/**
	 * The m config supplies the message templates; each one has its '&' colour codes turned into
	 * Minecraft colour codes here rather than on every send.
	 */
	public Team(Main instance, MyConfig data, MyConfig c, MyConfig m)
	{
		plugin = instance;
		userdata = data;
		config = c;
		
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
		
		prefix = ChatColor.translateAlternateColorCodes('&', m.getString("prefix"));
		noperm = ChatColor.translateAlternateColorCodes('&', m.getString("noperm"));
		leave = ChatColor.translateAlternateColorCodes('&', m.getString("leave"));
		join = ChatColor.translateAlternateColorCodes('&', m.getString("join"));
		alreadyplay = ChatColor.translateAlternateColorCodes('&', m.getString("alreadyplay"));
		usernotexists = ChatColor.translateAlternateColorCodes('&', m.getString("usernotexists"));
		teamdisabled = ChatColor.translateAlternateColorCodes('&', m.getString("teamdisabled"));
		
		teamnew = ChatColor.translateAlternateColorCodes('&', m.getString("teamnew"));
		teamtolong = ChatColor.translateAlternateColorCodes('&', m.getString("teamtolong"));
		teamalreadyexists = ChatColor.translateAlternateColorCodes('&', m.getString("teamalreadyexists"));
		invalidcharacters = ChatColor.translateAlternateColorCodes('&', m.getString("invalidcharacters"));
		leaveteam = ChatColor.translateAlternateColorCodes('&', m.getString("leaveteam"));
		alreadyleftteam = ChatColor.translateAlternateColorCodes('&', m.getString("alreadyleftteam"));
		createdteam = ChatColor.translateAlternateColorCodes('&', m.getString("createdteam"));
		teamjoin = ChatColor.translateAlternateColorCodes('&', m.getString("teamjoin"));
		teamnotexists = ChatColor.translateAlternateColorCodes('&', m.getString("teamnotexists"));
		notinvited = ChatColor.translateAlternateColorCodes('&', m.getString("notinvited"));
		teamcreator = ChatColor.translateAlternateColorCodes('&', m.getString("teamcreator"));
		teamkick = ChatColor.translateAlternateColorCodes('&', m.getString("teamkick"));
		kicked = ChatColor.translateAlternateColorCodes('&', m.getString("kicked"));
		youkicked = ChatColor.translateAlternateColorCodes('&', m.getString("youkicked"));
		teaminvite = ChatColor.translateAlternateColorCodes('&', m.getString("teaminvite"));
		invited = ChatColor.translateAlternateColorCodes('&', m.getString("invited"));
		haveinvited = ChatColor.translateAlternateColorCodes('&', m.getString("haveinvited"));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if(!(sender instanceof Player))
		{
			sender.sendMessage("Command sender must be a player!");
			return true;
		}
		Player p = (Player) sender;
		p.getInventory();
		
		if(cmd.getName().equalsIgnoreCase("team"))
		{
			if(!plugin.getConfig().getBoolean("team"))
			{
				p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', teamdisabled));
			}
			else
			{
				// A bare /team prints the usage list instead of acting.
				if(args.length < 1)
				{
					p.sendMessage(ChatColor.GREEN + "=-=-=-=-=-=-=-=-=-=-=-=-=-=");
					p.sendMessage(ChatColor.RED + "Rebelwar teams:");
					p.sendMessage(ChatColor.GOLD + "/team");
					p.sendMessage(ChatColor.GOLD + "/team invite {name}");
					p.sendMessage(ChatColor.GOLD + "/team kick {name}");
					p.sendMessage(ChatColor.GOLD + "/team new {name}");
					p.sendMessage(ChatColor.GOLD + "/team leave {name}");
					p.sendMessage(ChatColor.GOLD + "/team join {name}");
					p.sendMessage(ChatColor.GREEN + "=-=-=-=-=-=-=-=-=-=-=-=-=-=");
				}
				else if(args[0].equalsIgnoreCase("new"))
				{
					if(args.length < 2)
					{
						p.sendMessage(prefix + teamnew);
					}
					else if(args[1].length() > 10)
					{
						p.sendMessage(prefix + teamtolong);
					}
					else
					{
						// Team names share the top-level key space of userdata and are lowercased
						// first, so "Red" and "red" count as the same team.
						if(userdata.contains(args[1].toLowerCase()))
						{
							p.sendMessage(prefix + teamalreadyexists);
						}
						else
						{
							// A '&' is refused because the broadcast below runs the text through
							// colour-code translation again, which would let a team name carry
							// colour codes.
							if(!args[1].contains("&"))
							{
								// The creator's earlier ".team" value is overwritten rather than
								// left first, so the old team's key stays in userdata.
								userdata.set(args[1].toLowerCase(), args[1].toLowerCase());
								userdata.set(p.getUniqueId().toString() + ".team", args[1].toLowerCase());
								userdata.set(p.getUniqueId().toString() + ".creator", "yes");
								
								// Both placeholders are filled before colouring, so a template
								// such as "%player% made %name%" becomes "Steve made red".
								String mess = createdteam.replace("%player%", p.getName());
								String mess1 = mess.replace("%name%", args[1].toLowerCase());
								for(Player players : Bukkit.getOnlinePlayers())
								{
									if(userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes"))
									{
										players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + mess1));
									}
								}
								
								// The file is written one tick later on the main thread; only
								// this branch schedules a save, so leave, join and kick changes
								// stay in memory until something else saves userdata.
								new BukkitRunnable()
								{
	
									@Override
									public void run()
									{
										userdata.saveConfig();
									}
									
								}.runTaskLater(plugin, 1L);
							}
							else
							{
								p.sendMessage(prefix + invalidcharacters);
							}
						}
					}
				}
				else if(args[0].equalsIgnoreCase("leave"))
				{
					// The team name is read for the message before it is reset, so the broadcast
					// shows the team being left; reversing the steps would print "none".
					if(!userdata.getString(p.getUniqueId().toString() + ".team").equals("none"))
					{
						String mess = leaveteam.replace("%player%", p.getName());
						String mess1 = mess.replace("%name%", userdata.getString(p.getUniqueId().toString() + ".team"));
						
						for(Player players : Bukkit.getOnlinePlayers())
						{
							if(userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes"))
							{
								players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + mess1));
							}
						}
						userdata.set(p.getUniqueId().toString() + ".team", "none");
						// A creator who leaves loses creator rights, but the team's own key is not
						// removed, so nobody can create that name again.
						userdata.set(p.getUniqueId().toString() + ".creator", "no");
					}
					else
					{
						p.sendMessage(prefix + alreadyleftteam);
					}
				}
				else if(args[0].equalsIgnoreCase("join"))
				{
					// This only asks whether the player has an invite to any team; the next check
					// needs the invite for the named team, so a player invited to "red" who types
					// /team join blue gets the team-not-found message.
					if(isInvited(p.getName()))
					{
						if(args.length >= 2 && userdata.contains(args[1].toLowerCase()) && invites.contains(p.getName() + ":" + args[1].toLowerCase()))
						{
							// The invite is used up here, so a second join to the same team needs
							// a new invite; joining does not grant creator status.
							invites.remove(p.getName() + ":" + args[1].toLowerCase());
							userdata.set(p.getUniqueId().toString() + ".team", args[1].toLowerCase());
							String mess = teamjoin.replace("%player%", p.getName());
							String mess1 = mess.replace("%name%", userdata.getString(p.getUniqueId().toString() + ".team"));
							
							for(Player players : Bukkit.getOnlinePlayers())
							{
								if(userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes"))
								{
									players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + mess1));
								}
							}
						}
						else
						{
							p.sendMessage(prefix + teamnotexists);
						}
					}
					else
					{
						p.sendMessage(prefix + notinvited);
					}
				}
				else if(args[0].equalsIgnoreCase("invite"))
				{
					if(args.length < 2)
					{
						p.sendMessage(prefix + teaminvite);
					}
					else
					{
						// The ".creator" flag is set only by /team new and cleared by leave and
						// kick, so only a team's founder reaches the invite logic.
						if(userdata.getString(p.getUniqueId().toString() + ".creator").equalsIgnoreCase("yes"))
						{
							// the target has to be online to be invited
							if(Bukkit.getPlayerExact(args[1]) != null && userdata.contains(Bukkit.getPlayerExact(args[1]).getUniqueId().toString()))
							{
								// The invite text and the stored pair both use the inviter's
								// current ".team", so the target is invited to whatever team the
								// creator now belongs to.
								String mess = invited.replace("%team%", userdata.getString(p.getUniqueId().toString() + ".team"));
								
								Bukkit.getPlayerExact(args[1].toString()).sendMessage(prefix + mess);
								
								String mess2 = haveinvited.replace("%player%", args[1]);
								p.sendMessage(prefix + mess2);
								// The key uses the online player's own name, the same getName()
								// form that isInvited and the join branch look up later.
								invites.add(Bukkit.getPlayerExact(args[1]).getName() + ":" + userdata.getString(p.getUniqueId().toString() + ".team"));
							}
							else
							{
								p.sendMessage(prefix + usernotexists);
							}
						}
						else
						{
							p.sendMessage(prefix + teamcreator);
						}
					}
				}
				else if(args[0].equalsIgnoreCase("kick"))
				{
					if(args.length < 2)
					{
						p.sendMessage(prefix + teamkick);
					}
					else
					{
						// A creator who names themselves passes the same-team check and kicks
						// themselves, clearing their own team and creator flag.
						if(userdata.getString(p.getUniqueId().toString() + ".creator").equalsIgnoreCase("yes"))
						{
							// the target has to be online and in the same team to be kicked
							if(Bukkit.getPlayerExact(args[1]) != null && userdata.contains(Bukkit.getPlayerExact(args[1]).getUniqueId().toString())
									&& String.valueOf(userdata.getString(p.getUniqueId().toString() + ".team")).equals(userdata.getString(Bukkit.getPlayerExact(args[1]).getUniqueId().toString() + ".team")))
							{
								// The kicked player is told which team they were removed from
								// before their ".team" is reset below.
								String mess = kicked.replace("%team%", userdata.getString(p.getUniqueId().toString() + ".team"));
								
								Bukkit.getPlayerExact(args[1].toString()).sendMessage(prefix + mess);
								
								String mess2 = youkicked.replace("%player%", args[1].toString());
								p.sendMessage(prefix + mess2);
								userdata.set(Bukkit.getPlayerExact(args[1]).getUniqueId().toString() + ".team", "none");
								// Clearing ".creator" matters only if the kicked player was also
								// flagged as a creator.
								userdata.set(Bukkit.getPlayerExact(args[1]).getUniqueId().toString() + ".creator", "no");
							}
							else
							{
								p.sendMessage(prefix + usernotexists);
							}
						}
						else
						{
							p.sendMessage(prefix + teamcreator);
						}
					}
				}
			}
		}
		// Returning true tells Bukkit the command was handled, so no usage text is shown.
		return true;
	}

	/**
	 * Scans every pending invite linearly; the trailing ':' in the prefix keeps "Bob" from
	 * matching an invite stored for "Bobby".
	 */
	private boolean isInvited(String name)
	{
		for(String invite : invites)
		{
			if(invite.startsWith(name + ":"))
			{
				return true;
			}
		}
		return false;
	}
}
