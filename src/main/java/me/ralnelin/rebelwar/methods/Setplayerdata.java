/*
 * Keeps per-player progress in the userdata store, keyed by the player's UUID, with paths such as
 * "<uuid>.lvl". The constructor caches the shared config handles and ten level thresholds in
 * static fields. setplayerdata first pushes the stored record out through senddata. It then
 * compares the stored level against the thresholds in order and writes the matching chat rank plus
 * every lower numbered rank key. Because all state is static, an instance must be built before
 * either static method is called.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.track.senddata;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Setplayerdata implements Listener
{
	

	/**
	 * Static handles shared by the static methods; each new instance overwrites them for every
	 * caller.
	 */
	static Main plugin;
	public static MyConfig userdata;
	public static MyConfig config;
	
	
	/**
	 * Level ceilings for the rank tiers, read once from the plugin's own config and unboxed in
	 * every comparison below.
	 */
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
	 * The messages argument is accepted but not kept.
	 */
	public Setplayerdata(Main instance, MyConfig userdata, MyConfig messages, MyConfig config)
	{
		Setplayerdata.plugin = instance;
		Setplayerdata.userdata = userdata;
		Setplayerdata.config = config;
		
		// The thresholds are fixed here, so later edits to these config keys take effect only when
		// a new instance is built.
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
	
	
	/**
	 * Collects every stored field for the player and hands them to the tracking sender in a single
	 * call.
	 */
	public static void senddata(Player e)
	{

		// Arguments are positional and must match the receiver's parameter order: name, rank, four
		// armour pieces, bow, sword, prestige, team, chat rank, level, kills, zkills, address,
		// deaths, money, then the server key from config. Every slash is stripped from the socket
		// address text, so a form like "/ip:port" arrives as "ip:port".
		senddata.senddata(e.getPlayer(), e.getPlayer().getName().toString(), userdata.getString(e.getPlayer().getUniqueId().toString() + ".rank"), userdata.getString(e.getPlayer().getUniqueId().toString() + ".boots") , userdata.getString(e.getPlayer().getUniqueId().toString() + ".legging") , userdata.getString(e.getPlayer().getUniqueId().toString() + ".chestplate") , userdata.getString(e.getPlayer().getUniqueId().toString() + ".helmet") , userdata.getInt(e.getPlayer().getUniqueId().toString() + ".bow") , userdata.getInt(e.getPlayer().getUniqueId().toString() + ".sword") , userdata.getInt(e.getPlayer().getUniqueId().toString() + ".prestige") , userdata.getString(e.getPlayer().getUniqueId().toString() + ".team") , userdata.getString(e.getPlayer().getUniqueId().toString() + ".chatrank") ,userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") ,userdata.getInt(e.getPlayer().getUniqueId().toString() + ".kills") ,userdata.getInt(e.getPlayer().getUniqueId().toString() + ".zkills"), e.getPlayer().getAddress().toString().replace("/", "") , userdata.getInt(e.getPlayer().getUniqueId().toString() + ".deaths") , userdata.getInt(e.getPlayer().getUniqueId().toString() + ".money") , config.getString("serverkey"));
	
	}
	
	/**
	 * Recalculates the rank keys from the stored level; the values are only set on userdata and
	 * are not saved here.
	 */
	public static void setplayerdata(Player e)
	{
			// Runs before the rank update, so the rank and chat rank it sends are the values held
			// before this call.
			senddata(e);
			// The tests run top to bottom and the first ceiling that the level does not exceed
			// wins, so the thresholds must rise from fighter to king. For example, with fighter=10
			// and knight=20, level 15 fails this test and lands in the next branch. Each chat rank
			// takes the name of the tier below its threshold key, so a level at or under fighter
			// gives "warrior".
			if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= fighter)
			{
				// Only this lowest tier writes the plain "rank" key; the higher tiers write
				// numbered keys instead.
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "warrior");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank", "warrior");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= knight)
			{
				// From here on each tier writes its own numbered key and rewrites all lower
				// numbered keys. A player who jumps several tiers at once still gets every earlier
				// rank.
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "fighter");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");	
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= freak)
			{
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");	
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= lord)
			{
				// For example, with freak=30 and lord=40, level 35 ends here with chat rank
				// "freak" and rank1 to rank3 filled.
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");	
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= god)
			{
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");	
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= bossrank)
			{
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= ultimate)
			{
				// The one-step offset holds here too: the ultimate ceiling yields chat rank
				// "boss".
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank6", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= adicted)
			{
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "ultimate");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank7", "ultimate");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank6", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= master)
			{
				// The level lies above the adicted ceiling and at or under master, so the chat
				// rank is "adicted".
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "adicted");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank8", "adicted");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank7", "ultimate");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank6", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= king)
			{
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "master");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank9", "master");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank8", "adicted");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank7", "ultimate");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank6", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") <= king)
			{
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "king");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank10", "king");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank9", "master");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank8", "adicted");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank7", "ultimate");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank6", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			else if(userdata.getInt(e.getPlayer().getUniqueId().toString() + ".lvl") >= king)
			{
				// Any level that gets this far is above king, because the test before it has
				// already failed, so this top tier has no upper bound.
				userdata.set(e.getPlayer().getUniqueId().toString() + ".chatrank", "king");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank10", "king");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank9", "master");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank8", "adicted");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank7", "ultimate");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank6", "boss");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank5", "god");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank4", "lord");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank3", "freak");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank2", "knight");
				userdata.set(e.getPlayer().getUniqueId().toString() + ".rank1", "fighter");
			}
			
			
	}


}
