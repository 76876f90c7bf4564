package me.ralnelin.rebelwar.commands;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import me.ralnelin.rebelwar.abilitys.Explode;
import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.deploy.DeployManager;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.messages.Help;
import me.ralnelin.rebelwar.methods.JoinHandler;
import me.ralnelin.rebelwar.methods.LeaveHandler;
import me.ralnelin.rebelwar.methods.SetDeployPoint;
import me.ralnelin.rebelwar.methods.SetSpawnPoint;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.team.BroadCast;
import me.ralnelin.rebelwar.team.Invite;
import me.ralnelin.rebelwar.team.Rank;
import me.ralnelin.rebelwar.team.RankPermission;
import me.ralnelin.rebelwar.team.Team;
import me.ralnelin.rebelwar.team.TeamManager;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RebelwarCommand implements CommandExecutor {
    Rebelwar plugin;
    Help help;
    FileConfiguration messages;
    Data data;

    public RebelwarCommand(Rebelwar main) {
        plugin = main;
        help = new Help(plugin);
        data = new Data(main);
        messages = data.getMessages();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Command sender must be a player!");
            return false;
        } // Command Sender must be a player.

        Player p = (Player) sender;
        // Set player
        PlayerFileManager playerFileManager = plugin.getPlayerFileManager();
        // Get Player Manager
        PlayerFile playerFile = playerFileManager.getPlayerFile(p);
        // Load player save

        if (cmd.getName().equalsIgnoreCase("rebelwar")) { // rebelwar commands
            if (args.length < 1) {
                help.getHelp(p);
                return false;
            }  // If they only typed /rebelwar then return help
            if (args[0].equalsIgnoreCase("Join")) {
                new JoinHandler(plugin).handleJoin(p);
                return false;
            } // /rebelwar join - Join the game

            if (args[0].equalsIgnoreCase("ranks")) {
                FileConfiguration ranks = new Data(plugin).getRanks(); // get ranks config
                String ranksText = ""; // initialize
                for (String rank : ranks.getKeys(false)) { // iterate through
                    ConfigurationSection cs = ranks.getConfigurationSection(rank); // get section of rank
                    ranksText = ChatColor.translateAlternateColorCodes('&',ranksText + "&b" + rank + "\n"); // add rank name
                    ranksText = ChatColor.translateAlternateColorCodes('&',ranksText + " &2LVL: " + cs.getInt(".lvlUnlock") + "\n"); // add level unlock
                    ranksText = ChatColor.translateAlternateColorCodes('&', ranksText + " &2KitPower: " + cs.getInt(".maxKitPower") + "\n"); // add kit power unlock

                } // Iterate through all KEYS and get the sections information
                p.sendMessage(ranksText); // send them a message
                return false;


            }

            if (args[0].equalsIgnoreCase("zombies")) {
                FileConfiguration zombies = new Data(plugin).getZombies(); // get zombies config
                String zombiesText = ""; // initialize
                for (String zombie : zombies.getKeys(false)) {
                    ConfigurationSection cs = zombies.getConfigurationSection(zombie);
                    zombiesText = ChatColor.translateAlternateColorCodes('&', zombiesText + ""
                            + cs.getName() + ":\n");
                    zombiesText = ChatColor.translateAlternateColorCodes('&', zombiesText + " &2LVL-Unlock: " + cs.getInt(".lvlUnlock") + "\n");
                    zombiesText = ChatColor.translateAlternateColorCodes('&', zombiesText + " &2Credits: " + cs.getInt(".creditsKill") + "\n");
                    zombiesText = ChatColor.translateAlternateColorCodes('&', zombiesText + " &2XP: " + cs.getInt(".lvlKill") + "\n");
                } // Iterate through all KEYS and get the sections information
                p.sendMessage(zombiesText); // send them a message
                return false;
            } // /rebelwar zombies - List all zombie types

            if (args[0].equalsIgnoreCase("Leave")) {
                new LeaveHandler(plugin).handleLeave(p);
                return false;
            } // /rebelwar leave - leave the game

            if (args[0].equalsIgnoreCase("Help")) {
                help.getHelp(p);
                return false;
            } // /rebelwar help - instead of /Rebelwar typing /rebelwar help get help messages


            if (args[0].equalsIgnoreCase("Team")) { // Team Commands..
                TeamManager teamManager = plugin.getTeamManager(); // Team Manager
                if (args.length < 2) {
                    help.getTeamHelp(p);
                    return false;
                }// If they only typed /rebelwar team then return help
                if (playerFile == null) {
                    String message = messages.getString("NotPlaying"); // team commands need the player's file, loaded in the game
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    return false;
                }
                if (args[1].equalsIgnoreCase("Create")) {if (checkArgsLenght(3, args.length, p)) return false; // Check Args lenght

                    if (!(playerFile.getTeam().equals("none"))) {
                        String message = messages.getString("AlreadyInTeam"); // already in team
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    }

                    if (!teamManager.createTeam(args[2], p)) {
                        String message = messages.getString("TeamAlreadyExist").replace("%team%", args[2]); // already exists
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;

                    }
                    String message = messages.getString("TeamCreated").replace("%team%", args[2]); // team created
                    String prefix = messages.getString("name");

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    return false;
                } // Create a team
                if(args[1].equalsIgnoreCase("Delete")) {Team team = teamManager.getTeam(p);
                    if (checkArgsLenght(2, args.length, p)) return false; // Check Args lenght
                    if (team == null || !team.getPlayers().contains(p.getUniqueId().toString())) {
                        String message = messages.getString("NotInTeam");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // if player is not in a team
                        return false;
                    }// Check if they are in a team
                    if (!team.hasPerm(p, RankPermission.DELETE)) {
                        String message = messages.getString("NoPerm"); // if player does not have permission
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if player has permission
                    String message = messages.getString("TeamRemoved").replace("%team%", team.getName()); // team removed
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    team.removeTeam();

                    return false;
                } // Delete the team
                if (args[1].equalsIgnoreCase("Promote"))
                {
                    Team team = teamManager.getTeam(p);
                    if (checkArgsLenght(4, args.length, p)) return false; // Check Args lenght
                    if(plugin.getServer().getPlayer(args[2]) == null) {
                        String message = messages.getString("PlayerDoesNotexist").replace("%player%", args[2]); // player doesnt exist
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // If player does not exist
                    Player player = plugin.getServer().getPlayer(args[2]); // get player
                    if(!player.isOnline()) {
                        String message = messages.getString("PlayerNotOnline").replace("%player%", args[2]); // not online
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } //if player is logged out
                    if (team == null) {
                        String message = messages.getString("NotInTeam");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // if player is not in a team
                        return false;
                    }
                    if (!team.hasPerm(p, RankPermission.RANK_PROMOTE)) {
                        String message = messages.getString("NoPerm"); // if player does not have permission
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if player has permission
                    if (!team.getPlayers().contains(player.getUniqueId().toString())) {
                        String message = messages.getString("PlayerNotInTeam").replace("%player%", args[2]); // target is not in this team
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if target player is not in the same team
                    if (!team.rankExist(args[3])) {
                        String message = messages.getString("RankDoesNotExist").replace("%rank%", args[3]); // the rank doesnt exist
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if rank doesnt exist
                    team.setRank(player, args[3]); // set rank
                    String message = messages.getString("RankedUp").replace("%rank%", args[3]); // tell the promoted player
                    String prefix = messages.getString("name");
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // ranked them up
                    String rankedMessage = messages.getString("RankedPlayer").replace("%rank%", args[3]).replace("%player%", player.getName()); // tell the promoter
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + rankedMessage));

                    return false;
                } // Promote a player to a rank
                if(args[1].equalsIgnoreCase("Rank")) {
                    if(checkArgsLenght(3, args.length, p)) return false; // Check Args lenght
                    if(args[2].equalsIgnoreCase("Create") || args[2].equalsIgnoreCase("Remove")) {
                        if(checkArgsLenght(4, args.length, p)) return false; // Check Args lenght
                        if(playerFile.getTeam().equals("none")) {
                            String message = messages.getString("NotInTeam"); // if not in a team
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                            return false;
                        }
                        Team team = teamManager.getTeam(p);
                        boolean create = args[2].equalsIgnoreCase("Create");
                        if (!team.hasPerm(p, create ? RankPermission.RANK_CREATE : RankPermission.RANK_REMOVE)) {
                            String message = messages.getString("NoPerm"); // if player does not have permission
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                            return false;
                        }
                        if (team.rankExist(args[3]) == create) {
                            String message = messages.getString(create ? "RankAlreadyExists" : "RankDoesNotExist").replace("%rank%", args[3]);
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                            return false;
                        } // a new rank must not exist yet, a removed one must
                        if (create) {
                            team.getRanks().add(new Rank(args[3])); // new rank without permissions
                        } else {
                            team.getRanks().removeIf(rank -> rank.getName().equals(args[3]));
                        }
                        String message = messages.getString(create ? "RankCreated" : "RankRemoved").replace("%rank%", args[3]);
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // Create or remove a rank
                    if(args[2].equalsIgnoreCase("List")) {
                        if(playerFile.getTeam().equals("none")) {
                            String message = messages.getString("NotInTeam"); // if not in a team
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                            return false;
                        }
                        new Data(plugin).listRanks(p);
                        return false;
                    }
                    return false;
                } // Rank Handling
                if (args[1].equalsIgnoreCase("Broadcast")) {
                    Team team = teamManager.getTeam(p);
                    if (team == null) {
                        String message = messages.getString("NotInTeam");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // if player is not in a team
                        return false;
                    }
                    if (!team.hasPerm(p, RankPermission.BROADCAST)) {
                        String message = messages.getString("NoPerm");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // Does player have permission to broadcast?
                    String message = "";
                    for (int i = 0; i < args.length; i++) {
                        if (i > 1) {
                            message = message + args[i] + " ";
                        }
                    }
                    new BroadCast(plugin).broadcastMessageTeam(p, message);
                    return false;
                } // Broadcast a team message
                if(args[1].equalsIgnoreCase("chat")) {
                    if(playerFile.getTeam().equals("none")) { // not in team send message.
                        String message = messages.getString("NotInTeam");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if not in a team
                    Boolean chat = playerFile.getTeamChat();
                    if(chat) {
                        playerFile.setTeamChat(false); // set team chat to false
                        String message = messages.getString("ChatDisabled");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    } else {
                        playerFile.setTeamChat(true); // set team chat to true
                        String message = messages.getString("ChatEnabled");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    }

                    return false;
                } // Toggle Team Chat
                if (args[1].equalsIgnoreCase("Invite")) {
                    Team team = teamManager.getTeam(p);
                    if (checkArgsLenght(3, args.length, p)) return false; // Check Args lenght
                    if(playerFile.getTeam().equals("none")) {
                        String message = messages.getString("NotInTeam"); // if player does not have a team
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    }
                    if (plugin.getServer().getPlayer(args[2]) == null) {
                        String message = messages.getString("PlayerDoesNotexist").replace("%player%", args[2]);
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if player does not exist
                    Player player = plugin.getServer().getPlayer(args[2]); // get player
                    if (!player.isOnline()) {
                        String message = messages.getString("PlayerNotOnline").replace("%player%", args[2]);
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // check if player is online
                    if(player == p) {
                        String message = messages.getString("InviteYourSelf");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // inviting yourself
                    if (team.hasPerm(p, RankPermission.INVITE)) new Invite(plugin).addInvite(player, team.getName()); // only invite if player has permission to invite
                    String message = messages.getString("YouInvited").replace("%player%", player.getName());
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    return false;
                } // Invite a player to team
                if(args[1].equalsIgnoreCase("Kick")) {
                    Team team = teamManager.getTeam(p);
                    if (checkArgsLenght(3, args.length, p)) return false; // Check Args lenght
                    if (plugin.getServer().getPlayer(args[2]) == null) {
                        String message = messages.getString("PlayerDoesNotexist").replace("%player%", args[2]);
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // does player exist
                    Player player = plugin.getServer().getPlayer(args[2]); // get player
                    if (team == null) {
                        String message = messages.getString("NotInTeam");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // if player is not in a team
                        return false;
                    }
                    if(team.hasPerm(p, RankPermission.KICK)) {
                        PlayerFile targetPlayerFile = playerFileManager.getPlayerFile(player); // player file
                        String playerTeam = playerFile.getTeam(); // players team
                        String targetTeam = targetPlayerFile.getTeam(); // team of the player to be kicked
                        if(Objects.equals(targetTeam, playerTeam)) { // if same team
                            team.removePlayer(player); // remove player from team
                            targetPlayerFile.setTeam("none"); // set no team
                            if(player.isOnline()) {
                                String message = messages.getString("Kicked").replace("%team%", playerTeam);
                                String prefix = messages.getString("name");
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                                new BroadCast(plugin).broadcastMessageTeam(p,
                                        messages.getString(".PlayerKickedTeam").replace("%player%", player.getName())); // kick message
                            } // if player is online
                            String message = messages.getString("YouKicked").replace("%player%", args[2]);
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // sending kick message
                        } else {
                            String message = messages.getString("PlayerNotInTeam").replace("%player%", args[2]);
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message)); // if players are not on the same team
                        } // not same team
                    } // if player has permission to remove

                    return false;
                } // Kick a player from the team
                if(args[1].equalsIgnoreCase("Accept")) {
                    Team team = teamManager.getTeam(new Invite(plugin).getInvitedTeam(p)); // get team from invite
                    if(!(playerFile.getTeam().equals("none"))) {
                        String message = messages.getString("AlreadyInTeam"); // already in a team message
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // must not be in another team
                    if(!(new Invite(plugin).isInvited(p))) {
                        String message = messages.getString("NotInvited"); // if not invited
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if not invited
                    playerFile.setTeam(team.getName()); // set player team
                    team.addPlayer(p); // add player to team
                    String message = messages.getString("JoinedTeam").replace("%team%", new Invite(plugin).getInvitedTeam(p));
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    new BroadCast(plugin).broadcastMessageTeam(p,
                            messages.getString(".PlayerJoinedTeam").replace("%player%", p.getName()));
                    return false;
                } // Accept a team invite.
                if(args[1].equalsIgnoreCase("Leave")) {
                    Team team = teamManager.getTeam(p); // get team from yourself
                    if(playerFile.getTeam().equals("none")) {
                        String message = messages.getString("NotInTeam"); // if not in team
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if not in a team
                    String message = messages.getString("LeftTeam").replace("%team%", team.getName()); // left team
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    new BroadCast(plugin).broadcastMessageTeam(p,
                            messages.getString(".PlayerLeftTeam").replace("%player%", p.getName())); // broadcast that the player left

                    team.removePlayer(p); // remove player from team
                    playerFile.setTeam("none"); // set team to none
                    if(team.getPlayerCount() < 2) {
                        team.removeTeam(); // if fewer than two players remain in the team
                        return false;
                    }
                    return false;
                } // Leave the team.
                help.getTeamHelp(p);
                return false; }
            if (args[0].equalsIgnoreCase("Admin")) { // Admin commands
                DeployManager deployManager = plugin.getDeployManager(); // Deploy manager

                if (!p.hasPermission("Rebelwar.admin")) {
                    String message = messages.getString("NoPermission");
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    return false;
                } // if player does not have admin permission
                if (args.length < 2) {help.getAdminHelp(p); return false; } // if no sub command was specified

                if (args[1].equalsIgnoreCase("setup")) {
                    String message;
                    String prefix;
                    if (!p.hasPermission("Rebelwar.setup")) {
                        message = messages.getString("NoPerm");
                        prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    }

                    message = messages.getString("Setup");
                    prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    try {
                        plugin.getWorldManager().downloadWorld(new URL(plugin.getConfig().getString("MapDownload")), "rebelwar.zip", p);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    return false;
                } // /Rebelwar admin setup
                if(args[1].equalsIgnoreCase("debug")) {
                    new Explode(plugin).startExplode(p);
                    return false;
                } // Debug Commands for Admins
                if(args[1].equalsIgnoreCase("SetSpawn")) { int x = p.getLocation().getBlockX(); // x y z location of where they were.
                    int y = p.getLocation().getBlockY();
                    int z = p.getLocation().getBlockZ();
                    String world = p.getLocation().getWorld().getName(); // world
                    new SetSpawnPoint(plugin).setSpawn(x, y, z, world);
                    String message = messages.getString("spawnSet");
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    return false;
                } // Set spawn point
                if(args[1].equalsIgnoreCase("AddDeploy")) {
                    if(args.length > 2) {

                        if(data.DeployListLength() > 8) {
                            String message = messages.getString("MaxDeploy");
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                            return false;
                        } // if it is greater than 8 then too many.
                        if(data.alreadyExists(args[2])) {
                            String message = messages.getString("DeployAlreadyExists").replace("%name%", args[2]);
                            String prefix = messages.getString("name");
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                            return false;
                        } // If there is already a deploy point
                        int x = p.getLocation().getBlockX(); // x y z location of where they were.
                        int y = p.getLocation().getBlockY();
                        int z = p.getLocation().getBlockZ();
                        World world = p.getLocation().getWorld(); // world
                        Material item = new Location(world, x, y-1, z).getBlock().getType(); // gets the type of block that was under the players feet.
                        new SetDeployPoint(plugin).setDeploy(x, y, z, world.getName(), args[2], item);
                        String message = messages.getString("deploySet").replace("%name%", args[2]);
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        deployManager.init();
                        return false;
                    }
                    String message = messages.getString("invalidArgument").replace("%args%", StringUtils.join(args, " "));
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    return false;
                }
                if(args[1].equalsIgnoreCase("RemoveDeploy")) {
                    if(args.length < 3) {
                        String message = messages.getString("invalidArgument").replace("%args%", StringUtils.join(args, " "));
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if there isn't enough arguments
                    if(!data.alreadyExists(args[2])) {
                        String message = messages.getString("DeployNotExists").replace("%name%", args[2]);
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return false;
                    } // if the deploy point does not exist
                    String message = messages.getString("removedDeploy").replace("%name%", args[2]);
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    new SetDeployPoint(plugin).removeDeploy(args[2]); // removed deploy point
                    deployManager.init(); // reinitialize deploy manager
                    return false;
                } // Remove deploy points
                if(args[1].equalsIgnoreCase("ListDeploy")) {
                    new Data(plugin).findDeployPoints(p);
                    return false;
                } // List deploy points

            } // Handle for admin permission
            String message = messages.getString("CommandSyntaxNotFound"); // if they spelt the command wrong
            String prefix = messages.getString("name");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
        } // if the command is "Rebelwar"
        return false;
    } // OnCommand


    Boolean checkArgsLenght(int minimum, int length, Player p) {
        if (length < minimum) {
            String message = messages.getString("NotEnoughArgs");
            String prefix = messages.getString("name");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
            return true;
        } return false;
    } // Send them a message if they didn't have enough arguments

}
