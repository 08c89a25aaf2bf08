/*
 * Parses one comma-separated reward line into an item or command reward and holds the result. The
 * constructor reads the tokens item:(..), cmd:(..), chance:(..), broadcast:(..), onopen:(..),
 * display:(..) and noduplicate:(). setWeight then writes "chance/totalWeight" into every %chance%
 * placeholder in the names and lore of the items and display. broadcast and runOnOpen send the
 * configured texts, colourised for a given player.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Reward
{
	private RewardType type;
	private String name;
	private double chance;
	private double totalWeight;
	/**
	 * Fixed at 10; it is read only through getDefaultWeight.
	 */
	private final double defaultWeight = 10.0D;
	private double min;
	private double max;
	private ArrayList<ItemStack> items;
	private ItemStack display;
	private ArrayList<String> commands;
	private boolean repeatable = true;
	private String broadcast;
	private String onOpen;


	public Reward(RewardType type, String name)
	{
		this.commands = new ArrayList<String>();
		this.items = new ArrayList<ItemStack>();
		setType(type);
		setName(name);
		// parse switches on this.type, so setType must run before it.
		parse(name);
	}


	/**
	 * The placeholder text uses double formatting: chance 5 with total 50 gives 5.0/50.0.
	 */
	public Reward setWeight(double totalWeight)
	{
		this.totalWeight = totalWeight;
		applyChanceToItems();
		applyChanceToDisplay();
		return this;
	}


	private void applyChanceToItems()
	{
		for (ItemStack item : this.items)
		{
			if (item == null){ continue; }
			
			String name = ItemUtils.getDisplayName(item);
			List<String> lore = ItemUtils.getLore(item);
			
			// An item without a display name is skipped entirely, lore included.
			if (name == null){ continue; }
			
			name = PlaceholderUtils.replaceAndTranslate(name, "%chance%", this.chance + "/" + this.totalWeight);
			
			int line = 0;
			for (String l : lore)
			{
				if (lore == null){ continue; }
				lore.set(line++, PlaceholderUtils.replaceAndTranslate(l, "%chance%", this.chance + "/" + this.totalWeight));
			}
			ItemUtils.setName(item, name);
			ItemUtils.setLore(item, lore);
		}
	}


	private void applyChanceToDisplay()
	{
		if (this.display == null){ return; }
		
		String name = ItemUtils.getDisplayName(display);
		List<String> lore = ItemUtils.getLore(display);

		// Unlike the items, the display's lore is still processed when the display has no name.
		if (name != null)
		name = PlaceholderUtils.replaceAndTranslate(name, "%chance%", this.chance + "/" + this.totalWeight);
		
		int line = 0;
		for (String l : lore)
		{
			if (lore == null){ continue; }
			lore.set(line++, PlaceholderUtils.replaceAndTranslate(l, "%chance%", this.chance + "/" + this.totalWeight));
		}
		ItemUtils.setName(display, name);
		ItemUtils.setLore(display, lore);
	}


	private void parse(String rewardline)
	{
		switch (this.type)
		{
		case ITEM:
			parseItemRewards(rewardline);
			break;
		case COMMAND:
			parseCommandRewards(rewardline);
		}
	}


	private void parseCommandRewards(String rewardline)
	{
		// Every comma splits tokens, so a command cannot contain a literal comma. Write | instead,
		// which cleanCommand turns back into a comma.
		for (String arg : rewardline.split(","))
		{
			arg = arg.replaceAll("^\\s+|\\s+$", "");
			// noduplicate:() sets repeatable to false; the default is true.
			if (arg.contains("noduplicate:()"))
				this.repeatable = false;
			else if (arg.contains("cmd:("))
			{
				String cmd = cleanCommand(arg);
				this.commands.add(cmd);
			}
			else if (arg.contains("chance:("))
			{
				// A non-numeric chance throws NumberFormatException out of the constructor.
				this.chance = Double.parseDouble(chanceValue(arg));
			}
			else if (arg.contains("broadcast:("))
			{
				this.broadcast = broadcastValue(arg);
			}
			else if(arg.contains("onopen:("))
			{
				this.onOpen = onOpenValue(arg);
			}
			else if(arg.contains("display:("))
			{
				this.display = ItemParser.parseItem(displayValue(arg));
			}
		}
	}


	private void parseItemRewards(String rewardline)
	{
		for (String arg : rewardline.split(","))
		{
			arg = arg.replaceAll("^\\s+|\\s+$", "");
			// This is a separate if rather than part of the else-if chain, so the same token is
			// still tested for item:( and the other keys.
			if (arg.contains("noduplicate:()"))
				this.repeatable = false;
			if (arg.contains("item:("))
			{
				// cleanItemName removes every parenthesis and both the name: and item: prefixes,
				// so item:(diamond) becomes diamond.
				this.items.add(ItemParser.parseItem(cleanItemName(arg)));
			}
			else if (arg.contains("chance:("))
			{
				this.chance = Double.parseDouble(chanceValue(arg));
			}
			else if (arg.contains("broadcast:("))
			{
				this.broadcast = broadcastValue(arg);
			}
			else if(arg.contains("onopen:("))
			{
				this.onOpen = onOpenValue(arg);
			}
			else if(arg.contains("display:("))
			{
				this.display = ItemParser.parseItem(displayValue(arg));
			}
		}
	}

	public boolean broadcast(Player player)
	{
		if(this.broadcast == null || this.broadcast.equals("")){ return false; }
		if(player == null){ return false; }
		
		// Returns true only when Messages.broadcast reports success. Empty text or a null player
		// returns false without sending anything.
		if(Messages.broadcast(PlaceholderUtils.colorizeForPlayer(broadcast, player)) == true)
		{
			return true;
		}
		
		return false;
	}
	
	
	public boolean runOnOpen(Player player)
	{
		if(this.onOpen == null || this.onOpen.equals("")){ return false; }
		if(player == null){ return false; }
		
		if(Messages.send(player, PlaceholderUtils.colorizeForPlayer(onOpen, player)))
		{
			return true;
		}
		
		return false;
	}


	private String cleanCommand(String in)
	{
		// Every parenthesis is removed, not only the outer pair, so cmd:(say a|b) becomes "say
		// a,b".
		return in.replace("(", "").replace(")", "").replace("cmd:", "").replace("|", ",");
	}


	private String cleanItemName(String in)
	{
		return in.replace("(", "").replace(")", "").replace("name:", "").replace("item:", "");
	}


	private String chanceValue(String in)
	{
		return extractValue("chance:(", in);
	}


	private String broadcastValue(String in)
	{
		return extractValue("broadcast:(", in);
	}
	
	private String onOpenValue(String in)
	{
		return extractValue("onopen:(", in);
	}
	
	private String displayValue(String in)
	{
		return extractValue("display:(", in);
	}
	
	
	/**
	 * Drops any text before the key and, when the token does not end with ")", everything from its
	 * last ")" on. It then removes the key and every ")". Trace: xchance:(25)y becomes
	 * chance:(25)y, then chance:(25, then 25.
	 */
	private String extractValue(String value, String in)
	{
		if (!in.startsWith(value))
		{
			in = in.replaceFirst(Pattern.quote(in.substring(0, in.indexOf(value))), "");
		}
		if (!in.endsWith(")"))
		{
			in = in.replaceFirst(Pattern.quote(in.substring(in.lastIndexOf(")"), in.length())), "");
		}
		return in.replace(value, "").replace(")", "");
	}


	/**
	 * Returns the item list for ITEM and the command list for COMMAND, so callers must cast
	 * according to getType.
	 */
	public Object getRewardList()
	{
		switch (this.type)
		{
		case ITEM:
			return this.items;
		case COMMAND:
			return this.commands;
		}
		return null;
	}


	public RewardType getType()
	{
		return this.type;
	}


	public void setType(RewardType type)
	{
		this.type = type;
	}


	public String getName()
	{
		return this.name;
	}


	public void setName(String name)
	{
		this.name = name;
	}


	public double getChance()
	{
		return this.chance;
	}


	public void setChance(double chance)
	{
		this.chance = chance;
	}


	public double getMin()
	{
		return this.min;
	}


	public void setMin(double min)
	{
		this.min = min;
	}


	public double getMax()
	{
		return this.max;
	}


	public void setMax(double max)
	{
		this.max = max;
	}


	public ArrayList<String> getCommands()
	{
		return this.commands;
	}


	public void setCommands(ArrayList<String> commands)
	{
		this.commands = commands;
	}


	public ItemStack getDisplay()
	{
		return this.display;
	}


	public void setDisplay(ItemStack display)
	{
		this.display = display;
	}


	public String getBroadcast()
	{
		return this.broadcast;
	}


	public void setBroadcast(String broadcast)
	{
		this.broadcast = broadcast;
	}


	/**
	 * The constructor sets items, so it is null only after setItems(null). In that case the result
	 * is an empty list when there is no display, and null when there is one.
	 */
	public ArrayList<ItemStack> getItems()
	{
		if (this.items != null)
		{
			return this.items;
		}
		if (getDisplay() == null)
		{
			return new ArrayList<ItemStack>();
		}
		return null;
	}

	
	public void setItems(ArrayList<ItemStack> items)
	{
		this.items = items;
	}


	public double getDefaultWeight()
	{
		return this.defaultWeight;
	}


	public boolean isRepeatable()
	{
		return this.repeatable;
	}


	/**
	 * Joins the display names with ", " and cuts off the last separator. For an empty list the
	 * substring throws, the catch swallows it, and "" is returned.
	 */
	public String getItemNames()
	{
		if (this.items == null){ return ""; }
		
		String itemline = "";
		try
		{
			for (ItemStack item : this.items)
			{
				itemline = itemline + item.getItemMeta().getDisplayName() + ", ";
			}
			itemline = itemline.substring(0, itemline.length() - 2);
		}
		catch (Exception e){}
		return itemline;
	}
}
