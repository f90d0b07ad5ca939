// Replaces a library internal: the remote source of a reward.
package unnamed;

import android.os.IInterface;

public interface RewardSource extends IInterface {
}
