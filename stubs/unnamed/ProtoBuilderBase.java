// Replaces a library internal: base of lite protobuf builders; builds on a new instance of its message.
package unnamed;

public class ProtoBuilderBase {
    public final ProtoMessageBase instance;

    public ProtoBuilderBase(ProtoMessageBase defaultInstance) {
        this.instance = (ProtoMessageBase) defaultInstance.dynamicMethod(4, null, null);
    }
}
