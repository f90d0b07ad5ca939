// Replaces a library internal: the builder of FlagsMessage.
package unnamed;

public final class FlagsMessageBuilder extends ProtoBuilderBase {
    public FlagsMessageBuilder(Object access) {
        super(FlagsMessage.getDefaultInstance());
    }
}
