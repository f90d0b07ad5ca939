// Replaces a library internal: gathers the local signals of an ad request on a scheduler, within a time limit.
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SignalLoader {
    private final Context context;
    private final ScheduledExecutorService scheduler;

    public SignalLoader(Context context, ScheduledExecutorService scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    public Object load(AdRequestParcel request, Long timeoutMs) throws Exception {
        try {
            return scheduler.submit(() -> {
                Bundle signals = new Bundle();
                signals.putString("package", context.getPackageName());
                signals.putString("source", request.sourceTag);
                return signals;
            }).get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw new AdServiceError(2, "Signal load timed out");
        }
    }
}
