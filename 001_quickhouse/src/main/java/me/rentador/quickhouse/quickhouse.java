package me.rentador.quickhouse;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Scanner;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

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
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class: besides the two lifecycle hooks it handles the qhouse, qhcustom and
 * blueprintcreate commands in onCommand, and it keeps no per-player state in memory, since whether
 * a player already has a house is decided by files under plugins/quickhouse/saves.
 */
public class quickhouse extends JavaPlugin{
	// Selection corners used by blueprintcreate
	public static Location point1 = null;
	/**
	 * Both corners are static, so the whole server shares one selection rather than one per
	 * player; blueprintcreate reads whatever values were stored last and refuses to run while
	 * either is null.
	 */
	public static Location point2 = null;
        
	/**
	 * Informational messages, including the economy provider that the paid houses look up, go to
	 * the logger named Minecraft.
	 */
	Logger Log = Logger.getLogger("Minecraft");
	// WorldGuard plugin
	private WorldGuardPlugin getWorldGuard() {
	    // Looked up by name; the instanceof test also returns null when some other plugin is
	    // registered as WorldGuard, so a null check is all a caller needs.
	    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
	 
	    // WorldGuard may not be loaded
	    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
	        return null;
	    }
	 
	    return (WorldGuardPlugin) plugin;
	}
        /**
         * Returns the Vault economy provider, or null when Vault is not loaded, when config.yml
         * turns the economy off, or when no plugin has registered an Economy service; ellshouse
         * and ellbhouse take null as the cue to charge items instead.
         */
        private Economy getVaultEcon() throws IOException {
        Plugin plugin = getServer().getPluginManager().getPlugin("Vault");
        if (plugin == null) {
            return null;
        }
        	String ffName = "plugins/quickhouse/config.yml";
                BufferedReader r = new BufferedReader(new FileReader(ffName));	
  		// Thirteen lines are skipped so that truefalse receives the fourteenth line of config.yml,
  		// the value under the Vault heading, which ellwriteConfig writes as true by default.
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
                String truefalse = r.readLine();
                r.close();
                // Only the exact text false disables the economy; any other value, such as False
                // or no, lets the lookup go on.
                if(truefalse.equals("false"))
                    return null;
                Log.info("Registerserveiceprovider");
            // The provider comes from the Bukkit services manager, so any plugin that registered
            // an Economy implementation is used once Vault is present.
            RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp == null) {
                return null;
            }
            return rsp.getProvider();
    }
	/*
		Enable
	*/
	@Override
	public void onEnable(){
		Log.info("devalpha&devbeta's QuickHouse Plugin enabled");
		PluginManager manager = getServer().getPluginManager();
                // Registers the listener class quickhousebreak with this plugin as its owner.
                manager.registerEvents(new quickhousebreak(), this);
		try {
                    // Absolute paths are built from the working directory, which is also what the
                    // relative plugins/quickhouse paths used everywhere else resolve against, so
                    // both name the same folders.
                    String defdir = System.getProperty("user.dir");
                        ellmakeFolder(defdir+"/plugins/quickhouse");
			ellmakeFolder(defdir+"/plugins/quickhouse/saves");
                        ellmakeFolder(defdir+"/plugins/quickhouse/blueprints");
                        ellmakeFolder(defdir+"/plugins/quickhouse/Custom Items");
		} catch (IOException e) {
			e.printStackTrace();
		}
                // Each default is written only when the file is missing or its first line is
                // empty; config.yml and item.yml must exist before the reads below, and
                // example.yml is placed in Custom Items so the loop further down registers its
                // recipe as well.
                ellwriteConfig("config.yml");
                ellwriteConfig("item.yml");
                ellwriteConfig("example.yml");
                        /*Recipes making start*/
          String ffName = "plugins/quickhouse/item.yml";
          BufferedReader r = null;
          try {
            // item.yml feeds the main recipe; its layout is fixed by ellwriteConfig, with a header
            // line before every value.
            r = new BufferedReader(new FileReader(ffName));
          } catch (FileNotFoundException ex) {
          }
        String line2=" ";
        String line4=" ";
        String line6=" ";
        String rec1=" ";
        String rec2=" ";
        String rec3=" ";
        String rec4=" ";
        String rec5=" ";
        String rec6=" ";
        String rec7=" ";
        String rec8=" ";
        String rec9=" ";
        try {
            // Odd lines are headers and are read only to skip them. Even lines hold the
            // name, item, house and the nine ingredients. As written by default, this gives name
            // "Quickhouse creater", item STICK and lore "basic".
            r.readLine();
            line2 = r.readLine();
            r.readLine();
            line4 = r.readLine();
            r.readLine();
            line6 = r.readLine();
            r.readLine();
            // Each ingredient slot holds a Material name, and the literal text null marks an empty
            // slot that adds nothing to the recipe.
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
        } catch (IOException e) {
        }
    // Material.getMaterial matches the exact enum name, so the item value must be spelled like
    // STICK; the crafted result is always a stack of one.
    ItemStack item = new ItemStack(Material.getMaterial(line4), 1);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(line2);
    meta.setLore(Arrays.asList(new String[]{line6}));
    item.setItemMeta(meta);
    // A shapeless recipe matches its ingredients in any grid position; with the default item.yml
    // one stick and one diamond placed anywhere in the grid craft the named stick.
    ShapelessRecipe recipe = new ShapelessRecipe(item);
    // Ingredients are added in slot order and only for slots not set to null, so a recipe uses up
    // to nine items.
    if(!rec1.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec1));
    if(!rec2.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec2));
    if(!rec3.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec3));
    if(!rec4.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec4));
    if(!rec5.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec5));
    if(!rec6.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec6));
    if(!rec7.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec7));
    if(!rec8.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec8));
    if(!rec9.equals("null"))
        recipe.addIngredient(Material.getMaterial(rec9));
    // Registers the main recipe with the server before the Custom Items files add theirs.
    Bukkit.addRecipe(recipe);
          /*Custom Items*/
           String fName = "plugins/quickhouse/Custom Items/";
           File customItems = new File(fName);
            // Each entry in Custom Items is read as an item definition with the same twenty-four
            // line layout as item.yml, whatever its extension; the folder listing is taken again
            // on each pass of the loop.
            for(int i=0;i<customItems.listFiles().length;i++){
                r = null;
                try {
                  r = new BufferedReader(new FileReader(customItems.listFiles()[i]));
                } catch (FileNotFoundException ex) {
                }
                        // The nine slots are reset to a blank before each file, while the name,
                        // item and house values are simply overwritten by the reads that follow.
                        rec1=" ";
                        rec2=" ";
                        rec3=" ";
                        rec4=" ";
                        rec5=" ";
                        rec6=" ";
                        rec7=" ";
                        rec8=" ";
                        rec9=" ";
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
            } catch (IOException e) {
            }
            
          // Same construction as the main recipe: with the default example.yml this registers a
          // stick named Custom House creator, crafted from a stick, a diamond and a workbench in
          // any arrangement.
          item = new ItemStack(Material.getMaterial(line4), 1);
          meta = item.getItemMeta();
          meta.setDisplayName(line2);
          meta.setLore(Arrays.asList(new String[]{line6}));
          item.setItemMeta(meta);
          recipe = new ShapelessRecipe(item);
          if(!rec1.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec1));
          if(!rec2.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec2));
          if(!rec3.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec3));
          if(!rec4.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec4));
          if(!rec5.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec5));
          if(!rec6.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec6));
          if(!rec7.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec7));
          if(!rec8.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec8));
          if(!rec9.equals("null"))
            recipe.addIngredient(Material.getMaterial(rec9));
          Bukkit.addRecipe(recipe);
        }
    }
	/*
		Disable
	*/
	@Override
	public void onDisable(){
		// Nothing is saved on shutdown; houses, blueprints and markers already live in files
		// written when they were made.
		Log.info("devalpha&devbeta's QuickHouse Plugin Disabled");
	}

	/*
		Commands
	*/
      public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
          
          // qhouse takes a type in args[0]: basic, tent, shouse, bhouse or beacon. The box each
          // type will fill is first checked against WorldGuard, then the matching builder runs if
          // the player holds the permission for that type.
          if(cmd.getName().equalsIgnoreCase("qhouse")){ 
              // Starts true so that without WorldGuard every build is allowed; only a WorldGuard
              // refusal somewhere inside the box clears it.
              boolean region = true;
              			// Returning true after the help text stops Bukkit from also printing the
              			// command's usage.
              			if (args.length < 1){
				sender.sendMessage("Type >/qhouse basic OR >/qhouse tent");
				sender.sendMessage("To remove a basic house or the tent break a block of it");
                                return true;
			}

			if (args.length > 0){
                                WorldGuardPlugin wg = this.getWorldGuard();
                                // The plugin is looked up again here, so inside this block wg is
                                // known to be non-null before canBuild is called on it.
                                Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
                                // WorldGuard may not be loaded
                                if (plugin != null && plugin instanceof WorldGuardPlugin) {
                                    Player player = (Player) sender;
                                    Location blockLocation = player.getLocation();
                                    // Block coordinates of the player's feet; every box below is
                                    // laid out from this point, with the houses and tent starting
                                    // three blocks away along +Z.
                                    int y = blockLocation.getBlockY();
                                    int x= blockLocation.getBlockX();
                                    int z= blockLocation.getBlockZ();
                                    if (args[0].equalsIgnoreCase("basic")){
                                            // The basic house box spans x-2..x+2, y-1..y+3 and
                                            // z+3..z+7, five blocks on each side or 125 in all,
                                            // the same box ellMRbasic saves and rebuilds; a player
                                            // at (10,64,20) gets x 8..12, y 63..67 and z 23..27
                                            // checked.
                                            int minX = x-2;
                                            int maxX = x+2;
                                            int minY = y-1;
                                            int maxY = y+3;
                                            int minZ = z+3;
                                            int maxZ = z+7;
                                            int xx=minX;
                                            int yy=minY;
                                            int zz=minZ;
                                                          for(xx=minX;xx<=maxX;xx++) 
                                                   { 
                                                         for(yy=minY;yy<=maxY;yy++) 
                                                         { 
                                                              for(zz=minZ;zz<=maxZ;zz++)                                                                 
                                                              {
                                                                    Location BlockPos = new Location(player.getWorld(),xx,yy,zz);
                                                                // A single refusal clears region, but the loops keep
                                                                // going over the whole box, so every block is still
                                                                // asked about.
                                                                if (!wg.canBuild(player, BlockPos)){
                                                                    region = false;
                                                                }
                                                             }
                                                         }
                                                   }
                                    }
                                    if (args[0].equalsIgnoreCase("tent")){
                                            // The tent box is two blocks wider, x-3..x+3, giving 7
                                            // by 5 by 5 or 175 blocks, the same box ellMRtent
                                            // saves and rebuilds.
                                            int minX = x-3;
                                            int maxX = x+3;
                                            int minY = y-1;
                                            int maxY = y+3;
                                            int minZ = z+3;
                                            int maxZ = z+7;
                                            int xx=minX;
                                            int yy=minY;
                                            int zz=minZ;
                                                          for(xx=minX;xx<=maxX;xx++) 
                                                   { 
                                                         for(yy=minY;yy<=maxY;yy++) 
                                                         { 
                                                              for(zz=minZ;zz<=maxZ;zz++)                                                                 
                                                              {
                                                                    Location BlockPos = new Location(player.getWorld(),xx,yy,zz);
                                                                if (!wg.canBuild(player, BlockPos)){
                                                                    region = false;
                                                                }
                                                             }
                                                         }
                                                   }
                                    }
                                    // The boxes that ellshouse, ellbhouse and MakeBeacon fill; a
                                    // beacon of height h reaches h blocks out and h+1 down.
                                    int[] box = null;
                                    if (args[0].equalsIgnoreCase("shouse")){
                                            // Bounds are stored as minX, maxX, minY, maxY, minZ,
                                            // maxZ; the small house spans twelve by six by seven
                                            // blocks, from its floor at y-1 to its roof at y+4.
                                            box = new int[]{x-6,x+5,y-1,y+4,z+3,z+9};
                                    }
                                    if (args[0].equalsIgnoreCase("bhouse")){
                                            // The big house box reaches x-20 so it also covers the
                                            // second house and the connecting hall that ellbhouse
                                            // adds, and z+16 for the second house's back wall.
                                            box = new int[]{x-20,x+5,y-1,y+4,z+3,z+16};
                                    }
                                    if (args[0].equalsIgnoreCase("beacon")){
                                            // h mirrors the height the beacon branch will use: 2
                                            // when only beacon is given, 3 when a block type is
                                            // given without a height, and otherwise the typed
                                            // height capped at 3; /qhouse beacon gold 5 is checked
                                            // as h = 3 and then refused by the height test. A
                                            // negative height gives an empty box, so nothing is
                                            // checked.
                                            int h = args.length<2 ? 2 : args.length<3 ? 3 : Math.min(3, Integer.valueOf(args[2]));
                                            // For h = 2 at y = 64 the box covers y 61..63 and five
                                            // blocks across on X and Z, exactly the beacon block
                                            // at y-1 and the 3 by 3 and 5 by 5 layers below it.
                                            box = new int[]{x-h,x+h,y-1-h,y-1,z-h,z+h};
                                    }
                                    if (box != null){
                                            // One loop serves the three fixed boxes; box stays
                                            // null for basic, tent and unknown types, so this loop
                                            // runs only for shouse, bhouse and beacon.
                                            for(int xx=box[0];xx<=box[1];xx++)
                                                    for(int yy=box[2];yy<=box[3];yy++)
                                                            for(int zz=box[4];zz<=box[5];zz++)
                                                                if (!wg.canBuild(player, new Location(player.getWorld(),xx,yy,zz))){
                                                                    region = false;
                                                                }
                                    }
                                }
                                // A protected block in the box of any house type or beacon refuses
                                // the build.
                                if(region){
                                // Coordinates are read again because the ones above exist only
                                // inside the WorldGuard block, which is skipped entirely when
                                // WorldGuard is absent.
                                Player player = (Player) sender;
                                Location blockLocation = player.getLocation();
                                int y = blockLocation.getBlockY();
                                int x= blockLocation.getBlockX();
                                int z= blockLocation.getBlockZ();
                                World currentWorld = player.getWorld();
                                // The beacon needs its own permission; without it this branch is
                                // skipped.
                                if (args[0].equalsIgnoreCase("beacon") &&
                                        player.hasPermission("quickhouse.qhouse.beacon")){
				   // With no further arguments a diamond beacon of height 2 is built and the
				   // method returns at once.
				   if(args.length<=1){
                                        player.sendMessage("Generating default beacon");
                                        MakeBeacon(player.getLocation(),Material.DIAMOND_BLOCK,2);
                                        player.sendMessage("(You can customise a new one /qhouse beacon <block type> <height>)");
                                    return true;
                                    }
                                    // type stays null unless args[1] names one of the four allowed
                                    // blocks, and in that case go is already false, so MakeBeacon
                                    // is never reached with a null type.
                                    Material type = null;
                                    int height = 3;
                                    boolean go = true;
                                    if(args[1]!=null){
                                        String t = args[1];
                                        // Names are compared without regard to case, so Gold and
                                        // GOLD both pick the gold block.
                                        if(!t.equalsIgnoreCase("diamond") &&
                                                !t.equalsIgnoreCase("gold") &&
                                                !t.equalsIgnoreCase("emerald") &&
                                                !t.equalsIgnoreCase("iron")){
                                            player.sendMessage("Types: diamond,iron,emerald and gold");
                                            go = false;
                                        }else{
                                        if(t.equalsIgnoreCase("diamond"))
                                            type = Material.DIAMOND_BLOCK;
                                        if(t.equalsIgnoreCase("gold"))
                                            type = Material.GOLD_BLOCK;
                                        if(t.equalsIgnoreCase("emerald"))
                                            type = Material.EMERALD_BLOCK;
                                        if(t.equalsIgnoreCase("iron"))
                                            type = Material.IRON_BLOCK;
                                        }
                                    }
                                    // The height defaults to 3 when only a block type is given,
                                    // the same default the WorldGuard box above assumed.
                                    if(args.length>2 && args[2]!=null){
                                        String t = args[2];
                                        height = Integer.valueOf(t);
                                    }
                                            // Only heights 0 to 3 pass both tests; height 0 builds
                                            // the beacon block alone, since MakeBeacon adds layers
                                            // only for heights above 0.
                                            if(height>3){
                                                player.sendMessage("You cannot have a beacon height bigger than 3");
                                                go = false;
                                        }
                                            
                                            if(height<0){
                                                player.sendMessage("You cannot have a beacon height less than 0");
                                                go = false;
                                        }
                                            
                                    // Both error messages can be sent in one call, because each
                                    // test clears go without returning.
                                    if(go){
                                        player.sendMessage("Generating custom beacon");
                                        MakeBeacon(player.getLocation(),type,height);
                                    }
                                }

if (args[0].equalsIgnoreCase("basic")){	
            if(player.hasPermission("quickhouse.qhouse.basic")){
                        // The name uses the sender's toString(), the same text ellMRbasic passes
                        // to ellwriteToFile when it saves the blocks it replaces, so that save
                        // file doubles as the one-house-per-player marker until ellreadfromFile
                        // restores and deletes it.
                        boolean exists = (new File("plugins/quickhouse/saves/"+sender+".DAT")).exists();
                        // The house has already been made
			if (exists){
				sender.sendMessage(" You already have a house!");
				sender.sendMessage("---------***--------------");
				sender.sendMessage("  New House NOT created  ");
				sender.sendMessage("---------***--------------");
			}
                        // You can make a new house
			else {
                                  
				try {
					// ellMRbasic reads the position from the player again, and it may still
					// refuse, for example outside the time bracket or when the area is occupied
					// and replacing is off.
					ellMRbasic(currentWorld, sender, x,y,z);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
             }else{
                   sender.sendMessage("You don't have permission!");
            }	
 }
if (args[0].equalsIgnoreCase("tent")){	
            if(player.hasPermission("quickhouse.qhouse.tent")){
                        // The tent keeps its own marker, the sender's text followed by t.DAT, so a
                        // player can have one basic house and one tent at the same time.
                        boolean exists = (new File("plugins/quickhouse/saves/"+sender+"t.DAT")).exists();
                        // The tent has already been made
			if (exists){
				sender.sendMessage(" You already have a house!");
				sender.sendMessage("---------***--------------");
				sender.sendMessage("  \tNew tent NOT created  ");
				sender.sendMessage("---------***--------------");
			}
                        // You can make a new tent
			else {
                                  
				try {
					ellMRtent(currentWorld, sender, x,y,z);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
             }else{
                   sender.sendMessage("You don't have permission!");
            }	
}
if (args[0].equalsIgnoreCase("shouse")){	
if(player.hasPermission("quickhouse.qhouse.shouse")){
				try {
					// The small house checks no marker and keeps no save file, so it can be built
					// again as often as the player pays; payment and building both happen inside
					// ellshouse.
					ellshouse(currentWorld, sender,args[0]);
				} catch (IOException e) {
					e.printStackTrace();
				}	
             }else{
                   sender.sendMessage("You don't have permission!");
            }	
 }
if (args[0].equalsIgnoreCase("bhouse")){	
 			
            if(player.hasPermission("quickhouse.qhouse.bhouse")){
                                  
				try {
					// Same as the small house: no marker is checked, and payment and building
					// happen inside ellbhouse.
					ellbhouse(currentWorld, sender,args[0]);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
             }else{
                   sender.sendMessage("You don't have permission!");
            }	
                        
	 }
                            
                }else{
                       // Sent when any block of the checked box is outside the player's WorldGuard
                       // build rights; nothing is built or charged in that case.
                       sender.sendMessage(ChatColor.RED+"There is a protect region nearby!");
                }
			}

              // Returning false makes Bukkit send the command's usage text: only for an unknown
              // house type.
              return Arrays.asList("basic","tent","shouse","bhouse","beacon").contains(args[0].toLowerCase());
          }
          // qhcustom builds a structure from blueprints/<name>.txt, placed relative to the player
          // with the offsets in saves/<name>_player.txt and, for free blueprints, with block data
          // from saves/<name>_datavalues.txt; the player needs the quickhouse.qhcustom permission
          // for that name.
          if(cmd.getName().equalsIgnoreCase("qhcustom")){ 
              if (args.length < 1){
				sender.sendMessage("Type >/qhcustom <housename>");
                                // Without a name the command lists the files in blueprints with
                                // .txt removed; anything else in that folder is listed under its
                                // full name.
                                File[] customhouses = new File("plugins/quickhouse/blueprints/").listFiles();
                                sender.sendMessage("Available houses are: ");
              for (File currentsave : customhouses) {
                  if(currentsave.exists()){
                    sender.sendMessage(currentsave.getName().replace(".txt", ""));
                  }
              }
				return true;
			}
              if (args.length > 0){
                  // Both paths built from the typed name must resolve inside their folders, so a
                  // name such as ../config is rejected before any file is opened.
                  if(!isInFolder("plugins/quickhouse/blueprints/", args[0]+".txt")
                          || !isInFolder("plugins/quickhouse/saves/", args[0]+"_player.txt")){
                      sender.sendMessage("No such house!");
                      return true;
                  }
                  Player player = (Player) sender;
                  Location blockLocation = player.getLocation();
                  String xoffset = null;
                  String yoffset= null;
                  String zoffset= null;
                  try {
                    // The offsets file holds three lines written by blueprintcreate: how far the
                    // player stood from the minimum corner on X, Y and Z. A missing file or
                    // missing lines leave the offsets at 0, putting the corner at the player's
                    // block.
                    if((new File("plugins/quickhouse/saves/"+args[0]+"_player.txt")).exists()){
                        BufferedReader r = new BufferedReader(new FileReader("plugins/quickhouse/saves/"+args[0]+"_player.txt")); 	
                        xoffset = r.readLine();
                        yoffset = r.readLine();
                        zoffset = r.readLine();
                        r.close();
                    }
                  }catch (IOException ex) {
                        ex.printStackTrace();
                  }
                  int xo = 0;
                  int yo = 0;
                  int zo = 0;
                  if(xoffset!=null){
                      xo = Integer.valueOf(xoffset);
                  }
                  if(yoffset!=null){
                      yo = Integer.valueOf(yoffset);
                  }
                  if(zoffset!=null){
                      zo = Integer.valueOf(zoffset);
                  }
                // Subtracting the offsets puts the structure where it stood relative to its maker:
                // a blueprint recorded with its corner at (100,60,200) while standing at
                // (103,61,198) stores 3, 1 and -2, and a player at (0,70,0) later gets the corner
                // at (-3,69,2).
                int y = blockLocation.getBlockY() - yo;
                int x = blockLocation.getBlockX() - xo;
                int z = blockLocation.getBlockZ() - zo;
                World currentWorld = player.getWorld();
              if((new File("plugins/quickhouse/blueprints/"+args[0]+".txt")).exists()){
                    Scanner scan = null;
                    Scanner dascan = null;
                      try {
                          // The two files are read in lockstep, line for line, because
                          // blueprintcreate writes block ids and data values with the same layout.
                          scan = new Scanner(new File("plugins/quickhouse/blueprints/"+args[0]+".txt"));
                          dascan = new Scanner(new File("plugins/quickhouse/saves/"+args[0]+"_datavalues.txt"));
                      } catch (FileNotFoundException ex) {
                          ex.printStackTrace();
                      }
                    int[] arraydims = new int[3];
                    // The first line holds the sizes as width,height,length, each already one more
                    // than the difference between the corners; the data file repeats them and its
                    // copy is read only to move past it.
                    String s = scan.nextLine();
                    Scanner read = new Scanner(s);
                    read.useDelimiter(",");
                    
                    String das = dascan.nextLine();
                    Scanner daread = new Scanner(das);
                    daread.useDelimiter(",");
                    arraydims[0] = read.nextInt(); 
                    arraydims[1] = read.nextInt(); 
                    arraydims[2] = read.nextInt();
                    daread.nextInt();
                    daread.nextInt();
                    daread.nextInt();
                    int xsize = arraydims[0];
                    int ysize = arraydims[1];
                    int zsize = arraydims[2];
                    boolean region = true;
                    WorldGuardPlugin wg = this.getWorldGuard();
                    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
                    // WorldGuard may not be loaded
                    if (plugin != null && plugin instanceof WorldGuardPlugin) {
                        // Upper bounds are exclusive, so a size of 5 starting at x = 10 checks x
                        // 10..14, the same blocks the build loops fill.
                        for(int rx=x;rx<x+xsize;rx++){
                            for(int ry=y;ry<y+ysize;ry++){
                                for(int rz=z;rz<z+zsize;rz++){
                                    Location BlockPos = new Location(player.getWorld(),rx,ry,rz);
                                    if (!wg.canBuild(player, BlockPos)){
                                        region = false;
                                    }
                                }
                            }
                        }
                    }
                    if(region){
                     if(player.hasPermission("quickhouse.qhcustom."+args[0])){ 
                        // The second line decides the mode: blueprintcreate writes true, which
                        // means a free build whose replaced blocks are saved; any other line is
                        // read as an item id and an amount to pay.
                        String s22 = scan.nextLine();
                        Scanner read22 = new Scanner(s22);
                        read22.useDelimiter(",");
                    
                        String das22 = dascan.nextLine();
                        Scanner daread22 = new Scanner(das22);
                        daread22.useDelimiter(",");
                        if("true".equals(s22)){
                         // This marker is the bounds file written by ellwriteToFileSave just
                         // below, named with customs; the block save from ellwriteToFile uses
                         // custom without the s.
                         boolean exists = (new File("plugins/quickhouse/saves/"+sender+"customs.DAT")).exists();
                         if(!exists){
                                sender.sendMessage("Making Custom house "+args[0]+"!");
                                         // Maximum corners are inclusive because ellwriteToFile
                                         // loops with <=; a size of 5 from x = 10 gives maxX = 14.
                                         int maxX = xsize-1+x;
                                         int maxY = ysize-1+y;
                                         int maxZ = zsize-1+z;
					// The replaced blocks are saved and cleared to air before anything is placed,
					// so the save holds the world as it was and the structure is built into an
					// empty box.
					ellwriteToFile(sender+"custom.DAT", sender, currentWorld,x,y,z,x, maxX, y, maxY,z, maxZ);
                                        ellwriteToFileSave(sender+"customs.DAT", sender, currentWorld,x,y,z,x, maxX, y, maxY,z, maxZ);
                                        int nx = 0;
                                        int ny = 0;
                                        int nz = 0;
                                        // Layers go up in Y, each layer has one text line per Z
                                        // row, and each row lists xsize values along X, matching
                                        // the order in which blueprintcreate wrote them.
                                        for(ny=0;ny<=ysize-1;ny++){
                                            for(nz=0;nz<=zsize-1;nz++){
                                                String s2 = scan.nextLine();
                                                Scanner read2 = new Scanner(s2);
                                                read2.useDelimiter(",");
                    
                                                String das2 = dascan.nextLine();
                                                Scanner daread2 = new Scanner(das2);
                                                daread2.useDelimiter(",");
                                            for(nx=0;nx<=xsize-1;nx++){
                                                          int mat = read2.nextInt();
                                                          // Ids and data values come from the same position in
                                                          // the two files, so a row in one must hold as many
                                                          // numbers as the matching row in the other.
                                                          int data = daread2.nextInt();
                                                          int BX = nx+x;
                                                          int BY = ny+y;
                                                          int BZ = nz+z; 
                                                         
                                                                    // Negative ids are doors, beds and stairs
                                                                    if (mat < 0){
                                                                        // These codes do not come from blueprintcreate,
                                                                        // which writes the world's block ids; a hand-edited
                                                                        // blueprint uses them to ask for two-block doors and
                                                                        // beds or stairs with a set data value: -1 is a
                                                                        // wooden door, -3 a bed reaching into z+1, -5 an
                                                                        // iron door, and -10, -20, -30 and -40 are wooden
                                                                        // stairs with data 3, 2, 1 and 0.
                                                                        if (mat == -1){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
                                                                                FrontBlock72.getBlock().setData ((byte) 1);
                                                                                Location FrontBlock73 = new Location(currentWorld,BX,BY+1,BZ);
                                                                                FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
                                                                                FrontBlock73.getBlock().setData ((byte) -24);
                                                                        }
                                                                        if (mat == -3){
                                                                                Location FrontBlock70 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock70.getBlock().setType(Material.BED_BLOCK);
                                                                                FrontBlock70.getBlock().setData ((byte) 0);
                                                                                Location FrontBlock71 = new Location(currentWorld,BX,BY,BZ + 1);
                                                                                FrontBlock71.getBlock().setType(Material.BED_BLOCK);
                                                                                FrontBlock71.getBlock().setData ((byte) 8);
                                                                        }
                                                                        if (mat == -5){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.IRON_DOOR);
                                                                                FrontBlock72.getBlock().setData ((byte) 1);
                                                                                Location FrontBlock73 = new Location(currentWorld,BX,BY+1,BZ);
                                                                                FrontBlock73.getBlock().setType(Material.IRON_DOOR);
                                                                                FrontBlock73.getBlock().setData ((byte) -24);
                                                                        }
                                                                        if (mat == -10){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.WOOD_STAIRS);
                                                                                FrontBlock72.getBlock().setData ((byte) 3);
                                                                        }
                                                                        if (mat == -20){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.WOOD_STAIRS);
                                                                                FrontBlock72.getBlock().setData ((byte) 2);
                                                                        }
                                                                        if (mat == -30){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.WOOD_STAIRS);
                                                                                FrontBlock72.getBlock().setData ((byte) 1);
                                                                        }
                                                                        if (mat == -40){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.WOOD_STAIRS);
                                                                                FrontBlock72.getBlock().setData ((byte) 0);
                                                                        }
                                                                    }else{
                         // A door or bed id read from the world is rebuilt as a whole two-block
                         // piece with fixed data, ignoring the data file for that cell.
                         if (mat == Material.WOODEN_DOOR.getId()){
                         Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                         FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
                         FrontBlock72.getBlock().setData ((byte) 1);
                         Location FrontBlock73 = new Location(currentWorld,BX,BY+1,BZ);
                         FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
                         FrontBlock73.getBlock().setData ((byte) -24);
                         }else{
                         if (mat == Material.BED_BLOCK.getId()){
             			Location FrontBlock70 = new Location(currentWorld,BX,BY,BZ);
          			FrontBlock70.getBlock().setType(Material.BED_BLOCK);
          			FrontBlock70.getBlock().setData ((byte) 0);
          			Location FrontBlock71 = new Location(currentWorld,BX,BY,BZ + 1);
          			FrontBlock71.getBlock().setType(Material.BED_BLOCK);
          			FrontBlock71.getBlock().setData ((byte) 8);
                        }else{
                                    // Every other id is placed with setTypeId and then given the
                                    // data value saved at the same position.
                                    Location FrontBlock6 = new Location(currentWorld,BX,BY,BZ);
                                    FrontBlock6.getBlock().setTypeId(mat);
                                    FrontBlock6.getBlock().setData((byte) data); 
                         }}}
                                            }
                                            }
                                            // Skip the ":" line that ends each layer
                                            scan.nextLine();
                                            // The data file has the same layer separator, and
                                            // skipping it here keeps both readers on matching
                                            // rows.
                                            dascan.nextLine();
                                        }
                         }else{
                                             // The customs marker already exists, so nothing is
                                             // saved or built.
                                             sender.sendMessage("You already have a house!");
                         }
                        }else{
                                // The second blueprint line holds the item id and amount to pay
                                int bid = read22.nextInt();
                                // The price line reads like 4,10, meaning ten items of id 4.
                                int numb = read22.nextInt();
                                PlayerInventory inventory = player.getInventory();
                                ItemStack price = new ItemStack(bid, numb);
                               // Only the first stack of that type is checked and reduced, so it
                               // alone must hold the price: a first stack of 12 against a price of
                               // 10 leaves 2.
                               if(inventory.contains(price.getType()) && inventory.getItem(inventory.first(price.getType())).getAmount()>=price.getAmount()){
                            inventory.getItem(inventory.first(price.getType())).setAmount(inventory.getItem(inventory.first(price.getType())).getAmount()-price.getAmount());
                      sender.sendMessage(ChatColor.GREEN + "You are making a custom house!");
                                        // The paid build saves nothing and does not read the data
                                        // file, so blocks are placed with their default data and
                                        // only the -1 and -3 codes get special handling.
                                        int nx = 0;
                                        int ny = 0;
                                        int nz = 0;
                                        for(ny=0;ny<=ysize-1;ny++){
                                            for(nz=0;nz<=zsize-1;nz++){
                                                String s2 = scan.nextLine();
                                                Scanner read2 = new Scanner(s2);
                                                read2.useDelimiter(",");
                                            for(nx=0;nx<=xsize-1;nx++){
                                                          int mat = read2.nextInt();
                                                          int BX = nx+x;
                                                          int BY = ny+y;
                                                          int BZ = nz+z; 
                                                         
                                                                    if (mat < 0){
                                                                        if (mat == -1){
                                                                                Location FrontBlock72 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
                                                                                FrontBlock72.getBlock().setData ((byte) 1);
                                                                                Location FrontBlock73 = new Location(currentWorld,BX,BY+1,BZ);
                                                                                FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
                                                                                FrontBlock73.getBlock().setData ((byte) -24);
                                                                        }
                                                                        if (mat == -3){
                                                                                Location FrontBlock70 = new Location(currentWorld,BX,BY,BZ);
                                                                                FrontBlock70.getBlock().setType(Material.BED_BLOCK);
                                                                                FrontBlock70.getBlock().setData ((byte) 0);
                                                                                Location FrontBlock71 = new Location(currentWorld,BX,BY,BZ + 1);
                                                                                FrontBlock71.getBlock().setType(Material.BED_BLOCK);
                                                                                FrontBlock71.getBlock().setData ((byte) 8);
                                                                        }
                                                                    }else{
                                                                            Location FrontBlock6 = new Location(currentWorld,BX,BY,BZ);
                                                                            FrontBlock6.getBlock().setTypeId(mat);
                                                                    }}
                                            }
                                            // Moves past the : line that closes each layer; the
                                            // data file is not read on this path.
                                            scan.nextLine();
                                        }
                               }else{
                           sender.sendMessage(ChatColor.RED + "You don't have enough!");
                               }
                        }
                     }else{
                        // Sent when the player lacks the permission for this house name; the
                        // WorldGuard check has already run by then.
                        sender.sendMessage("You don't have permission");
                     }
                    }else{
                        sender.sendMessage(ChatColor.RED+"There is a protect region nearby!");
                    }
                    // Both scanners are closed here whether or not anything was built.
                    scan.close();
                    dascan.close();
              }else{
                sender.sendMessage("No such house!");
              }
              }
          }
              
          // blueprintcreate records the box between point1 and point2 in three files named after
          // args[0]: block ids in blueprints/<name>.txt, data values in
          // saves/<name>_datavalues.txt and the player's offsets in saves/<name>_player.txt.
          if(cmd.getName().equalsIgnoreCase("blueprintcreate")){ 
              if (args.length < 1){
				sender.sendMessage("Please enter the name of a house!");
                                return true;
			}if(point1!=null){
                    if(point2!=null){
                       // The name must keep both files inside their folders; a name with .. that
                       // escapes either folder is refused.
                       if(!isInFolder("plugins/quickhouse/blueprints/", args[0]+".txt")
                               || !isInFolder("plugins/quickhouse/saves/", args[0]+"_datavalues.txt")){
                           sender.sendMessage("Please enter a valid name for the house!");
                           return true;
                       }
                       // An existing blueprint is never overwritten; only the blueprint file is
                       // checked, and the other two files are rewritten whenever a new blueprint
                       // of that name is made.
                       boolean exists = (new File("plugins/quickhouse/blueprints/"+args[0]+".txt")).exists();
                        // The blueprint has already been made
			if (exists){
				sender.sendMessage("You already have a house with that name!");
			}
                        // You can make a new blueprint
			else {
                    try{
                    FileWriter writer = new FileWriter("plugins/quickhouse/blueprints/"+args[0]+".txt");
                    String eol = System.getProperty("line.separator");
                    int point1X = point1.getBlockX();
                    int point1Y = point1.getBlockY();
                    int point1Z = point1.getBlockZ();
                    int point2X = point2.getBlockX();
                    int point2Y = point2.getBlockY();
                    int point2Z = point2.getBlockZ();
                    World world = point1.getWorld();
                    // The size of the region are calculated.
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
                    // For each axis the corners are sorted into min and max and the span is their
                    // difference, so the size is span plus one: corners at x = 5 and x = 2 give
                    // minX 2, maxX 5, width 3 and four columns.
                    if(point1X>point2X){
                      width = point1X-point2X;
                        maxX = point1X;
                        minX = point2X;
                    }else{
                      width = point2X-point1X;
                       minX = point1X;
                        maxX = point2X;
                    }
                    if(point1Y>point2Y){
                      height = point1Y-point2Y;
                      maxY = point1Y;
                        minY = point2Y;
                    }else{
                      height = point2Y-point1Y;
                        maxY = point2Y;
                       minY = point1Y;
                    }
                    if(point1Z>point2Z){
                      length = point1Z-point2Z;
                        maxZ = point1Z;
                        minZ = point2Z;
                    }else{
                      length = point2Z-point1Z;
                       maxZ = point2Z;
                       minZ = point1Z;
                    }
                    // The header carries the sizes that qhcustom reads to bound its loops and its
                    // WorldGuard check.
                    writer.write((width+1)+","+(height+1)+","+(length+1)+eol);
                    // Every new blueprint is marked free with true; a priced blueprint needs this
                    // line edited to an item id and amount.
                    writer.write("true"+eol);
                    // Layers by Y, one text line per Z row, values along X each followed by a
                    // comma, and a : line after each layer; a region 2 wide, 1 high and 2 long is
                    // written as two lines of two ids and one : line.
                    for(Y=minY;Y<=maxY;Y++){
                            for(Z=minZ;Z<=maxZ;Z++){
                                for(X=minX;X<=maxX;X++){
                                    Location block = new Location(world,X,Y,Z);
                                    int id = block.getBlock().getTypeId();
                                    writer.write(id+",");
                                }
                                writer.write(eol);
                            }
                        writer.write(":"+eol);   
                    }
                    writer.close();     
                    // The data file repeats the same header, mode line and layout with getData
                    // values, so qhcustom can read both files row for row.
                    writer = new FileWriter("plugins/quickhouse/saves/"+args[0]+"_datavalues.txt");
                    writer.write((width+1)+","+(height+1)+","+(length+1)+eol);
                    writer.write("true"+eol);
                    for(Y=minY;Y<=maxY;Y++){
                            for(Z=minZ;Z<=maxZ;Z++){
                                for(X=minX;X<=maxX;X++){
                                    Location block = new Location(world,X,Y,Z);
                                    int id = block.getBlock().getData();
                                    writer.write(id+",");
                                }
                                writer.write(eol);
                            }
                        writer.write(":"+eol);   
                    }
                    writer.close();    
                    // Offsets of the player's block from the minimum corner, which qhcustom
                    // subtracts from the builder's position to place the copy the same way.
                    writer = new FileWriter("plugins/quickhouse/saves/"+args[0]+"_player.txt");
                    eol = System.getProperty("line.separator");
                    Player player = (Player) sender;
                    writer.write((player.getLocation().getBlockX()-minX)+eol);
                    writer.write((player.getLocation().getBlockY()-minY)+eol);
                    writer.write((player.getLocation().getBlockZ()-minZ)+eol);
                    writer.close();
                    }catch(IOException e){
                        // A half-written blueprint is dropped, so the name stays free.
                        new File("plugins/quickhouse/blueprints/"+args[0]+".txt").delete();
                        sender.sendMessage(ChatColor.RED+"Blueprint not created: "+e.getMessage());
                        return true;
                    }
                                // Reached only when all three files were written, since an
                                // IOException returns earlier.
                                sender.sendMessage("Blueprint Created!");
                }
		}else{sender.sendMessage("Please make a selection first!");}
	}else{sender.sendMessage("Please make a selection first!");}
                 
          }
            // qhcustom, blueprintcreate and any other command routed here always report success,
            // so Bukkit never prints usage for them.
            return true;
      }
    /**
     * Builds a beacon one block below the given location with a stepped pyramid under it: a 3 by 3
     * layer for height 1 and up, 5 by 5 for 2 and up and 7 by 7 for 3, each one level lower and
     * all of the given type. Height 0 places the beacon alone, and heights above 3 build the same
     * as 3.
     */
    private void MakeBeacon(Location location, Material type, int height) {
        //beacon in ground
        Block block = location.getBlock().getRelative(BlockFace.DOWN);
        block.setType(Material.BEACON);

        if (height > 0) {            
            //beaconx3
            block = block.getRelative(BlockFace.DOWN);
            block.setType(type);
            // The centre plus its eight neighbours make the 3 by 3 layer.
            block.getRelative(BlockFace.NORTH).setType(type);
            block.getRelative(BlockFace.SOUTH).setType(type);
            block.getRelative(BlockFace.EAST).setType(type);
            block.getRelative(BlockFace.WEST).setType(type);
            block.getRelative(BlockFace.NORTH_EAST).setType(type);
            block.getRelative(BlockFace.NORTH_WEST).setType(type);
            block.getRelative(BlockFace.SOUTH_EAST).setType(type);
            block.getRelative(BlockFace.SOUTH_WEST).setType(type);
            
            if (height > 1) {
            //beaconx5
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
            
            // The 5 by 5 layer is the inner 3 by 3 plus a ring of sixteen: the four edge centres
            // two blocks out, the four corners two blocks out diagonally, and the eight blocks
            // beside those corners.
            block.getRelative(BlockFace.NORTH, 2).setType(type);
            block.getRelative(BlockFace.SOUTH, 2).setType(type);
            block.getRelative(BlockFace.EAST, 2).setType(type);
            block.getRelative(BlockFace.WEST, 2).setType(type);
            
            block.getRelative(BlockFace.NORTH_EAST, 2).setType(type);
            block.getRelative(BlockFace.NORTH_WEST, 2).setType(type);
            block.getRelative(BlockFace.SOUTH_EAST, 2).setType(type);
            block.getRelative(BlockFace.SOUTH_WEST, 2).setType(type);
            
            // Stepping -1 from a corner moves back toward the centre: NORTH_EAST by 2 then NORTH
            // by -1 lands one block in from that corner along Z, filling the gap between corner
            // and edge centre.
            block.getRelative(BlockFace.NORTH_EAST, 2).getRelative(BlockFace.NORTH, -1).setType(type);
            block.getRelative(BlockFace.NORTH_EAST, 2).getRelative(BlockFace.EAST, -1).setType(type);
            block.getRelative(BlockFace.NORTH_WEST, 2).getRelative(BlockFace.NORTH, -1).setType(type);
            block.getRelative(BlockFace.NORTH_WEST, 2).getRelative(BlockFace.WEST, -1).setType(type);
            block.getRelative(BlockFace.SOUTH_EAST, 2).getRelative(BlockFace.SOUTH, -1).setType(type);
            block.getRelative(BlockFace.SOUTH_EAST, 2).getRelative(BlockFace.EAST, -1).setType(type);
            block.getRelative(BlockFace.SOUTH_WEST, 2).getRelative(BlockFace.SOUTH, -1).setType(type);
            block.getRelative(BlockFace.SOUTH_WEST, 2).getRelative(BlockFace.WEST, -1).setType(type);
                if (height > 2) {
                //beaconx7
                block = block.getRelative(BlockFace.DOWN);
                Location mid = block.getLocation();
                
                    // The 7 by 7 layer is filled with a plain loop from three blocks either side
                    // of its centre, 49 blocks in all.
                    int SX = mid.getBlockX()-3;
                    int SZ = mid.getBlockZ()-3;
                    int EX = mid.getBlockX()+3;
                    int EZ = mid.getBlockZ()+3;

                    for (int x = SX; x<=EX; x++){
                        for (int z = SZ; z<=EZ; z++){
                            Location loca = new Location(block.getWorld(),x,block.getY(),z);
                            loca.getBlock().setType(type);
                        }
                    }}}}
    }
    // Checks that a file name resolves to a location within the given folder
    private static boolean isInFolder(String folder, String name) {
        try {
            // The separator is appended so that a sibling folder whose name merely starts with the
            // same text, such as blueprints2 next to blueprints, does not pass the prefix test.
            String basePath = new File(folder).getCanonicalPath() + File.separator;
            // getCanonicalPath resolves .. and symbolic links, so the test is made on the real
            // location; an IOException while resolving counts as outside.
            return new File(folder, name).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
	/**
	 * Builds the small house after payment, first through the Vault economy for the shousecost
	 * amount and, if that is off or refused, with iron ingots counted by the fourth line of
	 * config.yml. The house goes up at the player's block and nothing it replaces is saved; it is
	 * a 12 by 7 wooden box with glass fronts, an inner wall and three torches.
	 */
	public void ellshouse(World currentWorld, CommandSender sender, String args) throws IOException{
	Player player = (Player) sender;
	Location blockLocation = player.getLocation();
	int y = blockLocation.getBlockY();
	int x= blockLocation.getBlockX();
	int z= blockLocation.getBlockZ();
        String ffName = "plugins/quickhouse/config.yml";
        BufferedReader r = new BufferedReader(new FileReader(ffName)); 	
		// create strings
		String MR = "";
		String TF = "";
		String SH = "";
		int cost = 0;
		String CH = "";
		int CHC = 0;
		// create futher strings
		String line1 = " ";
    		String line2 = " ";
    		String line3 = " ";
    		String line4 = " ";
    		String line5 = " ";
    		String line6 = " ";
    		// read data in file
		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();
    		// make strings equal to string
		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		// The first six lines are taken by position: cost, the fourth, is the iron ingot price and
		// CHC, the sixth, the diamond price; Integer.valueOf turns each into a number and throws
		// NumberFormatException on other text before any payment.
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
                boolean makehouse = false;
                /*Use of Economy(vault)*/
                        Economy econ = this.getVaultEcon();
                        Log.info(econ+"");
                        if (econ != null){
                         // Withdraw player funds
                         EconomyResponse withdrawal = econ.withdrawPlayer(player.getName(),shousecost());
                         if(withdrawal.transactionSuccess()){ 
                          player.sendMessage(ChatColor.GREEN + "" + shousecost() +" was taken from your account. You now have "+withdrawal.balance+" in your account."); 
                          makehouse = true;
                         }
                         else {
                          // After a refused withdrawal the player sees the economy's error and
                          // item payment is still tried, so enough iron builds the house without
                          // money.
                          player.sendMessage(ChatColor.RED + String.format("%s", withdrawal.errorMessage)); 
                         }
                        }
                
                /* Pay with items if the economy did not pay */
                if(!makehouse){
                  PlayerInventory inventory = player.getInventory();
                  // The ingot count comes from the fourth config line, 50 by default.
                  ItemStack ironIngots = new ItemStack(Material.IRON_INGOT, cost);
              // Checks for iron ingots
                    if (inventory.contains(ironIngots.getType())){
          // Figures out the number of iron ingots in the first stack
                        int firstStackAmount = inventory.getItem(inventory.first(ironIngots.getType())).getAmount();
          // If the amount you have is at least the number needed to buy
                        if(firstStackAmount>=ironIngots.getAmount()){   
                makehouse=true; 
                // Only the first stack of ingots is read and reduced, so it must hold the full
                // price by itself: 64 ingots there against a price of 50 leaves 14.
                inventory.getItem(inventory.first(ironIngots.getType())).setAmount(firstStackAmount-ironIngots.getAmount());
                        }else{
                        sender.sendMessage(ChatColor.RED + "You don't have enough. You need " + cost + " Iron Ingots");
              }          
                           }else{
                        sender.sendMessage(ChatColor.RED + "You don't have enough. You need " + cost + " Iron Ingots");
                         }
                    
                    }
                if(makehouse){
		// Basic Small House
		sender.sendMessage(ChatColor.GREEN + "You are making a small house!");
		/*Grid area*/
		Makeblocks(sender,currentWorld, x,y,z, x-6,x+5, y,y+3, z+3,z+3, Material.WOOD);
		// With the front wall at z+3 placed, the back wall at z+9 and the side walls at x-6 and
		// x+5 close a 12 by 7 outline four blocks high; the roof at y+4 sits one block inside the
		// walls on every side.
		Makeblocks(sender,currentWorld, x,y,z, x-6,x+5, y,y+3, z+9,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-6,x-6, y,y+3, z+3,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x+5,x+5, y,y+3, z+3,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-5,x+4, y+4,y+4, z+4,z+8, Material.WOOD);
		/*Doorway*/
		Makeblocks(sender,currentWorld, x,y,z, x-5,x-3, y+1,y+2, z+3,z+3, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+4, y+1,y+2, z+3,z+3, Material.GLASS);
		// Clearing two blocks wide and two high at x-1..x opens the entrance in the front wall,
		// with glass windows on either side.
		Makeblocks(sender,currentWorld, x,y,z, x-1,x, y,y+1, z+3,z+3, Material.AIR);
		
		// Floor
		Makeblocks(sender,currentWorld, x,y,z, x-6,x+5, y-1,y-1, z+4,z+8, Material.WOOD);
               
                // A solid wall at x-2 runs from floor to roof and splits the inside into two
                // rooms; the two air blocks set further down cut a passage through it at z+6.
                Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y,y+4, z+4,z+8, Material.WOOD);
                
		// Make Torches (in case no light)
		
		Location FrontBlock = new Location(currentWorld,x,y+2,z+8);
    		FrontBlock.getBlock().setType(Material.TORCH);
    		Location FrontBlock1 = new Location(currentWorld,x-4,y+2,z+8);
    		FrontBlock1.getBlock().setType(Material.TORCH);
    		Location FrontBlock2 = new Location(currentWorld,x+4,y+2,z+8);
    		FrontBlock2.getBlock().setType(Material.TORCH);
   		
		// Stairs
 		Location FrontBlock3 = new Location(currentWorld,x,y-1,z+3);
    		// These two blocks lie under the entrance, at y-1 in the front wall line, where the
    		// floor from z+4 does not reach.
    		FrontBlock3.getBlock().setType(Material.WOOD);
		Location FrontBlock4 = new Location(currentWorld,x-1,y-1,z+3);
    		FrontBlock4.getBlock().setType(Material.WOOD);
		// Trapdoor
 		Location FrontBlock5 = new Location(currentWorld,x-2,y,z+6);
    		FrontBlock5.getBlock().setType(Material.AIR);
		Location FrontBlock6 = new Location(currentWorld,x-2,y+1,z+6);
    		FrontBlock6.getBlock().setType(Material.AIR);

            }
	}
	/**
	 * Builds the big house: the same payment steps as ellshouse but with bhousecost as the money
	 * price and diamonds, counted by the sixth config line, as the item price, then the small
	 * house layout, a copy of it moved 14 blocks toward -X and 7 toward +Z, and a hall joining the
	 * two. As with the small house, nothing it replaces is saved.
	 */
	public void ellbhouse(World currentWorld, CommandSender sender, String args) throws IOException{
		Player player = (Player) sender;
		Location blockLocation = player.getLocation();
		int y = blockLocation.getBlockY();
		int x= blockLocation.getBlockX();
		int z= blockLocation.getBlockZ();
                String ffName = "plugins/quickhouse/config.yml";
                BufferedReader r = new BufferedReader(new FileReader(ffName)); 	
		// create strings
		String MR = "";
		String TF = "";
		String SH = "";
		int cost = 0;
		String CH = "";
		int CHC = 0;
		// create futher strings
		String line1 = " ";
    		String line2 = " ";
    		String line3 = " ";
    		String line4 = " ";
    		String line5 = " ";
    		String line6 = " ";
    		// read data in file
		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();
    		// make strings equal to string
		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
                boolean makehouse = false;
                /*Use of Economy(vault)*/
                        Economy econ = this.getVaultEcon();
                        Log.info(econ+"");
                        if (econ != null){
                         // Withdraw player funds
                         EconomyResponse withdrawal = econ.withdrawPlayer(player.getName(),bhousecost());
                         if(withdrawal.transactionSuccess()){ 
                          player.sendMessage(ChatColor.GREEN + "" + bhousecost() +" was taken from your account. You now have "+withdrawal.balance+" in your account."); 
                          makehouse = true;
                         }
                         else {
                          // A refused withdrawal still leads on to diamond payment below.
                          player.sendMessage(ChatColor.RED + String.format("%s", withdrawal.errorMessage)); 
                         }
                        }
                if(!makehouse){
	// Check for diamonds
		PlayerInventory inventory = player.getInventory();
                // CHC, the sixth config line, is the diamond count, 63 by default.
                ItemStack diamond = new ItemStack(Material.DIAMOND, CHC);
		// Checks for diamond
			if (inventory.contains(diamond.getType())){
	// Figures out the number of diamonds in the first stack
                        int firstStackAmount = inventory.getItem(inventory.first(diamond.getType())).getAmount();
	// If the amount of diamonds you have is at least the number needed to buy
                        if(firstStackAmount>=diamond.getAmount()){   
                makehouse=true; 
                // As with the iron ingots, only the first diamond stack pays, and it must hold the
                // whole price.
                inventory.getItem(inventory.first(diamond.getType())).setAmount(firstStackAmount-diamond.getAmount());
                        }else{
                        sender.sendMessage(ChatColor.RED + "You don't have enough. You need " + CHC + " Diamonds");
              }          
               			}else{
		                sender.sendMessage(ChatColor.RED + "You don't have enough. You need " + CHC + " Diamonds");
                         }
                            }
                            if(makehouse){
		// Basic Large House
		sender.sendMessage(ChatColor.GREEN + "You are making a big house!");
		/*Grid area*/
		Makeblocks(sender,currentWorld, x,y,z, x-6,x+5, y,y+3, z+3,z+3, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-6,x+5, y,y+3, z+9,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-6,x-6, y,y+3, z+3,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x+5,x+5, y,y+3, z+3,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-5,x+4, y+4,y+4, z+4,z+8, Material.WOOD);
		/*Doorway*/
		Makeblocks(sender,currentWorld, x,y,z, x-5,x-3, y+1,y+2, z+3,z+3, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+4, y+1,y+2, z+3,z+3, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x, y,y+1, z+3,z+3, Material.AIR);
		/* Floor */
		Makeblocks(sender,currentWorld, x,y,z, x-6,x+5, y-1,y-1, z+4,z+8, Material.WOOD);
                Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y,y+4, z+4,z+8, Material.WOOD);
		// Make Torches (in case no light)
		Location FrontBlock = new Location(currentWorld,x,y+2,z+8);
    		FrontBlock.getBlock().setType(Material.TORCH);
    		Location FrontBlock1 = new Location(currentWorld,x-4,y+2,z+8);
    		FrontBlock1.getBlock().setType(Material.TORCH);
    		Location FrontBlock2 = new Location(currentWorld,x+4,y+2,z+8);
    		FrontBlock2.getBlock().setType(Material.TORCH);
   		
		// Stairs
 		Location FrontBlock3 = new Location(currentWorld,x,y-1,z+3);
    		FrontBlock3.getBlock().setType(Material.WOOD);
		Location FrontBlock4 = new Location(currentWorld,x-1,y-1,z+3);
    		FrontBlock4.getBlock().setType(Material.WOOD);
		// Trapdoor
 		Location FrontBlock5 = new Location(currentWorld,x-2,y,z+6);
    		FrontBlock5.getBlock().setType(Material.AIR);
		Location FrontBlock6 = new Location(currentWorld,x-2,y+1,z+6);
    		FrontBlock6.getBlock().setType(Material.AIR);
                 //second house
		/*Grid area*/
		Makeblocks(sender,currentWorld, x,y,z, x-20,x-9, y,y+3, z+10,z+10, Material.WOOD);
		// The second house repeats each placement of the first shifted by (-14, 0, +7): the
		// x-6..x+5 walls become x-20..x-9 and z+3..z+9 becomes z+10..z+16.
		Makeblocks(sender,currentWorld, x,y,z, x-20,x-9, y,y+3, z+16,z+16, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-20,x-20, y,y+3, z+10,z+16, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-9,x-9, y,y+3, z+10,z+16, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-19,x-10, y+4,y+4, z+11,z+15, Material.WOOD);
		/*Doorway*/
		Makeblocks(sender,currentWorld, x,y,z, x-19,x-17, y+1,y+2, z+10,z+10, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x-12,x-10, y+1,y+2, z+10,z+10, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x-15,x-14, y,y+1, z+10,z+10, Material.AIR);
		/* Floor */
		Makeblocks(sender,currentWorld, x,y,z, x-20,x-9, y-1,y-1, z+11,z+15, Material.WOOD);
                Makeblocks(sender,currentWorld, x,y,z, x-16,x-16, y,y+4, z+11,z+15, Material.WOOD);
		// Make Torches (in case no light)
		Location FrontBlocka = new Location(currentWorld,x-14,y+2,z+15);
    		FrontBlocka.getBlock().setType(Material.TORCH);
    		Location FrontBlocka1 = new Location(currentWorld,x-18,y+2,z+15);
    		FrontBlocka1.getBlock().setType(Material.TORCH);
    		Location FrontBlocka2 = new Location(currentWorld,x-10,y+2,z+15);
    		FrontBlocka2.getBlock().setType(Material.TORCH);
   		
		// Stairs
 		Location FrontBlocka3 = new Location(currentWorld,x-14,y-1,z+10);
    		FrontBlocka3.getBlock().setType(Material.WOOD);
		Location FrontBlocka4 = new Location(currentWorld,x-15,y-1,z+10);
    		FrontBlocka4.getBlock().setType(Material.WOOD);
		// Trapdoor
 		Location FrontBlocka5 = new Location(currentWorld,x-16,y,z+13);
    		FrontBlocka5.getBlock().setType(Material.AIR);
		Location FrontBlocka6 = new Location(currentWorld,x-16,y+1,z+13);
    		FrontBlocka6.getBlock().setType(Material.AIR);
                /*Connecting hall*/
		/*Grid area*/
		Makeblocks(sender,currentWorld, x,y,z, x-16,x-6, y,y+3, z+4,z+4, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-13,x-6, y,y+3, z+7,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-16,x-16, y,y+3, z+4,z+9, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-13,x-13, y,y+3, z+8,z+9, Material.WOOD);
		
		// Floor
		Makeblocks(sender,currentWorld, x,y,z, x-16,x-6, y-1,y-1, z+4,z+7, Material.WOOD);
		//Make ceiling
		Makeblocks(sender,currentWorld, x,y,z, x-16,x-6, y+3,y+3, z+4,z+7, Material.WOOD);
                // A second floor and ceiling cover the turn of the hall up to z+9, where it meets
                // the second house's front wall.
                Makeblocks(sender,currentWorld, x,y,z, x-16,x-13, y-1,y-1, z+4,z+9, Material.WOOD);
		//Make ceiling
		Makeblocks(sender,currentWorld, x,y,z, x-16,x-13, y+3,y+3, z+4,z+9, Material.WOOD);
		/*windows*/
		Makeblocks(sender,currentWorld, x,y,z, x-14,x-8, y+1,y+1, z+4,z+4, Material.THIN_GLASS);
		// Thin glass replaces part of both long hall walls at y+1 as windows.
		Makeblocks(sender,currentWorld, x,y,z, x-12,x-8, y+1,y+1, z+7,z+7, Material.THIN_GLASS);
		/*stairs*/
                Makeblocks(sender,currentWorld, x,y,z, x-6,x-6, y,y+1, z+5,z+6, Material.AIR);
            }
	}
                /**
                 * Fills every block in the inclusive box minX..maxX, minY..maxY, minZ..maxZ with
                 * one material, so x-1..x+1, y..y+2, z+3..z+3 fills a 3 by 3 patch of 9 blocks; an
                 * axis whose minimum exceeds its maximum places nothing.
                 */
                private void Makeblocks(CommandSender sender,World currentWorld, int x, int y, int z, int minX, int maxX, int minY, int maxY, int minZ, int maxZ, Material mats) {
                int xx=minX;
                int yy=minY;
                int zz=minZ;
		for(xx=minX;xx<=maxX;xx++) 
		{ 
			for(yy=minY;yy<=maxY;yy++) 
			{ 
				for(zz=minZ;zz<=maxZ;zz++) 
				{
					Location FrontBlock = new Location(currentWorld,xx,yy,zz);
					FrontBlock.getBlock().setType(mats);
				}
			}
		}
	}
	// Saves the blocks of the area to a .dat file and clears them to air
        private void ellwriteToFile(String fileName, CommandSender sender, World currentWorld, int x,int y,int z, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		
                // An existing save file stops the method with a message before anything is written
                // or cleared, so a second call cannot overwrite the blocks saved by the first.
                boolean exists = (new File("plugins/quickhouse/saves/"+fileName)).exists();
		if (exists){
			sender.sendMessage(" You already have a house!");
			sender.sendMessage("---------***--------------");
			sender.sendMessage("  New House NOT created  ");
			sender.sendMessage("---------***--------------");
		}
		else {
		//exeption handling
			FileWriter writer = null;
			try {
				// Opened in append mode; the file is new at this point, since the existence test
				// above passed.
				writer = new FileWriter("plugins/quickhouse/saves/"+fileName, true);
				int xx=minX;
				int yy=minY;
				int zz=minZ;
				String sxx = " ";
				String syy = " ";
				String szz = " ";
				Player player = (Player) sender;
				String Pname = player.getName();
				String eol = System.getProperty("line.separator");
				// The first line is the player's name, which ellreadfromFile skips; five lines per
				// block follow it.
				writer.write(Pname + eol);
		// Blocks are saved in X, then Y, then Z order, each as x, y, z, the material name and the
		// data value; a 5 by 5 by 5 box gives 1 + 125 times 5 = 626 lines.
		for(xx=minX;xx<=maxX;xx++) 
		                                               { 
                                                     for(yy=minY;yy<=maxY;yy++) 
					     { 
                                              for(zz=minZ;zz<=maxZ;zz++)
					{
					// Creates new location
						Location BlockPos = new Location(currentWorld,xx,yy,zz);
									Block myBlock = currentWorld.getBlockAt(xx,yy,zz);
									Material myBlockMat = myBlock.getType();
									sxx = String.valueOf(xx);
									syy = String.valueOf(yy);
									szz = String.valueOf(zz);
									// String.valueOf on a Material gives its enum name, the form
									// Material.getMaterial accepts when ellreadfromFile puts the
									// block back.
									String smyBlockMat = String.valueOf(myBlockMat);
				writer.write(sxx + eol);
				writer.write(syy + eol);
				writer.write(szz + eol);
				writer.write(smyBlockMat + eol);
				writer.write(String.valueOf(myBlock.getData()) + eol);    
                                // Each block is cleared right after it is written, so after the
                                // loop the whole box is air and the builders place their structure
                                // into empty space.
                                BlockPos.getBlock().setType(Material.AIR);
                                              	
                                       			}
						}
					}
				writer.close();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
	}
        /**
         * Appends eight lines to the named save file: the word save, the minimum corner, an empty
         * line and the maximum corner. Unlike ellwriteToFile it does not refuse an existing file,
         * and it changes no blocks.
         */
        private void ellwriteToFileSave(String fileName, CommandSender sender, World currentWorld, int x,int y,int z, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
                //exeption handling
			FileWriter writer = null;
			try {
				writer = new FileWriter("plugins/quickhouse/saves/"+fileName, true);
				String eol = System.getProperty("line.separator");
				writer.write("save" + eol);
				writer.write(String.valueOf(minX) + eol);
				writer.write(String.valueOf(minY) + eol);
				writer.write(String.valueOf(minZ) + eol);
                                writer.write("" + eol);
                                writer.write(String.valueOf(maxX) + eol);
				writer.write(String.valueOf(maxY) + eol);
				writer.write(String.valueOf(maxZ) + eol);     
				writer.close();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
        /**
         * Writes one default file when it is missing or its first line is empty: example.yml goes
         * to Custom Items, item.yml to the plugin folder, and any other name gets the config.yml
         * content under that name.
         */
        private void ellwriteConfig(String fileName) {
                if(fileName.equals("example.yml")){
                    String check = null;
                    try {
                         // CheckFolders throws when the file does not exist; the empty catch
                         // leaves check null, which is what triggers writing.
                         check = CheckFolders("Custom Items/"+fileName);
                    } catch (IOException ex) {
                    }
                    if(check == null){
                      FileWriter writer = null;
			try {
                                // Append mode means a present but empty file gets the defaults
                                // added after whatever it holds.
                                writer = new FileWriter("plugins/quickhouse/Custom Items/"+fileName, true);
				String eol = System.getProperty("line.separator");
				writer.write("Name:" + eol);
				// Headers and values alternate, the layout the recipe loop in onEnable reads pair
				// by pair.
				writer.write("Custom House creator"+eol);
                                writer.write("Item:" + eol);
				writer.write("STICK"+eol);
                                writer.write("House:" + eol);
				writer.write("modern"+eol);
				writer.write("Crafting item 1:" + eol);
				writer.write("STICK"+eol);
				writer.write("Crafting item 2:" + eol);
				writer.write("DIAMOND"+eol);
				writer.write("Crafting item 3:" + eol);
				writer.write("WORKBENCH"+eol);
				writer.write("Crafting item 4:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 5:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 6:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 7:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 8:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 9:" + eol);
				writer.write("null"+eol);
				writer.close();
                            } catch (IOException e){
				e.printStackTrace();
			}}
		}else{
                    if(fileName.equals("item.yml")){
                    String check = null;
                    try {
                         check = CheckFolders(fileName);
                    } catch (IOException ex) {
                    }
                    if(check == null){
                      FileWriter writer = null;
			try {
                                writer = new FileWriter("plugins/quickhouse/"+fileName, true);
				String eol = System.getProperty("line.separator");
				writer.write("Name:" + eol);
				writer.write("Quickhouse creater"+eol);
                                writer.write("Item:" + eol);
				writer.write("STICK"+eol);
                                writer.write("House:" + eol);
				writer.write("basic"+eol);
				writer.write("Crafting item 1:" + eol);
				writer.write("STICK"+eol);
				writer.write("Crafting item 2:" + eol);
				writer.write("DIAMOND"+eol);
				writer.write("Crafting item 3:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 4:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 5:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 6:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 7:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 8:" + eol);
				writer.write("null"+eol);
				writer.write("Crafting item 9:" + eol);
				writer.write("null"+eol);
				writer.close();
                            } catch (IOException e){
				e.printStackTrace();
			}}
		}else{
                    String check = null;
                    try {
                         check = CheckFolders(fileName);
                    } catch (IOException ex) {
                    }
                if(check == null){
                FileWriter writer = null;
			try {
                                writer = new FileWriter("plugins/quickhouse/"+fileName, true);
				String eol = System.getProperty("line.separator");
				// The value lines are read by position elsewhere: the second by the house builders
				// as TF, the fourth and sixth as the item prices, the eighth by overrideBlocks,
				// the tenth and twelfth by StartTime and EndTime, the fourteenth by getVaultEcon
				// and the sixteenth and eighteenth by shousecost and bhousecost; inserting a line
				// here shifts them all.
				writer.write("Use time bracket: "+eol);
				writer.write("false"+eol);
				writer.write("shouse cost in Iron Ingots: "+eol);
				writer.write("50"+eol);
                                writer.write("bhouse cost in Diamonds:"+eol);
                                writer.write("63"+eol);
				writer.write("Override Blocks?:"+eol);
                                // true here lets houses replace occupied blocks; overrideBlocks
                                // turns any other value into a refusal when the area is not empty.
                                writer.write("true"+eol);
				writer.write("Start Time (in ticks) You can build a house:"+eol);
                                writer.write("0"+eol);
				writer.write("End Time (in ticks) You can build a house:"+eol);
                                // World time runs from 0 to 23999 ticks, so this default covers a
                                // whole day apart from the strict comparisons at both ends.
                                writer.write("23999"+eol);
                                writer.write("Enable use of Vault for the economy"+eol);
				writer.write("true"+eol);
                                writer.write("shouse cost for economy"+eol);
                                writer.write("6000"+eol);
                                writer.write("bhouse cost for economy"+eol);
				writer.write("12000"+eol);
				writer.close();
                            } catch (IOException e){
				e.printStackTrace();
			}
		}
                }
            }
	}
        
	// Returns the first line of a save file, or null if it is empty
	public String CheckFile(World currentWorld, String fName, CommandSender sender) throws IOException{	
          // A missing file throws FileNotFoundException instead of returning null; null means the
          // file exists but its first line is absent.
          String ffName = "plugins/quickhouse/saves/"+fName;
          BufferedReader r = new BufferedReader(new FileReader(ffName));
          String line1 = r.readLine();
          r.close();
		return line1;
	}
        // Returns the first line of a plugin file, or null if it is empty
        public String CheckFolders(String fName) throws IOException{	
          // Same contract as CheckFile but relative to plugins/quickhouse; ellwriteConfig relies
          // on the exception for a missing file and on null for an empty one.
          String ffName = "plugins/quickhouse/"+fName;
          BufferedReader r = new BufferedReader(new FileReader(ffName));
          String line1 = r.readLine();
          r.close();
		return line1;
	}
	// This method will read the file from the .dat file
	public void ellreadfromFile(World currentWorld, String fName, CommandSender sender) throws IOException{
		// Restores a save written by ellwriteToFile, named relative to the saves folder, such as
		// the sender's text followed by .DAT for a basic house; the first line, the player's name,
		// is skipped before the block groups.
		String ffName = "plugins/quickhouse/saves/"+fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
			// Int 
		int RX=0;
		int RY=0;
		int RZ=0;
			// Strings
		String line1 = " ";
    		String line2 = " ";
    		String line3 = " ";
    		String line4 = " ";
    		// Read first line of file
			r.readLine();
			Player player = (Player) sender;
			// Reads groups of five lines, as x, y, z, material name and data, until the end of the
			// file, then deletes the file.
			while ((line1 = r.readLine()) != null) {
    				line2 = r.readLine();
    				line3 = r.readLine();
    				line4 = r.readLine();
    				String line5 = r.readLine();
				RX = Integer.valueOf(line1);
				RY = Integer.valueOf(line2);
				RZ = Integer.valueOf(line3);
				// The material is looked up from the enum name that ellwriteToFile wrote, and the
				// saved data value is reapplied after the type is set.
				Material Mats = Material.getMaterial(line4);
				Location FBlock2 = new Location(currentWorld,RX,RY,RZ);
	    			FBlock2.getBlock().setType(Mats);
	    			FBlock2.getBlock().setData((byte) Integer.parseInt(line5));
    			}
    		// Once the reader is closed the save is deleted, which frees the per-player marker so
    		// qhouse basic or tent can be used again; Delete throws if the file is gone or cannot
    		// be removed.
    		r.close();
    		// Deletes the file
			Delete(fName, sender);
    	}
	// Delete a save file
	 public static void Delete(String filename, CommandSender sender){
		 // Deletes a file in the saves folder, throwing IllegalArgumentException rather than
		 // returning false when it is missing, not writable, a non-empty directory, or when the
		 // delete itself fails.
		 String fffName = "plugins/quickhouse/saves/"+filename;
		 File f = new File(fffName);
	
	 if  (!f.exists())
	  throw new IllegalArgumentException(
	  "Delete: no such file or directory: " + fffName); // If file does not exist dont delete file
	
	 if (!f.canWrite())
	  throw new IllegalArgumentException("Delete: write protected: "
	  + fffName); // If you are unable to write dont delete file

	 if (f.isDirectory()) { 
	  String[] files = f.list();
	  if (files.length > 0) 
	   throw new IllegalArgumentException(
	   "Delete: directory not empty: " + fffName);
	 }
	
	 
	 boolean success = f.delete();

	 if (!success) 
	  throw new IllegalArgumentException("Delete: deletion failed"); // If fails thrown as Deletion failed
	 }

	// Make the directory quickhouse and save
	public void ellmakeFolder(String ffolderName) throws IOException {
		// The given path gets a leading slash before mkdirs, which creates each missing parent
		// folder and leaves an existing folder as it is.
		String directory = ("/" + ffolderName);
		(new File(directory)).mkdirs();

	}
	// Builds the basic house, saving the blocks it replaces
	public void ellMRbasic(World currentWorld, CommandSender sender, int BX, int BY, int BZ) throws IOException {
                // The position is read from the player, the same block onCommand checked against
                // WorldGuard.
                Player player = (Player) sender;
                Location blockLocation = player.getLocation();
                int y = blockLocation.getBlockY();
                int x = blockLocation.getBlockX();
                int z = blockLocation.getBlockZ();
                // World time in ticks, compared with the bracket from StartTime and EndTime when
                // the bracket is on.
                long worldTime = currentWorld.getTime();
                /*Read config file*/
                String ffName = "plugins/quickhouse/config.yml";
                BufferedReader r = new BufferedReader(new FileReader(ffName)); 	
		// create strings
		String MR = "";
		String TF = "";
		String SH = "";
		int cost = 0;
		String CH = "";
		int CHC = 0;
		// create futher strings
		String line1 = " ";
    		String line2 = " ";
    		String line3 = " ";
    		String line4 = " ";
    		String line5 = " ";
    		String line6 = " ";
    		// read data in file
		line1 = r.readLine();
    		line2 = r.readLine();
    		line3 = r.readLine();
    		line4 = r.readLine();
                line5 = r.readLine();
                line6 = r.readLine();
                r.close();
    		// make strings equal to string
		MR = String.valueOf(line1);
		// TF, the second config line, controls the bracket: only the exact text true enables it.
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
                
                 // Without the time bracket the house can be built at any time
                 if(!"true".equals(TF)){
                        // overriding records whether any block in the 5 by 5 by 5 box, floor layer
                        // included, is something other than air.
                        boolean overriding = false;
	       int minX = x-2;
	       int maxX = x+2;
	       int minY = y-1;
	       int maxY = y+3;
	       int minZ = z+3;
	       int maxZ = z+7;
	          int xx=minX;
              int yy=minY;
              int zz=minZ;
               for(xx=minX;xx<=maxX;xx++) 
               { 
                 for(yy=minY;yy<=maxY;yy++) 
                 { 
                   for(zz=minZ;zz<=maxZ;zz++) 
                   {
                       Block myBlock = currentWorld.getBlockAt(xx,yy,zz);
			if (!myBlock.getType().equals(Material.AIR)){
                        overriding = true;
                    }
                    }
                 }
               }
                // The build is refused only when overrideBlocks reports that replacing is off and
                // the box is occupied; with the default true a house goes up over anything, and
                // what it replaces is saved.
                if(overrideBlocks() && overriding){
                    sender.sendMessage(ChatColor.RED + "There is not enough room for the house here!");
                    return;
                }
		sender.sendMessage("You have made a basic house!");
		// The save comes first because ellwriteToFile also clears the box to air; its exists check
		// repeats the marker test onCommand already made.
		ellwriteToFile(sender+".DAT", sender, currentWorld,x,y,z, x-2, x+2, y-1, y+3, z+3, z+7);
		/*Save*/
                ellwriteToFileSave(sender+"1.DAT", sender, currentWorld,x,y,z, x-2, x+2, y-1, y+3, z+3, z+7);
		// The box above the floor is cleared again, then walls at x-2 and x+2 and at z+3 and z+7
		// rise three blocks high, with a 3 by 3 roof at y+3 resting on them.
		Makeblocks(sender,currentWorld, x,y,z, x-2,x+2, y,y+3, z+3,z+7, Material.AIR);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+2, y,y+2, z+3,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y,y+2, z+3,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y,y+2, z+7,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y,y+2, z+3,z+3, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y+3,y+3, z+4,z+6, Material.WOOD);
		/*Windows*/
		Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y+1,y+1, z+4,z+6, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+2, y+1,y+1, z+4,z+6, Material.GLASS);
		// Floor
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y-1,y-1, z+4,z+6, Material.WOOD);
 		// The floor covers only the inside, so the block under the entrance at z+3 is set on its
 		// own.
 		Location FrontBlock66 = new Location(currentWorld,x,y-1,z+3);
    		FrontBlock66.getBlock().setType(Material.WOOD);
                Makeblocks(sender,currentWorld, x,y,z, x+1,x-1, y,y+1, z+4,z+7, Material.AIR);
                // Door
		Location FrontBlock72 = new Location(currentWorld,x,y,z+3);
    		// The door is two blocks, the lower at y and the upper at y+1, each given its own data
    		// value after its type.
    		FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock72.getBlock().setData ((byte) 1);
		Location FrontBlock73 = new Location(currentWorld,x,y+1,z+3);
    		FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock73.getBlock().setData ((byte) -24 );
		/*Interior*/
		// Make stations
		
		Location FrontBlock24 = new Location(currentWorld,x-1,y,z+5);
    		FrontBlock24.getBlock().setType(Material.WORKBENCH);
		Location FrontBlock67 = new Location(currentWorld,x-1,y,z+6);
    		FrontBlock67.getBlock().setType(Material.FURNACE);
		// Make a chest
		Location FrontBlock68 = new Location(currentWorld,x-1,y,z+4);
    		FrontBlock68.getBlock().setType(Material.CHEST);
		// Make bed
		Location FrontBlock70 = new Location(currentWorld,x+1,y,z+5);
    		// A bed also takes two blocks, here at z+5 and z+6, each with a different data value.
    		FrontBlock70.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock70.getBlock().setData ((byte) 0);
		Location FrontBlock71 = new Location(currentWorld,x+1,y,z+6);
    		FrontBlock71.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock71.getBlock().setData ((byte) 8);
   		// Make Torches
		Location FrontBlock74 = new Location(currentWorld,x,y+1,z+6);
    		FrontBlock74.getBlock().setType(Material.TORCH);
                return;
                 }
            // With the bracket on, the house is built only strictly between the two times: with 0
            // and 23999, ticks 1 to 23998 pass. The branch then repeats the build above unchanged.
            if(worldTime>StartTime() && worldTime<EndTime()){
                    boolean overriding = false;
	       int minX = x-2;
	       int maxX = x+2;
	       int minY = y-1;
	       int maxY = y+3;
	       int minZ = z+3;
	       int maxZ = z+7;
	          int xx=minX;
              int yy=minY;
              int zz=minZ;
               for(xx=minX;xx<=maxX;xx++) 
               { 
                 for(yy=minY;yy<=maxY;yy++) 
                 { 
                   for(zz=minZ;zz<=maxZ;zz++) 
                   {
                       Block myBlock = currentWorld.getBlockAt(xx,yy,zz);
			if (!myBlock.getType().equals(Material.AIR)){
                        overriding = true;
                    }
                    }
                 }
               }
            if(overrideBlocks() && overriding){
                sender.sendMessage(ChatColor.RED + "There is not enough room for the house here!");
                return;
            }
		sender.sendMessage("You have made a basic house!");
		ellwriteToFile(sender+".DAT", sender, currentWorld,x,y,z, x-2, x+2, y-1, y+3, z+3, z+7);
                ellwriteToFileSave(sender+"1.DAT", sender, currentWorld,x,y,z, x-2, x+2, y-1, y+3, z+3, z+7);
		Makeblocks(sender,currentWorld, x,y,z, x-2,x+2, y,y+3, z+3,z+7, Material.AIR);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+2, y,y+2, z+3,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y,y+2, z+3,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y,y+2, z+7,z+7, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y,y+2, z+3,z+3, Material.WOOD);
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y+3,y+3, z+4,z+6, Material.WOOD);
		/*Windows*/
		Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y+1,y+1, z+4,z+6, Material.GLASS);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+2, y+1,y+1, z+4,z+6, Material.GLASS);
		// Floor
		Makeblocks(sender,currentWorld, x,y,z, x-1,x+1, y-1,y-1, z+4,z+6, Material.WOOD);
 		Location FrontBlock66 = new Location(currentWorld,x,y-1,z+3);
    		FrontBlock66.getBlock().setType(Material.WOOD);
                Makeblocks(sender,currentWorld, x,y,z, x+1,x-1, y,y+1, z+4,z+7, Material.AIR);
                // Door
		Location FrontBlock72 = new Location(currentWorld,x,y,z+3);
    		FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock72.getBlock().setData ((byte) 1);
		Location FrontBlock73 = new Location(currentWorld,x,y+1,z+3);
    		FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock73.getBlock().setData ((byte) -24 );
		/*Interior*/
		// Make stations
		
		Location FrontBlock24 = new Location(currentWorld,x-1,y,z+5);
    		FrontBlock24.getBlock().setType(Material.WORKBENCH);
		Location FrontBlock67 = new Location(currentWorld,x-1,y,z+6);
    		FrontBlock67.getBlock().setType(Material.FURNACE);
		// Make a chest
		Location FrontBlock68 = new Location(currentWorld,x-1,y,z+4);
    		FrontBlock68.getBlock().setType(Material.CHEST);
		// Make bed
		Location FrontBlock70 = new Location(currentWorld,x+1,y,z+5);
    		FrontBlock70.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock70.getBlock().setData ((byte) 0);
		Location FrontBlock71 = new Location(currentWorld,x+1,y,z+6);
    		FrontBlock71.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock71.getBlock().setData ((byte) 8);
   		// Make Torches
		Location FrontBlock74 = new Location(currentWorld,x,y+1,z+6);
    		FrontBlock74.getBlock().setType(Material.TORCH);
                return;
                    }
            // Reached only when the bracket is on and the world time lies outside it.
            sender.sendMessage("You can't make a house at this time!");
                 
        }
        /**
         * Returns true, meaning occupied blocks must stop a build, unless the eighth line of
         * config.yml is exactly true; the file is reread on each call.
         */
        private boolean overrideBlocks() throws IOException{
            String ffName = "plugins/quickhouse/config.yml";
              BufferedReader r = new BufferedReader(new FileReader(ffName)); 
              r.readLine();
              r.readLine();
              r.readLine();
              r.readLine();
              r.readLine();
              r.readLine();
              r.readLine();
              String canbuild = r.readLine();
              r.close();
              if(canbuild.equals("true"))
                  return false;
              else
                  return true;
        }
    /**
     * Parses the tenth line of config.yml, the bracket start, 0 by default.
     */
    static long StartTime() throws IOException{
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
     * Parses the twelfth line, the bracket end, 23999 by default; the value is boxed to Long and
     * unboxed again at the comparison.
     */
    static Long EndTime() throws IOException{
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
     * Parses the sixteenth line, the money price of the small house, 6000 by default.
     */
    static Long shousecost() throws IOException{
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
     * Parses the eighteenth line, the money price of the big house, 12000 by default.
     */
    static Long bhousecost() throws IOException{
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
              Long cost = Long.valueOf(r.readLine());
               r.close();
              return cost;
    }
	/**
	 * Builds the tent the way ellMRbasic builds the basic house, with a 7 by 5 by 5 box at
	 * x-3..x+3 and wool in place of wood and glass, saving under the sender's text followed by
	 * t.DAT and t1.DAT so it does not clash with a basic house's marker.
	 */
	public void ellMRtent(World currentWorld, CommandSender sender, int BX, int BY, int BZ) throws IOException {
                Player player = (Player) sender;
                Location blockLocation = player.getLocation();
                int y = blockLocation.getBlockY();
                int x = blockLocation.getBlockX();
                int z = blockLocation.getBlockZ();
                long worldTime = currentWorld.getTime();
                /*Read config file*/
                String ffName = "plugins/quickhouse/config.yml";
                BufferedReader r = new BufferedReader(new FileReader(ffName)); 	
		// create strings
		String MR = "";
		String TF = "";
		String SH = "";
		int cost = 0;
		String CH = "";
		int CHC = 0;
		// create futher strings
		String line1 = " ";
    		String line2 = " ";
    		String line3 = " ";
    		String line4 = " ";
    		String line5 = " ";
    		String line6 = " ";
    		// read data in file
		line1 = r.readLine();
    		line2 = r.readLine();
    		line3 = r.readLine();
    		line4 = r.readLine();
                line5 = r.readLine();
                line6 = r.readLine();
                r.close();
    		// make strings equal to string
		MR = String.valueOf(line1);
		// The tent reads the same six lines, and TF alone decides whether the time bracket
		// applies.
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
                
                 // Without the time bracket the tent can be built at any time
                 if(!"true".equals(TF)){
                        boolean overriding = false;
	       int minX = x-3;
	       int maxX = x+3;
	       int minY = y-1;
	       int maxY = y+3;
	       int minZ = z+3;
	       int maxZ = z+7;
	          int xx=minX;
              int yy=minY;
              int zz=minZ;
               for(xx=minX;xx<=maxX;xx++) 
               { 
                 for(yy=minY;yy<=maxY;yy++) 
                 { 
                   for(zz=minZ;zz<=maxZ;zz++) 
                   {
                       Block myBlock = currentWorld.getBlockAt(xx,yy,zz);
			if (!myBlock.getType().equals(Material.AIR)){
                        overriding = true;
                    }
                    }
                 }
               }
                // Same rule as the basic house: an occupied 175-block box stops the build only
                // when overrideBlocks says replacing is off.
                if(overrideBlocks() && overriding){
                    sender.sendMessage(ChatColor.RED + "There is not enough room for the house here!");
                    return;
                }
		sender.sendMessage("You have made a tent!");
		// Saved before building because ellwriteToFile clears each block it records.
		ellwriteToFile(sender+"t.DAT", sender, currentWorld,x,y,z, x-3, x+3, y-1, y+3, z+3, z+7);
		/*Save*/
                ellwriteToFileSave(sender+"t1.DAT", sender, currentWorld,x,y,z, x-3, x+3, y-1, y+3, z+3, z+7);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x+3, y,y+3, z+3,z+7, Material.AIR);
		// Wool walls three blocks high on all four sides, a roof layer at y+3 one block in from
		// the X walls, and a ledge at y+2 along the inside of both side walls.
		Makeblocks(sender,currentWorld, x,y,z, x+3,x+3, y,y+2, z+3,z+7, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x-3, y,y+2, z+3,z+7, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x+3, y,y+2, z+7,z+7, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x+3, y,y+2, z+3,z+3, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-2,x+2, y+3,y+3, z+3,z+7, Material.WOOL);
		// Floor
		Makeblocks(sender,currentWorld, x,y,z, x-2,x+2, y-1,y-1, z+4,z+6, Material.WOOL);
                // Top
		Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y+2,y+2, z+4,z+6, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+2, y+2,y+2, z+4,z+6, Material.WOOL);
 		Location FrontBlock66 = new Location(currentWorld,x,y-1,z+3);
    		FrontBlock66.getBlock().setType(Material.WOOL);
                // The four top corners at y+3 are filled so the roof edge meets the walls.
                Location FrontBlockC1 = new Location(currentWorld,x-3,y+3,z+3);
    		FrontBlockC1.getBlock().setType(Material.WOOL);
                Location FrontBlockC2 = new Location(currentWorld,x-3,y+3,z+7);
    		FrontBlockC2.getBlock().setType(Material.WOOL);
                Location FrontBlockC3 = new Location(currentWorld,x+3,y+3,z+7);
    		FrontBlockC3.getBlock().setType(Material.WOOL);
                Location FrontBlockC4 = new Location(currentWorld,x+3,y+3,z+3);
    		FrontBlockC4.getBlock().setType(Material.WOOL);
                Makeblocks(sender,currentWorld, x,y,z, x+1,x-1, y,y+1, z+4,z+7, Material.AIR);
                // Door
		Location FrontBlock72 = new Location(currentWorld,x,y,z+3);
    		FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock72.getBlock().setData ((byte) 1);
		Location FrontBlock73 = new Location(currentWorld,x,y+1,z+3);
    		FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock73.getBlock().setData ((byte) -24 );
		/*Interior*/
		// Make stations
		
		Location FrontBlock24 = new Location(currentWorld,x+2,y,z+5);
    		// The workbench, furnace and chest stand in a row along x+2, and the bed sits at x on
    		// z+5 and z+6.
    		FrontBlock24.getBlock().setType(Material.WORKBENCH);
		Location FrontBlock67 = new Location(currentWorld,x+2,y,z+6);
    		FrontBlock67.getBlock().setType(Material.FURNACE);
		// Make a chest
		Location FrontBlock68 = new Location(currentWorld,x+2,y,z+4);
    		FrontBlock68.getBlock().setType(Material.CHEST);
		// Make bed
		Location FrontBlock70 = new Location(currentWorld,x,y,z+5);
    		FrontBlock70.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock70.getBlock().setData ((byte) 0);
		Location FrontBlock71 = new Location(currentWorld,x,y,z+6);
    		FrontBlock71.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock71.getBlock().setData ((byte) 8);
   		// Make Torches
		Location FrontBlock74 = new Location(currentWorld,x,y+1,z+6);
    		FrontBlock74.getBlock().setType(Material.TORCH);
                return;
                 }
            // Time-bracket path, identical to the build above apart from the wording of the room
            // message.
            if(worldTime>StartTime() && worldTime<EndTime()){
                    boolean overriding = false;
	       int minX = x-3;
	       int maxX = x+3;
	       int minY = y-1;
	       int maxY = y+3;
	       int minZ = z+3;
	       int maxZ = z+7;
	          int xx=minX;
              int yy=minY;
              int zz=minZ;
               for(xx=minX;xx<=maxX;xx++) 
               { 
                 for(yy=minY;yy<=maxY;yy++) 
                 { 
                   for(zz=minZ;zz<=maxZ;zz++) 
                   {
                       Block myBlock = currentWorld.getBlockAt(xx,yy,zz);
			if (!myBlock.getType().equals(Material.AIR)){
                        overriding = true;
                    }
                    }
                 }
               }
            if(overrideBlocks() && overriding){
                sender.sendMessage(ChatColor.RED + "There is not enough room for the tent here!");
                return;
            }
		sender.sendMessage("You have made a tent!");
		ellwriteToFile(sender+"t.DAT", sender, currentWorld,x,y,z, x-3, x+3, y-1, y+3, z+3, z+7);
                ellwriteToFileSave(sender+"t1.DAT", sender, currentWorld,x,y,z, x-3, x+3, y-1, y+3, z+3, z+7);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x+3, y,y+3, z+3,z+7, Material.AIR);
		Makeblocks(sender,currentWorld, x,y,z, x+3,x+3, y,y+2, z+3,z+7, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x-3, y,y+2, z+3,z+7, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x+3, y,y+2, z+7,z+7, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-3,x+3, y,y+2, z+3,z+3, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x-2,x+2, y+3,y+3, z+3,z+7, Material.WOOL);
		// Floor
		Makeblocks(sender,currentWorld, x,y,z, x-2,x+2, y-1,y-1, z+4,z+6, Material.WOOL);
                // Top
		Makeblocks(sender,currentWorld, x,y,z, x-2,x-2, y+2,y+2, z+4,z+6, Material.WOOL);
		Makeblocks(sender,currentWorld, x,y,z, x+2,x+2, y+2,y+2, z+4,z+6, Material.WOOL);
 		Location FrontBlock66 = new Location(currentWorld,x,y-1,z+3);
    		FrontBlock66.getBlock().setType(Material.WOOL);
                Location FrontBlockC1 = new Location(currentWorld,x-3,y+3,z+3);
    		FrontBlockC1.getBlock().setType(Material.WOOL);
                Location FrontBlockC2 = new Location(currentWorld,x-3,y+3,z+7);
    		FrontBlockC2.getBlock().setType(Material.WOOL);
                Location FrontBlockC3 = new Location(currentWorld,x+3,y+3,z+7);
    		FrontBlockC3.getBlock().setType(Material.WOOL);
                Location FrontBlockC4 = new Location(currentWorld,x+3,y+3,z+3);
    		FrontBlockC4.getBlock().setType(Material.WOOL);
                Makeblocks(sender,currentWorld, x,y,z, x+1,x-1, y,y+1, z+4,z+7, Material.AIR);
                // Door
		Location FrontBlock72 = new Location(currentWorld,x,y,z+3);
    		FrontBlock72.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock72.getBlock().setData ((byte) 1);
		Location FrontBlock73 = new Location(currentWorld,x,y+1,z+3);
    		FrontBlock73.getBlock().setType(Material.WOODEN_DOOR);
    		FrontBlock73.getBlock().setData ((byte) -24 );
		/*Interior*/
		// Make stations
		
		Location FrontBlock24 = new Location(currentWorld,x+2,y,z+5);
    		FrontBlock24.getBlock().setType(Material.WORKBENCH);
		Location FrontBlock67 = new Location(currentWorld,x+2,y,z+6);
    		FrontBlock67.getBlock().setType(Material.FURNACE);
		// Make a chest
		Location FrontBlock68 = new Location(currentWorld,x+2,y,z+4);
    		FrontBlock68.getBlock().setType(Material.CHEST);
		// Make bed
		Location FrontBlock70 = new Location(currentWorld,x,y,z+5);
    		FrontBlock70.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock70.getBlock().setData ((byte) 0);
		Location FrontBlock71 = new Location(currentWorld,x,y,z+6);
    		FrontBlock71.getBlock().setType(Material.BED_BLOCK);
    		FrontBlock71.getBlock().setData ((byte) 8);
   		// Make Torches
		Location FrontBlock74 = new Location(currentWorld,x,y+1,z+6);
    		FrontBlock74.getBlock().setType(Material.TORCH);
                return;
                    }
            // Reached only with the bracket on and the world time outside it.
            sender.sendMessage("You can't make a tent at this time!");
                 
        }
}
