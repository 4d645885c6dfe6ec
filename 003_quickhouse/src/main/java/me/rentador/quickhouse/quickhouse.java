/*
 * Builds structures around the player who runs a command: ready-made houses, a tent, a beacon
 * pyramid, houses read from text blueprints, and a piston house read from a save file. On enable
 * it makes the plugins/quickhouse folders, writes a default config.yml and item.yml when they are
 * missing, and registers a shapeless crafting recipe read from item.yml. onCommand sends /qhouse,
 * /qhcustom and /blueprintcreate to builder methods, which take the player's block position and
 * place blocks through Makeblocks or through direct Location lookups. Before the basic house, the
 * tent and free custom houses are built, ellwriteToFile records every block in the area to a save
 * file and clears it, and ellwriteToFileSave records the box bounds; ellreadfromFile replays such
 * a record and then deletes the file. The static point1 and point2 fields hold the selection that
 * blueprintcreate turns into a blueprint file.
 */
package me.rentador.quickhouse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Single plugin instance; apart from the static selection, all state lives in files under
 * plugins/quickhouse that are read afresh on each command, so edits to config.yml apply to the
 * next build without a reload.
 */
public class quickhouse extends JavaPlugin {
	
	/**
	 * Logger looked up by the name "Minecraft"; it is used only for the enable and disable console
	 * lines.
	 */
	Logger Log = Logger.getLogger("Minecraft");
	/**
	 * Corners of the blueprint selection. Because they are static there is one selection for the
	 * whole server, not one per player, and blueprintcreate refuses to run while either is null.
	 */
	public static Location point1 = null;
	public static Location point2 = null;
	

	
	/**
	 * Order matters here: the folders must exist before ellwriteConfig can create config.yml and
	 * item.yml in them, and item.yml must exist before it is read back to build the recipe.
	 */
	public void onEnable() { // initialisation
	
		this.Log.info("Alex and Dad's Quick House enabled"); // console message
		PluginManager manager = this.getServer().getPluginManager();
		 //Register Events
		manager.registerEvents(new quickhousebreak(), this);
		
			try {

				// Working directory of the server process; the folders are made under its plugins
				// directory, and the relative paths used by every later read and write resolve
				// against this same directory.
				String defdir = System.getProperty("user.dir");
		
				// mkdirs also creates missing parents, so the first call alone would make
				// plugins/quickhouse; the two calls after it add the saves and blueprints
				// subfolders that the house and blueprint commands write into.
				this.ellmakeFolder(defdir + "/plugins/quickhouse");
				this.ellmakeFolder(defdir + "/plugins/quickhouse/saves");
				this.ellmakeFolder(defdir + "/plugins/quickhouse/blueprints");
				
		
			} catch (IOException e1) {
				
				e1.printStackTrace();
			}
			
			// Each file is written only when its first line cannot be read, so values a server
			// owner has edited survive restarts and are never overwritten here.
			ellwriteConfig("config.yml");
			ellwriteConfig("item.yml");
			
			
			// Relative path, resolved against the working directory read above, so it names the
			// same file ellwriteConfig just checked or created.
			String ffName = "plugins/quickhouse/item.yml";

			BufferedReader r = null;
			try {
				r = new BufferedReader(new FileReader(ffName));
			} catch (FileNotFoundException e3) {
				
			}
			
			// The single-space defaults remain only if reading stops early. With the default
			// item.yml, line2 becomes "Quickhouse creater", line4 "STICK" and line6 "basic".
			String line2 = " ";
			String line4 = " ";
			String line6 = " ";
			
			// With the default file, rec1 is "STICK", rec2 is "DIAMOND", and rec3 to rec9 all hold
			// the text null, which the checks below treat as an empty slot.
			String rec1 = " ";
			String rec2 = " ";
			String rec3 = " ";
			String rec4 = " ";
			String rec5 = " ";
			String rec6 = " ";
			String rec7 = " ";
			String rec8 = " ";
			String rec9 = " ";
			// Reads values by position: each label line is read and discarded. What is kept
			// is the name, the result material, the lore and nine ingredient names. This order has
			// to match what ellwriteConfig writes.
			try {
				r.readLine();
				line2 = r.readLine();
				r.readLine();
				line4 = r.readLine();
				r.readLine();
				line6 = r.readLine();
				r.readLine();
				rec1 = r.readLine();
				r.readLine();
				rec2 = r.readLine();
				r.readLine();
				rec3 = r.readLine();
				r.readLine();
				rec4 = r.readLine();
				r.readLine();
				rec5 = r.readLine();
				r.readLine();
				rec6 = r.readLine();
				r.readLine();
				rec7 = r.readLine();
				r.readLine();
				rec8 = r.readLine();
				r.readLine();
				rec9 = r.readLine();
				r.close();
			} catch (IOException e2) {

			}

			// Material.getMaterial matches the text against the enum constant names, as with the
			// defaults STICK and DIAMOND; the result stack holds a single item.
			ItemStack item = new ItemStack(Material.getMaterial(line4), 1);
			
								
			 // The crafted item's display name comes from line2 and its single lore line from
			 // line6, so the defaults give "Quickhouse creater" with the lore "basic".
			 ItemMeta meta = item.getItemMeta();
		        meta.setDisplayName(line2);
		        meta.setLore(Arrays.asList(line6));
		        
		        
		        item.setItemMeta(meta);
		        // Shapeless, so ingredient positions in the crafting grid do not matter. Every
		        // slot whose text is exactly null is skipped, so the default recipe is one stick
		        // plus one diamond in any arrangement.
		        ShapelessRecipe recipe = new ShapelessRecipe(item);
		        if(!rec1.equals("null")){
		        	recipe.addIngredient(Material.getMaterial(rec1));
		        }
		        if(!rec2.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec2));
			    }
		        if(!rec3.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec3));
			    }
		        if(!rec4.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec4));
			    }
		        if(!rec5.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec5));
			    }
		        if(!rec6.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec6));
			    }
		        if(!rec7.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec7));
			    }
		        if(!rec8.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec8));
			    }
		        if(!rec9.equals("null")){
			        	recipe.addIngredient(Material.getMaterial(rec9));
			    }
		        // The recipe is registered with the server on every enable, built from whatever
		        // item.yml holds at that moment.
		        Bukkit.addRecipe(recipe); //add item recipe

	}

	public void onDisable() {
	

		this.Log.info("Alex and Dad's Plugin Disabled"); // console message

	}

	//Main command
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		
		// Command names are matched ignoring case. The qhouse block returns its own result, and
		// the other two commands fall through to the final return true.
		if (cmd.getName().equalsIgnoreCase("qhouse")) { // player command
						
			if (args.length < 1) { //if simply "/qhouse" entered list the types
				sender.sendMessage("Type >/qhouse basic OR >/qhouse tent"); 
				sender.sendMessage("To remove a basic house or the tent break a block of it");
				return true;
				
			} else if (!(sender instanceof Player)) {
				// This check comes after the no-argument case, so the console can still see the
				// usage text; every build below needs a Player for its location, world and
				// inventory.
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
				return true;
			} else if (args.length > 0 ) {
				// player statement for sender
				Player player = (Player) sender; // defines the ingame position of the player here
				Location blockLocation = player.getLocation();

				// Block coordinates of the player's position, taken from getBlockX/Y/Z; the piston
				// house is offset from these values before it is placed.
				int y = blockLocation.getBlockY(); // get the y axis of the player
				int x = blockLocation.getBlockX();
				int z = blockLocation.getBlockZ();
				
				World currentWorld = player.getWorld();
				
				// Beacon: with no further argument, a diamond pyramid of height 2 is made and the
				// method returns. Otherwise args[1] picks the block and args[2], if present, the
				// height, which defaults to 3.
				if(args[0].equalsIgnoreCase("beacon")){
					if(player.hasPermission("quickhouse.qhouse.beacon")){
						if(args.length<=1){
							player.sendMessage("Generating default beacon");
							MakeBeacon(player.getLocation(),Material.DIAMOND_BLOCK,2);
							player.sendMessage("(You can customise a new one /qhouse beacon <block type> <height>)");
							return true;
						}
						// type stays null only when args[1] is not one of the four names, and in
						// that case go is false, so MakeBeacon is never reached with a null type.
						Material type = null;
						int height = 3;
						boolean go = true;
						if(args[1] != null){
							String t = args[1];
							// Names are compared ignoring case, so GOLD and gold both give
							// GOLD_BLOCK.
							if(t.equalsIgnoreCase("diamond")||t.equalsIgnoreCase("gold")||t.equalsIgnoreCase("emerald")||t.equalsIgnoreCase("iron")){
								if(t.equalsIgnoreCase("diamond")){
									type = Material.DIAMOND_BLOCK;
								}
								if(t.equalsIgnoreCase("gold")){
									type = Material.GOLD_BLOCK;
								}
								if(t.equalsIgnoreCase("emerald")){
									type = Material.EMERALD_BLOCK;
								}
								if(t.equalsIgnoreCase("iron")){
									type = Material.IRON_BLOCK;
								}
							}else{
								player.sendMessage("Types: diamond,iron,emerald and gold");
								go = false;
							}
						}
						// Worked example: /qhouse beacon iron 2 gives IRON_BLOCK and height 2;
						// /qhouse beacon iron abc fails parsing, sends the message and blocks the
						// build; /qhouse beacon iron 5 parses but fails the range test below.
						if(args.length > 2 && args[2] != null){
							String t = args[2];
							try {
								height = Integer.valueOf(t);
							} catch (NumberFormatException e) {
								player.sendMessage("The beacon height must be a number from 0 to 3");
								go = false;
							}
						}
						// Height must lie in 0..3, the levels MakeBeacon places. Each failing
						// check only sends a message and clears go, and all checks run, so a bad
						// type and a bad height are both reported in one call.
						if(height>3){
							player.sendMessage("You cannot have a beacon height bigger than 3");
							go = false;
						}
						if(height<0){
							player.sendMessage("You cannot have a beacon height less than 0");
							go = false;
						}
						if(go==true){
							player.sendMessage("Generating custom beacon");
							MakeBeacon(player.getLocation(),type,height);
						}
						
					}
				}
				
				//<---------------------------------- BASIC HOUSE ---------------------------------->
				if (args[0].equalsIgnoreCase("basic")) { // basic house
					if (player.hasPermission("quickhouse.qhouse.basic")) {
						
						// The save file name is built from the sender's string form. Its presence
						// marks the player as already owning a basic house, and ellMRbasic creates
						// this same file through ellwriteToFile when the house is built.
						boolean exists = (new File("plugins/quickhouse/saves/"+ sender +".DAT")).exists();
						
						if(exists){
							sender.sendMessage(" You already have a house!");
							sender.sendMessage("---------***--------------");
							sender.sendMessage("  New House NOT created  ");
							sender.sendMessage("---------***--------------");
						}else{
							
							// An IOException here comes from reading config.yml inside ellMRbasic;
							// it is printed and the command still returns true.
							try {
								ellMRbasic(currentWorld, sender, x, y, z);
							} catch (IOException e) {
							
								e.printStackTrace();
							}
						}
					} else {
						sender.sendMessage("You don't have permission!");
					}
				}

				//<--------------------------------------- TENT ------------------------------------->
				if (args[0].equalsIgnoreCase("tent")) { // basic tent
					if (player.hasPermission("quickhouse.qhouse.tent")) {
						
						// Tent ownership uses its own file, with a t before .DAT, written by
						// ellMRtent, so a player can own a basic house and a tent at the same
						// time.
						boolean exists = (new File("plugins/quickhouse/saves/"+ sender +"t.DAT")).exists();
						
						if(exists){
							sender.sendMessage(" You already have a house!");
							sender.sendMessage("---------***--------------");
							sender.sendMessage("  \tNew tent NOT created  ");
							sender.sendMessage("---------***--------------");
						}else{
							
							try {
								ellMRtent(currentWorld, sender, x, y, z);
							} catch (IOException e) {
							
								e.printStackTrace();
							}
						}
					} else {
						sender.sendMessage("You don't have permission!");
					}
				}

				// <---------------------------- SMALL HOUSE ----------------------------------->
				if (args[0].equalsIgnoreCase("shouse")) { // small house
					// The small house has no ownership file and no save record. Besides the
					// permission, its only gate is the iron-ingot cost checked inside ellshouse,
					// so it can be built any number of times.
					if (player.hasPermission("quickhouse.qhouse.shouse")) {
						try {
							ellshouse(currentWorld, sender, args[0]);
						} catch (IOException e) {
							
							e.printStackTrace();
						}
					} else {
						sender.sendMessage("You don't have permission!");
					}
				}

				// <------------------------------- BIG HOUSE ---------------------------------------->
				if (args[0].equalsIgnoreCase("bhouse")) { // big house
					// Like the small house, the big house keeps no ownership file; ellbhouse gates
					// it only on the configured diamond cost.
					if (player.hasPermission("quickhouse.qhouse.bhouse")) {
						try {
							ellbhouse(currentWorld, sender, args[0]);
						} catch (IOException e) {
							
							e.printStackTrace();
						}
					} else {
						sender.sendMessage("You don't have permission!");
					}
				}
				
				// <------------------------------- PISTON HOUSE ---------------------------------------->
				if (args[0].equalsIgnoreCase("phouse")) { // piston house
					if (player.hasPermission("quickhouse.qhouse.phouse")) {
						try {
							// The piston house is refused when a per-player file ending in
							// piston.DAT exists, and it also needs the shared pistonhousesave.DAT
							// in the plugin folder.
							boolean exists = (new File("plugins/quickhouse/saves/"+ sender +"piston.DAT")).exists();
							
							if(exists){
								sender.sendMessage(" You already have a piston house!");
								sender.sendMessage("----------------***--------------");
								sender.sendMessage("  \t   New house NOT created     ");
								sender.sendMessage("----------------***--------------");
							}else{
								boolean pistonsaveexists = (new File("plugins/quickhouse/pistonhousesave.DAT")).exists();
								if(pistonsaveexists){
									// The offsets shift the saved structure so that a record with
									// relative coordinates 20,14,40 lands on the player's own
									// block, because phouse adds these values to each stored
									// coordinate.
									phouse(currentWorld, x-20,y-14,z-40);
								}else{
									sender.sendMessage("You do not have the bonus pack loaded!");
								}
								
							}
						} catch (IOException e) {
							
							e.printStackTrace();
						}
					} else {
						sender.sendMessage("You don't have permission!");
					}
				}
				
			}
			// Returning false makes Bukkit send the command's usage message: only for an unknown
			// house type.
			return Arrays.asList("basic", "tent", "shouse", "bhouse", "beacon", "phouse").contains(args[0].toLowerCase());
		}
		
		// Builds a house from plugins/quickhouse/blueprints/<name>.txt at the player's position,
		// growing toward positive x, y and z from the player's block.
		if (cmd.getName().equalsIgnoreCase("qhcustom")) { // player command
			
			if (args.length < 1) { //if simply "/qhcustom" entered list the available houses
				sender.sendMessage("Type >/qhcustom <housename>"); 
				// Lists every entry in the blueprints folder with .txt removed from its name, so
				// cabin.txt is shown as cabin, the name the user then types.
				File[] Customhouses = new File("plugins/quickhouse/blueprints/").listFiles();
				sender.sendMessage("Available houses are: ");
				for (File file : Customhouses) {
					if (file.exists()) {
						sender.sendMessage(file.getName().replace(".txt", ""));
					    }
				}
				return true;
				
			} else if (args.length > 0 ) {
					// player statement for sender
					Player player = (Player) sender; // defines the ingame position of the player here
					Location blockLocation = player.getLocation();

					int y = blockLocation.getBlockY(); // get the y axis of the player
					int x = blockLocation.getBlockX();
					int z = blockLocation.getBlockZ();
					
					// Offsets inside the blueprint; each is added to the player's coordinate on
					// the same axis to get the world position of a block.
					int nx = 0;
					int ny = 0;
					int nz = 0;
					
					World currentWorld = player.getWorld();
					
					// Each blueprint has its own permission node, quickhouse.qhcustom.<name>,
					// built from the raw argument.
					if (player.hasPermission("quickhouse.qhcustom."+args[0])) {
					
					// Names that contain .., / or \ count as not existing, so only files directly
					// inside the blueprints folder can be opened.
					boolean exists = !(args[0].contains("..") || args[0].contains("/") || args[0].contains("\\"))
							&& (new File("plugins/quickhouse/blueprints/"+ args[0] + ".txt")).exists();
					
					if(exists){
						
					    Scanner scan = null;
						try {
							scan = new Scanner(new File("plugins/quickhouse/blueprints/"+ args[0] + ".txt"));
						} catch (FileNotFoundException e1) {
							
							e1.printStackTrace();
						} // Line 1 is dimensions.

						int[] arraydims = new int[3];
						
						String s = scan.nextLine(); 
						Scanner read = new Scanner(s);
						read.useDelimiter(",");
						arraydims[0] = read.nextInt(); // first digit is x, second is y, third is z.
						arraydims[1] = read.nextInt();
						arraydims[2] = read.nextInt();
						
						int xsize = arraydims[0];
						int ysize = arraydims[1];
						int zsize = arraydims[2];
						
						// Line 2 is "true" for a free house, otherwise "<item id>,<amount>" as the cost
						String s2 = scan.nextLine();
						Scanner read2 = new Scanner(s2);
						read2.useDelimiter(",");
						
						if("true".equals(s2)){
							// Free custom houses are limited to one per player by the customs.DAT
							// bounds file, which is written just below the first time one is
							// built.
							boolean exists1 = (new File("plugins/quickhouse/saves/"+ sender +"customs.DAT")).exists();
							
							if(!exists1){
								sender.sendMessage("Making Custom house "+args[0]+"!");
								// Inclusive upper corners: a 3,2,4 blueprint built from 10,64,20
								// spans x 10..12, y 64..65 and z 20..23.
								int maxX = xsize - 1 + x;
								int maxY = ysize - 1 + y;
								int maxZ = zsize - 1 + z;
								
								// The area is recorded into custom.DAT and cleared to air before
								// any block is placed, so the record holds what stood there. The
								// bounds file is written next, and both calls must come before the
								// loops.
								ellwriteToFile(sender + "custom.DAT", sender, currentWorld, x, y, z, x, maxX, y, maxY, z, maxZ);
								ellwriteToFileSave(sender + "customs.DAT", sender, currentWorld, x, y, z, x, maxX, y, maxY, z, maxZ);
								// The iteration order of y, then z, then x follows the order
								// blueprintcreate writes, with one file line per z row.
								for (ny = 0; ny <= ysize-1; ny++){
									for (nz = 0; nz <= zsize-1; nz++){
									
										String s22 = scan.nextLine();
										Scanner read22 = new Scanner(s22);
										read22.useDelimiter(",");
										for (nx = 0; nx <= xsize-1; nx++){
									    	// Each call reads the next comma-separated code. The
									    	// trailing comma at the end of a row leaves an empty
									    	// token that is never read, because exactly xsize
									    	// values are taken.
									    	int mat = read22.nextInt();
									    	int BX = nx+x;
									    	int BY = ny+y;
									    	int BZ = nz+z;
									    	// Negative codes stand for blocks that need a data
									    	// value or a second block: -1 and -5 place a two-high
									    	// wooden or iron door at BY and BY+1, -3 a bed over BZ
									    	// and BZ+1, and -10, -20, -30, -40 wood stairs with
									    	// data 3, 2, 1 and 0. Any other negative code places
									    	// nothing.
									    	if(mat < 0){
												if (mat == -1){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
									  		        FrontBlock72.getBlock().setData((byte) 0x1);
									  		        Location FrontBlock73 = new Location(currentWorld, BX,BY+1,BZ);
									  		        FrontBlock73.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
										  		    FrontBlock73.getBlock().setData((byte) 0xE8);  
												}
												if (mat == -3){
									  		        Location FrontBlock70 = new Location(currentWorld, BX,BY,BZ);
									  		        FrontBlock70.getBlock().setType(org.bukkit.Material.BED_BLOCK);
									  		        FrontBlock70.getBlock().setData((byte) 0x0);
									  		        Location FrontBlock71 = new Location(currentWorld, BX,BY,BZ+1);
									  		        FrontBlock71.getBlock().setType(org.bukkit.Material.BED_BLOCK);
									  		        FrontBlock71.getBlock().setData((byte) 0x8);
												}
												if (mat == -5){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.IRON_DOOR);
									  		        FrontBlock72.getBlock().setData((byte) 0x1);
									  		        Location FrontBlock73 = new Location(currentWorld, BX,BY+1,BZ);
									  		        FrontBlock73.getBlock().setType(org.bukkit.Material.IRON_DOOR);
										  		    FrontBlock73.getBlock().setData((byte) 0xE8);  
												}
												if (mat == -10){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.WOOD_STAIRS);
									  		        FrontBlock72.getBlock().setData((byte) 0x3);
												}
												if (mat == -20){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.WOOD_STAIRS);
									  		        FrontBlock72.getBlock().setData((byte) 0x2);
												}
												if (mat == -30){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.WOOD_STAIRS);
									  		        FrontBlock72.getBlock().setData((byte) 0x1);
												}
												if (mat == -40){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.WOOD_STAIRS);
									  		        FrontBlock72.getBlock().setData((byte) 0x0);
												}
												
									    	}else{
										    	// Zero and positive codes are legacy numeric block
										    	// ids passed directly to setTypeId.
										    	Location FrontBlock6 = new Location(currentWorld, BX,BY,BZ);
										    	FrontBlock6.getBlock().setTypeId(mat);
									    	}
									   }
									  }
									// Consumes the separator line that closes each y layer;
									// without it, the next layer's first row read would get the
									// separator instead of block codes.
									scan.nextLine();
								}
							}else{
								sender.sendMessage("You already have a house!");							
							}
							
						}else{
							// Paid house: the cost line is split on commas into an item id and an
							// amount, used to build the price stack.
							int bid = read2.nextInt();
							int numb = read2.nextInt();
							
							PlayerInventory inventory = player.getInventory();
					    	  ItemStack price = new ItemStack(bid,numb);
	
									// Only the first stack of that material is checked and
									// reduced, so with a price of 5 and stacks of 3 then 10, the
									// player is told they do not have enough.
									if (inventory.contains(price.getType()) && inventory.getItem(inventory.first(price.getType())).getAmount()>=
											price.getAmount()){
										inventory.getItem(inventory.first(price.getType())).setAmount
											(inventory.getItem(inventory.first(price.getType())).getAmount()
											- price.getAmount());
										sender.sendMessage(ChatColor.GREEN + "You are making a custom house!");
									}else{
										sender.sendMessage(ChatColor.RED + "You don't have enough!");	
										// The scanner is closed on this early return, because the
										// shared close after the branches is skipped.
										scan.close();
									return true;
									}
							
							// Same layer loop as the free branch, except that no area record or
							// bounds file is written, and among negative codes only -1 and -3 are
							// handled, so other negatives place nothing.
							for (ny = 0; ny <= ysize-1; ny++){
								for (nz = 0; nz <= zsize-1; nz++){
								
									String s22 = scan.nextLine();
									Scanner read22 = new Scanner(s22);
									read22.useDelimiter(",");
									for (nx = 0; nx <= xsize-1; nx++){
								    	int mat = read22.nextInt();
								    	int BX = nx+x;
								    	int BY = ny+y;
								    	int BZ = nz+z;
								    	if(mat < 0){
												if (mat == -1){
													Location FrontBlock72 = new Location(currentWorld, BX,BY,BZ);
													FrontBlock72.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
									  		        FrontBlock72.getBlock().setData((byte) 0x1);
									  		        Location FrontBlock73 = new Location(currentWorld, BX,BY+1,BZ);
									  		        FrontBlock73.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
										  		    FrontBlock73.getBlock().setData((byte) 0xE8);  
												}
												if (mat == -3){
									  		        Location FrontBlock70 = new Location(currentWorld, BX,BY,BZ);
									  		        FrontBlock70.getBlock().setType(org.bukkit.Material.BED_BLOCK);
									  		        FrontBlock70.getBlock().setData((byte) 0x0);
									  		        Location FrontBlock71 = new Location(currentWorld, BX,BY,BZ+1);
									  		        FrontBlock71.getBlock().setType(org.bukkit.Material.BED_BLOCK);
									  		        FrontBlock71.getBlock().setData((byte) 0x8);
												}
								    	}else{
									    	Location FrontBlock6 = new Location(currentWorld, BX,BY,BZ);
									    	FrontBlock6.getBlock().setTypeId(mat);
								    	}
								   }
								  }
								scan.nextLine();
							}
						}
						scan.close();
						}else{
							sender.sendMessage("No such house!");
						}
										
				} else {
					sender.sendMessage("You don't have permission");
				}
			}
			
		}
		
		// Saves the box between point1 and point2 as a blueprint named after args[0], in the
		// format that qhcustom reads.
		if (cmd.getName().equalsIgnoreCase("blueprintcreate")) {
			
			if (args.length < 1) { // no house name given
				sender.sendMessage("Please enter the name of a house!"); 
				
				
			} else if (args[0].contains("..") || args[0].contains("/") || args[0].contains("\\")) {
				// The same path characters that qhcustom refuses are refused here, which keeps the
				// new file inside the blueprints folder.
				sender.sendMessage("Invalid house name!");
			} else if (args.length > 0 ) {
				if(quickhouse.point1 != null) {
					if(quickhouse.point2 != null) {
						
						// An existing blueprint is never overwritten; a new name must be chosen.
						boolean exists = (new File("plugins/quickhouse/blueprints/"+ args[0] + ".txt")).exists();
						
						if(exists){
							sender.sendMessage("You already have a house with that name!");
						}else{
							try { 
								FileWriter writer = new FileWriter("plugins/quickhouse/blueprints/"+ args[0] + ".txt");
							
								String eol = System.getProperty("line.separator");
							
								int point1X = point1.getBlockX();
								int point1Y = point1.getBlockY();
								int point1Z = point1.getBlockZ();
								int point2X = point2.getBlockX();
								int point2Y = point2.getBlockY();
								int point2Z = point2.getBlockZ();
								// Blocks are read from point1's world; the world of point2 is not
								// consulted.
								World world = point1.getWorld();
								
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

								// On each axis the larger coordinate becomes the maximum, the
								// smaller the minimum, and their difference the span, so the two
								// corners may be picked in any order.
								if(point1X > point2X) { 
									width = point1X - point2X;
									maxX = point1X;
									minX = point2X;
									
								} else {
									width = point2X - point1X;
									minX = point1X;
									maxX = point2X;
									
								}
								if(point1Y > point2Y) { 
									height = point1Y - point2Y;
									maxY = point1Y;
									minY = point2Y;
									
								} else {
									height = point2Y - point1Y;
									maxY = point2Y;
									minY = point1Y;
									
								}
								if(point1Z > point2Z) { 
									length = point1Z - point2Z;
									maxZ = point1Z;
									minZ = point2Z;
									
								} else {
									length = point2Z - point1Z;
									maxZ = point2Z;
									minZ = point1Z;
									
								}							
								// Sizes are spans plus one because both corners are inclusive:
								// corners 5,60,10 and 2,62,10 give width 3, height 2 and length 0,
								// so the header is 4,3,1.
								writer.write(width + 1 + "," + (height + 1) + "," +(length + 1) + eol);
								// Blueprints made here are always free; the second line can be
								// edited by hand to id,amount to set a price.
								writer.write("true"+ eol);
								// The nesting of Y, then Z, then X, with one line per Z row,
								// matches how qhcustom reads, so changing the order on either side
								// means changing both.
								for(Y = minY; Y <= maxY; Y++) {
									for(Z = minZ; Z <= maxZ; Z++) {
										for(X = minX; X <= maxX; X++) {
											Location block = new Location(world, X, Y, Z);
											// Only legacy numeric ids are stored, so doors, beds
											// and stairs are saved as plain ids rather than the
											// negative codes qhcustom treats specially, and block
											// data is not kept.
											int id = block.getBlock().getTypeId();
											writer.write(id + ",");

										}
										writer.write(eol);
										
									}
									// Layer separator, which qhcustom reads and skips after each y
									// layer.
									writer.write(":" +eol);
								}
								writer.close();
								} catch (IOException e) {
									// A half-written blueprint is dropped, so the name stays free.
									new File("plugins/quickhouse/blueprints/" + args[0] + ".txt").delete();
									sender.sendMessage(ChatColor.RED + "Blueprint not created: " + e.getMessage());
									return true;
								}
							sender.sendMessage("Blueprint Created!");
						}
					}else{
						sender.sendMessage("Please make a selection first!");
					}
				} else {
					sender.sendMessage("Please make a selection first!");
				}
			}
			
		}
		// qhcustom and blueprintcreate always report success here, so Bukkit never prints a usage
		// message for them.
		return true;
	
	}
	
	/**
	 * Places a beacon and, depending on height, up to three square layers of type under it, each
	 * one wider: 3x3 at height 1, then 5x5 below it at height 2, then 7x7 below that at height 3.
	 * The default height 2 gives a beacon over a 3x3 layer and a 5x5 layer.
	 */
	private void MakeBeacon(Location location, Material type, int height) {

		// The beacon replaces the block one below the given location's block, the ground under the
		// player's feet when called from onCommand.
		Block block = location.getBlock().getRelative(BlockFace.DOWN);
		block.setType(Material.BEACON);
		if(height>0){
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
			if(height>1){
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
				
				// Distance 2 along each of the eight faces reaches the edge midpoints and corners
				// of a 5x5 ring; a diagonal face moves on both axes, so NORTH_EAST with distance 2
				// lands two east and two north.
				block.getRelative(BlockFace.NORTH,2).setType(type);
				block.getRelative(BlockFace.SOUTH,2).setType(type);
				block.getRelative(BlockFace.EAST,2).setType(type);
				block.getRelative(BlockFace.WEST,2).setType(type);
				block.getRelative(BlockFace.NORTH_EAST,2).setType(type);
				block.getRelative(BlockFace.NORTH_WEST,2).setType(type);
				block.getRelative(BlockFace.SOUTH_EAST,2).setType(type);
				block.getRelative(BlockFace.SOUTH_WEST,2).setType(type);
				
				
				
				// A negative distance moves the opposite way: from the corner two east and two
				// north, NORTH,-1 steps one south and EAST,-1 one west. These eight calls fill the
				// gaps beside each corner, which completes the 16-block ring of the 5x5 layer.
				block.getRelative(BlockFace.NORTH_EAST,2).getRelative(BlockFace.NORTH,-1).setType(type);
				block.getRelative(BlockFace.NORTH_EAST,2).getRelative(BlockFace.EAST,-1).setType(type);
				block.getRelative(BlockFace.NORTH_WEST,2).getRelative(BlockFace.NORTH,-1).setType(type);
				block.getRelative(BlockFace.NORTH_WEST,2).getRelative(BlockFace.WEST,-1).setType(type);
				block.getRelative(BlockFace.SOUTH_EAST,2).getRelative(BlockFace.SOUTH,-1).setType(type);
				block.getRelative(BlockFace.SOUTH_EAST,2).getRelative(BlockFace.EAST,-1).setType(type);
				block.getRelative(BlockFace.SOUTH_WEST,2).getRelative(BlockFace.SOUTH,-1).setType(type);
				block.getRelative(BlockFace.SOUTH_WEST,2).getRelative(BlockFace.WEST,-1).setType(type);
						
				if(height>2){
					block = block.getRelative(BlockFace.DOWN);
					Location mid = block.getLocation();
					// Bounds reach three blocks each way from the centre, giving a 7x7 layer of 49
					// blocks one level below the 5x5 layer.
					int SX = mid.getBlockX()-3;
					int SZ = mid.getBlockZ()-3;
					int EX = mid.getBlockX()+3;
					int EZ = mid.getBlockZ()+3;
					for (int x=SX;x<=EX;x++){
						for (int z=SZ;z<=EZ;z++){
							Location loca = new Location(block.getWorld(),x,block.getY(),z);
							loca.getBlock().setType(type);
						}
						
					}
				}
			}
		
		}
	
	}
	

	@SuppressWarnings("unused")
	public void ellshouse(World currentWorld, CommandSender sender, String args)
			throws IOException { // Build the small house if the player can pay the configured cost
		
		Player player = (Player) sender; // defines the ingame position of the player 
		Location blockLocation = player.getLocation();

		int y = blockLocation.getBlockY(); // get the y axis of the player
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		
		String ffName = "plugins/quickhouse/config.yml";
		// Read fresh on every call, so config changes take effect without a restart; a missing
		// file raises an IOException that onCommand prints.
		BufferedReader r = new BufferedReader(new FileReader(ffName));

		String MR = ""; // night time house label
		String TF = "";// switch for night-only house generation
		String SH = ""; // small house label

		int cost = 0; // small house item cost
		String CH = ""; // big house label
		int CHC = 0; // big house item cost

		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		String line5 = " ";
		String line6 = " ";

		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();

		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
		
	    PlayerInventory inventory = player.getInventory();
	    // The stack only carries the material and the required amount for the checks below; it is
	    // never given to or taken from the player as a whole.
	    ItemStack ironIngots = new ItemStack(Material.IRON_INGOT, cost);
		
			if (inventory.contains(ironIngots.getType())) {
				
				// Payment comes from the first stack of iron ingots alone: with a cost of 50 and
				// stacks of 40 and 30, the player is refused even though 70 are held.
				int firstStackAmount = inventory.getItem(inventory.first(ironIngots.getType())).getAmount();
				
					if (firstStackAmount>=ironIngots.getAmount()){
						// The first stack's amount is lowered in place by the cost, looking the
						// slot up again with first, which finds the same stack because nothing
						// changed in between.
						inventory.getItem(inventory.first(ironIngots.getType())).setAmount
								(inventory.getItem(inventory.first(ironIngots.getType())).getAmount()
								- ironIngots.getAmount());
						sender.sendMessage(ChatColor.GREEN + "You are making a small house!");
					} else {
						sender.sendMessage(ChatColor.RED + "You don't have enough. You need "+ cost + " Iron Ingots");
						return;
					}
				}else {
				sender.sendMessage(ChatColor.RED + "You don't have enough. You need "+ cost + " Iron Ingots");
				return;
				}
			
		
		
		// Four outer walls from y to y+3: x-6..x+5 at z+3 and at z+9, and x-6 and x+5 across
		// z+3..z+9, forming a 12 by 7 outline.
		Makeblocks(sender, currentWorld, x, y, z, x-6, x+5, y, y+3, z+3, z+3, Material.WOOD); 																	// <- Side  1
		Makeblocks(sender, currentWorld, x, y, z, x-6, x+5, y, y+3, z+9, z+9, Material.WOOD); 																	// <- Side  2	
		Makeblocks(sender, currentWorld, x, y, z, x-6, x-6, y, y+3, z+3, z+9, Material.WOOD); 																	// <- Side  3
		Makeblocks(sender, currentWorld, x, y, z, x+5, x+5, y, y+3, z+3, z+9, Material.WOOD); 																	// <- Side  4
		// The roof at y+4 covers only the interior x-5..x+4 and z+4..z+8, resting on the wall tops
		// at y+3.
		Makeblocks(sender, currentWorld, x, y, z, x-5, x+4, y+4, y+ 4, z+4, z+8, Material.WOOD); 																	// Roof
		Makeblocks(sender, currentWorld, x, y, z, x-5, x-3, y+1, y+2, z+3, z+3, Material.GLASS); 																	// Windows
		Makeblocks(sender, currentWorld, x, y, z, x+2, x+4, y+1, y+2, z+3, z+3, Material.GLASS); 																	// Windows
		// The doorway is cleared two blocks wide and two high in the front wall at x-1 and x; it
		// must come after the wall it cuts, or the wall call would fill it again.
		Makeblocks(sender, currentWorld, x, y, z, x-1, x, y, y+1, z+3, z+3, Material.AIR); 																	// Doorway
		Makeblocks(sender, currentWorld, x, y, z, x-6, x+5, y-1, y-1, z+4, z+8, Material.WOOD); 																	// Floor
		// An inner wall at x-2 splits the house into two rooms; the two air blocks set at z+6
		// after it open a passage through it.
		Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y, y+4, z+4, z+8, Material.WOOD); 																	// Inner wall
		
		// Torches at x-4, x and x+4 along z+8, at height y+2, so both rooms on either side of the
		// inner wall are lit.
		Location FrontBlock = new Location(currentWorld, x, y+2, z+8);
		FrontBlock.getBlock().setType(org.bukkit.Material.TORCH);
		Location FrontBlock1 = new Location(currentWorld, x-4, y+2, z+8);
		FrontBlock1.getBlock().setType(org.bukkit.Material.TORCH);
		Location FrontBlock2 = new Location(currentWorld, x+4, y+2, z+8);
		FrontBlock2.getBlock().setType(org.bukkit.Material.TORCH);
		
		// The floor only spans z+4 to z+8, so the two blocks under the doorway at z+3 are set here
		// to give the threshold a floor.
		Location FrontBlock3 = new Location(currentWorld, x, y-1, z+3);
		FrontBlock3.getBlock().setType(org.bukkit.Material.WOOD);
		Location FrontBlock4 = new Location(currentWorld, x-1, y-1, z+3);
		FrontBlock4.getBlock().setType(org.bukkit.Material.WOOD);
		
		Location FrontBlock5 = new Location(currentWorld, x-2, y, z+6);
		FrontBlock5.getBlock().setType(org.bukkit.Material.AIR);
		Location FrontBlock6 = new Location(currentWorld, x-2, y+1, z+6);
		FrontBlock6.getBlock().setType(org.bukkit.Material.AIR);
		
		
		
				
	}

	@SuppressWarnings("unused")
	public void ellbhouse(World currentWorld, CommandSender sender, String args)
			throws IOException { // Build the big house if the player can pay the configured cost
		
		Player player = (Player) sender; // defines the ingame position of the player 
		Location blockLocation = player.getLocation();

		int y = blockLocation.getBlockY(); // get the y axis of the player
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		
		String ffName = "plugins/quickhouse/config.yml";
		BufferedReader r = new BufferedReader(new FileReader(ffName));

		String MR = ""; // night time house label
		String TF = "";// switch for night-only house generation
		String SH = ""; // small house label

		int cost = 0; // small house item cost
		String CH = ""; // big house label
		int CHC = 0; // big house item cost

		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		String line5 = " ";
		String line6 = " ";

		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();

		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
		

	    PlayerInventory inventory = player.getInventory();
	    ItemStack diamond = new ItemStack(Material.DIAMOND, CHC);
		
			if (inventory.contains(diamond.getType())) {
				
				if (inventory.contains(diamond.getType())) {
					
					int firstStackAmount = inventory.getItem(inventory.first(diamond.getType())).getAmount();
					
						if (firstStackAmount>=diamond.getAmount()){
							inventory.getItem(inventory.first(diamond.getType())).setAmount
									(inventory.getItem(inventory.first(diamond.getType())).getAmount()
									- diamond.getAmount());
							sender.sendMessage(ChatColor.GREEN + "You are making a big house!");
						} else {
							sender.sendMessage(ChatColor.RED + "You don't have enough. You need "+ CHC + " Diamonds");
							return;
						}
					}else {
					sender.sendMessage(ChatColor.RED + "You don't have enough. You need "+ CHC + " Diamonds");
					return;
					}
				}else {
				sender.sendMessage(ChatColor.RED + "You don't have enough. You need "+ CHC + " Diamonds");
				return;
				}
		
		// This first group of calls matches ellshouse exactly, so the main part of the big house
		// is identical to the small house.
		Makeblocks(sender, currentWorld, x, y, z, x-6, x+5, y, y+3, z+3, z+3, Material.WOOD); 																	// <- Side  1
		Makeblocks(sender, currentWorld, x, y, z, x-6, x+5, y, y+3, z+9, z+9, Material.WOOD); 																	// <- Side  2	
		Makeblocks(sender, currentWorld, x, y, z, x-6, x-6, y, y+3, z+3, z+9, Material.WOOD); 																	// <- Side  3
		Makeblocks(sender, currentWorld, x, y, z, x+5, x+5, y, y+3, z+3, z+9, Material.WOOD); 																	// <- Side  4
		Makeblocks(sender, currentWorld, x, y, z, x-5, x+4, y+4, y+4, z+4, z+8, Material.WOOD); 																	// Roof
		Makeblocks(sender, currentWorld, x, y, z, x-5, x-3, y+1, y+2, z+3, z+3, Material.GLASS); 																	// Windows
		Makeblocks(sender, currentWorld, x, y, z, x+2, x+4, y+1, y+2, z+3, z+3, Material.GLASS); 																	// Windows
		Makeblocks(sender, currentWorld, x, y, z, x-1, x, y, y+1, z+3, z+3, Material.AIR); 																	// Doorway
		Makeblocks(sender, currentWorld, x, y, z, x-6, x+5, y-1, y-1, z+4, z+8, Material.WOOD); 																	// Floor
		Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y, y+4, z+4, z+8, Material.WOOD); 																	// Inner wall
		
		Location FrontBlock = new Location(currentWorld, x, y+2, z+8);
		FrontBlock.getBlock().setType(org.bukkit.Material.TORCH);
		Location FrontBlock1 = new Location(currentWorld, x-4, y+2, z+8);
		FrontBlock1.getBlock().setType(org.bukkit.Material.TORCH);
		Location FrontBlock2 = new Location(currentWorld, x+4, y+2, z+8);
		FrontBlock2.getBlock().setType(org.bukkit.Material.TORCH);
		
		Location FrontBlock3 = new Location(currentWorld, x, y-1, z+3);
		FrontBlock3.getBlock().setType(org.bukkit.Material.WOOD);
		Location FrontBlock4 = new Location(currentWorld, x-1, y-1, z+3);
		FrontBlock4.getBlock().setType(org.bukkit.Material.WOOD);
		
		Location FrontBlock5 = new Location(currentWorld, x-2, y, z+6);
		FrontBlock5.getBlock().setType(org.bukkit.Material.AIR);
		Location FrontBlock6 = new Location(currentWorld, x-2, y+1, z+6);
		FrontBlock6.getBlock().setType(org.bukkit.Material.AIR);
		//*************************************************extension to bh******************************************
		
		Makeblocks(sender, currentWorld, x, y, z, x-20, x-9, y, y+3, z+10, z+10, Material.WOOD); 																	// <- Side  1
		// With the Side 1 call just above, these walls outline the first extension, a copy of the
		// main layout shifted 14 blocks toward negative x and 7 toward positive z: x-20..x-9 by
		// z+10..z+16, with its inner wall at x-16, doorway at x-15..x-14 and torches at x-18, x-14
		// and x-10.
		Makeblocks(sender, currentWorld, x, y, z, x-20, x-9, y, y+3, z+16, z+16, Material.WOOD); 																	// <- Side  2	
		Makeblocks(sender, currentWorld, x, y, z, x-20, x-20, y, y+3, z+10, z+16, Material.WOOD); 																	// <- Side  3
		Makeblocks(sender, currentWorld, x, y, z, x-9, x-9, y, y+3, z+10, z+16, Material.WOOD); 																	// <- Side  4
		Makeblocks(sender, currentWorld, x, y, z, x-19, x-10, y+4, y+4, z+11, z+15, Material.WOOD); 																	// Roof
		Makeblocks(sender, currentWorld, x, y, z, x-19, x-17, y+1, y+2, z+10, z+10, Material.GLASS); 																	// Windows
		Makeblocks(sender, currentWorld, x, y, z, x-12, x-10, y+1, y+2, z+10, z+10, Material.GLASS); 																	// Windows
		Makeblocks(sender, currentWorld, x, y, z, x-15, x-14, y, y+1, z+10, z+10, Material.AIR); 																	// Doorway
		Makeblocks(sender, currentWorld, x, y, z, x-20, x-9, y-1, y-1, z+11, z+15, Material.WOOD); 																	// Floor
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-16, y, y+4, z+11, z+15, Material.WOOD); 																	// Inner wall
		
		Location FrontBlocka = new Location(currentWorld, x-14, y+2, z+15);
		FrontBlocka.getBlock().setType(org.bukkit.Material.TORCH);
		Location FrontBlocka1 = new Location(currentWorld, x-18, y+2, z+15);
		FrontBlocka1.getBlock().setType(org.bukkit.Material.TORCH);
		Location FrontBlocka2 = new Location(currentWorld, x-10, y+2, z+15);
		FrontBlocka2.getBlock().setType(org.bukkit.Material.TORCH);
		
		Location FrontBlocka3 = new Location(currentWorld, x-14, y-1, z+10);
		FrontBlocka3.getBlock().setType(org.bukkit.Material.WOOD);
		Location FrontBlocka4 = new Location(currentWorld, x-15, y-1, z+10);
		FrontBlocka4.getBlock().setType(org.bukkit.Material.WOOD);
		
		Location FrontBlocka5 = new Location(currentWorld, x-16, y, z+13);
		FrontBlocka5.getBlock().setType(org.bukkit.Material.AIR);
		Location FrontBlocka6 = new Location(currentWorld, x-16, y+1, z+13);
		FrontBlocka6.getBlock().setType(org.bukkit.Material.AIR);
		
		//*************************************************extension to bh2******************************************
		
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-6, y, y+3, z+4, z+4, Material.WOOD); 																	// <- Side  1
		// With the Side 1 call just above, these walls outline the second extension, an annex over
		// x-16..x-6 and z+4..z+7 that meets the main house's wall at x-6, with a narrower part
		// over x-16..x-13 that runs on to z+9, next to the first extension's front wall at z+10.
		Makeblocks(sender, currentWorld, x, y, z, x-13, x-6, y, y+3, z+7, z+7, Material.WOOD); 																	// <- Side  2	
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-16, y, y+3, z+4, z+9, Material.WOOD); 																	// <- Side  3
		Makeblocks(sender, currentWorld, x, y, z, x-13, x-13, y, y+3, z+8, z+9, Material.WOOD); 																	// <- Side  4
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-6, y-1, y-1, z+4, z+7, Material.WOOD); 																	// Floor
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-6, y+3, y+3, z+4, z+7, Material.WOOD); 																	// Roof
													
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-13, y-1, y-1, z+4, z+9, Material.WOOD); 																	// Floor
		Makeblocks(sender, currentWorld, x, y, z, x-16, x-13, y+3, y+3, z+4, z+9, Material.WOOD); 																	// Roof
		
		Makeblocks(sender, currentWorld, x, y, z, x-14, x-8, y+1, y+1, z+4, z+4, Material.THIN_GLASS); 																	// Windows
		Makeblocks(sender, currentWorld, x, y, z, x-12, x-8, y+1, y+1, z+7, z+7, Material.THIN_GLASS); 
		
		// The doorway at x-6, z+5..z+6 cuts through the main house's side wall, so the annex opens
		// into the main house.
		Makeblocks(sender, currentWorld, x, y, z, x-6, x-6, y, y+1, z+5, z+6, Material.AIR); 																	// Doorway
		
			
	}
	
	/**
	 * Fills the inclusive box minX..maxX, minY..maxY, minZ..maxZ with mats, with x in the outer
	 * loop; a wall 12 wide, 4 high and 1 deep sets 48 blocks. When a minimum is larger than its
	 * maximum, that range is empty and no block is set.
	 */
	private void Makeblocks(CommandSender sender, World currentWorld, int x, int y,
			int z, int minX, int maxX, int minY, int maxY, int minZ, int maxZ, Material mats) {
			
		
	

		
		int xx = minX;
		int yy = minY;
		int zz = minZ;
		
		for (xx = minX;xx<=maxX;xx++){
			for (yy = minY;yy<=maxY;yy++){
				for (zz = minZ;zz<=maxZ;zz++){
					
					Location FrontBlock = new Location(currentWorld, xx,yy,zz);
					FrontBlock.getBlock().setType(mats);
					
				}
			}
		}
			
	}
		
	/**
	 * Records a box and clears it. For a new save file it writes the player's name, then five
	 * lines per block in x, y, z order (x, y, z, material name, data value), setting each recorded
	 * block to air. When the file already exists, it only sends the refusal and leaves the world
	 * unchanged. ellreadfromFile reads this same layout back.
	 */
	private void ellwriteToFile(String fileName,
			CommandSender sender, World currentWorld, int x, int y, int z,
			int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {

		  boolean exists = (new File("plugins/quickhouse/saves/" + fileName)).exists();

		  if (exists) {
			  
			  sender.sendMessage(" You already have a house!");
			  sender.sendMessage("---------***--------------");
			  sender.sendMessage("  New House NOT created  ");
			  sender.sendMessage("---------***--------------");
		  } else {
			  
			FileWriter writer = null;
			try {
				
				// Because of the existence check above, the file is new here, so append mode
				// writes the same result as a fresh file would.
				writer = new FileWriter("plugins/quickhouse/saves/" + fileName, true);

			int xx = minX;
			int yy = minY;
			int zz = minZ;

			String sxx = " ";
			String syy = " ";
			String szz = " ";

			Player player = (Player) sender;

			final String Pname = player.getName();

			String eol = System.getProperty("line.separator");

			// The first line is the owner's name, which ellreadfromFile skips before it reads the
			// block records.
			writer.write(Pname+ eol);
			for (xx = minX; xx <= maxX; xx++) {

				for (yy = minY; yy <= maxY; yy++) {

					for (zz = minZ; zz <= maxZ; zz++) {

						Location BlockPos = new Location(currentWorld, xx, yy, zz);
						Block myBlock = currentWorld.getBlockAt(xx,yy,zz);
						// The material is written with String.valueOf, which gives the enum
						// constant name that Material.getMaterial accepts when the record is
						// replayed.
						Material myBlockMat = myBlock.getType();
						
						sxx = String.valueOf(xx);
						syy = String.valueOf(yy);
						szz = String.valueOf(zz);

						String smyBlockMat = String.valueOf(myBlockMat);

						writer.write(sxx+ eol);
						writer.write(syy+ eol);
						writer.write(szz+ eol);
						writer.write(smyBlockMat+ eol);
						
						// The data byte is written as a decimal number, so it can be parsed back
						// with Integer.parseInt and cast to byte.
						writer.write(myBlock.getData()+ eol);
						
						// Each block is cleared right after it is recorded, so the record holds
						// the original contents while the box is left empty for the structure that
						// callers place next.
						BlockPos.getBlock().setType(Material.AIR); 	
						
					}
					
				}
				
			}
			writer.close();

			} catch (IOException e) {

				e.printStackTrace();
				
			}

		  }
	
	}
	
	/**
	 * Appends eight lines recording box bounds: the word save, minX, minY, minZ, an empty line,
	 * then maxX, maxY, maxZ. Unlike ellwriteToFile, it has no existence check and changes no
	 * blocks, so each call adds another record to the same file.
	 */
	private void ellwriteToFileSave(String fileName,
			CommandSender sender, World currentWorld, int x, int y, int z,
			int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {

			FileWriter writer = null;
			try {
			writer = new FileWriter("plugins/quickhouse/saves/" + fileName, true);

			String eol = System.getProperty("line.separator");

			writer.write("save"+ eol);
			writer.write(minX+ eol);
			writer.write(minY+ eol);
			writer.write(minZ+ eol);
			writer.write(eol);
			writer.write(maxX+ eol);
			writer.write(maxY+ eol);
			writer.write(maxZ+ eol);
			writer.close();

			} catch (IOException e) {

				e.printStackTrace();
			
			}

	
	}
	
	/**
	 * Creates a default file in plugins/quickhouse when CheckFolders cannot read a first line from
	 * it: a missing file makes the read throw, which leaves check null, and an empty file also
	 * gives null. item.yml gets 24 lines of label and value pairs in the order onEnable reads
	 * them; any other name gets the six-line config that the house builders read by position.
	 */
	private void ellwriteConfig(String fileName) {
		
		if (fileName.equals("item.yml")){
			String check = null;
			try {
				check = CheckFolders(fileName);
			} catch (IOException e) {

			}
			if (check == null) {
				FileWriter writer = null;
				try {
					writer = new FileWriter("plugins/quickhouse/" + fileName, true);
					String eol = System.getProperty("line.separator");
					writer.write("Name:"+ eol); //0
					writer.write("Quickhouse creater"+ eol); //1
					writer.write("Item:"+ eol); //2
					writer.write("STICK"+ eol); //3
					writer.write("House:"+ eol); //4
					writer.write("basic"+ eol); //5
					writer.write("Crafting item 1:"+ eol); //6
					writer.write("STICK"+ eol); //7
					writer.write("Crafting item 2:"+ eol); //8
					writer.write("DIAMOND"+ eol); //9
					writer.write("Crafting item 3:"+ eol); //A
					writer.write("null"+ eol); //B
					writer.write("Crafting item 4:"+ eol); //C
					writer.write("null"+ eol); //D
					writer.write("Crafting item 5:"+ eol); //E
					writer.write("null"+ eol); //F
					writer.write("Crafting item 6:"+ eol); //10
					writer.write("null"+ eol);//11
					writer.write("Crafting item 7:"+ eol);//12
					writer.write("null"+ eol);//13
					writer.write("Crafting item 8:"+ eol);//14
					writer.write("null"+ eol);//15
					writer.write("Crafting item 9:"+ eol);//16
					writer.write("null"+ eol);//17
					
					writer.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}else{
			String check = null;
			try {
				check = CheckFolders(fileName);
			} catch (IOException e) {

			}
			if (check == null) {
				FileWriter writer = null;
				try {
					writer = new FileWriter("plugins/quickhouse/" + fileName, true);
					String eol = System.getProperty("line.separator");
					
					writer.write("NightTimeHouse: "+ eol);
					writer.write("false"+ eol);
					
					writer.write("shouse: "+ eol);
					writer.write("50"+ eol);
					
					writer.write("bhouse:"+ eol);
					writer.write("63"+ eol);
					
					writer.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns the first line of a file in the saves folder, or null when the file is empty; for a
	 * file from ellwriteToFile that line is the owner's name, and for a bounds file it is the word
	 * save. A missing file throws FileNotFoundException to the caller.
	 */
	public String CheckFile(World currentWorld, String fName, CommandSender sender)throws IOException{
		
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));

		String line1 = r.readLine();
	
		r.close();
		return line1;
		
	}

	/**
	 * Same first-line read as CheckFile but relative to the plugin folder; ellwriteConfig treats
	 * both a null result and an exception as meaning the file still needs to be written.
	 */
	public String CheckFolders(String fName)throws IOException{
		
		String ffName = "plugins/quickhouse/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));

		String line1 = r.readLine();
	
		r.close();
		return line1;
		
	}

	/**
	 * Restores a block record written by ellwriteToFile, then deletes the file. After discarding
	 * the name line, it reads five-line records until readLine returns null at the start of a
	 * record, setting each material at its coordinates and then applying the data byte. The
	 * coordinates are absolute, so blocks go back where they were taken from, wherever the player
	 * now stands.
	 */
	public void ellreadfromFile(World currentWorld, String fName, CommandSender sender)throws IOException {
		
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		int RX = 0;
		int RY = 0;
		int RZ = 0;
		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";

		
		
		// Discards the owner-name line so the loop below starts on the first x coordinate.
		line1 = r.readLine();
		
		Player player = (Player) sender;

		// Each pass consumes exactly five lines, the first of them in the loop test, so the file
		// must hold only whole records after the name line.
		while ((line1 = r.readLine()) != null){
			
			
			
			line2 = r.readLine();
			line3 = r.readLine();
			line4 = r.readLine();
			String line5 = r.readLine();

		
				RX = Integer.valueOf(line1);
				RY = Integer.valueOf(line2);
				RZ = Integer.valueOf(line3);
				Material Mats = Material.getMaterial(line4);

				Location FBlock2 = new Location(currentWorld, RX, RY, RZ);
				// Worked example: a record of 10, 64, 23, WOOD, 0 puts wood with data 0 back at
				// 10,64,23.
				FBlock2.getBlock().setType(Mats);
				FBlock2.getBlock().setData((byte) Integer.parseInt(line5));
				
			
		}
		
		r.close();
		
		// Deletion runs only after the whole file has been replayed and closed. If it fails,
		// Delete throws IllegalArgumentException, which is not an IOException, so it passes
		// straight through to the caller.
		Delete(fName, sender);
	
		
		
	}
	/**
	 * Deletes a file from the saves folder, throwing IllegalArgumentException with a message that
	 * names the problem when the path is missing, not writable, a non-empty directory, or cannot
	 * be deleted.
	 */
	public static void Delete(String filename, CommandSender sender) 
	{
		String fffName = "plugins/quickhouse/saves/"+filename;
		File f = new File(fffName);
		
	 if (!f.exists())
	    throw new IllegalArgumentException(
	        "Delete: no such file or directory: " + fffName);

	  if (!f.canWrite())
	    throw new IllegalArgumentException("Delete: write protected: "
	        + fffName);

	  // If it is a directory, make sure it is empty
	  if (f.isDirectory()) {
	    String[] files = f.list();
	    if (files.length > 0)
	      throw new IllegalArgumentException(
	          "Delete: directory not empty: " + fffName);
	  }

	  // Attempt to delete it
	  boolean success = f.delete();

	  if (!success)
	    throw new IllegalArgumentException("Delete: deletion failed");
	
		
	}

	/**
	 * Creates the folder and any missing parents, after putting a slash in front of the given
	 * path. mkdirs returns false instead of throwing when it cannot create the folder, and that
	 * result is not checked, so an existing folder is left as it is.
	 */
	public void ellmakeFolder(String ffolderName) throws IOException {

		String directory = "/"+ ffolderName;
		new File(directory).mkdirs();
		
	}

	public void ellMRbasic(World currentWorld, CommandSender sender, int BX,
			int BY, int BZ) throws IOException {
		
		Player player = (Player) sender; // defines the ingame position of the player 
		Location blockLocation = player.getLocation();

		int y = blockLocation.getBlockY(); // get the y axis of the player
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		
		// check world time
		long worldTime = currentWorld.getTime();

		String ffName = "plugins/quickhouse/config.yml";
		BufferedReader r = new BufferedReader(new FileReader(ffName));

		String MR = ""; // night time house label
		String TF = "";// switch for night-only house generation
		String SH = ""; // small house label

		int cost = 0; // small house item cost
		String CH = ""; // big house label
		int CHC = 0; // big house item cost

		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		String line5 = " ";
		String line6 = " ";

		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();

		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);

		// The whole build sequence appears twice, once inside the time check and once for the
		// default case, so a layout change must be made in both copies.
		if ("true".equals(TF)) {

			// getTime gives the world's time of day in ticks; both bounds are exclusive, so a time
			// of exactly 13500 is refused.
			if (worldTime > 13500 && worldTime < 23983) {

				sender.sendMessage("You have made a basic house!");
				// Recording must come before building: ellwriteToFile saves the blocks now in the
				// box and turns them to air, so the house goes onto a cleared area and the record
				// keeps the original ground, including the floor layer at y-1.
				ellwriteToFile(sender+".DAT", sender, currentWorld, x,
						y, z, x-2, x+2, y-1, y+3, z+3, z+7);
				ellwriteToFileSave(sender+"1.DAT", sender, currentWorld, x,
						y, z, x-2, x+2, y-1, y+3, z+3, z+7);
// build house
				
				Makeblocks(sender, currentWorld, x, y, z, x-2, x+2, y, y+3, z+3, z+7, Material.AIR); 																		// Clearing space
				// The side walls at x+2 and x-2 run over z+3..z+7, and the front and back walls
				// fill x-1..x+1, all three blocks high from y to y+2; the roof at y+3 covers only
				// the interior.
				Makeblocks(sender, currentWorld, x, y, z, x+2, x+2, y, y+2, z+3, z+7, Material.WOOD); 																	// <- Side  1
				Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y, y+2, z+3, z+7, Material.WOOD); 																	// <- Side  2	
				Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y, y+2, z+7, z+7, Material.WOOD); 																	// <- Side  3
				Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y, y+2, z+3, z+3, Material.WOOD); 																	// <- Side  4
				Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y+3, y+3, z+4, z+6, Material.WOOD); 																	// roof
				Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y+1, y+1, z+4, z+6, Material.GLASS); 																	// Windows
				Makeblocks(sender, currentWorld, x, y, z, x+2, x+2, y+1, y+1, z+4, z+6, Material.GLASS); 																	// Windows
				Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y-1, y-1, z+4, z+6, Material.WOOD); 																	// Floor
				
				// The floor covers z+4..z+6 only, so the block under the door at z+3 is set
				// separately.
				Location FrontBlock66 = new Location(currentWorld, x,y-1,z+3);
				FrontBlock66.getBlock().setType(Material.WOOD);
				
				Makeblocks(sender, currentWorld, x, y, z, x+1, x-1, y, y+1, z+4, z+7, Material.AIR); 
				
				// The door goes in after the front wall and replaces its middle column at z+3 for
				// two blocks of height.
				Location FrontBlock72 = new Location(currentWorld, x,y,z+3);
				FrontBlock72.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
				FrontBlock72.getBlock().setData((byte) 0x1);
		        Location FrontBlock73 = new Location(currentWorld, x,y+1,z+3);
		        FrontBlock73.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
		        FrontBlock73.getBlock().setData((byte) 0xE8);   // Doorway
				
				// add some  inventory blocks
				
				Location FrontBlock67 = new Location(currentWorld, x-1,y,z+5);
				// Furnishings along the x-1 side: chest, crafting table and furnace at z+4, z+5
				// and z+6, with the bed on the x+1 side over z+5 and z+6 and a torch at x, y+1,
				// z+6.
				FrontBlock67.getBlock().setType(org.bukkit.Material.WORKBENCH);
				Location FrontBlock68 = new Location(currentWorld, x-1,y,z+6);
				FrontBlock68.getBlock().setType(org.bukkit.Material.FURNACE);
				Location FrontBlock69 = new Location(currentWorld, x-1,y,z+4);
				FrontBlock69.getBlock().setType(org.bukkit.Material.CHEST);

				Location FrontBlock70 = new Location(currentWorld, x+1,y,z+5);
		        FrontBlock70.getBlock().setType(org.bukkit.Material.BED_BLOCK);
		        FrontBlock70.getBlock().setData((byte) 0x0);
		        Location FrontBlock71 = new Location(currentWorld, x+1,y,z+6);
		        FrontBlock71.getBlock().setType(org.bukkit.Material.BED_BLOCK);
		        FrontBlock71.getBlock().setData((byte) 0x8);
		        
				Location FrontBlock74 = new Location(currentWorld, x,y+1,z+6);
				FrontBlock74.getBlock().setType(org.bukkit.Material.TORCH);
				
				
				
				
			} else {
				
				sender.sendMessage("You can't make a house at this time!");
			}

		} else {
			
			// Default path when the switch is not true: the same build as above, with no time
			// check.
			sender.sendMessage("You have made a basic house!");
			ellwriteToFile(sender+".DAT", sender, currentWorld, x,
					y, z, x-2, x+2, y-1, y+3, z+3, z+7);
			ellwriteToFileSave(sender+"1.DAT", sender, currentWorld, x,
					y, z, x-2, x+2, y-1, y+3, z+3, z+7);
// build house
			
			Makeblocks(sender, currentWorld, x, y, z, x-2, x+2, y, y+3, z+3, z+7, Material.AIR); 																		// Clearing space
			Makeblocks(sender, currentWorld, x, y, z, x+2, x+2, y, y+2, z+3, z+7, Material.WOOD); 																	// <- Side  1
			Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y, y+2, z+3, z+7, Material.WOOD); 																	// <- Side  2	
			Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y, y+2, z+7, z+7, Material.WOOD); 																	// <- Side  3
			Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y, y+2, z+3, z+3, Material.WOOD); 																	// <- Side  4
			Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y+3, y+3, z+4, z+6, Material.WOOD); 																	// roof
			Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y+1, y+1, z+4, z+6, Material.GLASS); 																	// Windows
			Makeblocks(sender, currentWorld, x, y, z, x+2, x+2, y+1, y+1, z+4, z+6, Material.GLASS); 																	// Windows
			Makeblocks(sender, currentWorld, x, y, z, x-1, x+1, y-1, y-1, z+4, z+6, Material.WOOD); 																	// Floor
			
			Location FrontBlock66 = new Location(currentWorld, x,y-1,z+3);
			FrontBlock66.getBlock().setType(Material.WOOD);
			
			Makeblocks(sender, currentWorld, x, y, z, x+1, x-1, y, y+1, z+4, z+7, Material.AIR); 
			
			Location FrontBlock72 = new Location(currentWorld, x,y,z+3);
			FrontBlock72.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
			FrontBlock72.getBlock().setData((byte) 0x1);
	        Location FrontBlock73 = new Location(currentWorld, x,y+1,z+3);
	        FrontBlock73.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
	        FrontBlock73.getBlock().setData((byte) 0xE8);   // Doorway
			
			// add some  inventory blocks
			
			Location FrontBlock67 = new Location(currentWorld, x-1,y,z+5);
			FrontBlock67.getBlock().setType(org.bukkit.Material.WORKBENCH);
			Location FrontBlock68 = new Location(currentWorld, x-1,y,z+6);
			FrontBlock68.getBlock().setType(org.bukkit.Material.FURNACE);
			Location FrontBlock69 = new Location(currentWorld, x-1,y,z+4);
			FrontBlock69.getBlock().setType(org.bukkit.Material.CHEST);

			Location FrontBlock70 = new Location(currentWorld, x+1,y,z+5);
	        FrontBlock70.getBlock().setType(org.bukkit.Material.BED_BLOCK);
	        FrontBlock70.getBlock().setData((byte) 0x0);
	        Location FrontBlock71 = new Location(currentWorld, x+1,y,z+6);
	        FrontBlock71.getBlock().setType(org.bukkit.Material.BED_BLOCK);
	        FrontBlock71.getBlock().setData((byte) 0x8);
	        
			Location FrontBlock74 = new Location(currentWorld, x,y+1,z+6);
			FrontBlock74.getBlock().setType(org.bukkit.Material.TORCH);
			
		}
	}

	/**
	 * Builds a wool tent the same way ellMRbasic builds the hut: record and clear the area, write
	 * the bounds, then place blocks, under the same night-only switch and time window. The box is
	 * wider, x-3..x+3 by y-1..y+3 by z+3..z+7, 175 blocks, so its save file holds 1 + 875 lines.
	 * Its save names end in t.DAT and t1.DAT, so they do not clash with the basic house files.
	 */
	public void ellMRtent(World currentWorld, CommandSender sender, int BX,
			int BY, int BZ) throws IOException {

		Player player = (Player) sender; // defines the ingame position of the player 
		Location blockLocation = player.getLocation();

		int y = blockLocation.getBlockY(); // get the y axis of the player
		int x = blockLocation.getBlockX();
		int z = blockLocation.getBlockZ();
		
		// check world time
		long worldTime = currentWorld.getTime();
		String ffName = "plugins/quickhouse/config.yml";
		BufferedReader r = new BufferedReader(new FileReader(ffName));

		String MR = ""; // night time house label
		String TF = "";// switch for night-only house generation
		String SH = ""; // small house label

		int cost = 0; // small house item cost
		String CH = ""; // big house label
		int CHC = 0; // big house item cost

		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		String line5 = " ";
		String line6 = " ";

		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();

		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);

		if ("true".equals(TF)) {
			if (worldTime > 13500 && worldTime < 23983) {
				// build the tent here
				sender.sendMessage("You have made a tent!");
				
				ellwriteToFile(sender+"t.DAT", sender, currentWorld, x,
						y, z, x-3, x+3, y-1, y+3, z+3, z+7);
				ellwriteToFileSave(sender+"t1.DAT", sender, currentWorld, x,
						y, z, x-3, x+3, y-1, y+3, z+3, z+7);
				
				Makeblocks(sender, currentWorld, x, y, z, x-3, x+3, y, y+3, z+3, z+7, Material.AIR); 																		// Clearing space
				// The walls run around the full 7 by 5 footprint from y to y+2. The roof at y+3
				// covers x-2..x+2 over the whole depth, and the roof-edge rows at y+2 together
				// with the four corner blocks at y+3 shape the outline.
				Makeblocks(sender, currentWorld, x, y, z, x+3, x+3, y, y+2, z+3, z+7, Material.WOOL); 																	// <- Side  1
				Makeblocks(sender, currentWorld, x, y, z, x-3, x-3, y, y+2, z+3, z+7, Material.WOOL); 																	// <- Side  2	
				Makeblocks(sender, currentWorld, x, y, z, x-3, x+3, y, y+2, z+7, z+7, Material.WOOL); 																	// <- Side  3
				Makeblocks(sender, currentWorld, x, y, z, x-3, x+3, y, y+2, z+3, z+3, Material.WOOL); 																	// <- Side  4
				Makeblocks(sender, currentWorld, x, y, z, x-2, x+2, y+3, y+3, z+3, z+7, Material.WOOL); 																	// roof
				
				Makeblocks(sender, currentWorld, x, y, z, x-2, x+2, y-1, y-1, z+4, z+6, Material.WOOL); 																	// Floor
				Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y+2, y+2, z+4, z+6, Material.WOOL); 																	// Roof edge
				Makeblocks(sender, currentWorld, x, y, z, x+2, x+2, y+2, y+2, z+4, z+6, Material.WOOL); 																	// Roof edge
				
				Location FrontBlock66 = new Location(currentWorld, x,y-1,z+3);
				FrontBlock66.getBlock().setType(Material.WOOL);
				
				// Corner blocks at y+3 on the outer x-3 and x+3 columns, at z+3 and z+7, which the
				// roof call above does not reach.
				Location FrontBlockC1 = new Location(currentWorld, x-3,y+3,z+3);
				FrontBlockC1.getBlock().setType(Material.WOOL);
				Location FrontBlockC2 = new Location(currentWorld, x-3,y+3,z+7);
				FrontBlockC2.getBlock().setType(Material.WOOL);
				Location FrontBlockC3 = new Location(currentWorld, x+3,y+3,z+7);
				FrontBlockC3.getBlock().setType(Material.WOOL);
				Location FrontBlockC4 = new Location(currentWorld, x+3,y+3,z+3);
				FrontBlockC4.getBlock().setType(Material.WOOL);
				
				Makeblocks(sender, currentWorld, x, y, z, x+1, x-1, y, y+1, z+4, z+7, Material.AIR); 
				
				Location FrontBlock72 = new Location(currentWorld, x,y,z+3);
				FrontBlock72.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
				FrontBlock72.getBlock().setData((byte) 0x1);
		        Location FrontBlock73 = new Location(currentWorld, x,y+1,z+3);
		        FrontBlock73.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
		        FrontBlock73.getBlock().setData((byte) 0xE8);   // Doorway
				
				// add some  inventory blocks
				
				Location FrontBlock67 = new Location(currentWorld, x+2,y,z+5);
				// Furnishings sit along x+2 here, and the bed lies on the centre line x over z+5
				// and z+6, because the tent interior is wider than the hut's.
				FrontBlock67.getBlock().setType(org.bukkit.Material.WORKBENCH);
				Location FrontBlock68 = new Location(currentWorld, x+2,y,z+6);
				FrontBlock68.getBlock().setType(org.bukkit.Material.FURNACE);
				Location FrontBlock69 = new Location(currentWorld, x+2,y,z+4);
				FrontBlock69.getBlock().setType(org.bukkit.Material.CHEST);

				Location FrontBlock70 = new Location(currentWorld, x,y,z+5);
		        FrontBlock70.getBlock().setType(org.bukkit.Material.BED_BLOCK);
		        FrontBlock70.getBlock().setData((byte) 0x0);
		        Location FrontBlock71 = new Location(currentWorld, x,y,z+6);
		        FrontBlock71.getBlock().setType(org.bukkit.Material.BED_BLOCK);
		        FrontBlock71.getBlock().setData((byte) 0x8);
		        
				Location FrontBlock74 = new Location(currentWorld, x,y+1,z+6);
				FrontBlock74.getBlock().setType(org.bukkit.Material.TORCH);
				
			} else {
				sender.sendMessage("You can't make a tent at this time!");
			}

		} else {
			
			// Same tent build with no time check, used when the switch is not true.
			sender.sendMessage("You have made a tent!");
			
			ellwriteToFile(sender+"t.DAT", sender, currentWorld, x,
					y, z, x-3, x+3, y-1, y+3, z+3, z+7);
			ellwriteToFileSave(sender+"t1.DAT", sender, currentWorld, x,
					y, z, x-3, x+3, y-1, y+3, z+3, z+7);
			
			Makeblocks(sender, currentWorld, x, y, z, x-3, x+3, y, y+3, z+3, z+7, Material.AIR); 																		// Clearing space
			Makeblocks(sender, currentWorld, x, y, z, x+3, x+3, y, y+2, z+3, z+7, Material.WOOL); 																	// <- Side  1
			Makeblocks(sender, currentWorld, x, y, z, x-3, x-3, y, y+2, z+3, z+7, Material.WOOL); 																	// <- Side  2	
			Makeblocks(sender, currentWorld, x, y, z, x-3, x+3, y, y+2, z+7, z+7, Material.WOOL); 																	// <- Side  3
			Makeblocks(sender, currentWorld, x, y, z, x-3, x+3, y, y+2, z+3, z+3, Material.WOOL); 																	// <- Side  4
			Makeblocks(sender, currentWorld, x, y, z, x-2, x+2, y+3, y+3, z+3, z+7, Material.WOOL); 																	// roof
			
			Makeblocks(sender, currentWorld, x, y, z, x-2, x+2, y-1, y-1, z+4, z+6, Material.WOOL); 																	// Floor
			Makeblocks(sender, currentWorld, x, y, z, x-2, x-2, y+2, y+2, z+4, z+6, Material.WOOL); 																	// Roof edge
			Makeblocks(sender, currentWorld, x, y, z, x+2, x+2, y+2, y+2, z+4, z+6, Material.WOOL); 																	// Roof edge
			
			Location FrontBlock66 = new Location(currentWorld, x,y-1,z+3);
			FrontBlock66.getBlock().setType(Material.WOOL);
			
			Location FrontBlockC1 = new Location(currentWorld, x-3,y+3,z+3);
			FrontBlockC1.getBlock().setType(Material.WOOL);
			Location FrontBlockC2 = new Location(currentWorld, x-3,y+3,z+7);
			FrontBlockC2.getBlock().setType(Material.WOOL);
			Location FrontBlockC3 = new Location(currentWorld, x+3,y+3,z+7);
			FrontBlockC3.getBlock().setType(Material.WOOL);
			Location FrontBlockC4 = new Location(currentWorld, x+3,y+3,z+3);
			FrontBlockC4.getBlock().setType(Material.WOOL);
			
			Makeblocks(sender, currentWorld, x, y, z, x+1, x-1, y, y+1, z+4, z+7, Material.AIR); 
			
			Location FrontBlock72 = new Location(currentWorld, x,y,z+3);
			FrontBlock72.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
			FrontBlock72.getBlock().setData((byte) 0x1);
	        Location FrontBlock73 = new Location(currentWorld, x,y+1,z+3);
	        FrontBlock73.getBlock().setType(org.bukkit.Material.WOODEN_DOOR);
	        FrontBlock73.getBlock().setData((byte) 0xE8);   // Doorway
			
			// add some  inventory blocks
			
			Location FrontBlock67 = new Location(currentWorld, x+2,y,z+5);
			FrontBlock67.getBlock().setType(org.bukkit.Material.WORKBENCH);
			Location FrontBlock68 = new Location(currentWorld, x+2,y,z+6);
			FrontBlock68.getBlock().setType(org.bukkit.Material.FURNACE);
			Location FrontBlock69 = new Location(currentWorld, x+2,y,z+4);
			FrontBlock69.getBlock().setType(org.bukkit.Material.CHEST);

			Location FrontBlock70 = new Location(currentWorld, x,y,z+5);
	        FrontBlock70.getBlock().setType(org.bukkit.Material.BED_BLOCK);
	        FrontBlock70.getBlock().setData((byte) 0x0);
	        Location FrontBlock71 = new Location(currentWorld, x,y,z+6);
	        FrontBlock71.getBlock().setType(org.bukkit.Material.BED_BLOCK);
	        FrontBlock71.getBlock().setData((byte) 0x8);
	        
			Location FrontBlock74 = new Location(currentWorld, x,y+1,z+6);
			FrontBlock74.getBlock().setType(org.bukkit.Material.TORCH);
			
			
		}
	}

         /**
          * Places the piston house from pistonhousesave.DAT, whose records are five lines each: x,
          * y and z relative to the origin, the material name, and the data value. The first pass
          * skips torches, redstone torches, levers, and piston extension and moving pieces;
          * piston2 then reads the whole file again and places every record. Reading stops when the
          * first line of a record is null, so the file must hold only whole five-line records.
          */
         public void phouse (World world, int X,int Y,int Z)throws IOException{
                
                String ffName = "plugins/quickhouse/pistonhousesave.DAT";
                 BufferedReader r = new BufferedReader(new FileReader(ffName));
                 
                int RX = 0;
                int RY = 0;
                int RZ = 0;
               
String xcoord = " ";

                // xcoord starts as a single space only so that the loop is entered; the inner null
                // test stops work at the end of the file.
                while (xcoord != null){
        	xcoord = r.readLine();
                if (xcoord != null){
        String ycoord = r.readLine();
        String zcoord = r.readLine();
        String Materialtype = r.readLine();
        String dataa = r.readLine();
        
        // The offsets are added to X, Y and Z, the origin chosen by onCommand; the data text is
        // parsed as an int and narrowed to a byte for setData.
        RX = Integer.valueOf(xcoord);
        RY = Integer.valueOf(ycoord);
        RZ = Integer.valueOf(zcoord);
        Material Mats = Material.getMaterial(Materialtype);
                int dataaa = Integer.valueOf(dataa);
                byte data = (byte) dataaa;
                
                // attached blocks are skipped here and placed in the second pass
                if (Mats.equals(Material.TORCH)||Mats.equals(Material.REDSTONE_TORCH_ON)||Mats.equals(Material.LEVER)||Mats.equals(Material.REDSTONE_TORCH_OFF)||Mats.equals(Material.PISTON_EXTENSION)||Mats.equals(Material.PISTON_MOVING_PIECE)){
                }else{
                        
                   Location FBlock2 = new Location(world, X+RX, Y+RY, Z+RZ);
             FBlock2.getBlock().setType(Mats);
             FBlock2.getBlock().setData(data);   
                }
                }
                }
                 r.close();
                 piston2(world, X,Y,Z);
         }
