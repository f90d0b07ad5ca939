// Replaces a library internal: base of generated lite protobuf messages. A message answers dynamicMethod(n):
// 4 a new instance, 5 a new builder, 3 its field names (a blank name means the field's declaration order).
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessageBase {
    private static final Map<Class<?>, ProtoMessageBase> DEFAULTS = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static void registerDefaultInstance(Class<?> type, ProtoMessageBase defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public Object createBuilder() {
        return dynamicMethod(5, null, null);
    }

    public static Object newMessageInfo(ProtoMessageBase defaultInstance, String info, Object[] fields) {
        return fields;
    }

    /** Reads varint fields into the message's fields; other fields and unknown numbers are skipped. */
    public static Object parseMessage(ProtoMessageBase defaultInstance, CodedInput input, ExtensionLookup extensions) {
        ProtoMessageBase message = (ProtoMessageBase) defaultInstance.dynamicMethod(4, null, null);
        Object[] names = (Object[]) defaultInstance.dynamicMethod(3, null, null);
        List<Field> fields = new ArrayList<>();
        for (Field f : message.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                fields.add(f);
            }
        }
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                int number = tag >>> 3;
                // Unlike a real lite parser, only varint fields are decoded; fixed,
                // length-delimited and group fields are skipped and keep their defaults, and sint
                // values are not zigzag-decoded.
                if ((tag & 7) != 0 || number < 1 || number > names.length) {
                    input.skipField(tag);
                    continue;
                }
                String name = (String) names[number - 1];
                Field field = name.isEmpty() ? fields.get(number - 1) : message.getClass().getDeclaredField(name);
                field.setAccessible(true);
                long value = input.readVarint();
                if (field.getType() == long.class) {
                    field.setLong(message, value);
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(message, value != 0);
                } else {
                    field.setInt(message, (int) value);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }
}
