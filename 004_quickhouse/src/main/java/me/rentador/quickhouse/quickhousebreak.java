/*
 * Guards and tears down player-placed houses and runs TARDIS-style entry and exit doors, all
 * driven by plain-text files under plugins/quickhouse. Region files in saves/regions hold an owner
 * line and two corners. Block-break and move events test positions against those corners, and a
 * hit restores the blocks saved in a matching file under saves/, then deletes both files. Interact
 * events store blueprint corners on the quickhouse class, teleport players between a door and a
 * per-owner world using saves/tardis and saves/tardisint, and turn items with lore into commands.
 * The static TardisDoor map carries state from the entry click to the later exit-door click.
 */
package me.rentador.quickhouse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class quickhousebreak implements Listener {




/**
 * Used as a set of players who were sent into a TARDIS world that has no exit door recorded; the
 * next block right-click by such a player saves that block as the exit door. It is static, so
 * every listener instance shares it, and it is keyed by the Player object.
 */
static final HashMap<Player, String> TardisDoor = new HashMap<Player, String>();
static final HashMap<Player, String> TardisPlayer = new HashMap<Player, String>();
static final HashMap<Block, Player> NotHiddenTo = new HashMap<Block, Player>();




	/**
	 * Breaking a block inside one of your own houses removes that whole house instead of the
	 * block. Each of the three house kinds has its own region file name and restore-file suffix,
	 * and they are checked one after another.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(final BlockBreakEvent event) throws IOException{
		int BX = event.getBlock().getLocation().getBlockX();
		int BY = event.getBlock().getLocation().getBlockY();
		int BZ = event.getBlock().getLocation().getBlockZ();
		World currentWorld = event.getBlock().getWorld();
		final Player player = event.getPlayer();
		CommandSender sender = player;


		// The file name is the sender's string form plus a fixed suffix: a basic house uses 1.DAT
		// for its region and .DAT for its block save. Each name here must match the name the files
		// were saved under.
		if (new File("plugins/quickhouse/saves/regions/" + sender + "1.DAT").exists()) {
			if (ellreadfromFileBB(currentWorld, sender + "1.DAT", sender, BX, BY, BZ, ".DAT", "basic house ", "false")) {
				event.setCancelled(true);
			}
		}

		if (new File("plugins/quickhouse/saves/regions/" + sender + "t1.DAT").exists()) {
			if (ellreadfromFileBB(currentWorld, sender + "t1.DAT", sender, BX, BY, BZ, "t.DAT", "tent ", "false")) {
				event.setCancelled(true);
			}
		}

		if (new File("plugins/quickhouse/saves/regions/" + sender + "customs" + ".DAT").exists()) {
			if (ellreadfromFileBB(currentWorld, sender + "customs" + ".DAT", sender, BX, BY, BZ, "custom.DAT", "custom house ", "false")) {
				event.setCancelled(true);
			}
		}
	}

//This block break detect/deletes house.




	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreakOthers(final BlockBreakEvent event) throws IOException{
		// Protects every stored region from non-owners. Every file in saves/regions is read, and
		// the break is cancelled when the block lies inside a region whose first line is not the
		// breaker's name. The owner's own breaks pass this handler and are handled by
		// onBlockBreak.
		int BX = event.getBlock().getLocation().getBlockX();
		int BY = event.getBlock().getLocation().getBlockY();
		int BZ = event.getBlock().getLocation().getBlockZ();
		World currentWorld = event.getBlock().getWorld();
		Player player = event.getPlayer();


		File[] files;

		File dir = new File("plugins/quickhouse/saves/regions/");
			files = dir.listFiles();
	    // Region file layout, one value per line: owner name, start X, Y, Z, a skipped line, then
	    // end X, Y, Z. The bounds test is inclusive and assumes start is not above end on each
	    // axis; with start (0,60,0) and end (9,70,9), a block at (9,65,4) is inside and one at
	    // (10,65,4) is not.
	    for (int i = 0; i < files.length; i++) {
	    	BufferedReader r= new BufferedReader(new FileReader(files[i]));
		    String name = r.readLine();
			String line2r = r.readLine();
			int SX= Integer.valueOf(line2r);
			String line3r = r.readLine();
			int SY= Integer.valueOf(line3r);
			String line4r = r.readLine();
			int SZ= Integer.valueOf(line4r);
			r.readLine();
			String line6r = r.readLine();
			int EX= Integer.valueOf(line6r);
			String line7r = r.readLine();
			int EY= Integer.valueOf(line7r);
			String line8r = r.readLine();
			int EZ= Integer.valueOf(line8r);
			r.close();

			if (player.getWorld().equals(currentWorld)) {
				if (BX >= SX && BY >= SY && BZ >= SZ && BX <= EX && BY <= EY && BZ <= EZ ) {
					if (!(name.equals(player.getName()))) {
						player.sendMessage(ChatColor.RED + "That is not your house!");
						event.setCancelled(true);
					}
				}
			}
			//detect if the region belongs to someone else, if so cancel event and return message.

	    }
	}
















	/**
	 * On each move, when the world time is below quickhouse.StartTime() or above
	 * quickhouse.EndTime(), the mover's basic house is removed. Only the basic-house file is
	 * checked here, not the tent or custom ones.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onGetOutOfBed(final PlayerMoveEvent event) throws IOException{
	if ((event.getPlayer().getWorld().getTime() < quickhouse.StartTime()) || (event.getPlayer().getWorld().getTime() > quickhouse.EndTime())) {
			Player player = event.getPlayer();
			World currentWorld = event.getPlayer().getWorld();
			CommandSender sender = player;

		if (new File("plugins/quickhouse/saves/regions/" + sender + "1.DAT").exists()) {
		BufferedReader r= new BufferedReader(new FileReader(new File("plugins/quickhouse/saves/regions/" + sender + "1.DAT")));
	    r.readLine();
		String line2r = r.readLine();
		int SX= Integer.valueOf(line2r);
		String line3r = r.readLine();
		int SY= Integer.valueOf(line3r);
		String line4r = r.readLine();
		int SZ= Integer.valueOf(line4r);
		r.close();
		// Passing the region's own start corner as the position makes the inclusive test in
		// ellreadfromFileBB pass whenever start is not above end. With start (10,64,10) and end
		// (15,70,15), 10 >= 10 and 10 <= 15 hold on every axis, so the house is removed as soon as
		// the time check passes.
		ellreadfromFileBB(currentWorld, sender + "1.DAT", sender, SX, SY, SZ, ".DAT", "basic house ", "false");

		}

		//load delete house file instantly.


	}
	}



	/**
	 * Returns true and tears the house down when the position lies inside the region stored in
	 * fName; otherwise it returns false and touches nothing. rfile is the block-save suffix
	 * appended to the sender's string form, htype goes into the chat message, and night is a
	 * string compared with "true".
	 */
	public static boolean ellreadfromFileBB (World currentWorld, String fName, CommandSender sender, int BX,int BY, int BZ, String rfile, String htype, String night) throws IOException {

		String defdir = System.getProperty("user.dir");
		// This path is built from user.dir while the other methods use relative paths; both name
		// the same file, since Java resolves relative paths against user.dir.
		String ffName = defdir + "/plugins/quickhouse/saves/regions/"+ fName;
			BufferedReader r= new BufferedReader(new FileReader(ffName));
		    r.readLine();
			String line2r = r.readLine();
			int SX= Integer.valueOf(line2r);
			String line3r = r.readLine();
			int SY= Integer.valueOf(line3r);
			String line4r = r.readLine();
			int SZ= Integer.valueOf(line4r);
			r.readLine();
			String line6r = r.readLine();
			int EX= Integer.valueOf(line6r);
			String line7r = r.readLine();
			int EY= Integer.valueOf(line7r);
			String line8r = r.readLine();
			int EZ= Integer.valueOf(line8r);
			r.close();
       		// With night set to "true", the position is replaced by the start corner. The test
       		// below then passes for any region whose start is not above its end, so the house is
       		// removed wherever the player is.
       		if (night.equals("true")) {
       			BX = SX;
       			BY = SY;
       			BZ = SZ;
       		}

			if (BX >= SX && BY >= SY && BZ >= SZ && BX <= EX && BY <= EY && BZ <= EZ ) {
				sender.sendMessage("Removing a " + htype+ "!");
				// Blocks are restored before the region file is deleted. The restore file sits in
				// saves/ and the region file in saves/regions/, which is why the delete carries
				// the extra prefix.
				ellreadfromFile (currentWorld ,sender + rfile, sender);
				Delete("regions/" + fName, sender);
				return true;
			}
		return false;
		}

/**
 * Restores a saved area from a block-save file under saves/ and then deletes that file. The first
 * line is skipped; after it, each record is five lines: X, Y, Z, a Material name and a data value.
 * Torches and wooden doors are handled first by ellreadtogetridofrelaxables, which reads the same
 * file with its own reader.
 */
public static void ellreadfromFile (World currentWorld, String fName, CommandSender sender) throws IOException {
	String ffName = "plugins/quickhouse/saves/"+ fName;
		BufferedReader r= new BufferedReader(new FileReader(ffName));
        ellreadtogetridofrelaxables(currentWorld, fName, sender);
	    String line1 = r.readLine();
		while ((line1 = r.readLine()) != null) {
			String line2 = r.readLine();
			String line3 = r.readLine();
			String line4 = r.readLine();
			String line5 = r.readLine();

			int RX= Integer.valueOf(line1);
			int RY= Integer.valueOf(line2);
			int RZ= Integer.valueOf(line3);

			Material Mats = Material.getMaterial(line4);

			int dataa= Integer.valueOf(line5);

			// Only the low eight bits of the data value survive the cast: 5 stays 5, and 200
			// becomes -56.
			byte data = (byte) dataa;

       Location FBlock2 = new Location(currentWorld, RX, RY, RZ);

       FBlock2.getBlock().setType(Mats);
       FBlock2.getBlock().setData(data);
		}
		r.close();
		Delete(fName, sender);

    }

/**
 * First pass over the same five-line records. A saved block is written back only where the world
 * currently holds a torch or a wooden door, so those blocks are replaced before the full pass in
 * ellreadfromFile changes the blocks around them.
 */
public static void ellreadtogetridofrelaxables (World currentWorld, String fName, CommandSender sender) throws IOException {
	String ffName = "plugins/quickhouse/saves/"+ fName;
		BufferedReader r= new BufferedReader(new FileReader(ffName));


	    String line1 = r.readLine();

	    while ((line1 = r.readLine()) != null) {
			String line2 = r.readLine();
			String line3 = r.readLine();
			String line4 = r.readLine();
			String line5 = r.readLine();


			int RX= Integer.valueOf(line1);
			int RY= Integer.valueOf(line2);
			int RZ= Integer.valueOf(line3);

			Material Mats = Material.getMaterial(line4);

			int dataa= Integer.valueOf(line5);

			byte data = (byte) dataa;

			//put behind torch and doors so they dont break off.
	        Location FBlock2 = new Location(currentWorld, RX, RY, RZ);

	        if (FBlock2.getBlock().getType().equals(Material.TORCH)) {
		       FBlock2.getBlock().setType(Mats);
		       FBlock2.getBlock().setData(data);
	        }
	        else {
	        if (FBlock2.getBlock().getType().equals(Material.WOODEN_DOOR)) {
	        	FBlock2.getBlock().setType(Mats);
		        FBlock2.getBlock().setData(data);
	        }

	        }
	        }

		r.close();
		Delete(fName, sender);
    }

/**
 * Deletes a path relative to saves/. The boolean from File.delete is ignored, so a file that is
 * already gone raises no error.
 */
public static void Delete(String filename, CommandSender sender) {

	String fffName = "plugins/quickhouse/saves/"+ filename;
	File f = new File(fffName);

	f.delete();
}





/**
 * Removes the caller's basic house and tent, wherever the caller stands, when the second line of
 * config.yml is exactly "true"; the first line is skipped. sender must be a Player because of the
 * cast. The night flag "true" makes ellreadfromFileBB ignore BX, BY and BZ.
 */
public void ellMR(World currentWorld, CommandSender sender, int BX, int BY, int BZ, String daytime) throws IOException {
	Player player = (Player) sender;
	String ffName = "plugins/quickhouse/config.yml";
		BufferedReader r= new BufferedReader(new FileReader(ffName));
	    r.readLine();
		String TF = r.readLine();
		r.close();
		if ("true".equals(TF)) {
            if (new File("plugins/quickhouse/saves/regions/" + player + "1.DAT").exists())
            ellreadfromFileBB (currentWorld ,player + "1.DAT", player, BX, BY, BZ, ".DAT", "basic house ", "true");
            if (new File("plugins/quickhouse/saves/regions/" + player + "t1.DAT").exists())
            ellreadfromFileBB (currentWorld ,player + "t1.DAT", player, BX, BY, BZ, "t.DAT", "tent ", "true");
        }
	}

/**
 * Lets a permitted player mark blueprint corners with a gold hoe: a left-click on a block stores
 * point 1 and a right-click stores point 2. The click itself is cancelled, so the block is neither
 * hit nor used.
 */
@EventHandler(priority = EventPriority.HIGH)
public void createblueprint(final PlayerInteractEvent event) {
	Player player = event.getPlayer();
	ItemStack ITEMinHAND = player.getItemInHand();
	Action action = event.getAction();
	if (player.hasPermission("quickhouse.blueprintcreate")) {

	// ItemStack.equals also compares amount, durability and meta, so this matches only a single
	// plain, undamaged gold hoe.
	if (ITEMinHAND.equals(new ItemStack(Material.GOLD_HOE))) {
		if (action.equals(Action.LEFT_CLICK_BLOCK)) {
			Location location = event.getClickedBlock().getLocation();
			event.setCancelled(true);
			player.sendMessage("Point 1 saved at " + location);
			// The corners are stored in static fields on quickhouse, one pair shared by all
			// players, so a later click by anyone replaces them.
			quickhouse.point1 = location;

		}
		if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
			Location location = event.getClickedBlock().getLocation();
			event.setCancelled(true);
			player.sendMessage("Point 2 saved at " + location);
			quickhouse.point2 = location;

		}
	}
	}
}




