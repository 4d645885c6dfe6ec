/*
 * Builds structures around the player on command: fixed shapes (tent, basic, small and big house,
 * beacon, three stacked TARDIS blocks) placed block by block, and custom houses copied from
 * blueprint text files that blueprintcreate records from a two-corner selection. Most builds first
 * test each block of the target box through CanBuild, which consults Factions, WorldGuard,
 * GriefPrevention, this plugin's own region saves, the block-override setting and chests. Time of
 * day, permission and cost (Vault money or items) are then checked. Settings come from config.yml
 * by fixed line position, so every reader depends on the line order ellwriteConfig writes. Built
 * houses leave save files that the removal commands and onEnable read back, and cloaked houses are
 * hidden by sending fake block changes to clients, tracked in the static maps here and in
 * quickhousebreak.NotHiddenTo.
 */
package me.rentador.quickhouse;

import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.UPlayer;
import com.massivecraft.mcore.ps.PS;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Scanner;
import java.util.logging.Logger;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds all commands, build routines and config readers; apart from the static maps and selection
 * corners below it keeps no fields, so every setting is re-read from disk on each call.
 */
public class quickhouse extends JavaPlugin
{	
	
	/**
	 * Two corners of the area blueprintcreate copies; both must be non-null or it answers with a
	 * selection prompt, and the world is taken from point1.
	 */
	public static Location point1 = null;
	public static Location point2 = null;
	/**
	 * Players who ran qhtremove once and still owe a yes or no; qhtremove tests only for the key,
	 * and the stored string is a placeholder.
	 */
	static final HashMap<Player, String> TARDISREMOVE = new HashMap<Player, String>();
	/**
	 * Material each block is currently faked as on clients, written by HideBlock's delayed tasks;
	 * Cloak reads it so re-cloaking a block reuses its earlier disguise instead of air.
	 */
	static final HashMap<Block, Material> HiddenBlock = new HashMap<Block, Material>();
	/**
	 * Block to material map written by HideBlock with the disguise material and by Cloak with the
	 * block's real type just before hiding it; decloak tasks remove the entry.
	 */
	static final HashMap<Block, Material> Hidden = new HashMap<Block, Material>();
	/**
	 * Blocks of each player's cloaked custom house, filled by CustomHouse in cloak mode and
	 * rebuilt from cloak save files in onEnable; Cloak walks this array, and its first entry is
	 * the centre of the ripple delay.
	 */
	static final HashMap<Player, Block[]> InvisibleBlocks = new HashMap<Player, Block[]>();
	
	/**
	 * Shared server logger used for the enable, disable and Vault lookup messages.
	 */
	static final Logger Log = Logger.getLogger("Minecraft");
	
	/**
	 * Factions support needs both the mcore and Factions plugins present; either one missing
	 * returns false and canBuildFactions then allows every location.
	 */
	private boolean hasFactions() {
	Plugin plugin = getServer().getPluginManager().getPlugin("mcore");
	Plugin Fplugin = getServer().getPluginManager().getPlugin("Factions");
	 
	    if (plugin == null) {
	        return false;
	    }
	    if (Fplugin == null) {
	    	return false;
	    }
	 
	    return true;
	}
	/**
	 * Checks only that a plugin named WorldGuard is registered; getWorldGuard additionally checks
	 * its type before casting.
	 */
	private boolean hasWorldGuard()
	{
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

		
		    if (plugin == null) {
		        return false;
		    }
		 
		    return true;		
	}
	/**
	 * True when a plugin named GriefPrevention is registered; canBuildGriefPrevention then reads
	 * claims through GriefPrevention.instance.
	 */
	private boolean hasGriefPrevention()
	{
		Plugin plugin = getServer().getPluginManager().getPlugin("GriefPrevention");

		
		    if (plugin == null) {
		        return false;
		    }
		 
		    return true;		
	}
	/**
	 * Returns null when no plugin named WorldGuard is loaded or it is not a WorldGuardPlugin;
	 * otherwise the cast instance used for build checks.
	 */
	private WorldGuardPlugin getWorldGuard() {
		
		
	    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
	 
	    // WorldGuard may not be loaded
	    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
	        return null;
	    }
	 
