/* Stand-in for the AdMob reward item a rewarded ad grants. */
package unnamed;

public class EarnedReward {
    private final int amount;
    private final String type;

    public EarnedReward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
