/*
 * Holds a crate's fixed purchase price and whether buying is allowed; Crate.tryOpen charges
 * nothing when the flag is false.
 */
package zenmebex;

public class Buy extends CrateComponent {
	
	private double price;
	private boolean enabled;
	
	public Buy(double price, boolean enabled) {
		this.price = price;
		this.enabled = enabled;
	}
	
	public double getPrice() {
		return price;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
}
