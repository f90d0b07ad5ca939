// Replaces a library internal: reads protobuf wire format from bytes.
package unnamed;

public final class CodedInput {
    private final byte[] data;
    private int pos;

    public CodedInput(byte[] data) {
        this.data = data;
    }

    /** The next field's tag, or 0 at the end. */
    public int readTag() {
        return pos < data.length ? (int) readVarint() : 0;
    }

    public long readVarint() {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("Malformed varint");
    }

    public void skipField(int tag) {
        switch (tag & 7) {
            case 0: readVarint(); break;
            case 1: pos += 8; break;
            case 2: int length = (int) readVarint(); pos += length; break;
            case 5: pos += 4; break;
            default: throw new IllegalArgumentException("Bad wire type in tag " + tag);
        }
        if (pos > data.length) {
            throw new IllegalArgumentException("Truncated message");
        }
    }

    private byte readByte() {
        if (pos >= data.length) {
            throw new IllegalArgumentException("Truncated message");
        }
        return data[pos++];
    }
}