	    return (WorldGuardPlugin) plugin;
	}
	/**
	 * Denies a location only when both the player and the location belong to a faction and the two
	 * differ; a player without a faction, an unclaimed spot (null faction), a missing UPlayer or a
	 * server without Factions all pass.
	 */
	private boolean canBuildFactions(Player player,Location location)
	{
		if (hasFactions())//factions in use
    	{
			Faction locationfaction = BoardColls.get().getFactionAt(PS.valueOf(location)); //Get faction where the location for the beacon is.
			UPlayer uplayer = UPlayer.get(player); //The player of the user.
			if(uplayer !=null)
			{
				
			Faction playerfaction = uplayer.getFaction(); //The faction of the user.
			if (playerfaction != null)//if they are part of one
			{
				if(locationfaction != null) //if the location is part of one
				{
					if(playerfaction.equals(locationfaction)) //if the player faction is equal to the location faction.
					{
						return true;
					}
					else //They are not the same
					{
						return false;
					}					
				}
				else
				{
					return true;
				}
				
			}	
			else //player is not part of a faction
			{
				return true;
			}
			}
			return true;
    	}
		else
		{
			return true;
		}
	}
	/**
	 * Allows a location unless it lies in a GriefPrevention claim; inside a claim only the player
	 * whose name equals the owner name passes, and the comparison is case-sensitive.
	 */
	private boolean canBuildGriefPrevention(Player player,Location location)
	{
		if (hasGriefPrevention())//GP in use
    	{
			// The claim lookup is called with true and no cached claim; a null result means no
			// claim covers the spot, and the method falls through to true.
			Claim claim = GriefPrevention.instance.dataStore.getClaimAt(location, true,null);
			if(claim != null) //There is a claim here
			{
				String owner = claim.getOwnerName();
				// An owner name stored in different letter case than the player's name is refused,
				// since equals is exact.
				if(owner.equals(player.getName())) //If the owner is the same of the player
				{
					return true;
				}
			return false;
			}
	}
	return true;
	}
	/**
	 * Defers entirely to WorldGuard's canBuild for this player and location when WorldGuard is
	 * present; without it every location passes.
	 */
	private boolean canBuildWorldGuard(Player player,Location location)
	{
		if (hasWorldGuard())//WG in use
		{
			if(getWorldGuard().canBuild(player, location)) //CAn build in WG?
			{
			return true;
			}
			return false;
		}
		else
		{
			return true;
		}
	}
	/**
	 * Refuses a location inside any house recorded in saves/regions; each region file holds the
	 * owner name, start x, y and z, a blank line, then end x, y and z, as ellwriteToFileSave
	 * writes them. Only the first record of each file is read, and a missing folder or a file that
	 * throws IOException lets the location through.
	 */
	private boolean canBuildQuickhouse(Player player,Location location)
	{
		// Built from user.dir, which is also what the relative plugins/ paths elsewhere resolve
		// against, so both name the same folder.
		String foldername = System.getProperty("user.dir")+"/plugins/quickhouse/saves/regions/";
		File regionfolder = new File(foldername);
		if(regionfolder.exists())
		{
		File[] files = regionfolder.listFiles();
		for(int i = 0;i <files.length;i++)// Checks all files in Quickhouse
		{			
			File regionfile = files[i];
			try{
				BufferedReader read = new BufferedReader(new FileReader(regionfile));
				read.readLine();
				String SXvalue = read.readLine();
				String SYvalue = read.readLine();
				String SZvalue = read.readLine();
				// Skips the blank separator line between the start and end corners.
				read.readLine();
				String EXvalue = read.readLine();
				String EYvalue = read.readLine();
				String EZvalue = read.readLine();
				// Walks every coordinate of the saved box and compares it with the location, which
				// amounts to a containment test; e.g. a box from (0,60,0) to (4,64,4) has 125
				// points and location (2,62,3) matches one of them. The bounds assume start is not
				// above end, which holds for the boxes passed to ellwriteToFileSave.
				for (int x = Integer.valueOf(SXvalue); x <= Integer.valueOf(EXvalue); x++)//loops though regions
				{
					for (int y = Integer.valueOf(SYvalue); y <= Integer.valueOf(EYvalue); y++)
					{
						for (int z = Integer.valueOf(SZvalue); z <= Integer.valueOf(EZvalue); z++)
						{
							// Region files store no world name, so each saved box is tested in the
							// player's current world.
							Location newLocation = new Location(player.getWorld(),x,y,z);
							if(newLocation.equals(location))
							{
								// Closes the reader before the early return so the file handle is
								// released.
								read.close();
								return false;
							}
						}
					}
				}
			read.close();
			} catch (IOException e) {}
		}
		return true;
		}
		return true;
	}
	/**
	 * True when a plugin named TARDIS is loaded; qhouse TARDIS refuses to place its blocks
	 * otherwise.
	 */
	private boolean hasTARDIS() {
	Plugin plugin = getServer().getPluginManager().getPlugin("TARDIS");
	 
	    if (plugin == null) {
	        return false;
	    }
	 
	    return true;
	}
	/**
	 * Builds the custom house named by args[0] from its blueprint and data-value files, placed so
	 * the player stands where the blueprint's creator stood. The steps run in a fixed order:
	 * locate the files, read the size, test every block with CanBuild, check the time bracket, the
	 * per-house permission and the cost line, then write the save files and place the blocks. Mode
	 * "cloak" also hides each placed block from clients behind the block that stood there before;
	 * any other mode builds normally.
	 */
	public void CustomHouse(CommandSender sender, String[] args,String Mode)
	{
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
		} 
	else 
	{
		// With no house name it lists the blueprints folder, each .txt name shown without its
		// extension.
		if(args.length<1)//help
		{
			File folder = new File("plugins/quickhouse/blueprints/");
			File[] files = folder.listFiles();
			
			sender.sendMessage("Available houses are: ");
			for(File file:files)
			{
				if(file.exists())
				{
					sender.sendMessage(file.getName().replace(".txt",""));
				}
			}
		}
		else
		{
			if(args.length > 0)
			{
				
			Player player = (Player) sender;
			Location blockLocation = player.getLocation();
			
			
			
			int xo = 0;
			int yo = 0;
			int zo = 0;
			// Reads the offset saved by blueprintcreate (creator position minus the selection's
			// minimum corner); without that file the offsets stay 0 and the house starts at the
			// player's own block.
			try {
				if (isInsideFolder("plugins/quickhouse/saves/", args[0] + "_player.txt")
						&& new File("plugins/quickhouse/saves/" + args[0]
						+ "_player.txt").exists())
				{
					BufferedReader r = new BufferedReader(
							new FileReader("plugins/quickhouse/saves/"
									+ args[0] + "_player.txt"));// loacton of player

					xo = Integer.valueOf(r.readLine());
					yo = Integer.valueOf(r.readLine());
					zo = Integer.valueOf(r.readLine());

					r.close();
				}

			} catch (IOException e) {
			}

			// Subtracting the offset puts the minimum corner where it was relative to the creator;
			// e.g. an offset of (2,1,3) with the player at (100,64,200) gives an origin of
			// (98,63,197).
			int y = blockLocation.getBlockY() - yo;
			int x = blockLocation.getBlockX() - xo;
			int z = blockLocation.getBlockZ() - zo;

			World currentWorld = player.getWorld();
			
			// Both the blueprint and its data-value file must resolve inside their folders and
			// exist; otherwise the player is told no such house exists.
			if (isInsideFolder("plugins/quickhouse/blueprints/", args[0] + ".txt")
					&& isInsideFolder("plugins/quickhouse/saves/", args[0] + "_datavalues.txt")
					&& new File("plugins/quickhouse/blueprints/" + args[0]
					+ ".txt").exists()
					&& new File("plugins/quickhouse/saves/" + args[0] + "_datavalues.txt").exists()) {

				Scanner Blueprint = null;
				Scanner Data = null;

				try {
					Blueprint = new Scanner(new File(
							"plugins/quickhouse/blueprints/" + args[0]
									+ ".txt"));
					Data = new Scanner(new File(
							"plugins/quickhouse/saves/" + args[0]
									+ "_datavalues.txt"));
				} catch (FileNotFoundException e) {

				}

				final int[] arraydims = new int[3];

				// Read XYZ dimensions of the house
				String FirstLine = Blueprint.nextLine();

				// The first line is "x,y,z" sizes, e.g. "5,4,6" for 5 blocks across, 4 layers high
				// and 6 rows deep, matching the width+1, height+1, length+1 that blueprintcreate
				// writes.
				Scanner ReadFirstLine = new Scanner(FirstLine);

				ReadFirstLine.useDelimiter(",");

				arraydims[0] = ReadFirstLine.nextInt();
				arraydims[1] = ReadFirstLine.nextInt();
				arraydims[2] = ReadFirstLine.nextInt();
				// The data file repeats the size line, so it is skipped to keep both files on the
				// same row from here on.
				Data.nextLine();
				// Checks space in X dim
				int xsize = arraydims[0];
				int ysize = arraydims[1];
				int zsize = arraydims[2];
				// Every block of the xsize by ysize by zsize box from the origin must get "true"
				// from CanBuild; one refusal anywhere leaves region false, though the loop still
				// visits the rest.
				boolean region = true;
				for (int xx = x; xx < xsize + x; xx++) {
					for (int yy = y; yy < ysize + y; yy++) {
						for (int zz = z; zz < zsize + z; zz++) {
							Location location = new Location(
								player.getWorld(), xx, yy, zz);
								if(!CanBuild(player, location).equals("true"))
								{
									region = false;
								}
							
							
						}

					}
				} // Found space
			// Only the outcome matters here; unlike qhouse, the failing check is not named to the
			// player.
			if(region)//there was a large enough region.
			{
				long worldTime = currentWorld.getTime();
				String ffName = "plugins/quickhouse/config.yml";
				
				boolean time = true;
				// The second line of config.yml is the time-bracket switch; if the file cannot be
				// read the catch leaves time true and building goes ahead.
				try {
					BufferedReader r = new BufferedReader(
							new FileReader(ffName));
					r.readLine();
					String timeparameters = r.readLine();
		
					r.close();
					// With the bracket on, building is allowed only strictly between the start and
					// end ticks, so with the defaults 0 and 23999 the world times 0 and 23999
					// themselves are refused. With the bracket set to anything but "true", time
					// stays true.
					if(worldTime > StartTime() && worldTime < EndTime() && "true".equals(timeparameters)) {
						time = true;

					}else if("true".equals(timeparameters))
					{
						time = false;
					}
				} catch (IOException e) {
				}
				if(time)//cant not make house during times
				{
				// Each blueprint needs its own node, quickhouse.qhcustom.<name>, e.g.
				// quickhouse.qhcustom.modern for a blueprint named modern.
				if(player.hasPermission("quickhouse.qhcustom."+args[0]))
				{
				// The second blueprint line is the cost: "true" for free, a single number for
				// Vault money, or "itemId,amount" for items taken from the inventory;
				// blueprintcreate always writes "true".
				String CostLine = Blueprint.nextLine();

				Scanner ReadCostLine = new Scanner(CostLine);

				ReadCostLine.useDelimiter(",");
				// Skips the data file's matching second line so the two scanners stay aligned row
				// for row.
				Data.nextLine();
				boolean makehouse = false;				
				// No cost, or a custom house already stands, which the check below refuses before
				// anything is paid.
				if("true".equals(CostLine) || new File(System.getProperty("user.dir")
						+ "/plugins/quickhouse/saves/" + sender + "custom.DAT").exists())
				{
					makehouse = true;
				}
				else
				{
					
					// The first token is read before knowing which form the line has; for a money
					// price such as "500" it holds the sum and the whole line is parsed again
					// below.
					int ItemID = ReadCostLine.nextInt();
					
					// A single token means a Vault price; when no economy is available makehouse
					// stays false and nothing is built, with no message.
					if (!ReadCostLine.hasNext()) {
						int Cost = Integer.valueOf(CostLine);
						Economy econ = null;
						try {
							// getVaultEcon throws when config.yml cannot be read; the catch leaves
							// econ null.
							econ = getVaultEcon();
						} catch (IOException e1) {
						}

						if (econ != null) {
							EconomyResponse withdrawal = econ.withdrawPlayer(
									player.getName(), Cost);
							if (withdrawal.transactionSuccess()) {
								player.sendMessage(ChatColor.GREEN
										+ ""
										+ Cost
										+ " was taken from your account. You now have "
										+ withdrawal.balance
										+ " in your account.");
								makehouse = true;
							} else {
								player.sendMessage(ChatColor.RED
										+ String.format("%s",
												withdrawal.errorMessage));
							}
						}
					}
					else
					{
						// Two tokens mean an item price; an amount of 0 builds for free without
						// touching the inventory.
						int Amount = ReadCostLine.nextInt();
						if(Amount == 0)
						{
							makehouse = true;
						}
						else
						{
						ItemStack Item = new ItemStack(ItemID,Amount);
						PlayerInventory inventory = player.getInventory();
						// containsAtLeast with 1 only confirms that at least one such item exists;
						// the amount test below looks at a single stack.
						if (inventory
								.containsAtLeast(
										Item,
										1))// if contains the item
						{
							// Only the first stack of that material is counted, so the price must
							// fit in one stack; e.g. 40 needed with two stacks of 32 is refused
							// even though 64 are carried.
							if (inventory
									.getItem(
											inventory
													.first(Item.getType()))
									.getAmount() >= Amount	)
							{
								// A stack of exactly one item is cleared by setting its slot to
								// null rather than lowering its size.
								if (inventory
										.getItem(
												inventory
														.first(Item.getType()))
										.getAmount() == 1)// if only 1
															// item
								{
									inventory
											.setItem(
													inventory.first(Item.getType()),
													null);// remove
																// item
								} else {
									// Otherwise the price is taken from that one stack by lowering
									// its size.
									inventory
											.getItem(
													inventory
															.first(Item.getType()))
											.setAmount(
													inventory
															.getItem(
																	inventory
																			.first(Item.getType()))
															.getAmount()
															- Amount);// remove amount of item
								}
								makehouse = true;
							}		
							else
							{
								player.sendMessage(ChatColor.RED
										+ "You do not have enough! You need "
										+ Amount
										+ " "
										+ Item.getType().toString().toLowerCase());
							}
					}
					else
					{
						player.sendMessage(ChatColor.RED
								+ "You do not have any "
								+  Item.getType().toString().toLowerCase()
								+ "(s) !");
					}
				}}
				}
				if (makehouse) {

					String defdir = System.getProperty("user.dir");
					// A saves/<sender>custom.DAT file means this sender already has a custom
					// house, and the build stops with a message; file names here are built from
					// the CommandSender's string form.
					boolean exists = (new File(defdir
							+ "/plugins/quickhouse/saves/" + sender
							+ "custom.DAT").exists());
					if (exists == false) {
						sender.sendMessage(ChatColor.GREEN
								+ "Making Custom house " + args[0]
								+ "!");


						// Inclusive far corner of the house: origin plus size minus one, e.g.
						// origin x 98 with xsize 5 gives maxX 102.
						int maxX = xsize - 1 + x;
						int maxY = ysize - 1 + y;
						int maxZ = zsize - 1 + z;
						
						// Only free blueprints (cost line "true") are recorded: a restore file
						// under saves and a region file that canBuildQuickhouse and qhremove read.
						if("true".equals(CostLine))
						{
							ellwriteToFile(sender + "custom.DAT",
									sender, currentWorld, x, y, z, x,
									maxX, y, maxY, z, maxZ);
							ellwriteToFileSave(sender + "customs.DAT",
									sender, currentWorld, x, y, z, x,
									maxX, y, maxY, z, maxZ);
						}
						// Called before any block is placed, so it saves the terrain the house
						// replaces; onEnable later uses those blocks as the disguise after a
						// restart.
						if(Mode.equals("cloak"))
						{
							ellwriteToFileCloak(sender + ".DAT",
									sender, currentWorld, x, y, z, x,
									maxX, y, maxY, z, maxZ);
						}
					
						int nx = 0;
						int ny = 0;
						int nz = 0;
						// Array size for the player's cloaked blocks, one slot per block of the
						// blueprint volume.
						int totalsize = ysize*zsize*xsize;
						// Loop order y, then z, then x follows the file layout: one line per z row
						// holding xsize comma-separated values, and a ":" line after each y layer.
						for (ny = 0; ny < ysize; ny++) {
							for (nz = 0; nz < zsize; nz++) {
	
								String IdLine = Blueprint.nextLine();
								Scanner ReadIdLine = new Scanner(
										IdLine);
								ReadIdLine.useDelimiter(",");
								String DataLine = Data.nextLine();
								Scanner ReadDataLine = new Scanner(
										DataLine);
								ReadDataLine.useDelimiter(",");
								
								for (nx = 0; nx < xsize; nx++) {
									
									int MatId = ReadIdLine.nextInt();
									int DataValue = ReadDataLine
											.nextInt();
									int BX = nx + x;
									int BY = ny + y;
									int BZ = nz + z;
									
									Location FrontBlock6 = new Location(
											currentWorld, BX, BY, BZ);
									// The current type and data are captured before the overwrite
									// so cloak mode can show clients the old block in place of the
									// new one.
									Material previousMaterial = FrontBlock6.getBlock().getType();
									Byte previousData = FrontBlock6.getBlock().getData();
									// The blueprint id and data value are placed together in one
									// call with the physics flag off.
									FrontBlock6.getBlock()
											.setTypeIdAndData(MatId,
													(byte) DataValue,
													false);
									if(Mode.equals("cloak"))
									{
										// Each block's fake change is delayed 2 + nx + ny + nz
										// ticks, so hiding spreads outward from the origin corner;
										// e.g. the block at offset (3,1,2) disappears after 8
										// ticks.
										quickhouse.HideBlock(FrontBlock6.getBlock(), previousMaterial, previousData,2L+nx+ny+nz);
										
										// An existing array receives the block in its first null
										// slot; the notfound flag keeps each block from filling
										// more than one slot.
										if(InvisibleBlocks.containsKey(player))
										{
											Block[] blocks = InvisibleBlocks.get(player);
											boolean notfound = true;
											for(int b = 0;b < blocks.length;b++)
											{
												if(blocks[b] == null && notfound)
												{
													blocks[b] = FrontBlock6.getBlock();	
													notfound = false;
												}
												
											}
										// The array was changed in place, so the remove and put
										// leave the same array mapped to the player.
										InvisibleBlocks.remove(player);
										InvisibleBlocks.put(player,blocks);
										}
										else
										{
											// The first cloaked block for this player starts a new
											// array sized to the whole blueprint volume.
											Block[] blocks = new Block[totalsize];
											blocks[0] = FrontBlock6.getBlock();
											InvisibleBlocks.put(player, blocks);
										}
										
									}
	
	
								}
								ReadIdLine.close();
								ReadDataLine.close();
	
							}
							// Consumes the ":" separator that ends each y layer in both files
							// before the next layer's rows.
							Blueprint.nextLine();
							Data.nextLine();
						}
						
					} else {
						sender.sendMessage(ChatColor.RED
								+ "You already have a custom house! (Remove that one first)");
					}

				}
				ReadCostLine.close();
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "You don't have permission!");
				}}
			else
			{
				sender.sendMessage(ChatColor.RED + "You cannot make the house at this time of day!");			
			}
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "There is no room for the house there!");
		}
			
			ReadFirstLine.close();
			
			} else {
				sender.sendMessage(ChatColor.RED
						+ "A custom house of that name doesn't exist!");
			}
			}
		}
	}


}
	/**
	 * Returns the Vault economy, or null when Vault is absent, the Vault switch in config.yml is
	 * "false", or no Economy provider is registered. The config is read before the service lookup,
	 * so a missing config.yml throws IOException to the caller even when Vault is installed.
	 */
	private Economy getVaultEcon() throws IOException{
	    Plugin plugin = getServer().getPluginManager().getPlugin("Vault");
        if (plugin == null) 
            return null;


    	String ffName = "plugins/quickhouse/config.yml";
    	String truefalse;
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();    	
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	// Thirteen lines are skipped, so this reads the fourteenth line, the value under "Enable
    	// use of Vault for the economy" in the layout ellwriteConfig writes.
    	truefalse = r.readLine();
        r.close();
        // Only the exact text "false" turns Vault off; any other value, including "False", goes on
        // to the lookup.
        if(truefalse.equals("false"))
        	return null;
        Log.info("Registerserveiceprovider");
        // The provider is whatever economy plugin registered with Bukkit's services manager; a
        // null registration yields null.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
            return null;

        return rsp.getProvider();
	}
	/**
	 * Runs at plugin start: registers the quickhousebreak listener, creates the save folders and
	 * default files, re-hides cloaked houses from their saves, and registers a shapeless recipe
	 * for item.yml and for each Custom Items file. Each stage catches its own IOException, so a
	 * read failure in one does not stop the rest.
	 */
	public void onEnable()
	{
		Log.info("devalpha&devbeta's QuickHouse Plugin enabled");
		final PluginManager manager = getServer().getPluginManager();
		String defdir = System.getProperty("user.dir");
		manager.registerEvents(new quickhousebreak(), this);
		
		try {
			// mkdirs creates any missing parents and leaves existing folders as they are.
			ellmakeFolder(defdir+"/plugins/quickhouse");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/regions");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/cloak");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/tardis");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/tardis");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/tardisint");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves/tardisplayers");
			ellmakeFolder(defdir+"/plugins/quickhouse/blueprints");
			ellmakeFolder(defdir+"/plugins/quickhouse/Custom Items");

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Default files are written only when absent; ellwriteConfig writes nothing for item.yml,
		// so the item.yml recipe below exists only if the file is supplied by hand.
		ellwriteConfig("config.yml");
		ellwriteConfig("item.yml");
		ellwriteConfig("example.yml");
		
		
		// Cloaked houses are restored into the first loaded world, as cloak saves store no world
		// name.
		World currentWorld = Bukkit.getWorlds().get(0);
		
		try {
			// Each cloak save holds the owner name, the block count, then five lines per block: x,
			// y, z, material name and data value, as ellwriteToFileCloak writes them.
			File[] files = new File("plugins/quickhouse/saves/cloak/").listFiles();
			for(int i = 0;i<files.length;i++)
			{
			
				BufferedReader r = new BufferedReader(new FileReader(files[i]));
				String name = r.readLine();
				String line1 = r.readLine();
				
				// The count line sizes the array, e.g. 120 for a 5 by 4 by 6 house, and each
				// record fills the next slot.
				Block[] blocks = new Block[Integer.valueOf(line1)];
				int b = 0;
				int sx = 0;
				int sy = 0;
				int sz = 0;
				boolean notfoundstart = true;
				Player player = Bukkit.getPlayer(name);
				// Reads five lines per block until the end of the file; line1 serves both as the
				// end-of-file test and as the x coordinate.
				while((line1 = r.readLine()) != null)
				{
					String line2 = r.readLine();
					String line3 = r.readLine();
					String line4 = r.readLine();		
					String line5 = r.readLine();
					int RX = Integer.valueOf(line1);
					int RY = Integer.valueOf(line2);
					int RZ = Integer.valueOf(line3);
					// The first record becomes the reference point for the ripple delay.
					if(notfoundstart)
					{
						sx = RX;sy=RY;sz=RZ;
						notfoundstart = false;
					}
					// The material name was written from Material's string form, which
					// getMaterial(String) reads back.
					Material Mats = Material.getMaterial(line4); 
					int dataa = Integer.valueOf(line5);
					byte data = (byte) dataa;
					Location FBlock2 = new Location(currentWorld,RX,RY,RZ);
					// The delay grows with Manhattan distance from the first block: a block 3, 1
					// and 2 away waits 2+3+1+2 = 8 ticks.
					long delay = 2+Math.abs(RX-sx)+Math.abs(RY-sy)+Math.abs(RZ-sz);
					// The saved material is the terrain the house replaced, so clients see that
					// instead of the house.
					quickhouse.HideBlock(FBlock2.getBlock(),Mats,data,delay);		
					blocks[b] = FBlock2.getBlock();
					b++;
				}
				InvisibleBlocks.put(player, blocks);
				r.close();
			}
		} catch (IOException e) {
		}
		
    	// item.yml is read in label/value line pairs: display name, item material, lore text, then
    	// nine ingredient slots.
    	String ffName = defdir+"/plugins/quickhouse/item.yml";
    	try {
			BufferedReader r = new BufferedReader(new FileReader(ffName));
			r.readLine();
			String line2 = r.readLine();	
			r.readLine();
			String line4 = r.readLine();
			r.readLine();
			String line6 = r.readLine();
			
			r.readLine();
			String rec1 = r.readLine();
			r.readLine();
			String rec2 = r.readLine();
			r.readLine();
			String rec3 = r.readLine();
			r.readLine();
			String rec4 = r.readLine();
			r.readLine();
			String rec5 = r.readLine();
			r.readLine();
			String rec6 = r.readLine();
			r.readLine();
			String rec7 = r.readLine();
			r.readLine();
			String rec8 = r.readLine();
			r.readLine();
			String rec9 = r.readLine();	
	

			r.close();

			// Material.getMaterial needs an exact enum name such as STICK.
			final ItemStack item = new ItemStack(Material.getMaterial(line4), 1);
			final ItemMeta meta = item.getItemMeta();
			 
			meta.setDisplayName(line2);
			// The third value becomes the single lore line; in the generated example.yml that
			// value is a house name.
			meta.setLore(Arrays.asList(line6));
			item.setItemMeta(meta);
			
			// Ingredients are added in slot order and any slot holding the word "null" is skipped,
			// so the recipe takes up to nine items.
			final ShapelessRecipe recipe = new ShapelessRecipe(item);
			if(rec1.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec1));}
			if(rec2.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec2));}
			if(rec3.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec3));}
			if(rec4.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec4));}
			if(rec5.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec5));}
			if(rec6.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec6));}
			if(rec7.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec7));}
			if(rec8.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec8));}
			if(rec9.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec9));}

			// The recipe is registered with the server each time the plugin enables.
			Bukkit.addRecipe(recipe);
			
    	} catch (IOException e) {
		}
    	// Every file in Custom Items, including the generated example.yml, registers a recipe in
    	// the same layout as item.yml; a file that throws IOException is skipped on its own.
    	String fName = "plugins/quickhouse/Custom Items/";
    	File customItems = new File(fName);
    	for(int i =0;i<customItems.listFiles().length;i++)
    	{
    		try
    		{
    	    	BufferedReader r = new BufferedReader(new FileReader(customItems.listFiles()[i]));
    			//First line does nothing
    			r.readLine();
    			String line2 = r.readLine();
    			
    			r.readLine();
    			String line4 = r.readLine();
    			
    			r.readLine();
    			String line6 = r.readLine();
    			
    			r.readLine();
    			String rec1 = r.readLine();
    			
    			r.readLine();
    			String rec2 = r.readLine();
    			
    			r.readLine();
    			String rec3 = r.readLine();
    			
    			r.readLine();
    			String rec4 = r.readLine();
    			
    			r.readLine();
    			String rec5 = r.readLine();
    			
    			r.readLine();
    			String rec6 = r.readLine();
    			
    			r.readLine();
    			String rec7 = r.readLine();
    			
    			r.readLine();
    			String rec8 = r.readLine();
    			
    			r.readLine();
    			String rec9 = r.readLine();
    			r.close();
    			
   			final ItemStack item = new ItemStack(Material.getMaterial(line4), 1);
    			final ItemMeta meta = item.getItemMeta();
    			 
    			meta.setDisplayName(line2);
    			meta.setLore(Arrays.asList(line6));
    			item.setItemMeta(meta);
    			
    			final ShapelessRecipe recipe = new ShapelessRecipe(item);
    			if(rec1.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec1));}
    			if(rec2.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec2));}
    			if(rec3.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec3));}
    			if(rec4.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec4));}
    			if(rec5.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec5));}
    			if(rec6.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec6));}
    			if(rec7.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec7));}
    			if(rec8.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec8));}
    			if(rec9.equals("null") != true){recipe.addIngredient(Material.getMaterial(rec9));}

    			Bukkit.addRecipe(recipe);
    	
    		} catch (IOException e) {
    			}
    	
    	}
	}
	/**
	 * Only logs; every save file is written at build time, so nothing needs writing at shutdown.
	 */
	public void onDisable()
	{
		Log.info("devalpha & devbeta's QuickHouse Plugin Disabled");
	}
	/**
	 * True when parseInt accepts the whole string; an empty string, a sign alone or a value beyond
	 * int range such as 3000000000 gives false.
	 */
	public static boolean isInteger(String str) {  
	  try  
	  {  
	    Integer.parseInt(str);  
	    return true;  
	  } catch(NumberFormatException nfe) {}  
	  return false;  
	}
	/**
	 * Resolves both paths canonically and requires the file to stay under the folder; e.g. a house
	 * name of "../x" turns "saves/../x_player.txt" into a path beside saves, which fails the
	 * prefix test. An IOException during resolution also returns false.
	 */
	private static boolean isInsideFolder(String folder, String name)
	{
		try {
			String base = new File(folder).getCanonicalPath() + File.separator;
			return new File(folder, name).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Ordinal word for 1 to 3; any other number, including 0 and 4, gives an empty string.
	 */
	private String NumbertoTimePosition(int i)
	{
		if(i == 1)
		{
			return "first";
		}
		if(i == 2)
		{
			return "second";
		}
		if(i == 3)
		{
			return "third";
		}
		return "";
	}
	/**
	 * Runs the checks in a fixed order and returns the name of the first that fails, or "true"
	 * when all pass: Factions, WorldGuard, GriefPrevention, Quickhouse regions, non-air blocks
	 * when overriding is off, then chests. Callers compare these strings, so a location failing
	 * several checks reports only the earliest.
	 */
	public String CanBuild(Player player,Location location)
	{
		if(canBuildFactions(player,location)==false)
		{
			return"Factions";
		}
		if (canBuildWorldGuard(player,location)==false)
		{
			return"WorldGuard";
		}
		if(canBuildGriefPrevention(player,location)==false)
		{
			return"GriefPrevention";
		}
		if(canBuildQuickhouse(player,location) == false)
		{
			return"Quickhouse";
		}
		// overrideBlocks is true only when config.yml's override value is not "true", so occupied
		// spaces are refused just in that case; an unreadable config skips this check.
		try {
			if(overrideBlocks() && !location.getBlock().getType().equals(Material.AIR))
			{
				return "Blocks";
			}
		} catch (IOException e) {
		}
		// Chests are refused even when block overriding is on, so boxes tested with CanBuild never
		// include a chest.
		if(location.getBlock().getType().equals(Material.CHEST))
		{
			return "Chest";
		}
		
		return "true";
	}
	/**
	 * Dispatches on the command name through a chain of independent if blocks, one per command;
	 * most paths end at return true, while qhouse returns false on refusals and unknown types,
	 * which makes Bukkit print the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
	// qhremove <player> removes every recorded house of an online player; with a second argument
	// of tent, basic or custom, only that one.
	if(cmd.getName().equalsIgnoreCase("qhremove"))
	{
		String defdir = System.getProperty("user.dir");
		
		if(args.length >= 1)
		{
			String name = args[0];

			sender.sendMessage(ChatColor.RED+"Removing houses of "+name);				
			
			// The save files are named after the online player, so an offline one's are not found.
			if (!(Bukkit.getOfflinePlayer(name) instanceof Player))
			{
				sender.sendMessage(ChatColor.RED + "That player is not online!");
				return true;
			}
			Player nameplayer = (Player) Bukkit.getOfflinePlayer(name);
			
			// Saved coordinates carry no world, so houses are removed in the sender's world, or in
			// the first world when run from the console.
			World currentWorld = sender instanceof Player ? ((Player) sender).getWorld() : Bukkit.getWorlds().get(0);
			
			if(args.length < 2)
			{
				sender.sendMessage(ChatColor.RED+"Removing all houses of "+name);
				// From here sender is the target player, so file names and the sender passed on
				// refer to that player.
				sender = nameplayer;

				String foldername = defdir+"/plugins/quickhouse/saves/regions/";
				File[] files = new File(foldername).listFiles();
				for(int f = 0;f<files.length;f++)
				{
					File file = files[f];
					// Region files are matched by containing the player's string form, the same
					// text used when their names were built.
					if(file.getName().contains(nameplayer.toString()))
					{
						try {
							char[] characters = file.getName().toCharArray();
							
							String ending = "";
							
							boolean Add= false;
							// Everything after the first '}' in the file name, minus digits, gives
							// the save ending: a region file ending "}t1.DAT" yields "t.DAT" and
							// one ending "}1.DAT" yields ".DAT".
							for(int c = 0;c<characters.length;c++)
							{
								
								if(Add)
								{
									if(isInteger(""+characters[c])!=true)
									{
										ending = ending+characters[c];
									}
									
								}

								if(characters[c] == '}')
								{
									Add = true;
								}
							}
							// customs.DAT region files pair with restore files named custom.DAT,
							// so the ending is renamed to match.
							if(ending.equals("customs.DAT"))
							{
								ending = "custom.DAT";
							}
							// Passes the region file, its restore ending and a label to
							// quickhousebreak.ellreadfromFileBB; the label's ordinal comes from
							// NumbertoTimePosition(f+1), which names only positions 1 to 3.
							quickhousebreak.ellreadfromFileBB(currentWorld, file.getName(), sender,0,0,0,ending,ChatColor.RED+nameplayer.getDisplayName()+"'s " + NumbertoTimePosition(f+1)+" house","true");
						} catch (IOException e) {
						}
					}
				}						
			}
			else
			{
				
			
				
				// A named type selects one house by the fixed region file name each builder
				// writes: t1.DAT for a tent, 1.DAT for a basic house and customs.DAT for a custom
				// one.
				String housename = args[1];
				
				
				sender = nameplayer;
				try {

					if(housename.equals("tent")){

						if(new File("plugins/quickhouse/saves/regions/" + sender
									+ "t1.DAT").exists())
						{
							quickhousebreak.ellreadfromFileBB(currentWorld, sender + "t1.DAT", sender,0,0,0,"t.DAT","tent","true");				
						}
					}
					if(housename.equals("basic")){

						if(new File("plugins/quickhouse/saves/regions/" + sender
									+ "1.DAT").exists())
						{
							quickhousebreak.ellreadfromFileBB(currentWorld, sender + "1.DAT", sender,0,0,0,".DAT","basic house","true");				
						}
					}
	
					if(housename.equals("custom"))
					{
						if(new File("plugins/quickhouse/saves/regions/" + sender
								+ "customs.DAT").exists())
					{
						quickhousebreak.ellreadfromFileBB(currentWorld, sender + "customs.DAT", sender,0,0,0,"custom.DAT","basic house","true");				
					}								
					}
	
	
					
				} catch (IOException e) {
				}
			}//end specific
		}
		else
		{
			sender.sendMessage("Please provide a player!");
		}
	
	}
	// qhgive <item> [amount] [player] gives copies of a Custom Items entry, named and with lore as
	// in its file; each argument is checked first, and any failure clears give so nothing is
	// handed out.
	if (cmd.getName().equalsIgnoreCase("qhgive")) {
		
		ItemStack item = null;
		int amount = 1;
		Player player = null;
		boolean give = true;
		if(args.length > 0)
		{
			String defdir = System.getProperty("user.dir");
			String ffName = defdir+"/plugins/quickhouse/Custom Items/"+args[0]+ ".yml";
			// The item name must resolve inside Custom Items and exist; the file is read in the
			// same label/value layout onEnable uses, stopping after the lore.
			if(isInsideFolder(defdir+"/plugins/quickhouse/Custom Items/", args[0]+ ".yml") && new File(ffName).exists())
			{
		    	try {
					BufferedReader r = new BufferedReader(new FileReader(ffName));
					//First line does nothing
					r.readLine();
					String line2 = r.readLine();
					
					r.readLine();
					String line4 = r.readLine();
					
					r.readLine();
					String line6 = r.readLine();
					
				
					r.readLine();
	
					r.close();
					
					// Built with amount 1 here and resized once the amount argument has been read.
					item = new ItemStack(Material.getMaterial(line4),amount);
					final ItemMeta meta = item.getItemMeta();
					 
					meta.setDisplayName(line2);
					meta.setLore(Arrays.asList(line6));
					item.setItemMeta(meta);
					
				} catch (IOException e) {
					
				}			
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "There is not house item with that name!");
				give=false;
			}
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "Please specify the name of the item!");
			give = false;
		}

		if(args.length > 1)
		{
			if(isInteger(args[1]))
			{
				// The amount comes from the second argument when it is an integer.
				amount = Integer.valueOf(args[1]);
				
			}
			else
			{
				give = false;
				sender.sendMessage(ChatColor.RED+"The amount needs to be a number");
			}
		}

		// A third argument names an online recipient; without it the sender receives the items and
		// must then be a player.
		if(args.length > 2)
		{
			if(Bukkit.getPlayer(args[2]) != null)
			{
				player = Bukkit.getPlayer(args[2]);
				
			}
			else
			{
				give = false;
				sender.sendMessage(ChatColor.RED+"The player needs to be online");
			}
		}		
		
		
		if(args.length < 3)
		{
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "You need to provide a player!");
				give = false;
			} 
			else
			{
				player = (Player)sender;
			}
		}
		
		if(give)
		{

			// The stack takes the requested amount before it is added to the target's inventory.
			item.setAmount(amount);
			player.getInventory().addItem(item);
		sender.sendMessage(ChatColor.GRAY + "[quickhouse] Gave "+player.getDisplayName()+" " +amount+" of "+item.getItemMeta().getDisplayName());

		}
	
	}//End give
		// qhouse <type> builds a fixed structure. It first tests the type's box around the player
		// with CanBuild and sorts each refusal into a flag, then reports the first failing flag or
		// hands off to the builder.
		if (cmd.getName().equalsIgnoreCase("qhouse")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
			} 
			else 
			{
				// With no type it prints the menu and returns true.
				if(args.length<1){
					sender.sendMessage("Available houses are:");
					sender.sendMessage("basic (disposable)");
					sender.sendMessage("tent (disposable)");
					sender.sendMessage(ChatColor.GREEN + "To remove a basic house or the tent break a block of it");
					sender.sendMessage("shouse (permanent)");
					sender.sendMessage("bhouse (permanent)");
					sender.sendMessage(ChatColor.GREEN + "There are also some structures");
					sender.sendMessage("beacon (permanent)");
					sender.sendMessage("TARDIS (only if TARDIS plugin installed)");
					return true;
				}

					if(args.length > 0)
					{
						// Each flag starts true and is cleared by any location in the box whose
						// CanBuild result names that check; WorldGuard and GriefPrevention both
						// clear region.
						boolean region = true;
						boolean faction = true;
						boolean inemptyspace = true;
						boolean ChestWarning = true;
						boolean quickhouse1 = true;

						Player player = (Player) sender;
						Location blockLocation = player.getLocation();
						int y = blockLocation.getBlockY() ;
						int x = blockLocation.getBlockX();
						int z = blockLocation.getBlockZ();

						// Basic house box: x-2..x+2, from one below the feet to y+3, and z+3..z+7
						// in front, the same box ellMRbasic builds and records.
						if(args[0].equals("basic"))
						{
							int SX = x-2;
							int EX = x+2;
							int SY = y-1;
							int EY = y+3;
							int SZ = z+3;
							int EZ = z+7;
							

							for (int xx=SX; xx<=EX; xx++)
							{
								for(int yy=SY; yy<=EY; yy++)
								{
									for(int zz=SZ; zz<=EZ; zz++)
									{
										Location location = new Location(player.getWorld(), xx, yy, zz);
										// CanBuild runs afresh for each test, up to six times per
										// location, and each run re-reads config.yml and the
										// region files.
										if(CanBuild(player,location).equals("Chest"))
										{
											ChestWarning = false;
										}
										if(CanBuild(player,location).equals("Blocks"))
										{
											inemptyspace = false;
										}
										if(CanBuild(player,location).equals("WorldGuard") || CanBuild(player,location).equals("GriefPrevention"))
										{
											region = false;
										}
										if(CanBuild(player,location).equals("Quickhouse"))
										{
											quickhouse1 = false;
										}
										if(CanBuild(player,location).equals("Factions"))
										{
											faction=false;
										}
									}
								}
							}
						}
						// For tardis the box is the looked-at block within 4 blocks and the two
						// above it, the column qhouse TARDIS fills.
						if(args[0].equals("tardis"))
						{
							Block pointerblock =player.getTargetBlock(null, 4);
							int px = pointerblock.getX();
							int py = pointerblock.getY();
							int pz = pointerblock.getZ();
							int SX = px;
							int EX = px;
							int SY = py;
							int EY = py+2;
							int SZ = pz;
							int EZ = pz;
							
							for (int xx=SX; xx<=EX; xx++)
							{
								for(int yy=SY; yy<=EY; yy++)
								{
									for(int zz=SZ; zz<=EZ; zz++)
									{
										Location location = new Location(player.getWorld(), xx, yy, zz);
										if(CanBuild(player,location).equals("Chest"))
										{
											ChestWarning = false;
										}
										if(CanBuild(player,location).equals("Blocks"))
										{
											inemptyspace = false;
										}
										if(CanBuild(player,location).equals("WorldGuard") || CanBuild(player,location).equals("GriefPrevention"))
										{
											region = false;
										}
										if(CanBuild(player,location).equals("Quickhouse"))
										{
											quickhouse1 = false;
										}
										if(CanBuild(player,location).equals("Factions"))
										{
											faction=false;
										}
									}
								}
							}
						}					
						// Tent box: x-3..x+3, from the feet up to y+3, and z+3..z+7, matching the
						// region ellMRtent records.
						if(args[0].equals("tent"))
						{
							int SX = x-3;
							int EX = x+3;
							int SY = y;
							int EY = y+3;
							int SZ = z+3;
							int EZ = z+7;
						
							for (int xx=SX; xx<=EX; xx++)
							{
								for(int yy=SY; yy<=EY; yy++)
								{
									for(int zz=SZ; zz<=EZ; zz++)
									{
										Location location = new Location(player.getWorld(), xx, yy, zz);
										if(CanBuild(player,location).equals("Chest"))
										{
											ChestWarning = false;
										}
										if(CanBuild(player,location).equals("Blocks"))
										{
											inemptyspace = false;
										}
										if(CanBuild(player,location).equals("WorldGuard") || CanBuild(player,location).equals("GriefPrevention"))
										{
											region = false;
										}
										if(CanBuild(player,location).equals("Quickhouse"))
										{
											quickhouse1 = false;
										}
										if(CanBuild(player,location).equals("Factions"))
										{
											faction=false;
										}
									}
								}
							}
						
					}
						//Small House
						if(args[0].equals("shouse"))
						{
							// Small house box x-6..x+5, y-1..y+4, z+3..z+9, covering the walls,
							// floor and roof ellshouse places.
							int SX = x-6;
							int EX = x+5;
							int SY = y-1;
							int EY = y+4;
							int SZ = z+3;
							int EZ = z+9;
						
							for (int xx=SX; xx<=EX; xx++)
							{
								for(int yy=SY; yy<=EY; yy++)
								{
									for(int zz=SZ; zz<=EZ; zz++)
									{
										Location location = new Location(player.getWorld(), xx, yy, zz);
										if(CanBuild(player,location).equals("Chest"))
										{
											ChestWarning = false;
										}
										if(CanBuild(player,location).equals("Blocks"))
										{
											inemptyspace = false;
										}
										if(CanBuild(player,location).equals("WorldGuard") || CanBuild(player,location).equals("GriefPrevention"))
										{
											region = false;
										}
										if(CanBuild(player,location).equals("Quickhouse"))
										{
											quickhouse1 = false;
										}
										if(CanBuild(player,location).equals("Factions"))
										{
											faction=false;
										}
									}
								}	
						}
					}
						if(args[0].equals("bhouse"))
						{
							// Big house box x-20..x+5, y-1..y+4, z+3..z+16, the full footprint
							// ellbhouse builds.
							int SX = x-20;
							int EX = x+5;
							int SY = y-1;
							int EY = y+4;
							int SZ = z+3;
							int EZ = z+16;
						
							for (int xx=SX; xx<=EX; xx++)
							{
								for(int yy=SY; yy<=EY; yy++)
								{
									for(int zz=SZ; zz<=EZ; zz++)
									{
										Location location = new Location(player.getWorld(), xx, yy, zz);
										if(CanBuild(player,location).equals("Chest"))
										{
											ChestWarning = false;
										}
										if(CanBuild(player,location).equals("Blocks"))
										{
											inemptyspace = false;
										}
										if(CanBuild(player,location).equals("WorldGuard") || CanBuild(player,location).equals("GriefPrevention"))
										{
											region = false;
										}
										if(CanBuild(player,location).equals("Quickhouse"))
										{
											quickhouse1 = false;
										}
										if(CanBuild(player,location).equals("Factions"))
										{
											faction=false;
										}
									}
								}	
						}
					}


// Refusals are reported in a fixed precedence: faction, protected region, obstruction, chest, then
// another quickhouse; only the first failing one is shown.
if(faction)
{
		if (region) {
			
			if (inemptyspace) {
				if (ChestWarning) {
					if (quickhouse1) {

						World currentWorld = player.getWorld();
						
						// beacon sets none of the flags above, so it arrives here unchecked and
						// MakeBeacon tests its own area.
						if(args[0].equalsIgnoreCase("beacon"))
						{
							if(player.hasPermission("quickhouse.qhouse.beacon"))
							{
								// With no further arguments a diamond beacon of height 2 is built.
								if(args.length <=1)
								{
									player.sendMessage("Generating default beacon");
									MakeBeacon(player.getLocation(),Material.DIAMOND_BLOCK,2,player);
									player.sendMessage("(You can customise a new one /qhouse beacon <block type> <height>)");
									return true;
									
								}
								
								Material type = null;
								int height = 3;
								
								boolean go = true;
								
								// The type word maps to one of four mineral blocks; any other word
								// stops the build.
								if(args[1] != null)
								{
									String t = args[1];
									if(t.equalsIgnoreCase("diamond") || t.equalsIgnoreCase("gold") || t.equalsIgnoreCase("emerald") || t.equalsIgnoreCase("iron"))
									{
										if(t.equalsIgnoreCase("diamond")){type = Material.DIAMOND_BLOCK;}
										if(t.equalsIgnoreCase("gold")){type = Material.GOLD_BLOCK;}
										if(t.equalsIgnoreCase("emerald")){type = Material.EMERALD_BLOCK;}
										if(t.equalsIgnoreCase("iron")){type = Material.IRON_BLOCK;}
										
									}else
									{
										player.sendMessage("Types: diamond,iron,emerald and gold");
										go = false;
									}
									
								}
								if(args.length > 2 && args[2] != null)
								{
									String t = args[2];
									// Integer.valueOf parses the height; only 0 to 3 is accepted
									// below, and 0 places nothing.
									height = Integer.valueOf(t);
								}
								if(height > 3)
								{
									player.sendMessage("You cannot have a beacon height bigger than 3");
									go = false;
								}
								if(height < 0)
								{
									player.sendMessage("You cannot have a beacon height less than 0");
									go = false;
								}
								if(go)
								{
									player.sendMessage("Generating custom beacon");
									MakeBeacon(player.getLocation(),type,height,player);
								}
								
							}
							
							return true;
						}
						// Places three stacked blocks at the looked-at block: an exterior block
						// chosen by type (iron by default, gold for medium, diamond for deluxe),
						// an interior block (lapis, or the Material named by the next argument)
						// and a redstone torch on top.
						if(args[0].equalsIgnoreCase("TARDIS"))
						{
							if(player.hasPermission("quickhouse.qhouse.tardis"))
							{
								if(hasTARDIS())
								{
								Material bo = Material.IRON_BLOCK;
								Material mi = Material.LAPIS_BLOCK;
								Material to = Material.REDSTONE_TORCH_ON;
								if(args.length > 1)
								{
									Material type = null;
									if(args[1] != null)
									{
										String t = args[1];
										if(t.equalsIgnoreCase("deluxe") || t.equalsIgnoreCase("medium") || t.equalsIgnoreCase("basic"))
										{
											if(t.equalsIgnoreCase("deluxe")){type = Material.DIAMOND_BLOCK;bo = type;}
											if(t.equalsIgnoreCase("medium")){type = Material.GOLD_BLOCK;bo = type;}
											if(t.equalsIgnoreCase("basic")){type = Material.IRON_BLOCK;bo = type;}
											
										}else
										{
											player.sendMessage("Types: deulxe,basic and medium");
										}
										
									}
									
									if(args.length > 2)
									{
										if(args[2] != null)
										{
											String t = args[2];
											// Material.valueOf needs the exact upper-case enum
											// name, e.g. GLASS.
											mi = Material.valueOf(t);											
										}
									}									
									
								}
								else
								{
									player.sendMessage("Generating TARDIS");
									player.sendMessage("(You can customise a new one /qhouse tardis [basic, medium and deluxe] [interior wall block])");
								}

								Block block = player.getTargetBlock(null, 4);
								Block b = block;
								
								// Each placement saves the old type id, sets the new block, then
								// fires a BlockPlaceEvent as if the player placed it; if a
								// listener cancels the event, the old type id is restored.
								int id = b.getTypeId();
								b.setType(bo);
								 BlockPlaceEvent bpe = new BlockPlaceEvent(b, b.getState(), b.getRelative(BlockFace.DOWN),new ItemStack(bo, 1), player, true);								
								this.getServer().getPluginManager().callEvent(bpe);

						        if (bpe.isCancelled()) {
						          b.setTypeId(id);
						        }
								b = block.getRelative(BlockFace.UP);
								
									id = b.getTypeId();
									b.setType(mi);
									 bpe = new BlockPlaceEvent(b, b.getState(), b.getRelative(BlockFace.DOWN),new ItemStack(mi, 1), player, true);								
									this.getServer().getPluginManager().callEvent(bpe);
	
							        if (bpe.isCancelled()) {
							          b.setTypeId(id);
							        }									
								// The torch goes two blocks above the base; each level is vetoed
								// on its own, so a cancelled middle block does not stop the top
								// one.
								b = block.getRelative(BlockFace.UP,2);

									id = b.getTypeId();
									b.setType(to);
									 bpe = new BlockPlaceEvent(b, b.getState(), b.getRelative(BlockFace.DOWN),new ItemStack(to, 1), player, true);								
									this.getServer().getPluginManager().callEvent(bpe);
	
							        if (bpe.isCancelled()) {
							          b.setTypeId(id);
							        }									
								
								}else{player.sendMessage("No TARDIS plugin found");}
								
							}
							return true;
						}
						// A saves/<sender>.DAT file written by ellMRbasic means a basic house
						// already stands; an IOException from the builder, such as a missing
						// config.yml, ends the command with no message.
						if (args[0].equalsIgnoreCase("basic")) {
							if(player.hasPermission("quickhouse.qhouse.basic"))
							{
								String defdir = System.getProperty("user.dir");
								boolean exists = (new File(defdir
										+ "/plugins/quickhouse/saves/" + sender
										+ ".DAT").exists());
								if(exists)
								{
									sender.sendMessage(ChatColor.RED+"You already have a basic house!");
								}
								else
								{
									try {
										
										ellMRbasic(currentWorld,sender,x,y,z);
									} catch (IOException e) {

									}	
								}
							}
							else
							{
								sender.sendMessage("You don't have permission!");
							}
							return true;
						}
						// saves/<sender>t.DAT, written by ellMRtent, marks an existing tent.
						if (args[0].equalsIgnoreCase("tent")) {

							if(player.hasPermission("quickhouse.qhouse.tent"))
							{
								String defdir = System.getProperty("user.dir");
								boolean exists = (new File(defdir
										+ "/plugins/quickhouse/saves/" + sender
										+ "t.DAT").exists());
								if(exists)
								{
									sender.sendMessage(ChatColor.RED+" You already have a tent!");
								}
								else
								{									
								try{
								ellMRtent(currentWorld,sender,x,y,z);
								} catch (IOException e) {

								}								
								}
							}
							else
							{
								sender.sendMessage("You don't have permission!");
							}
							return true;
						}
						// The small and big houses keep no save file, so there is no
						// existing-house check; payment and building happen inside ellshouse and
						// ellbhouse.
						if (args[0].equalsIgnoreCase("shouse")) {
							if(player.hasPermission("quickhouse.qhouse.shouse"))
							{
								try {
									ellshouse(currentWorld, sender, args[0]);
								} catch (IOException e) {

								}
							}
							else
							{
								sender.sendMessage("You don't have permission!");
							}
							return true;
						}
						if (args[0].equalsIgnoreCase("bhouse")) {

							if(player.hasPermission("quickhouse.qhouse.bhouse"))
							{
								try {

									ellbhouse(currentWorld, sender, args[0]);
								} catch (IOException e) {

								}
							}
							else
							{
								sender.sendMessage("You don't have permission!");
							}
							return true;
						}
						// An unknown type that passed the checks gets the menu and false, so
						// Bukkit also shows the usage.
						sender.sendMessage("Available houses are:");
						sender.sendMessage("basic (disposable)");
						sender.sendMessage("tent (disposable)");
						sender.sendMessage(ChatColor.GREEN + "To remove a basic house or the tent break a block of it");
						sender.sendMessage("shouse (permanent)");
						sender.sendMessage("bhouse (permanent)");
						sender.sendMessage(ChatColor.GREEN + "There are also some structures");
						sender.sendMessage("beacon (permanent)");
						sender.sendMessage("TARDIS (only if TARDIS plugin installed)");						
						
						return false;
					} else {
						sender.sendMessage(ChatColor.RED+"There is another quickhouse nearby!");
					}
				} else {
					sender.sendMessage(ChatColor.RED+"There is a chest in this area!");
				}
			} else {
				sender.sendMessage(ChatColor.RED+"This area is obstructed by blocks!");
			}
		}else {
			sender.sendMessage(ChatColor.RED+" There is a protected region nearby!");
		}
	}//Faction if
	else
	{
		sender.sendMessage(ChatColor.RED+"This area does not belong to your faction!");
	}
} 
				// Reached after a refusal message; false makes Bukkit add the usage text.
				return false;
			}
		}

		// qhcustom and qhccloak share CustomHouse and differ only in the mode string.
		if (cmd.getName().equalsIgnoreCase("qhcustom")) {
			CustomHouse(sender,args,"normal");	
		}	
		
		if (cmd.getName().equalsIgnoreCase("qhccloak")) {
			CustomHouse(sender,args,"cloak");	
		}			

		// qhcloak hides the sender's cloaked house again; the name argument is passed on, but the
		// cloak action does not use it.
		if (cmd.getName().equalsIgnoreCase("qhcloak")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
			} 
		else 
		{			
			Player player = (Player) sender;
			if(args.length > 0)
			{
				String name = args[0];
				// "me" is turned into the sender's own name.
				if(name.equals("me"))
				{
					name = player.getName();
				}
				Cloak(player,"cloak",name);
			}
			else
			{
				Cloak(player,"cloak","all");

			}

		}}
		
		// qhdecloak reveals the house: to every online player with no argument, otherwise only to
		// the named player, falling back to the owner when that player is offline.
		if (cmd.getName().equalsIgnoreCase("qhdecloak")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
			} 
		else 
		{			
			Player player = (Player) sender;
			if(args.length > 0)
			{
				String name = args[0];
				if(name.equals("me"))
				{
					name = player.getName();
				}
				Cloak(player,"decloak",name);
			}
			else
			{
				Cloak(player,"decloak","all");

			}

		}}		

		
		// qhtardis <house> makes a TARDIS interior: a world named after the player holding a copy
		// of the named custom house, plus a wooden doorway at the looked-at block in the current
		// world, whose position is saved under saves/tardis.
		if (cmd.getName().equalsIgnoreCase("qhtardis")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
			} 
		else 
		{	
			Player player = (Player) sender;
			boolean canbuild = true;
			// The doorway box is the looked-at block within 3, one block either side in x, from
			// one below to two above, and all of it must pass CanBuild.
			Block pointerblock =player.getTargetBlock(null, 3);
			int px = pointerblock.getX();
			int py = pointerblock.getY();
			int pz = pointerblock.getZ();
			int SX = px-1;
			int EX = px+1;
			int SY = py-1;
			int EY = py+2;
			int SZ = pz;
			int EZ = pz;
			for (int xx=SX; xx<=EX; xx++)
			{
				for(int yy=SY; yy<=EY; yy++)
				{
					for(int zz=SZ; zz<=EZ; zz++)
					{
						Location location = new Location(pointerblock.getWorld(), xx, yy, zz);
						if(!CanBuild(player,location).equals("true"))
						{
							canbuild = false;
						}						
						
					}
				}
			}		
			if(canbuild){
				
				if(args.length < 1)
				{
					sender.sendMessage(ChatColor.RED + "Please enter the name of a custom house to use as an interior!");
					return true;
				}
				String housename = args[0];
				// One interior world per player: if a loaded world already carries the sender's
				// name, nothing is built.
				if(Bukkit.getWorld(sender.getName()) == null)
				{
				// The world is created with this plugin's Generator class and then fetched by the
				// same name.
				Bukkit.createWorld(new WorldCreator(player.getName()).generator(new Generator()));
				
				World world1 = Bukkit.getWorld(player.getName());
				// The interior is anchored at (0,64,0) of that world, shifted by the blueprint's
				// creator offset like a normal custom house.
				Location blockLocation = new Location(world1, 0, 64, 0);
				

				
				int xo = 0;
				int yo = 0;
				int zo = 0;
				try {
					if (isInsideFolder("plugins/quickhouse/saves/", args[0] + "_player.txt")
							&& new File("plugins/quickhouse/saves/" + args[0]
							+ "_player.txt").exists())
					{
						BufferedReader r = new BufferedReader(
								new FileReader("plugins/quickhouse/saves/"
										+ args[0] + "_player.txt"));// loacton of player

						xo = Integer.valueOf(r.readLine());
						yo = Integer.valueOf(r.readLine());
						zo = Integer.valueOf(r.readLine());

						r.close();
					}

				} catch (IOException e) {
				}

				int y = blockLocation.getBlockY() - yo;
				int x = blockLocation.getBlockX() - xo;
				int z = blockLocation.getBlockZ() - zo;
				
				if (isInsideFolder("plugins/quickhouse/blueprints/", args[0] + ".txt")
						&& isInsideFolder("plugins/quickhouse/saves/", args[0] + "_datavalues.txt")
						&& new File("plugins/quickhouse/blueprints/" + args[0]
						+ ".txt").exists()
						&& new File("plugins/quickhouse/saves/" + args[0] + "_datavalues.txt").exists()) {

					Scanner Blueprint = null;
					Scanner Data = null;

					try {
						Blueprint = new Scanner(new File(
								"plugins/quickhouse/blueprints/" + args[0]
										+ ".txt"));
						Data = new Scanner(new File(
								"plugins/quickhouse/saves/" + args[0]
										+ "_datavalues.txt"));
					} catch (FileNotFoundException e) {

					}

					final int[] arraydims = new int[3];

					// Read XYZ dimensions of the house
					String FirstLine = Blueprint.nextLine();

					Scanner ReadFirstLine = new Scanner(FirstLine);

					ReadFirstLine.useDelimiter(",");

					arraydims[0] = ReadFirstLine.nextInt();
					arraydims[1] = ReadFirstLine.nextInt();
					arraydims[2] = ReadFirstLine.nextInt();
					Data.nextLine();
					int xsize = arraydims[0];
					int ysize = arraydims[1];
					int zsize = arraydims[2];
					// The same per-house permission as qhcustom applies; no price is charged, and
					// makehouse is set true without reading the cost line.
					if(player.hasPermission("quickhouse.qhcustom."+args[0]))
					{
					String CostLine = Blueprint.nextLine();

					Scanner ReadCostLine = new Scanner(CostLine);

					ReadCostLine.useDelimiter(",");
					Data.nextLine();
					boolean makehouse = true;
					

					
					if (makehouse) {

				
						sender.sendMessage(ChatColor.GREEN
									+ "Making Custom house " + args[0]
									+ " as interior!");

							int nx = 0;
							int ny = 0;
							int nz = 0;
							// Same y, z, x traversal as CustomHouse; the <= size-1 bounds visit
							// the same cells as < size.
							for (ny = 0; ny <= ysize - 1; ny++) {
								for (nz = 0; nz <= zsize - 1; nz++) {
	
									String IdLine = Blueprint.nextLine();
									Scanner ReadIdLine = new Scanner(
											IdLine);
									ReadIdLine.useDelimiter(",");
									String DataLine = Data.nextLine();
									Scanner ReadDataLine = new Scanner(
											DataLine);
									ReadDataLine.useDelimiter(",");
									
									for (nx = 0; nx <= xsize - 1; nx++) {
										
										int MatId = ReadIdLine.nextInt();
										int DataValue = ReadDataLine
												.nextInt();
										int BX = nx + x;
										int BY = ny + y;
										int BZ = nz + z;
										
										Location FrontBlock6 = new Location(
												world1, BX, BY, BZ);
										
										// Type and data are set in two calls with the default
										// physics setting.
										FrontBlock6.getBlock().setTypeId(MatId);
										FrontBlock6.getBlock().setData((byte) DataValue);

	
									}
									ReadIdLine.close();
									ReadDataLine.close();
	
								}
								Blueprint.nextLine();
								Data.nextLine();
							}
						}
						
					ReadCostLine.close();
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "You don't have permission!");
					}
					ReadFirstLine.close();
				}//If house exists
				else {
					sender.sendMessage(ChatColor.RED + "A custom house of that name doesn't exist!");
				}
			
				player.sendMessage("Making DoorWay");
				Block block = player.getTargetBlock(null, 3);
				// The doorway sits at the looked-at block: wood below, the lower door half there
				// and the upper half above it.
				block.getRelative(BlockFace.DOWN).setType(Material.WOOD);
				block.setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 1, true);
				block.getRelative(BlockFace.UP).setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 8,true);
				//frame
				block.getRelative(BlockFace.DOWN,-2).setType(Material.WOOD);
				// getRelative with DOWN and a negative distance moves up, so the side columns run
				// from one below the door to two above it, and the block two above the door closes
				// the frame.
				block.getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN,0).getRelative(BlockFace.WEST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN,0).getRelative(BlockFace.EAST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN,-1).getRelative(BlockFace.WEST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN,-1).getRelative(BlockFace.EAST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN,-2).getRelative(BlockFace.WEST).setType(Material.WOOD);
				block.getRelative(BlockFace.DOWN,-2).getRelative(BlockFace.EAST).setType(Material.WOOD);


				
				try {
					// Appends the world name, the doorway's x, y, z and the house name to
					// saves/tardis/<player>.txt.
					FileWriter writer = new FileWriter(System.getProperty("user.dir") + "/plugins/quickhouse/saves/tardis/" + player.getName() + ".txt",true);
		
					String eol = System.getProperty("line.separator");
					writer.write(player.getWorld().getName() +eol);
					writer.write(block.getX()+ eol);
					writer.write(block.getY()+ eol);
					writer.write(block.getZ()+ eol);
					writer.write(housename + eol);
					writer.close();
				} catch (IOException e) {
				}	
				
				
				
				}else{
					sender.sendMessage(ChatColor.RED + "You already have a Tardis house!");					
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "There is no room for the doorway here!");
			}
			
		}
		}
		// blueprintcreate <name> saves the selected box as three files: blueprints/<name>.txt with
		// block ids, saves/<name>_datavalues.txt with data values, and saves/<name>_player.txt
		// with the creator's offset from the box's minimum corner. An existing blueprint of that
		// name is not overwritten.
		if (cmd.getName().equalsIgnoreCase("blueprintcreate")) {

			// All three target paths must stay inside their folders, or the name is refused.
			if (args.length < 1
					|| !isInsideFolder("plugins/quickhouse/blueprints/", args[0] + ".txt")
					|| !isInsideFolder("plugins/quickhouse/saves/", args[0] + "_datavalues.txt")
					|| !isInsideFolder("plugins/quickhouse/saves/", args[0] + "_player.txt")) {
				sender.sendMessage("Please enter the name of a house!");
			} else {

				if (point1 != null) {
					if (point2 != null) {
						boolean exists = (new File("plugins/quickhouse/blueprints/" + args[0] + ".txt").exists());						
						if(exists)
						{							
							sender.sendMessage("You already have a house with that name!");
						}
						else
						{
						try {
							FileWriter writer = new FileWriter(
									"plugins/quickhouse/blueprints/" + args[0]
											+ ".txt");

							String eol = System.getProperty("line.separator");

							int point1X = point1.getBlockX();
							int point1Y = point1.getBlockY();
							int point1Z = point1.getBlockZ();
							int point2X = point2.getBlockX();
							int point2Y = point2.getBlockY();
							int point2Z = point2.getBlockZ();

							final World world = point1.getWorld();
							
							// Width, height and length are corner differences, and min and max are
							// sorted per axis, so the corners may be set in any order.
							int width = 0;
							int height = 0;
							int length = 0;

							int X = 0;
							int Y = 0;
							int Z = 0;

							int minX = 0;
							int minY = 0;
							int minZ = 0;

							int maxX = 0;
							int maxY = 0;
							int maxZ = 0;
							// SetX(point 1X pos-widthmin)
							if (point1X > point2X) {
								width = point1X - point2X;
								maxX = point1X;
								minX = point2X;
							} else {
								width = point2X - point1X;
								minX = point1X;
								maxX = point2X;
							}
							// SETY(point 1Ypos-heightmin)
							if (point1Y > point2Y) {
								height = point1Y - point2Y;
								maxY = point1Y;
								minY = point2Y;
							} else {
								height = point2Y - point1Y;
								maxY = point2Y;
								minY = point1Y;
							}
							// SETZ(point 1Zpos-lenghtmin)
							if (point1Z > point2Z) {
								length = point1Z - point2Z;
								maxZ = point1Z;
								minZ = point2Z;
							} else {
								length = point2Z - point1Z;
								maxZ = point2Z;
								minZ = point1Z;
							}

							// Sizes are written one larger than the differences because both
							// corners are included: corners at x 10 and 12 give width 2 and a size
							// of 3.
							writer.write(width + 1 + "," + (height + 1) + ","
									+ (length + 1) + eol);
							// The cost line is written as "true", which CustomHouse treats as
							// free.
							writer.write("true" + eol);

							// Y layers outside, then z rows, then x values; each row ends with a
							// comma and each layer is followed by a ":" line, the order
							// CustomHouse reads.
							for (Y = minY; Y <= maxY; Y++) {
								for (Z = minZ; Z <= maxZ; Z++) {
									for (X = minX; X <= maxX; X++) {
										Location block = new Location(world,
												X, Y, Z);

										int id = block.getBlock().getTypeId();

										writer.write(id + ",");

									}
									writer.write(eol);
								}
								writer.write(":" + eol);
							}
							writer.close();

							// The data file has the same header and shape, holding each block's
							// data value in place of its id.
							writer = new FileWriter(
									"plugins/quickhouse/saves/" + args[0]
											+ "_datavalues.txt");

							writer.write(width + 1 + "," + (height + 1) + ","
									+ (length + 1) + eol);
							writer.write("true" + eol);

							for (Y = minY; Y <= maxY; Y++) {
								for (Z = minZ; Z <= maxZ; Z++) {
									for (X = minX; X <= maxX; X++) {
										Location block = new Location(world,
												X, Y, Z);

										int id = block.getBlock().getData();

										writer.write(id + ",");

									}
									writer.write(eol);
								}
								writer.write(":" + eol);
							}

							writer.close();

							// Offset of the creator from the minimum corner; CustomHouse subtracts
							// it from the builder's position to place the house.
							writer = new FileWriter(
									"plugins/quickhouse/saves/" + args[0]
											+ "_player.txt");
							eol = System.getProperty("line.separator");
							Player player = (Player) sender;
							writer.write((player.getLocation().getBlockX() - minX) +eol);
							writer.write((player.getLocation().getBlockY() - minY) + eol);
							writer.write((player.getLocation().getBlockZ() - minZ) + eol);
							writer.close();

						} catch (IOException e) {
						}
						sender.sendMessage("Blueprint Created!");
				}
					}

				else {
					
					sender.sendMessage("Please make a selection first!");
				}
				} else {					
					sender.sendMessage("Please make a selection first!");				

				}

			}// end args
		}// end blueprintcreate
		// qhtremove asks for confirmation before deleting the player's TARDIS interior world: the
		// first call stores a pending entry, and a following yes or no resolves it.
		if (cmd.getName().equalsIgnoreCase("qhtremove")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
			} 
		else 
		{	
			Player player = (Player) sender;
			if(TARDISREMOVE.containsKey(player))
			{
				if(args.length < 1)
				{
					sender.sendMessage("'/qhtremove yes' to accept or '/qhtremove no' to deny.");
				}
				else
				{
					if(args[0].equalsIgnoreCase("no"))
					{
						TARDISREMOVE.remove(player);
						sender.sendMessage(ChatColor.LIGHT_PURPLE +"Not removing your tardis house");
					}
					if(args[0].equalsIgnoreCase("yes"))
					{
						TARDISREMOVE.remove(player);
						sender.sendMessage(ChatColor.DARK_PURPLE +"Removing your tardis house!");
						
					// Removal needs the interior world loaded under the player's name.
					if(Bukkit.getWorld(sender.getName()) != null)
					{
						// The world is unloaded, saving it, before its folder under the working
						// directory is deleted.
						Bukkit.unloadWorld(Bukkit.getWorld(sender.getName()), true);
						player.sendMessage(sender.getName());
						File file = new File(System.getProperty("user.dir")+"/"+sender.getName());
						File file2 = new File(System.getProperty("user.dir")+"/plugins/quickhouse/saves/tardis/" + sender.getName()+ ".txt");
						File file3 = new File(System.getProperty("user.dir")+"/plugins/quickhouse/saves/tardisint/" + sender.getName()+ ".txt");
						
						// Deletes the world folder two levels deep: a plain file goes on the first
						// delete, while a folder's first delete fails until its children are gone
						// and it is deleted again.
						File[] files = file.listFiles();
						for(int i = 0; i < files.length; i++)
						{  
							File[] subfiles = files[i].listFiles();
							files[i].delete();
							if(subfiles!=null)
							{
								for(int ii = 0; ii < subfiles.length; ii++)
								{
									subfiles[ii].delete();
								}
								files[i].delete();
							}
						}
						// Then the world folder itself, the doorway record in saves/tardis and the
						// record in saves/tardisint are deleted.
						file.delete();
						file2.delete();
						file3.delete();
						player.sendMessage(ChatColor.GREEN+"Tardis House removed!");
						}
						else
						{
							player.sendMessage("You do not have a Tardis House to remove!");
						}
						
					}					
					else if(!args[0].equalsIgnoreCase("no"))
					{
						// Any answer other than yes or no keeps the request pending and repeats
						// the prompt.
						sender.sendMessage(ChatColor.RED + "'/qhtremove yes' to accept or '/qhtremove no' to deny.");
					}					
				
				}
			}
			else
			{
			sender.sendMessage("Are you sure you want to remove your tardis? '/qhtremove yes' to accept or '/qhtremove no' to deny.");
			// Marks the request pending; only the key matters, not the stored value.
			TARDISREMOVE.put(player,"hi");			
			}
		}

		}
		// ht <yes|no> <player> records the sender's decision for an online player:
		// tardisplayers/<player>.dat is replaced with "Yes" or "No" followed by the sender's name.
		if (cmd.getName().equalsIgnoreCase("ht")) {
			String defdir = System.getProperty("user.dir");
			if(args.length<2)
			{
				sender.sendMessage(ChatColor.RED + "Please enter YES or NO to accept or deny, and the username of the player");
			}
			else
			{
				if(Bukkit.getPlayer(args[1]) != null)
				{
					Player player = Bukkit.getPlayer(args[1]);
					try {
						// Only YES in any letter case grants; every other first argument is
						// written as No.
						if(args[0].equalsIgnoreCase("YES"))
						{
							File playerinfofile = new File(defdir+"/plugins/quickhouse/saves/tardisplayers/" + player.getName()+ ".dat");
							if(playerinfofile.exists())
							{
								// The old file is deleted before writing, so each player keeps
								// only the latest decision.
								playerinfofile.delete();
							}
							FileWriter writer = new FileWriter(playerinfofile);
							
							String eol = System.getProperty("line.separator");
							writer.write("Yes" + eol);
							writer.write(sender.getName() ); 
							writer.close();
							sender.sendMessage(ChatColor.GREEN+Bukkit.getPlayer(args[1]).getDisplayName()+" was granted access. To change this, type /ht no.");
							
						}
						else
						{
							File playerinfofile = new File(defdir+"/plugins/quickhouse/saves/tardisplayers/" + player.getName()+ ".dat");
							if(playerinfofile.exists())
							{
								playerinfofile.delete();
							}
							FileWriter writer = new FileWriter(playerinfofile);
							
							String eol = System.getProperty("line.separator");
							writer.write("No" + eol); 
							writer.write(sender.getName() ); 
							writer.close(); 
							
							sender.sendMessage(ChatColor.RED+Bukkit.getPlayer(args[1]).getDisplayName()+" was denyed access. To change this, type /ht yes.");
									
						}
					} catch (IOException e) {
					}
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "That player is not online!");
				}
			}
			
		}
		return true;
	}
	/**
	 * Hides or reveals the blocks stored for the player in InvisibleBlocks. Each block's change is
	 * scheduled after 2 ticks plus its distance from the first stored block, so the effect ripples
	 * outward. Only the client view changes; the blocks stay as built on the server.
	 */
	private void Cloak(Player player, String action,String towhom)
	{
			if(InvisibleBlocks.containsKey(player))
			{
				Block[]  blocks = InvisibleBlocks.get(player);
				// Placeholder start point; it is replaced by the array's first block on the first
				// pass.
				Block blockone = player.getLocation().getBlock();
				boolean blockonenotfound = true;
				for(int b=0;b<blocks.length;b++)
				{
					final Block block = blocks[b];	
					if(blockonenotfound)
					{
						blockone = block;
						blockonenotfound = false;
					}
					
					// Manhattan distance to the first block: 2, 0 and 1 apart gives a delay of
					// 2+2+0+1 = 5 ticks.
					final int diffx = Math.abs(block.getX()-blockone.getX());
					final int diffy = Math.abs(block.getY()-blockone.getY());
					final int diffz = Math.abs(block.getZ()-blockone.getZ());	
					// Read from the server, which holds the real built block even while clients
					// see a disguise.
					final Material mat =block.getType();
					final Byte data = block.getData();
					if(action.equals("cloak"))
					{
						// Re-cloaking shows the block's last disguise from HiddenBlock, or air
						// when it has none, after recording its real type in Hidden.
						Material tochange = Material.AIR;
						if(HiddenBlock.containsKey(block)){tochange = HiddenBlock.get(block);}
						if(Hidden.containsKey(block)){Hidden.remove(block);}						
						Hidden.put(block, mat);						
						quickhouse.HideBlock(block,tochange,(byte)0,(long) (2+diffx+diffy+diffz));
						
					}
					else
					{
						// Decloak sends the real type and data back; the online players are
						// captured now, so later arrivals are not included.
						final Player[] players = Bukkit.getOnlinePlayers();
						Long delay = (long) (2+diffx+diffy+diffz);										
						// With "all", every online player gets the real block, and the Hidden and
						// NotHiddenTo entries are cleared.
						if(towhom.equals("all"))
						{
						for(int p=0;p<players.length;p++)
						{
							final Player Pplayer = players[p];
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("quickhouse"), new Runnable() {
								public void run() {
									if(Hidden.containsKey(block)){Hidden.remove(block);}
									if(quickhousebreak.NotHiddenTo.containsKey(block)){quickhousebreak.NotHiddenTo.remove(block);}								
									Pplayer.sendBlockChange(block.getLocation(),mat,data);
								}
								}, delay);
						}
						}
						
						else
						{
							// For a named player the lookup happens when the task runs;
							// quickhousebreak.NotHiddenTo then maps the block to the one player
							// who sees it.
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("quickhouse"), new Runnable() {
								public void run() {
									Player towhomp = Bukkit.getPlayer(towhom);
							// fall back to the owner when the target is not online
							if(towhomp == null || towhomp.isOnline() == false)
							{
								towhomp = player;
							} 							
							if(quickhousebreak.NotHiddenTo.containsKey(block))
							{
								quickhousebreak.NotHiddenTo.remove(block);
							}
							
							quickhousebreak.NotHiddenTo.put(block, towhomp);
								towhomp.sendBlockChange(block.getLocation(),mat,data);									
								
								}
								}, delay);
						}							
					}
														
						
					
					
				}
				
				
			}
			else
			{
				player.sendMessage(ChatColor.RED +"You need to have an invisible house!");
			}
		
	}
	/**
	 * Builds a beacon one block below the player's feet on a stepped base of the chosen mineral: a
	 * 3 by 3 layer, then 5 by 5 for height 2 and 7 by 7 for height 3, each layer one lower. A
	 * height of 0 or less does nothing.
	 */
	private void MakeBeacon(Location location, Material type,int height,Player player)
	{
		Block block = location.getBlock().getRelative(BlockFace.DOWN);
		final int xpos = block.getX();
		final int ypos = block.getY();
		final int zpos = block.getZ();
		
		if(height > 0)
		{
		boolean region = true;
		boolean override = true;
		
		// The checked box reaches height blocks out in x and z and height blocks down from the
		// beacon block; e.g. height 2 at (10,63,10) checks x and z 8..12 and y 61..63.
		int StartX = xpos-height;
		int EndX = xpos+height;
		int StartY = ypos-height;
		int EndY = ypos;
		
		int StartZ = zpos-height;
		int EndZ = zpos+height;

		for (int xx=StartX; xx<=EndX; xx++)
		{
			for(int yy=StartY; yy<=EndY; yy++)
			{
				for(int zz=StartZ; zz<=EndZ; zz++)
				{
					Location loc = new Location(player.getWorld(), xx, yy, zz);
					
					// Only WorldGuard is consulted here, not the full CanBuild list.
					if(canBuildWorldGuard(player,loc)==false)
					{
						region = false;
					}
					try {
						// With overriding off (overrideBlocks true), any non-air block in the box
						// stops the build.
						if(overrideBlocks() && !new Location(player.getWorld(), xx, yy, zz).getBlock().getType().equals(Material.AIR))
						{
							override = false;
						}
					} catch (IOException e) {
					}
				}

			}
		}
		if(override)
		{
			if(region)
			{
				// The beacon replaces the block under the player; the base layers start directly
				// below it.
				block.setType(Material.BEACON);
				block = block.getRelative(BlockFace.DOWN);
				block.setType(type);
				block.getRelative(BlockFace.NORTH).setType(type);
				block.getRelative(BlockFace.SOUTH).setType(type);
				block.getRelative(BlockFace.EAST).setType(type);
				block.getRelative(BlockFace.WEST).setType(type);
				block.getRelative(BlockFace.NORTH_EAST).setType(type);
				block.getRelative(BlockFace.NORTH_WEST).setType(type);
				block.getRelative(BlockFace.SOUTH_EAST).setType(type);
				block.getRelative(BlockFace.SOUTH_WEST).setType(type);							
				if(height > 1)
				{
					block = block.getRelative(BlockFace.DOWN);
					block.setType(type);
					block.getRelative(BlockFace.NORTH).setType(type);
					block.getRelative(BlockFace.SOUTH).setType(type);
					block.getRelative(BlockFace.EAST).setType(type);
					block.getRelative(BlockFace.WEST).setType(type);
					block.getRelative(BlockFace.NORTH_EAST).setType(type);
					block.getRelative(BlockFace.NORTH_WEST).setType(type);
					block.getRelative(BlockFace.SOUTH_EAST).setType(type);
					block.getRelative(BlockFace.SOUTH_WEST).setType(type);
					
					// Second layer: the 3 by 3 centre plus eight blocks two away along the axes
					// and diagonals.
					block.getRelative(BlockFace.NORTH,2).setType(type);
					block.getRelative(BlockFace.SOUTH,2).setType(type);
					block.getRelative(BlockFace.EAST,2).setType(type);
					block.getRelative(BlockFace.WEST,2).setType(type);
					block.getRelative(BlockFace.NORTH_EAST,2).setType(type);
					block.getRelative(BlockFace.NORTH_WEST,2).setType(type);
					block.getRelative(BlockFace.SOUTH_EAST,2).setType(type);
					block.getRelative(BlockFace.SOUTH_WEST,2).setType(type);
					
					// Stepping one back from each diagonal corner fills the remaining eight cells,
					// completing the 5 by 5 layer.
					block.getRelative(BlockFace.NORTH_EAST,2).getRelative(BlockFace.NORTH,-1).setType(type);
					block.getRelative(BlockFace.NORTH_EAST,2).getRelative(BlockFace.EAST,-1).setType(type);
					block.getRelative(BlockFace.NORTH_WEST,2).getRelative(BlockFace.NORTH,-1).setType(type);
					block.getRelative(BlockFace.NORTH_WEST,2).getRelative(BlockFace.WEST,-1).setType(type);
					block.getRelative(BlockFace.SOUTH_EAST,2).getRelative(BlockFace.SOUTH,-1).setType(type);
					block.getRelative(BlockFace.SOUTH_EAST,2).getRelative(BlockFace.EAST,-1).setType(type);
					block.getRelative(BlockFace.SOUTH_WEST,2).getRelative(BlockFace.SOUTH,-1).setType(type);
					block.getRelative(BlockFace.SOUTH_WEST,2).getRelative(BlockFace.WEST,-1).setType(type);
										
					// Third layer: a full 7 by 7 square centred under the beacon.
					if(height > 2)
					{
						block = block.getRelative(BlockFace.DOWN);
						final Location mid = block.getLocation();
						final int SX = mid.getBlockX()-3;
						final int SZ = mid.getBlockZ()-3;
						final int EX = mid.getBlockX()+3;
						final int EZ = mid.getBlockZ()+3;
						
						
						
						for (int x=SX; x<=EX; x++)
						{
								for(int z=SZ; z<=EZ; z++)
								{
									Location loca = new Location(block.getWorld(), x, block.getY(), z);
									loca.getBlock().setType(type);
								}								
						}							
					}
				}					
			}
			else
			{
				player.sendMessage(ChatColor.RED + "There is a protected region nearby!");
			}
								
		}
		else
		{
			player.sendMessage(ChatColor.RED + "There is no room for the beacon here!");
		}
			
		}

	}
	/**
	 * Charges for and builds the small house in front of the player: Vault money (shousecost) when
	 * an economy is available, otherwise iron ingots from the config. It does no region, time or
	 * obstruction check of its own; qhouse tests the box before calling.
	 */
	public void ellshouse(final World currentWorld,CommandSender sender, String args) throws IOException
	{
		
		Player player = (Player) sender;
		Location blockLocation = player.getLocation();
		int y = blockLocation.getBlockY() ;
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();

		String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();
		r.readLine();
		r.readLine();
		// The fourth config line is the iron ingot price, 50 by default.
		int cost = Integer.valueOf(r.readLine());
        r.close();
    	
    	
    	
    	
    	boolean makehouse = false;
    	
    	// getVaultEcon decides the payment path; with an economy present, a failed withdrawal ends
    	// the attempt without falling back to iron.
    	Economy econ = getVaultEcon();
        if (econ != null)
        {
            EconomyResponse withdrawal = econ.withdrawPlayer(player.getName(), shousecost());
            if (withdrawal.transactionSuccess()) 
            {
                player.sendMessage(ChatColor.GREEN+""+shousecost()+" was taken from your account. You now have "+ withdrawal.balance + " in your account.");
                makehouse = true;
            } 
            else 
            {
                player.sendMessage(ChatColor.RED + String.format("%s", withdrawal.errorMessage));
            }
        }	   

    	if(!makehouse && econ == null)
    	{
    		
    		// An iron price of 0 builds for free.
    		if(cost == 0)
    		{
    			makehouse = true;
    			
    		}
    		else
    		{
    		PlayerInventory inventory = player.getInventory();
    		ItemStack Item = new ItemStack (Material.IRON_INGOT,cost);
    		int Amount = cost;
    		if(inventory.containsAtLeast(Item, 1))//if contains iron
    		{
    			// The price must fit in the first stack of iron ingots, as in CustomHouse.
    			if(inventory.getItem(inventory.first(Item.getType())).getAmount() >=Amount)
    			{
    				if(inventory.getItem(inventory.first(Item.getType())).getAmount() == 1)//if only 1 item
    				{
    					inventory.setItem(inventory.first(Item.getType()), null);//remove item
    				}
    				else
    				{
    					inventory.getItem(inventory.first(Item.getType())).setAmount(inventory.getItem(inventory.first(Item.getType())).getAmount() - Amount);//remove amount of item
    				}
    				makehouse = true;
    			}
    			else
    			{
    				player.sendMessage(ChatColor.RED + "You do not have enough Iron Ingots! You need "+ Amount);
    			}
    		}
    		else
    		{
    			player.sendMessage(ChatColor.RED + "You do not have any Iron Ingots(s)!");
    		}
    		}
    	}
	
    	// Walls run from x-6 to x+5 and z+3 to z+9, with the floor one below the feet and the roof
    	// at y+4; a middle wall at x-2 splits the house, with its door at z+6.
    	if(makehouse)
    	{
    		sender.sendMessage(ChatColor.GREEN+"You are making a small house!");

    		//Front
			Makeblocks(sender,currentWorld,x,y,z,x-6,x+5,y,y+3,z+3,z+3,Material.WOOD);
			//Back
			Makeblocks(sender,currentWorld,x,y,z,x-6,x+5,y,y+3,z+9,z+9,Material.WOOD);
			//Left
			Makeblocks(sender,currentWorld,x,y,z,x-6,x-6,y,y+3,z+3,z+9,Material.WOOD);
			//Right
			Makeblocks(sender,currentWorld,x,y,z,x+5,x+5,y,y+3,z+3,z+9,Material.WOOD);
			//Roof
			Makeblocks(sender,currentWorld,x,y,z,x-5,x+4,y+4,y+4,z+4,z+8,Material.WOOD);
			//Floor
			Makeblocks(sender,currentWorld,x,y,z,x-6,x+5,y-1,y-1,z+4,z+8,Material.WOOD);
			//LWindow
			Makeblocks(sender,currentWorld,x,y,z,x-5,x-3,y+1,y+2,z+3,z+3,Material.GLASS);
			//RWindow
			Makeblocks(sender,currentWorld,x,y,z,x+2,x+4,y+1,y+2,z+3,z+3,Material.GLASS);
			//Middle wall
			Makeblocks(sender,currentWorld,x,y,z,x-2,x-2,y,y+4,z+4,z+8,Material.WOOD);

			//Torch 1
			Location Torch1 = new Location(currentWorld,x,y+2,z+8);
			Torch1.getBlock().setType(Material.TORCH);
			//Torch 2
			Location Torch2 = new Location(currentWorld,x-4,y+2,z+8);
			Torch2.getBlock().setType(Material.TORCH);
			//Torch 3
			Location Torch3 = new Location(currentWorld,x+4,y+2,z+8);
			Torch3.getBlock().setType(Material.TORCH);
			// Base Door

			Location DoorBase1 = new Location(currentWorld,x,y-1,z+3);
			// Wood under the double front door at x-1 and x on z+3, and under the inner door at
			// x-2, z+6.
			DoorBase1.getBlock().setType(Material.WOOD);
			
			Location DoorBase2 = new Location(currentWorld,x-1,y-1,z+3);
			DoorBase2.getBlock().setType(Material.WOOD);
			
			Location DoorBase3 = new Location(currentWorld,x-2,y-1,z+6);
			DoorBase3.getBlock().setType(Material.WOOD);
			//Door frame
			Location DoorFrame2 = new Location(currentWorld,x-2,y+1,z+6);
			DoorFrame2.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 232,true);
				// Door Frame bottom 		
			Location DoorFrame1 = new Location(currentWorld,x-2,y,z+6);
			DoorFrame1.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 1,true);
		
			Location LeftDoorBottom = new Location(currentWorld,x,y,z+3);
			Location LeftDoorBTop = new Location(currentWorld,x,y+1,z+3);
			
			Location RightDoorBottom = new Location(currentWorld,x-1,y,z+3);
			Location RightDoorBTop = new Location(currentWorld,x-1,y+1,z+3);
			
			LeftDoorBottom.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 1,true);
			LeftDoorBTop.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 232,true);
			
			//right door
			RightDoorBottom.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 1,true);
			RightDoorBTop.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 233,true);
    	}
    		
	}
	/**
	 * Same payment flow as ellshouse, with bhousecost money or diamonds, then builds the big
	 * house: the small-house block from x-6 to x+5 plus connected rooms reaching to x-20 and z+16.
	 */
	public void ellbhouse(World currentWorld,CommandSender sender, String args) throws IOException
	{
		Player player = (Player) sender;
		Location blockLocation = player.getLocation();
		int y = blockLocation.getBlockY() ;
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();
		r.readLine();
		r.readLine();
		r.readLine();
		r.readLine();
		// The sixth config line is the diamond price, 63 by default.
		int cost = Integer.valueOf(r.readLine());
        r.close();
		
    	boolean makehouse = false;
    	
    	Economy econ = getVaultEcon();
        if (econ != null)
        {
            EconomyResponse withdrawal = econ.withdrawPlayer(player.getName(), bhousecost());
            if (withdrawal.transactionSuccess()) 
            {
                player.sendMessage(ChatColor.GREEN+""+bhousecost()+" was taken from your account. You now have "+ withdrawal.balance + " in your account.");
                makehouse = true;
            } 
            else 
            {
                player.sendMessage(ChatColor.RED + String.format("%s", withdrawal.errorMessage));
            }
        }	        
    	
    	// Diamonds are charged only when no economy is available.
    	if(!makehouse && econ == null)
    	{
    	
    		if(cost == 0)
    		{
    			makehouse = true;
    			
    		}
    		else
    		{
    		PlayerInventory inventory = player.getInventory();
    		ItemStack Item = new ItemStack (Material.DIAMOND,cost);
    		int Amount = cost;
    		if(inventory.containsAtLeast(Item, 1))//if contains diamonds
    		{
    			if(inventory.getItem(inventory.first(Item.getType())).getAmount() >=Amount)
    			{
    				if(inventory.getItem(inventory.first(Item.getType())).getAmount() == 1)//if only 1 item
    				{
    					inventory.setItem(inventory.first(Item.getType()), null);//remove item
    				}
    				else
    				{
    					inventory.getItem(inventory.first(Item.getType())).setAmount(inventory.getItem(inventory.first(Item.getType())).getAmount() - Amount);//remove amount of item
    				}
    				makehouse = true;
    			}
    			else
    			{
    				player.sendMessage(ChatColor.RED + "You do not have enough Diamonds! You need "+ Amount);
    			}
    			
    		}
    		else
    		{
    			player.sendMessage(ChatColor.RED + "You do not have any Diamond(s)!");
    		}
    		}
    	}
    	// Walls, roofs, windows and floors are placed in sequence; the later AIR boxes cut door
    	// openings into walls placed earlier, so this order must be kept.
    	if(makehouse)
    	{
    		sender.sendMessage(ChatColor.GREEN+"You are making a big house!");

    		//FrontWall
			Makeblocks(sender,currentWorld,x,y,z,x-6,x+5,y,y+3,z+3,z+3,Material.WOOD);
			//FLWall
			Makeblocks(sender,currentWorld,x,y,z,x-20,x-9,y,y+3,z+10,z+10,Material.WOOD);
			//FRWall
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-6,y,y+3,z+4,z+4,Material.WOOD);
			//BackWall
			Makeblocks(sender,currentWorld,x,y,z,x-6,x+5,y,y+3,z+9,z+9,Material.WOOD);
			//BLWall
			Makeblocks(sender,currentWorld,x,y,z,x-20,x-9,y,y+3,z+16,z+16,Material.WOOD);
			//BRwall
			Makeblocks(sender,currentWorld,x,y,z,x-13,x-6,y,y+3,z+7,z+7,Material.WOOD);
			//Front right Side
			Makeblocks(sender,currentWorld,x,y,z,x-6,x-6,y,y+3,z+3,z+9,Material.WOOD);
			//LToBR
			Makeblocks(sender,currentWorld,x,y,z,x-20,x-20,y,y+3,z+10,z+16,Material.WOOD);
			//FRtoBR
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-16,y,y+3,z+4,z+9,Material.WOOD);
			//Back Right Side
			Makeblocks(sender,currentWorld,x,y,z,x+5,x+5,y,y+3,z+3,z+9,Material.WOOD);
			//LFTOBL
			Makeblocks(sender,currentWorld,x,y,z,x-9,x-9,y,y+3,z+10,z+16,Material.WOOD);
			//LBLtoBR
			Makeblocks(sender,currentWorld,x,y,z,x-13,x-13,y,y+3,z+8,z+9,Material.WOOD);
			//Roof
			Makeblocks(sender,currentWorld,x,y,z,x-5,x+4,y+4,y+4,z+4,z+8,Material.WOOD);
			//FLRoof
			Makeblocks(sender,currentWorld,x,y,z,x-19,x-10,y+4,y+4,z+11,z+15,Material.WOOD);
			//Middle  
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-6,y+3,y+3,z+4,z+7,Material.WOOD);
			//BM
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-13,y+3,y+3,z+4,z+9,Material.WOOD);
			
			//FWindowL
			Makeblocks(sender,currentWorld,x,y,z,x-5,x-3,y+1,y+2,z+3,z+3,Material.GLASS);
			//FLWindowL
			Makeblocks(sender,currentWorld,x,y,z,x-19,x-17,y+1,y+2,z+10,z+10,Material.GLASS);
			//BSmallXW
			Makeblocks(sender,currentWorld,x,y,z,x-12,x-8,y+1,y+1,z+7,z+7,Material.THIN_GLASS);
			//FRWindows
			Makeblocks(sender,currentWorld,x,y,z,x+2,x+4,y+1,y+2,z+3,z+3,Material.GLASS);
			//LBWindow
			Makeblocks(sender,currentWorld,x,y,z,x-12,x-10,y+1,y+2,z+10,z+10,Material.GLASS);
			//BSmallXW
			Makeblocks(sender,currentWorld,x,y,z,x-14,x-8,y+1,y+1,z+4,z+4,Material.THIN_GLASS);
			//Doorhole
			Makeblocks(sender,currentWorld,x,y,z,x-1,x,y,y+1,z+3,z+3,Material.AIR);
			//LL Door
			Makeblocks(sender,currentWorld,x,y,z,x-15,x-14,y,y+1,z+10,z+10,Material.AIR);
			


			//Floor
			Makeblocks(sender,currentWorld,x,y,z,x-6,x+5,y-1,y-1,z+4,z+8,Material.WOOD);
			//FLFloor
			Makeblocks(sender,currentWorld,x,y,z,x-20,x-9,y-1,y-1,z+11,z+15,Material.WOOD);
			//F Floor
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-6,y-1,y-1,z+4,z+7,Material.WOOD);		
			//BM
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-13,y-1,y-1,z+4,z+9,Material.WOOD);

			//BRBase
			Makeblocks(sender,currentWorld,x,y,z,x-16,x-16,y,y+4,z+11,z+15,Material.WOOD);
			//DoorBase
			Makeblocks(sender,currentWorld,x,y,z,x-6,x-6,y,y+1,z+5,z+6,Material.AIR);


			//Torch 1
			Location Torch = new Location(currentWorld,x,y+2,z+8);
			// Six torches: three along z+8 in the front room and three along z+15 in the far wing.
			Torch.getBlock().setType(Material.TORCH);
			//TFL
			Location Torch1 = new Location(currentWorld,x-4,y+2,z+8);
			Torch1.getBlock().setType(Material.TORCH);
			//TFR
			Location Torch2 = new Location(currentWorld,x+4,y+2,z+8);
			Torch2.getBlock().setType(Material.TORCH);
			//LL3
			Location Torch3 = new Location(currentWorld,x-14,y+2,z+15);
			Torch3.getBlock().setType(Material.TORCH);
			//LL4
			Location Torch4 = new Location(currentWorld,x-18,y+2,z+15);
			Torch4.getBlock().setType(Material.TORCH);
			//LL5
			Location Torch5 = new Location(currentWorld,x-10,y+2,z+15);
			Torch5.getBlock().setType(Material.TORCH);
			



			// Base Door

			Location DoorBase1 = new Location(currentWorld,x,y-1,z+3);
			DoorBase1.getBlock().setType(Material.WOOD);
			
			Location DoorBase2 = new Location(currentWorld,x-1,y-1,z+3);
			DoorBase2.getBlock().setType(Material.WOOD);
			
				// Door
			Location DoorBase3 = new Location(currentWorld,x-14,y-1,z+10);
			DoorBase3.getBlock().setType(Material.WOOD);
			
			Location DoorBase4 = new Location(currentWorld,x-15,y-1,z+10);
			DoorBase4.getBlock().setType(Material.WOOD);
			
			// Bedroom Door
			Location BedRoomDoorFrame1 = new Location(currentWorld,x-16,y,z+13);
			// Clears a two-high gap in the x-16 divider to connect the rooms.
			BedRoomDoorFrame1.getBlock().setType(Material.AIR);
			
			Location BedRoomDoorFrame2 = new Location(currentWorld,x-16,y+1,z+13);
			BedRoomDoorFrame2.getBlock().setType(Material.AIR);

		
						
			Location LeftDoorBottom = new Location(currentWorld,x,y,z+3);
			Location LeftDoorBTop = new Location(currentWorld,x,y+1,z+3);
			
			Location RightDoorBottom = new Location(currentWorld,x-1,y,z+3);
			Location RightDoorBTop = new Location(currentWorld,x-1,y+1,z+3);
			
			LeftDoorBottom.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 1,true);
			LeftDoorBTop.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 232,true);
			
			//right door
			RightDoorBottom.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 1,true);
			RightDoorBTop.getBlock().setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 233,true);
    	}
	}//END BIG

	/**
	 * Fills the inclusive box SX..EX, SY..EY, SZ..EZ with the material at data 0 and physics on; a
	 * start above its end places nothing on that axis.
	 */
	private void Makeblocks(CommandSender sender,World currentWorld,int x, int y,int z,int SX,int EX,int SY,int EY,int SZ,int EZ,Material mats)
	{
		for (int xx=SX; xx<=EX; xx++)
		{
			for(int yy=SY; yy<=EY; yy++)
			{
				for(int zz=SZ; zz<=EZ; zz++)
				{
					Location FrontBlock = new Location(currentWorld,xx,yy,zz);
					FrontBlock.getBlock().setTypeIdAndData(mats.getId(), (byte) 0,true);
				}
			}
		}


	}
	/**
	 * Records the blocks of a box before a house replaces them, under saves/<fileName>: the player
	 * name, then x, y, z, material name and data value for each block, x outermost. If the file
	 * exists it only warns and keeps the old record.
	 */
	private void ellwriteToFile(String fileName,CommandSender sender,World currentWorld,int x,int y, int z,int SX,int EX,int SY,int EY,int SZ,int EZ)
	{
		boolean exists = (new File("plugins/quickhouse/saves/"+fileName).exists());
		if(exists)
		{
			sender.sendMessage(ChatColor.RED+"You already have a house!");
		}
		else
		{
		try {
			// Opened in append mode; this branch runs only when the file does not exist yet.
			FileWriter writer = new FileWriter("plugins/quickhouse/saves/"+fileName, true);
			Player player = (Player)sender;
			String user = player.getName();
			String eol = System.getProperty("line.separator");

			writer.write(user + eol); //Write player's user name to first line of file
			
			for (int xx=SX; xx<=EX; xx++)
			{
				for(int yy=SY; yy<=EY; yy++)
				{
					for(int zz=SZ; zz<=EZ; zz++)
					{
						Location block = new Location(currentWorld,xx,yy,zz);
						Material BlockMat = block.getBlock().getType();
						writer.write(xx +eol);
						writer.write(yy + eol);
						writer.write(zz + eol);
						// The material is written in its string form, the enum name that
						// getMaterial reads back.
						writer.write(BlockMat + eol);
						writer.write(block.getBlock().getData() + eol);
					}
				}
				
			}


		writer.close();
		} catch (IOException e) {}
		}
	}
	/**
	 * Same record as ellwriteToFile but under saves/cloak, with the block count as the second
	 * line, which onEnable uses to size the restored array.
	 */
	private void ellwriteToFileCloak(String fileName,CommandSender sender,World currentWorld,int x,int y, int z,int SX,int EX,int SY,int EY,int SZ,int EZ)
	{
		boolean exists = (new File("plugins/quickhouse/saves/cloak/"+fileName).exists());
		if(exists)
		{
			sender.sendMessage(ChatColor.RED+"You already have a cloaked house!");
		}
		else
		{
		try {
			FileWriter writer = new FileWriter("plugins/quickhouse/saves/cloak/"+fileName, true);
			Player player = (Player)sender;
			String user = player.getName();
			String eol = System.getProperty("line.separator");

			writer.write(user + eol); //Write player's user name to first line of file
			// Sizes come from the far corner and the origin: with EX = x+xsize-1 as CustomHouse
			// passes it, this gives xsize, so a 5 by 4 by 6 house writes 120.
			final int xsize = EX+1 - x;
			final int ysize = EY+1 - y;
			final int zsize = EZ+1 - z;
			
			writer.write(Math.abs((xsize))*Math.abs((ysize))*Math.abs((zsize)) + eol);
			
			for (int xx=SX; xx<=EX; xx++)
			{
				for(int yy=SY; yy<=EY; yy++)
				{
					for(int zz=SZ; zz<=EZ; zz++)
					{
						Location block = new Location(currentWorld,xx,yy,zz);
						Material BlockMat = block.getBlock().getType();
						writer.write(xx +eol);
						writer.write(yy + eol);
						writer.write(zz + eol);
						writer.write(BlockMat + eol);
						writer.write(block.getBlock().getData() + eol);
					}
				}
				
			}


		writer.close();
		} catch (IOException e) {}
		}
	}
	/**
	 * Writes the region record that canBuildQuickhouse and qhremove scan: sender name, start
	 * corner, a blank line, end corner. It appends without checking for an existing file.
	 */
	private void ellwriteToFileSave(String fileName,CommandSender sender,World currentWorld,int xx,int yy, int zz,int startX,int endX,int startY,int endY,int startZ,int endZ)
	{
		try {
			FileWriter writer = new FileWriter("plugins/quickhouse/saves/regions/"+fileName, true);

			String eol = System.getProperty("line.separator");

			writer.write(sender.getName() + eol); //Write player's user name to first line of file
			writer.write(startX+ eol);
			writer.write(startY+ eol);
			writer.write(startZ+ eol);
			// Blank separator that canBuildQuickhouse skips between the corners.
			writer.write(""+ eol);
			writer.write(endX+ eol);
			writer.write(endY+ eol);
			writer.write(endZ+ eol);


			writer.close();
		} catch (IOException e) {}
		
	}
	/**
	 * Writes a default file only when it is missing: example.yml into Custom Items, and config.yml
	 * for any other name except item.yml, for which nothing is written.
	 */
	private void ellwriteConfig(String fileName)
	{
		String defdir = System.getProperty("user.dir");
		try {
			if(fileName.equals("example.yml"))
			{
				String check = CheckFolders("Custom Items/"+fileName);
				if(check == null)
				{
					FileWriter writer = new FileWriter(defdir+"/plugins/quickhouse/Custom Items/" + fileName);
		
				String eol = System.getProperty("line.separator");
		
				writer.write("Name:" + eol);
				writer.write("Custom House creator" + eol);
				writer.write("Item:" + eol);
				writer.write("STICK" + eol);
				writer.write("House:" + eol);
				writer.write("modern" + eol);
				writer.write("Crafting item 1:" + eol);
				writer.write("STICK" + eol);
				writer.write("Crafting item 2:" + eol);
				writer.write("DIAMOND" + eol);
				writer.write("Crafting item 3:" + eol);
				writer.write("WORKBENCH" + eol);
				writer.write("Crafting item 4:" + eol);
				writer.write("null" + eol);
				writer.write("Crafting item 5:" + eol);
				writer.write("null" + eol);
				writer.write("Crafting item 6:" + eol);
				writer.write("null" + eol);
				writer.write("Crafting item 7:" + eol);
				writer.write("null" + eol);
				writer.write("Crafting item 8:" + eol);
				writer.write("null" + eol);
				writer.write("Crafting item 9:" + eol);
				writer.write("null" + eol);
				writer.close();
				}
			}
			else if(!fileName.equals("item.yml"))
			{
				String check = CheckFolders(fileName);
				if(check == null)
				{
					FileWriter writer = new FileWriter(defdir+"/plugins/quickhouse/" + fileName);
		
				String eol = System.getProperty("line.separator");
		
				// The readers below take values by position: time-bracket switch second, iron
				// price fourth, diamond price sixth, override eighth, start tick tenth, end tick
				// twelfth, Vault switch fourteenth, then the shouse, bhouse, basic and tent money
				// prices on the sixteenth, eighteenth, twentieth and twenty-second lines. Adding
				// or moving a line shifts every reader.
				writer.write("Use time bracket: " + eol);
				writer.write("false" + eol);
				writer.write("shouse cost in Iron Ingots: " + eol);
				writer.write("50" + eol);
				writer.write("bhouse cost in Diamonds:" + eol);
				writer.write("63" + eol);
				writer.write("Override Blocks?:" + eol);
				writer.write("true" + eol);
				writer.write("Start Time (in ticks) You can build a house:" + eol);
				writer.write("0" + eol);
				writer.write("End Time (in ticks) You can build a house:" + eol);
				writer.write("23999" + eol);
				writer.write("Enable use of Vault for the economy" + eol);
				writer.write("true" + eol);
				writer.write("shouse cost for economy" + eol);
				writer.write("6000" + eol);
				writer.write("bhouse cost for economy" + eol);
				writer.write("12000" + eol);
				writer.write("basic house cost:" + eol);
				writer.write("0" + eol);
				writer.write("tent house cost:" + eol);
				writer.write("0" + eol);
				writer.close();
			}
				}
		} catch (IOException e) {}
		
	}
	/**
	 * Returns the absolute path of a file under plugins/quickhouse when it exists, or null;
	 * ellwriteConfig takes null to mean the default must be written.
	 */
	public String CheckFolders(String fName) throws IOException
	{
		String defdir = System.getProperty("user.dir");
		String ffName = defdir+"/plugins/quickhouse/" + fName;
		if(new File(ffName).exists())
		{
			return ffName;
		}
		else
		{
			return null;
		}
		
	}
	/**
	 * For each player online at the call, schedules a task after delay ticks that shows the block
	 * to that player as material and data, then records that disguise in both HiddenBlock and
	 * Hidden. Only the client view changes, and players who join later see the real block.
	 */
	public static void HideBlock(Block block,Material material,Byte data,Long delay)
	{

		Player[] OnlinePlayers = Bukkit.getOnlinePlayers();
		for (int i = 0; i < OnlinePlayers.length; i++)
		{
			final Player player = OnlinePlayers[i];
			// Synchronous tasks run on the server thread, so the shared maps are updated there.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("quickhouse"), new Runnable() {

				public void run() {
					player.sendBlockChange(block.getLocation(),material,data);
							if(HiddenBlock.containsKey(block)){HiddenBlock.remove(block);}
							if(Hidden.containsKey(block)){Hidden.remove(block);}							
							Hidden.put(block, material);	
							HiddenBlock.put(block, material);	
					

				}
			}, delay);			
		}
		
		
		
	}

	/**
	 * Restores one saved block: it skips the owner line, reads the first record's x, y, z and
	 * material, sets that block's type in the given world and deletes the save file. Data values
	 * and any further records are not applied.
	 */
	public void ellreadfromFile(World currentWorld,String fName,CommandSender sender) throws IOException
	{
		String ffName = "plugins/quickhouse/saves/"+ fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		// First Line
		r.readLine();
		String line1 = r.readLine();
		String line2 = r.readLine();
		String line3 = r.readLine();		
		String line4 = r.readLine();		
		r.close();
		final int RX = Integer.valueOf(line1);
		final int RY = Integer.valueOf(line2);
		final int RZ = Integer.valueOf(line3);
		Material Mats = Material.getMaterial(line4); 
		
		Location FBlock2 = new Location(currentWorld,RX,RY,RZ);
		FBlock2.getBlock().setType(Mats);
		
		Delete(fName,sender);		
	}


	/**
	 * Deletes saves/<filename>; the boolean result of File.delete is not checked.
	 */
	public static void Delete(String filename,CommandSender sender)
	{
		String fffName = "plugins/quickhouse/saves/" + filename;
		File f = new File(fffName);
		f.delete();
	}
	/**
	 * Creates the folder and any missing parents; an existing folder is left as it is.
	 */
	public void ellmakeFolder(String ffolderName) throws IOException
	{
	    final String directory = "/" + ffolderName;
	    new File(directory).mkdirs();
	}
	
	/**
	 * Builds the basic house after, in order, the time-bracket check, an obstruction check of its
	 * box and Vault payment of basiccost. It records the replaced blocks in saves/<sender>.DAT and
	 * the box in regions/<sender>1.DAT, the files qhouse and qhremove look for.
	 */
	public void ellMRbasic(World currentWorld,CommandSender sender,int BX,int BY,int BZ) throws IOException
	{
		Player player = (Player) sender;
		boolean makehouse = true;

			Location blockLocation = player.getLocation();
		int y = blockLocation.getBlockY() ;
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		long worldTime = currentWorld.getTime();
		String ffName = "plugins/quickhouse/config.yml";
		String timeparameters;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();

		// Second config line: the time-bracket switch.
		timeparameters = r.readLine();
		
		r.close();
		boolean time = true;
		// Inside the start and end ticks, exclusive, when the bracket is "true"; with any other
		// value the time check passes.
		if(worldTime > StartTime() && worldTime < EndTime() && "true".equals(timeparameters)) {
			time = true;

		}else if("true".equals(timeparameters))
		{
			time = false;
		}
		
		if(time)
		{
			//Check Region
			boolean overriding = false;
			// Same 5 by 5 by 5 box qhouse checked; here only non-air blocks matter.
			int SX = x-2;
			int EX = x+2;
			int SY = y-1;
			int EY = y+3;
			int SZ = z+3;
			int EZ = z+7;
			for (int xx=SX; xx<=EX; xx++)
			{
				for(int yy=SY; yy<=EY; yy++)
				{
					for(int zz=SZ; zz<=EZ; zz++)
					{
						Block block = currentWorld.getBlockAt(xx, yy, zz);
						if(!block.getType().equals(Material.AIR))
						{
							overriding = true;
						}						
						
					}
				}
			}
			// Builds when overriding is on (overrideBlocks false) or the box is all air.
			if(overrideBlocks() == false || overriding == false)
			{
			// Paid only once the time and the site allow the build.
		Economy econ = getVaultEcon();
		// A zero price skips Vault; with Vault absent or disabled the house is also free.
		if(basiccost() == 0){econ = null;}
        if (econ != null)
        {
        	
            EconomyResponse withdrawal = econ.withdrawPlayer(player.getName(), basiccost());

            if (withdrawal.transactionSuccess()) 
            {
            	
                player.sendMessage(ChatColor.GREEN+""+basiccost()+" was taken from your account. You now have "+ withdrawal.balance + " in your account.");
            } 
            else 
            {
            	// A failed withdrawal stops the build with Vault's error message.
            	makehouse = false;
                player.sendMessage(ChatColor.RED + String.format("%s", withdrawal.errorMessage));
            } 
        }	
			if(makehouse)
			{
				// Save files are written before any block changes, so they hold the terrain the
				// house replaces.
				ellwriteToFile(sender + ".DAT",sender,currentWorld,x,y,z,x-2,x+2,y-1,y+3,z+3,z+7);
				ellwriteToFileSave(sender + "1.DAT",sender,currentWorld,x,y,z,x-2,x+2,y-1,y+3,z+3,z+7);
						
			// Door Void.
			Makeblocks(sender,currentWorld,x,y,z,x-1,x+1,y,y+2,z+4,z+6,Material.AIR);
				// Right Side Wall
			Makeblocks(sender,currentWorld,x,y,z,x+2,x+2,y,y+2,z+3,z+7,Material.WOOD);
				// Left Side Wall
			Makeblocks(sender,currentWorld,x,y,z,x-2,x-2,y,y+2,z+3,z+7,Material.WOOD);
				// Back Wall
			Makeblocks(sender,currentWorld,x,y,z,x-1,x+1,y,y+2,z+7,z+7,Material.WOOD);
				// Front Wall under DoorVoidWall
			Makeblocks(sender,currentWorld,x,y,z,x-1,x+1,y,y+2,z+3,z+3,Material.WOOD);
			// Roof at y+3 and floor at y-1 cover the inside x-1..x+1, z+4..z+6.
			Makeblocks(sender,currentWorld,x,y,z,x-1,x+1,y+3,y+3,z+4,z+6,Material.WOOD);
			Makeblocks(sender,currentWorld,x,y,z,x-1,x+1,y-1,y-1,z+4,z+6,Material.WOOD);
				// Left Side Windows
			Makeblocks(sender,currentWorld,x,y,z,x-2,x-2,y+1,y+1,z+4,z+6,Material.GLASS);
				// Right Side Windows
			Makeblocks(sender,currentWorld,x,y,z,x+2,x+2,y+1,y+1,z+4,z+6,Material.GLASS);
			Makeblocks(sender,currentWorld,x,y,z,x+1,x-1,y,y+1,z+4,z+7,Material.AIR);

			//Floor Block
			Location UnderDoorBlock = new Location(currentWorld,x,y-1,z+3);
			// Wood under the door position at z+3.
			UnderDoorBlock.getBlock().setType(Material.WOOD);
			
			Location BottomDoorBlock = new Location(currentWorld,x,y,z+3);
			BottomDoorBlock.getBlock().setType(Material.WOODEN_DOOR);
			BottomDoorBlock.getBlock().setData((byte) 1);
				
			Location TopDoorBlock = new Location(currentWorld,x,y+1,z+3);
			TopDoorBlock.getBlock().setType(Material.WOODEN_DOOR);
			TopDoorBlock.getBlock().setData((byte) 232);

			// Crafting Table
			Location CraftingTable = new Location(currentWorld,x-1,y,z+5);
			CraftingTable.getBlock().setType(Material.WORKBENCH);
			// Furnace
			Location Furnace = new Location(currentWorld,x-1,y,z+6);
			Furnace.getBlock().setType(Material.FURNACE);
			// Chest
			Location Chest = new Location(currentWorld,x-1,y,z+4);
			// Chest, table and furnace line the x-1 side and the bed the x+1 side.
			Chest.getBlock().setType(Material.CHEST);
			// Bedbase
			Location BedBase = new Location(currentWorld,x+1,y,z+5);
			BedBase.getBlock().setType(Material.BED_BLOCK);
			BedBase.getBlock().setData((byte) 0);
			//Bedhead
			Location BedHead = new Location(currentWorld,x+1,y,z+6);
			BedHead.getBlock().setType(Material.BED_BLOCK);
			BedHead.getBlock().setData((byte) 8);
			//TORCH
			Location Torch = new Location(currentWorld,x,y+1,z+6);
			Torch.getBlock().setType(Material.TORCH);


			sender.sendMessage(ChatColor.GREEN + "You have made a basic house!");
			}
			}else {sender.sendMessage(ChatColor.RED + "There is not enough room for the house here!");}
			
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "You can't make a house at this time of day!");
		}
		
	}
	/**
	 * Same order as ellMRbasic with tentcost, building a wool tent over x-3..x+3, y..y+3, z+3..z+7
	 * and recording it as saves/<sender>t.DAT and regions/<sender>t1.DAT.
	 */
	public void ellMRtent(World currentWorld,CommandSender sender,int BX,int BY,int BZ) throws IOException
	{
		Player player = (Player) sender;
		boolean makehouse = true;

		Location blockLocation = player.getLocation();
		int y = blockLocation.getBlockY() ;
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		long worldTime = currentWorld.getTime();
		String ffName = "plugins/quickhouse/config.yml";
		String timeparameters;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();

		timeparameters = r.readLine();
		
		r.close();
		boolean time = true;
		if(worldTime > StartTime() && worldTime < EndTime() && "true".equals(timeparameters)) {
			time = true;

		}else if("true".equals(timeparameters))
		{
			time = false;
		}
		
		if(time)
		{
			//Check Region
			boolean overriding = false;
			int SX = x-2;
			int EX = x+2;
			int SY = y;
			int EY = y+3;
			int SZ = z+3;
			int EZ = z+7;
			for (int xx=SX; xx<=EX; xx++)
			{
				for(int yy=SY; yy<=EY; yy++)
				{
					for(int zz=SZ; zz<=EZ; zz++)
					{
						Block block = currentWorld.getBlockAt(xx, yy, zz);
						if(!block.getType().equals(Material.AIR))
						{
							overriding = true;
						}						
						
					}
				}
			}
			if(overrideBlocks() == false || overriding == false)
			{
			// Paid only once the time and the site allow the build.
		Economy econ = getVaultEcon();
		// As with the basic house, a zero price or a missing economy builds for free.
		if(tentcost() == 0){econ = null;}
        if (econ != null)
        {
        	
            EconomyResponse withdrawal = econ.withdrawPlayer(player.getName(), tentcost());

            if (withdrawal.transactionSuccess()) 
            {
            	
                player.sendMessage(ChatColor.GREEN+""+tentcost()+" was taken from your account. You now have "+ withdrawal.balance + " in your account.");
            } 
            else 
            {
            	makehouse = false;
                player.sendMessage(ChatColor.RED + String.format("%s", withdrawal.errorMessage));
            } 
        }	
			if(makehouse)
			{
				
				// The saves are written before the tent replaces the blocks.
				ellwriteToFile(sender + "t.DAT",sender,currentWorld,x,y,z,x-3,x+3,y,y+3,z+3,z+7);
				ellwriteToFileSave(sender + "t1.DAT",sender,currentWorld,x,y,z,x-3,x+3,y,y+3,z+3,z+7);
			
			//DoorWay
			Makeblocks(sender,currentWorld,x,y,z,x-2,x+2,y,y+3,z+5,z+6,Material.AIR);
			//Left Side Wall
			Makeblocks(sender,currentWorld,x,y,z,x+3,x+3,y,y+2,z+3,z+7,Material.WOOL);
			//Right Side Wall
			Makeblocks(sender,currentWorld,x,y,z,x-3,x-3,y,y+2,z+3,z+7,Material.WOOL);
			//Back Wall
			Makeblocks(sender,currentWorld,x,y,z,x-3,x+3,y,y+2,z+7,z+7,Material.WOOL);
			//Front Wall
			Makeblocks(sender,currentWorld,x,y,z,x-3,x+3,y,y+2,z+3,z+3,Material.WOOL);
			// Wool roof layer at y+3 over x-2..x+2; the corner blocks at x-3 and x+3 are added
			// separately below.
			Makeblocks(sender,currentWorld,x,y,z,x-2,x+2,y+3,y+3,z+3,z+7,Material.WOOL);
			//Left Indents 
			Makeblocks(sender,currentWorld,x,y,z,x-2,x-2,y+2,y+2,z+4,z+6,Material.WOOL);
			//Right Indents
			Makeblocks(sender,currentWorld,x,y,z,x+2,x+2,y+2,y+2,z+4,z+6,Material.WOOL);
			//Corner Block 1
			Location CornerBlock1 = new Location(currentWorld,x-3,y+3,z+3);
			CornerBlock1.getBlock().setType(Material.WOOL);
			//Corner Block 2
			Location CornerBlock2 = new Location(currentWorld,x-3,y+3,z+7);
			CornerBlock2.getBlock().setType(Material.WOOL);

			//Corner Block 3
			Location CornerBlock3 = new Location(currentWorld,x+3,y+3,z+7);
			CornerBlock3.getBlock().setType(Material.WOOL);
			//Corner Block 4
			Location CornerBlock4 = new Location(currentWorld,x+3,y+3,z+3);
			CornerBlock4.getBlock().setType(Material.WOOL);
			
			//Door
			Material DoorType = Material.WOODEN_DOOR;
			// With air under the doorway the door is replaced by air, leaving an open gap instead
			// of a door with nothing beneath it.
			if(new Location(currentWorld,x,y-1,z+3).getBlock().getType().equals(Material.AIR))
			{
				DoorType = Material.AIR;
			}
			Location WoodenDoor = new Location(currentWorld,x,y,z+3);
			WoodenDoor.getBlock().setType(DoorType);
			WoodenDoor.getBlock().setData((byte)1);
			
			Location WoodenDoorTop = new Location(currentWorld,x,y+1,z+3);
			WoodenDoorTop.getBlock().setType(DoorType);
			WoodenDoorTop.getBlock().setData((byte) 232);
			// Work Bench
			Location Workbench = new Location(currentWorld,x+2,y,z+5);
			Workbench.getBlock().setType(Material.WORKBENCH);
			//Furnace
			Location Furnace = new Location(currentWorld,x+2,y,z+6);
			Furnace.getBlock().setType(Material.FURNACE);
			//Chest
			Location Chest = new Location(currentWorld,x+2,y,z+4);
			Chest.getBlock().setType(Material.CHEST);
			// Bed Base
			Location BedBase = new Location(currentWorld,x,y,z+5);
			BedBase.getBlock().setType(Material.BED_BLOCK);
			BedBase.getBlock().setData((byte) 0);
			//Bed Head
			Location BedHead = new Location(currentWorld,x,y,z+6);
			BedHead.getBlock().setType(Material.BED_BLOCK);
			BedHead.getBlock().setData((byte) 8);
			//Torch
			Location Torch = new Location(currentWorld,x,y+1,z+6);
			Torch.getBlock().setType(Material.TORCH);


			sender.sendMessage(ChatColor.GREEN + "You have made a tent!");
			}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "There is not enough room to put up a tent here!");
			}
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "You can't put up a tent at this time of day!");
		}

	}
	
	/**
	 * Returns false when config.yml's "Override Blocks?" value is exactly "true", and true
	 * otherwise; true means existing non-air blocks count as obstructions. A missing config throws
	 * to the caller.
	 */
	private boolean overrideBlocks() throws IOException
	{
		String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();
		r.readLine();
		r.readLine();
		r.readLine();
		r.readLine();
		r.readLine();
		r.readLine();
		// Seven lines are skipped, so this is the eighth line.
		String canbuild = r.readLine();
        r.close();
        if(canbuild.equals("true"))
        {
        	return false;
        }
        return true;
	}
    /**
     * Raw text of the second config line, the time-bracket switch.
     */
    static String TimeBracket() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();

    	String TimeBracket = r.readLine();
		
    	r.close();


    	return TimeBracket;
    }
    /**
     * Tenth config line parsed as the start tick, 0 by default; a non-numeric value throws
     * NumberFormatException.
     */
    static long StartTime() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	long starttime = Long.valueOf(r.readLine());


    	r.close();


    	return starttime;
    }
    /**
     * Twelfth config line parsed as the end tick, 23999 by default, returned as a Long that
     * callers compare through auto-unboxing.
     */
    static Long EndTime() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();

    	r.readLine();	
    	r.readLine();
    	long endtime = Long.valueOf(r.readLine());


    	r.close();


    	return endtime;
    }
    /**
     * Sixteenth config line, the Vault price of the small house, 6000 by default.
     */
    static Long shousecost() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
        Long cost = Long.valueOf(r.readLine());

    	r.close();


    	return cost;
    }  
    /**
     * Eighteenth config line, the Vault price of the big house, 12000 by default.
     */
    static Long bhousecost() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
        long cost = Long.valueOf(r.readLine());
    	

    	r.close();


    	return cost;
    }  
    /**
     * Twenty-second config line, the Vault price of the tent; 0 by default, which makes ellMRtent
     * skip payment.
     */
    static Long tentcost() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();
        long cost = Long.valueOf(r.readLine());
    	

    	r.close();


    	return cost;
    }      
    /**
     * Twentieth config line, the Vault price of the basic house; 0 by default, which makes
     * ellMRbasic skip payment.
     */
    static Long basiccost() throws IOException {
    	
    	String ffName = "plugins/quickhouse/config.yml";
    	BufferedReader r = new BufferedReader(new FileReader(ffName));
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	r.readLine();
    	
    	r.readLine();

        Long cost = Long.valueOf(r.readLine());
    	r.readLine();
    	r.readLine();

    	r.close();


    	return cost;
    }     
}
