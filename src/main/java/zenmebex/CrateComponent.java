package zenmebex;

/**
 * Base of a crate's components; Type numbers give each one's place in CrateSettings' array.
 */
public abstract class CrateComponent {

	public enum Type {
		/**
		 * getNumber is the ordinal, so reordering or inserting a value shifts every array index.
		 */
		BUY, MESSAGE, ITEM, REWARDS, KEY, EFFECT, PREVIEW;

		public int getNumber() {
			return ordinal();
		}
	}
}
