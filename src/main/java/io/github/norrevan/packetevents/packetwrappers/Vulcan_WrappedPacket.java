package io.github.norrevan.packetevents.packetwrappers;

import java.lang.reflect.Field;

/**
 * Replaces the shaded packet library's base wrapper: reads a raw packet of the host's reflectively, field by
 * name, walking up the packet's class hierarchy.
 */
public class Vulcan_WrappedPacket {
    protected final Object packet;

    public Vulcan_WrappedPacket(Object packet) {
        this.packet = packet;
    }

    public Object read(String name) {
        // Starts at the runtime class and goes up, so a field declared in a superclass is found. A
        // null packet, or no such field anywhere, gives null.
        for (Class<?> type = packet == null ? null : packet.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed to read the host's private fields.
                field.setAccessible(true);
                return field.get(packet);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    public double readDouble(String name) {
        Object value = read(name);
        // A missing field reads as 0; a value that is no Number throws ClassCastException.
        return value == null ? 0.0D : ((Number) value).doubleValue();
    }

    public int readInt(String name) {
        Object value = read(name);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public boolean readBoolean(String name) {
        // A missing or non-Boolean field reads as false.
        return Boolean.TRUE.equals(read(name));
    }

    /** An enum constant of the wrapper's own type, by the name that the raw packet holds. */
    protected <E extends Enum<E>> E readEnum(String name, Class<E> type) {
        Object value = read(name);
        try {
            // Matches by toString, so the raw constant's name must equal one here. An unknown name
            // gives null.
            return value == null ? null : Enum.valueOf(type, value.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