/**
 * Second pass over the same file with a new reader, placing every record. Blocks from the first
 * pass are set again unchanged, and the skipped ones are placed after the blocks around them
 * already exist.
 */
public void piston2 (World world, int X,int Y,int Z)throws IOException{
        String ffName = "plugins/quickhouse/pistonhousesave.DAT";
         BufferedReader rr = new BufferedReader(new FileReader(ffName));
         
        int RX = 0;
        int RY = 0;
        int RZ = 0;
       
String xcoord = " ";

        while (xcoord != null){
xcoord = rr.readLine();
        if (xcoord != null){
String ycoord = rr.readLine();
String zcoord = rr.readLine();
String Materialtype = rr.readLine();
String dataa = rr.readLine();

RX = Integer.valueOf(xcoord);
RY = Integer.valueOf(ycoord);
RZ = Integer.valueOf(zcoord);
Material Mats = Material.getMaterial(Materialtype);
int dataaa = Integer.valueOf(dataa);
byte data = (byte) dataaa;

                
       // Same offset and type-then-data order as phouse, applied here to every record, including
       // the ones phouse skipped.
       Location FBlock2 = new Location(world, X+RX, Y+RY, Z+RZ);
       FBlock2.getBlock().setType(Mats);
       FBlock2.getBlock().setData(data);   
        }
        }
         rr.close();
}
}
