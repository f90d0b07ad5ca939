/*
 * Protocol message with an integer flags field, registered as its class's default instance when
 * the class loads. Builders and parsing both start from that default instance. dynamicMethod
 * answers the base class's numbered requests for message info, new instances and builders.
 */
package unnamed;

public final class FlagsMessage extends ProtoMessageBase implements MessageView {

    private static final FlagsMessage DEFAULT_INSTANCE =
        new FlagsMessage();

    static {
        ProtoMessageBase.registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    public static FlagsMessageBuilder newBuilder() {
        return (FlagsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FlagsMessage parseFrom(CodedInput input, ExtensionLookup extensionRegistry) {
        return (FlagsMessage) ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Switching on method minus one shifts every case. Method 1 returns Byte 1, 3 the message
        // info, 4 a new message, 5 a new builder and 6 the default instance. Method 2 and any
        // other value return null.
        switch (method - 1) {
            case 0:
                byte b = 0x1;
                return Byte.valueOf(b);
            case 2:
                Object[] fields = {"", ""};
                String message = "";
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, message, fields);
            case 3:
                return new FlagsMessage();
            case 4:
                return new FlagsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private int flags;
    private int level;

    public final int getFlags() {
        return flags;
    }

    /**
     * Static setter that writes the field directly on the given message, without a builder.
     */
    public static void setFlags(
        FlagsMessage flagsMessage,
        int value) {
        flagsMessage.flags = value;
    }
}