/**
 * Handles three things on interact: exit-door setup, entry and exit by right-clicking a recorded
 * door block, and running a house command from an item's first lore line. The TARDIS part needs
 * quickhouse.tardis and the item part needs quickhouse.item; both may run for the same click.
 */
@EventHandler(priority = EventPriority.HIGH)
	public void createhouse(final PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack ITEMinHAND = player.getItemInHand();
		Action action = event.getAction();


if (player.hasPermission("quickhouse.tardis")) {

		if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
			// A player flagged on entering a TARDIS world without an exit door picks one with this
			// click. The block's position is appended to saves/tardisint under the current world's
			// name, which is the owner's name because TARDIS worlds are created under that name
			// below.
			if (TardisDoor.containsKey(player)) {
				TardisDoor.remove(player);


				 FileWriter writer;
				try {
					writer = new FileWriter( System.getProperty("user.dir") + "/plugins/quickhouse/saves/tardisint/" + player.getWorld().getName() + ".txt", true);

				String eol = System.getProperty("line.separator");

                 Block block = event.getClickedBlock();
                 writer.write(player.getWorld().getName() + eol);
                 writer.write(block.getX() + eol);
                 writer.write(block.getY() + eol);
                 writer.write(block.getZ() + eol);
                 writer.close();
				} catch (IOException e) {
					player.sendMessage(ChatColor.RED + "The exit door was not saved: " + e.getMessage());
				}


			}
			// Each file in saves/tardis is named after an owner and holds the world, X, Y and Z of
			// that owner's entry door block. A click on that block lets the owner in directly.
			// Anyone else needs their own saves/tardisplayers file whose first line is "Yes" and
			// whose second line is this owner's name.
			File file = new File(System.getProperty("user.dir") + "/plugins/quickhouse/saves/tardis/");
			if (file.exists()) {
				File[] files;
				BufferedReader br;
			    files = file.listFiles();
			    for (int i = 0; i < files.length; i++) {
			    	try {
			
			        br = new BufferedReader(new FileReader(files[i]));
					String world = br.readLine();
					String X = br.readLine();
					String Y = br.readLine();
					String Z = br.readLine();
			    	
			        br.close();
			        Location doorbottom = new Location(Bukkit.getWorld(world), Integer.valueOf(X), Integer.valueOf(Y), Integer.valueOf(Z));
			        if (doorbottom.getBlock().equals(event.getClickedBlock())) {
			        	event.setCancelled(true);
			        	String PlayerName = files[i].getName().replace(".txt", "");
			        	boolean go = false;
			        	if (player.getName().equals(PlayerName)) {
			        		go = true;
			        	}
			        	else {
			        		Player owner = Bukkit.getPlayer(PlayerName);
			        		String ownerName = owner == null ? PlayerName : owner.getDisplayName();
			        		String defdir = System.getProperty("user.dir");
							File playerinfofile = new File(defdir + "/plugins/quickhouse/saves/tardisplayers/" + player.getName() + ".dat");
							
			        		// Without an access file the visitor can only ask, and asking needs
			        		// the owner online to receive the request; the owner answers through
			        		// /ht yes or /ht no.
			        		if (!playerinfofile.exists() && owner == null) {
			        			player.sendMessage(ChatColor.RED + "That player is not online!");
			        		}
			        		else if (!playerinfofile.exists()) {
			        			player.sendMessage(ChatColor.RED + "Asked for access to " + ownerName + "'s TARDIS house!");
                                owner.sendMessage("Can " + player.getDisplayName() + " enter your TARDIS house? /ht yes to accept /ht no to deny");
			        			}
			        			else {
			    	        	BufferedReader r= new BufferedReader(new FileReader(playerinfofile));
			        			
			    	        	if ("Yes".equals(r.readLine())) {

			    	        		if (PlayerName.equals(r.readLine())) {
				        			player.sendMessage(ChatColor.GREEN + "You are entering " + ownerName + "'s TARDIS house!");
				        			go = true;
			    	        		}
			    	        		else {
					        			player.sendMessage(ChatColor.DARK_PURPLE+ "You currently have access to someone elses TARDIS house! If you want access to this house, the owner needs to do /ht yes.");
				        			}
			        			}
			        			else {
			        				player.sendMessage(ChatColor.RED + "You have been denied access to " + ownerName + "'s TARDIS house!");
			        				
			        			}
			    	        	r.close();
			        		}

			        	}
			        	if (go) {
			        	// The owner's world is created or loaded under the owner's name, and the
			        	// player lands at 0, 64, 0. If that world has no exit door file yet, the
			        	// player is put in TardisDoor so the next block right-click records one.
			        	WorldCreator worldCreator = new WorldCreator(files[i].getName().replace(".txt", ""));
			            Bukkit.createWorld(worldCreator);
                        Location blockLocation = new Location(Bukkit.getWorld(files[i].getName().replace(".txt", "")), 0, 64, 0);
				         // teleport to the block location
                        player.teleport(blockLocation);
                        file = new File(System.getProperty("user.dir") + "/plugins/quickhouse/saves/tardisint/" + files[i].getName().replace(".txt", "") + ".txt");
						if (!file.exists()) {
				          //no exit door saved yet, wait for the player to pick one
					      player.sendMessage("Please Right-Click an exit door");
					      if (TardisDoor.containsKey(player)) {
							  TardisDoor.remove(player);
							  }
					        TardisDoor.put(player, "");
				        }
			        }
			        }
			    	} catch (IOException e) {
				}
			    }
			}
			// Exit side: each file in saves/tardisint holds a TARDIS world name and the exit
			// door's X, Y, Z, and only those first four lines are read. Every such world is loaded
			// with createWorld on each scan so its door block can be compared with the clicked
			// one.
			file = new File(System.getProperty("user.dir") + "/plugins/quickhouse/saves/tardisint/");
			if (file.exists()) {
				File[] files;
				BufferedReader br;
			    files = file.listFiles();
			    for (int i = 0; i < files.length; i++) {
			    	try {
			        br = new BufferedReader(new FileReader(files[i]));
					String world = br.readLine();
					String X = br.readLine();
					String Y = br.readLine();
					String Z = br.readLine();
			        br.close();
					WorldCreator worldCreator = new WorldCreator(world);
			        Bukkit.createWorld(worldCreator);
					Location doorbottom = new Location(Bukkit.getWorld(world), Integer.valueOf(X), Integer.valueOf(Y), Integer.valueOf(Z));
			        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			        	if (doorbottom.getBlock().equals(event.getClickedBlock())) {
			        	event.setCancelled(true);
			        	// The TARDIS world shares its name with its owner, so
			        	// saves/tardis/<world>.txt is that owner's entry door record.
			        	File filed = new File(System.getProperty("user.dir") + "/plugins/quickhouse/saves/tardis/" + world + ".txt");
                        
                         br = new BufferedReader(new FileReader(filed));
     					 world = br.readLine();
     					 X = br.readLine();
     					 Y = br.readLine();
     					 Z = br.readLine();
                        br.close();
                        // The player is placed one block toward negative Z from the entry door: a
                        // door at 100, 64, 200 sends them to 100, 64, 199.
                        Location blockLocation = new Location(Bukkit.getWorld(world), Integer.valueOf(X), Integer.valueOf(Y), Integer.valueOf(Z) - 1);
				         // teleport to the block location
                        player.teleport(blockLocation);
			        }
			        }
			    	} catch (IOException e) {
				}
			    }
			}

		}
}

