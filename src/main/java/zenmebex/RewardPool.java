/*
 * Parses reward definition strings into Reward objects and keeps the pool's minimum and maximum
 * reward counts. Once every reward is parsed, each is given the summed chance of the whole pool as
 * its weight.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

public class RewardPool extends CrateComponent {
	
	private int minRewards;
	private int maxRewards;
	private final double maxChance = 100f;
	private ArrayList<Reward> rewards;
	
	/**
	 * Leaves min and max at 0 and the reward list empty.
	 */
	public RewardPool() {
		rewards = new ArrayList<>();
	}
	
	public RewardPool(int minRewards, int maxRewards, List<String> rewards) {
		this.rewards = new ArrayList<>();
		setMinRewards(minRewards);
		setMaxRewards(maxRewards);
		parseRewards(rewards);
	}
	
	private void parseRewards(List<String> rewards) {
		
		double totalWeight = 0;
		
		for(String reward : rewards) {
			RewardType type = null;
			
			// Case-insensitive markers pick the type. "item:(" is checked first, and a string with
			// neither marker gets a null type.
			if(reward.toLowerCase().contains("item:("))
				type = RewardType.ITEM;
			else if(reward.toLowerCase().contains("cmd:("))
				type = RewardType.COMMAND;
			
			Reward r = new Reward(type, reward);
			addReward(r);
			
			totalWeight += r.getChance();
		}

		// This runs only after the first loop because the total is known only then; chances 20, 30
		// and 50 give every reward a weight of 100.
		for(Reward r : this.rewards)
			r.setWeight(totalWeight);
		
	}
	
	private void addReward(Reward reward) {
		this.rewards.add(reward);
	}
	
	public int getMinRewards() {
		return minRewards;
	}

	public void setMinRewards(int minRewards) {
		this.minRewards = minRewards;
	}

	public int getMaxRewards() {
		return maxRewards;
	}

	public void setMaxRewards(int maxRewards) {
		this.maxRewards = maxRewards;
	}

	public double getMaxChance() {
		return maxChance;
	}

	public ArrayList<Reward> getRewards() {
		return rewards;
	}

	public void setRewards(ArrayList<Reward> rewards) {
		this.rewards = rewards;
	}
	
	@Override
	public String toString() {
		// Each name line is preceded by a newline, so an empty pool gives an empty string.
		String output = "";
		for(Reward reward : this.rewards) {
			output += "\n" + reward.getItemNames();
		}
		return output;
	}
	
}
