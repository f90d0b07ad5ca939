/*
 * Builder seeded with the default ConsentProto instance.
 */
package unnamed;

public final class DefaultMessageSettings extends ProtoBuilderBase implements MessageView {
    public DefaultMessageSettings(BuilderAccess access) {
        super(ConsentProto.defaultInstance());
    }
}
