// Replaces a library internal: the measurement service that owns the engine.
package unnamed;

public final class MeasurementService {
    private final MeasurementEngine engine;

    public MeasurementService(MeasurementEngine engine) {
        this.engine = engine;
    }

    public static MeasurementEngine engineOf(MeasurementService service) {
        return service.engine;
    }
}