// The first lore line picks the command. Any item with lore counts, whatever its material.
if (player.hasPermission("quickhouse.item")) {
		if ((action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR)) && ITEMinHAND != null && ITEMinHAND.getItemMeta() != null && ITEMinHAND.getItemMeta().getLore() != null) {
			// perform command

			if (ITEMinHAND.getItemMeta().getLore().get(0).equals("basic")) {
				player.performCommand("qhouse basic");
			}
			if (ITEMinHAND.getItemMeta().getLore().get(0).equals("tardis")) {
				player.performCommand("qhouse tardis");
			}
			if (ITEMinHAND.getItemMeta().getLore().get(0).equals("qhtardis")) {
				player.performCommand("qhtardis");
			}
			if (ITEMinHAND.getItemMeta().getLore().get(0).equals("tent")) {
				player.performCommand("qhouse tent");
			}
			if (ITEMinHAND.getItemMeta().getLore().get(0).equals("shouse")) {
				player.performCommand("qhouse shouse");
			}
			// This else pairs only with the bhouse test. For every other lore value, including
			// basic or tent, the code also looks for blueprints/<value>.txt and, if it exists,
			// runs qhcustom with that value.
			if (ITEMinHAND.getItemMeta().getLore().get(0).equals("bhouse")) {
				player.performCommand("qhouse bhouse");
			}
			else {
				String housename = ITEMinHAND.getItemMeta().getLore().get(0);
				if (new File(System.getProperty("user.dir") + "/plugins/quickhouse/blueprints/" + housename + ".txt").exists()) {
					player.performCommand("qhcustom " + housename);
				}
			}


        }
}
	}

}
