// Replaces a library internal: the consent settings message (no fields are read).
package unnamed;

public final class ConsentProto extends ProtoMessageBase {
    private static final ConsentProto DEFAULT_INSTANCE = new ConsentProto();

    public static ConsentProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        return method == 4 ? new ConsentProto() : null;
    }
}
