/*
 * Listens for block breaks, players leaving a bed, and clicks, in order to tear down saved
 * structures and to record blueprint corners. Each structure has a region file under
 * plugins/quickhouse/saves, named from the player's string form plus a suffix. That file holds the
 * structure's corner coordinates, and a matching restore file lists the earlier blocks. When a
 * broken block or a left bed lies inside a region, ellreadfromFileBB writes the recorded blocks
 * back through ellreadfromFile, then deletes both files with Delete. Blueprint corners go into
 * static fields of quickhouse, and lore on a held item picks a qhouse command to run.
 */
package me.rentador.quickhouse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class quickhousebreak implements Listener{


	//remove the file on block break if it is that house
	@EventHandler(priority=EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event) throws IOException{

		int BX = event.getBlock().getLocation().getBlockX();
		int BY = event.getBlock().getLocation().getBlockY();
		int BZ = event.getBlock().getLocation().getBlockZ();
		World currentWorld = event.getBlock().getWorld();

		CommandSender sender = event.getPlayer();
		// The name joins the sender's string form with a suffix, and each of the three checks
		// pairs its own region suffix with a restore suffix: '1.DAT' with '.DAT', 't1.DAT' with
		// 't.DAT', 'customs.DAT' with 'custom.DAT'.
		boolean exists = (new File("plugins/quickhouse/saves/" + sender + "1.DAT")).exists();
	  
	    // Check to see if the file exists
	    if (exists == true){
	    	 if (ellreadfromFileBB(currentWorld, sender + "1.DAT", sender, BX, BY, BZ, ".DAT", "basic house ")) {
	    		 // The broken cell was just rewritten from the restore file, so cancelling keeps
	    		 // the break from then destroying it. All three checks still run, so one break can
	    		 // remove more than one structure.
	    		 event.setCancelled(true);
	    	 }
	      }
	    
	    boolean exists2 = (new File("plugins/quickhouse/saves/" + sender + "t1.DAT")).exists();
		  
	    // Check to see if the file exists
	    if (exists2 == true){
	    	 if (ellreadfromFileBB(currentWorld, sender + "t1.DAT", sender, BX, BY, BZ, "t.DAT", "tent ")) {
	    		 event.setCancelled(true);
	    	 }
	      }
	    

	    boolean exists3 = (new File("plugins/quickhouse/saves/" + sender + "customs.DAT")).exists();
		  
	    // Check to see if the file exists
	    if (exists3 == true){
	    	 if (ellreadfromFileBB(currentWorld, sender + "customs.DAT", sender, BX, BY, BZ, "custom.DAT", "custom house ")) {
	    		 event.setCancelled(true);
	    	 }
	      }
	    

	}
	    

	@EventHandler(priority=EventPriority.HIGH)
	public void onGetOutOfBed(PlayerBedLeaveEvent event) throws IOException{

		Player player = event.getPlayer();
		World currentWorld = event.getBed().getWorld();
		Location loc = event.getBed().getLocation();


		int BX = loc.getBlockX();
		int BY = loc.getBlockY();
		int BZ = loc.getBlockZ();


	  ellMR(currentWorld, player, BX, BY, BZ);
		
	}
	  

	/**
	 * The region file is a title line, then start x, y and z, one spacer line, then end x, y and
	 * z. Each coordinate line must parse as an int, or Integer.valueOf throws
	 * NumberFormatException. The test is inclusive on every axis: start (0,64,0) and end (5,70,5)
	 * contain a block at (5,65,3) but not one at (6,65,3), so the start values must be the smaller
	 * corner.
	 */
	public boolean ellreadfromFileBB(World currentWorld, String fName, CommandSender sender, int BX, int BY, int BZ, String rfile, String htype) throws IOException{

	  String ffName = "plugins/quickhouse/saves/" + fName;
	@SuppressWarnings("resource")
	BufferedReader r = new BufferedReader(new FileReader(ffName));
	 
	String title = " ";
	String linex = " ";
	String liney = " ";
	String linez = " ";
	String space = " ";
	String linexx = " ";
	String lineyy = " ";
	String linezz = " ";
	

	title = r.readLine();
	linex = r.readLine();
	liney = r.readLine();
	linez = r.readLine();
	space = r.readLine();
	
	linexx = r.readLine();
	lineyy = r.readLine();
	linezz = r.readLine();
	r.close();
	
	int SX = Integer.valueOf(linex);
	int SY = Integer.valueOf(liney);
	int SZ = Integer.valueOf(linez);
	
	int EX = Integer.valueOf(linexx);
	int EY = Integer.valueOf(lineyy);
	int EZ = Integer.valueOf(linezz);
	
	if (BX >= SX &&
		BY >= SY &&
		BZ >= SZ &&
		BX <= EX &&
		BY <= EY &&
		BZ <= EZ){
	sender.sendMessage("Removing a " + htype + "!");
    // For a tent the restore file is the sender's string form plus 't.DAT'. ellreadfromFile
    // deletes that file itself, and only after it returns is the region file deleted.
    ellreadfromFile(currentWorld, sender + rfile, sender);
    // Delete throws if the removal fails.
	Delete(fName, sender);
	return true;
	}
	return false;
	}

	
	
	
	
	/**
	 * Restores blocks from a file whose first line is skipped and whose remaining lines form
	 * five-line records: x, y, z, a Material name and a data value.
	 */
	public void ellreadfromFile(World currentWorld, String fName, CommandSender sender) throws IOException{

	  String ffName = "plugins/quickhouse/saves/" + fName;
	@SuppressWarnings("resource")
	BufferedReader r = new BufferedReader(new FileReader(ffName));
	try {
	
	 int RX = 0;
	 int RY = 0;
	 int RZ = 0;
	 
	String x = " ";
	String y = " ";
	String z = " ";
	String mat = " ";
	


	r.readLine();
	
	// The cast throws ClassCastException unless the sender is a Player.
	Player player = (Player) sender;

	
	// A separate pass over the same file runs first, so torches and wooden doors are set before
	// the main loop changes the blocks around them.
	ellreadtogetridofrelaxables(currentWorld, fName, sender);

    //Do the read thing
    while((x = r.readLine())!=null){
        // A record cut short leaves later reads null, and Integer.valueOf then throws. The
        // exception passes through the finally, so the Delete below does not run and the file
        // stays.
        y = r.readLine();
        z = r.readLine();
        mat = r.readLine();
        String data = r.readLine();
        RX = Integer.valueOf(x);
        RY = Integer.valueOf(y);
        RZ = Integer.valueOf(z);
        Material Mats = Material.getMaterial(mat);
        int dataa = Integer.valueOf(data);
        // Only the low eight bits of the data value survive the cast: 300 becomes 44, and 255
        // becomes -1.
        byte dataq = (byte)dataa;
    	
    	Location FBlock2 = new Location(currentWorld, RX,RY,RZ);
        FBlock2.getBlock().setType(Mats);
        FBlock2.getBlock().setData(dataq);
        
    }

	} finally {
    r.close();
	}
	Delete(fName, sender);
	}

	
	
	
	
	
	
	/**
	 * Walks the same five-line records as ellreadfromFile but rewrites only cells that currently
	 * hold a torch or a wooden door. Every other block, and the file itself, is left untouched.
	 */
	public void ellreadtogetridofrelaxables(World currentWorld, String fName, CommandSender sender) throws IOException{

		  String ffName = "plugins/quickhouse/saves/" + fName;
		@SuppressWarnings("resource")
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		try {
		
		 int RX = 0;
		 int RY = 0;
		 int RZ = 0;
		 
		String x = " ";
		String y = " ";
		String z = " ";
		String mat = " ";
		

		r.readLine();
		
		Player player = (Player) sender;
		

	    //Do the read thing
	    while((x = r.readLine())!=null){
	        y = r.readLine();
	        z = r.readLine();
	        mat = r.readLine();
	        RX = Integer.valueOf(x);
	        RY = Integer.valueOf(y);
	        RZ = Integer.valueOf(z);
	        String data = r.readLine();
	        Material Mats = Material.getMaterial(mat);
	        Location FBlock2 = new Location(currentWorld, RX,RY,RZ);
            if(FBlock2.getBlock().getType().equals(Material.TORCH) || FBlock2.getBlock().getType().equals(Material.WOODEN_DOOR)){
            FBlock2.getBlock().setType(Mats);
            int dataa = Integer.valueOf(data);
            byte dataq = (byte)dataa;
        	FBlock2.getBlock().setType(Mats);
	        FBlock2.getBlock().setData(dataq);
	        
	        }
	     }
		
		} finally {
	    r.close();
		}
		
		}
	  
	
	
	
	/**
	 * Every failure is reported as an IllegalArgumentException rather than a return value, so a
	 * caller continues only when the file is really gone.
	 */
	public static void Delete(String filename, CommandSender sender)
    {
		String fffName = "plugins/quickhouse/saves/" + filename;
        File f = new File(fffName);	

        // Make sure the file or directory exists and isn't write protected
        if (!f.exists())
            throw new IllegalArgumentException(
                "Delete: no such file or directory: " + fffName);

        if (!f.canWrite())
            throw new IllegalArgumentException("Delete: write protected: "
                + fffName);

        // If it is a directory, make sure it is empty
        if (f.isDirectory())
        {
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
	 * Reads config.yml as six fixed lines rather than as YAML keys. The fourth and sixth lines
	 * must parse as ints, or Integer.valueOf throws before any house is checked.
	 */
	public void ellMR(World currentWorld, CommandSender sender, int BX, int BY, int BZ) throws IOException{
		
		// onGetOutOfBed always passes a Player, so this cast holds on that path.
		Player player = (Player) sender;
    	
		
		
	    //Get config
		  String ffName = "plugins/quickhouse/config.yml";
			@SuppressWarnings("resource")
			BufferedReader r = new BufferedReader(new FileReader(ffName));
			
			
			
			String MR = "";
			String TF = "";
			String SH = "";
			int cost = 0;
			String CH = "";
			int CHC = 0;
			
			
			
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
			
			
			
			// Only the second config line steers this path: when it is exactly 'true', a bed
			// inside the player's basic house or tent removes that structure. Custom houses are
			// not checked here, and the flag ellreadfromFileBB returns is ignored.
			if("true".equals(TF))
			{
				// Only check houses the player actually has saved
				if (new File("plugins/quickhouse/saves/" + player + "1.DAT").exists()) {
					ellreadfromFileBB(currentWorld, player + "1.DAT", player, BX, BY, BZ, ".DAT", "basic house ");
				}
				if (new File("plugins/quickhouse/saves/" + player + "t1.DAT").exists()) {
		    		ellreadfromFileBB(currentWorld, player + "t1.DAT", player, BX, BY, BZ, "t.DAT", "tent ");
				}
			} 
			
		}
	
	
	
	
	
	//Save blueprint corner points when a gold hoe in hand clicks a block
	@EventHandler(priority=EventPriority.HIGH)
	public void createblueprint(PlayerInteractEvent event){


		Player player = event.getPlayer();
		ItemStack ITEMinHAND = player.getItemInHand();
		Action action = event.getAction();


		if (player.hasPermission("quickhouse.blueprintcreate"))
		{


			// The held stack must equal a fresh one-item gold hoe stack, so a stack of two hoes or
			// one carrying extra item meta does not match.
			if (ITEMinHAND.equals(new ItemStack(Material.GOLD_HOE)))
			{


				//Left click sets point 1, right click sets point 2
				if(action.equals(Action.LEFT_CLICK_BLOCK))
				{
					Location location = event.getClickedBlock().getLocation();
					event.setCancelled(true);
					player.sendMessage("Point 1 saved at " + location);
					// point1 and point2 are static, so each permitted player's click overwrites
					// the corner any other player set last.
					quickhouse.point1 = location;
				}

				if(action.equals(Action.RIGHT_CLICK_BLOCK))
				{
					Location location = event.getClickedBlock().getLocation();
					event.setCancelled(true);
					player.sendMessage("Point 2 saved at " + location);
					quickhouse.point2 = location;
				}
			}
		
				
			
		}
	}
	
	
	
	
	//Look for a house-holding item in a player's hand
		@EventHandler(priority=EventPriority.HIGH)
		public void createhouse(PlayerInteractEvent event){


			Player player = event.getPlayer();
			ItemStack ITEMinHAND = player.getItemInHand();
			Action action = event.getAction();


			if (player.hasPermission("quickhouse.item"))
			{


				//On right clicking a block, run the house command named by the item's first lore line
				if(action.equals(Action.RIGHT_CLICK_BLOCK))
				{
					// Items without meta are skipped before getItemMeta is read, so plain blocks
					// or tools in hand run nothing.
					if(ITEMinHAND != null && ITEMinHAND.hasItemMeta()){
						
						if(ITEMinHAND.getItemMeta().getLore() != null){
							// The four checks are separate ifs that compare the first lore line
							// exactly, case included; any other value runs no command.
							if(ITEMinHAND.getItemMeta().getLore().get(0).equals("basic")){
								// performCommand runs the command as if the player had typed it,
								// so the house is built through the normal qhouse command path.
								player.performCommand("qhouse basic");
							}
							if(ITEMinHAND.getItemMeta().getLore().get(0).equals("tent")){

								player.performCommand("qhouse tent");
							}
							if(ITEMinHAND.getItemMeta().getLore().get(0).equals("shouse")){

								player.performCommand("qhouse shouse");
							}

							if(ITEMinHAND.getItemMeta().getLore().get(0).equals("bhouse")){

								player.performCommand("qhouse bhouse");
							}
							
						}
						
					}
				}
			}
				
			
		}

	
	

	

}
