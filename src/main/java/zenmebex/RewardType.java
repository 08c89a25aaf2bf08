/*
 * Separates item rewards from command rewards; Reward parses and returns lists by this.
 */
package zenmebex;

public enum RewardType
{
	ITEM, COMMAND;
}
