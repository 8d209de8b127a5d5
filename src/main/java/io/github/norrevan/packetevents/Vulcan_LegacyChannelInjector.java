/*
 * Attaches a handler to a player's Netty channel pipeline, removes or queries it, and writes and
 * flushes packets on such channels. Each player operation resolves the channel through the core
 * instance's channel lookup, passing the player and the caller's long key XORed with a per-method
 * constant. A static int flag steers which guards let a call proceed; it is read directly or
 * through computeFlag, and isInjected can increment it. The static initializer fills the names
 * table, which supplies the pipeline anchor for injection and the class names that suppress writes
 * and flushes.
 */
package io.github.norrevan.packetevents;

import me.frep.vulcan.spigot.check.AbstractCheck;

import net.minecraft.util.io.netty.channel.Channel;

import org.bukkit.entity.Player;

public class Vulcan_LegacyChannelInjector implements Vulcan_ChannelInjector {
    /**
     * Filled once by the static initializer: index 2 names the handler the injected one is placed
     * before, and indices 0 and 1 are class names checked before flushing or writing.
     */
    private static final String[] names;

    static {
        String[] decoded = {"", "", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        setFlag(0);
        // The first chunk's length comes from the whole encoded length. Each later chunk's length
        // is the character just before it, which the offset++ at the top of the loop then skips.
        char chunkLength = (char) encodedLength;
        int offset = -1;

        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;

            // each chunk is XOR-decoded with 18 and a seven-entry key
            do {
                int mask;
                // Picks a key entry by position modulo 7, so index 7 reuses the entry of index 0.
                switch (index % 7) {
                    case 0:
                        mask = 14;
                        break;
                    case 1:
                        mask = 11;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 1;
                        break;
                    case 5:
                        mask = 13;
                        break;
                    default:
                        mask = 91;
                        break;
                }
                // Each character is XORed with 18 combined with its entry; for example, index 1
                // uses 18 ^ 11 = 25.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (18 ^ mask));
                index++;
            } while (index < chars.length);

            // Decoded chunks fill the three-slot array in order.
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            // Once the offset reaches the end, the array is published to names and decoding stops.
            if (offset >= encodedLength) {
                names = decoded;
                break;
            }
            chunkLength = encoded.charAt(offset);
        }
    }

    /**
     * Shared by all instances and read by computeFlag and by the inject, query, write and flush
     * methods.
     */
    private static int flag;

    public static void setFlag(int value) {
        flag = value;
    }

    public static int getFlag() {
        return flag;
    }

    @Override
    public void initialize(Object[] args) {
        // Only casts the first argument to a long; nothing else happens, and shutdown does the
        // same.
        long key = (long) args[0];
    }

    @Override
    public void shutdown(Object[] args) {
        long key = (long) args[0];
    }

    @Override
    public void injectPlayer(Object[] args) {
        Player player = (Player) args[0];
        long key = (long) args[1];
        // uninjectPlayer and isInjected XOR the key with different constants before the lookup.
        long lookupKey = key ^ 0x189dc8bd96c7L;
        Vulcan_PlayerChannelHandler handler = new Vulcan_PlayerChannelHandler();
        // computeFlag yields 69 while the flag is 0 and 0 otherwise, so state is nonzero exactly
        // when the flag is clear.
        int state = computeFlag();
        handler.player = player;
        Channel channel = (Channel) Vulcan_Core.getInstance().getChannelLookup().getChannel(new Object[]{player, lookupKey});
        inject:
        {
            try {
                // Injection is skipped only when state is nonzero and no channel was found.
                if (state != 0 && channel == null) {
                    break inject;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            // The pipeline change is queued on the channel's own event loop, adding the handler
            // under the core's handler name ahead of the handler named names[2].
            channel.eventLoop().execute(() -> channel.pipeline().addBefore(names[2], Vulcan_Core.getInstance().getHandlerName(), handler));
        }

        try {
            // With a positive key, a nonzero state ends the call; otherwise state becomes 3 and
            // AbstractCheck.setFlags gets an array of three nulls. With a non-positive key, the
            // array length is state itself.
            if (key > 0L) {
                if (state != 0) {
                    return;
                }

                state = 3;
            }

            AbstractCheck.setFlags(new String[state]);
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    @Override
    public void uninjectPlayer(Object[] args) {
        Player player = (Player) args[0];
        long key = (long) args[1];
        long lookupKey = key ^ 0x3c4bb0f9225fL;
        // Unlike injectPlayer, this reads the raw flag.
        int state = getFlag();
        Object channel = Vulcan_Core.getInstance().getChannelLookup().getChannel(new Object[]{player, lookupKey});

        check:
        {
            try {
                // Removal is attempted whenever the flag is nonzero, or when it is zero and a
                // channel was found; any exception from the removal is swallowed.
                if (state != 0) {
                    break check;
                }

                if (channel == null) {
                    return;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }
        }

        try {
            ((Channel) channel).pipeline().remove(Vulcan_Core.getInstance().getHandlerName());
        } catch (Exception e) {
            // removal failures are ignored
        }
    }

    @Override
    public boolean isInjected(Object[] args) {
        Player player = (Player) args[0];
        long key = (long) args[1];
        long lookupKey = key ^ 0x337404ea1a67L;
        // The pipeline is queried unless the flag is 0 and no channel was found; injected is true
        // only when a handler exists under the core's handler name.
        int state = getFlag();
        Vulcan_ChannelLookup lookup = Vulcan_Core.getInstance().getChannelLookup();
        Channel channel = (Channel) lookup.getChannel(new Object[]{player, lookupKey});
        boolean injected = false;

        check:
        {
            try {
                if (state == 0 && channel == null) {
                    break check;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (channel.pipeline().get(Vulcan_Core.getInstance().getHandlerName()) != null) {
                    injected = true;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }
        }

        try {
            // With a non-negative key and non-null AbstractCheck flags, the shared flag goes up by
            // one, for example from 0 to 1.
            if (key >= 0L && AbstractCheck.getFlags() != null) {
                setFlag(state + 1);
            }
        } catch (RuntimeException e) {
            throw passThrough(e);
        }

        return injected;
    }

    @Override
    public void writePacket(Object[] args) {
        Object target = args[0];
        Object packet = args[1];
        long key = (long) args[2];
        // The write is dropped for a negative key, or when the flag is 0 (making state nonzero)
        // and the channel's class name equals names[1].
        int state = computeFlag();
        Channel channel = (Channel) target;

        try {
            if (key < 0L) {
                return;
            }

            if (state != 0 && Vulcan_ClassNames.getName(new Object[]{channel.getClass()}).equals(names[1])) {
                return;
            }
        } catch (RuntimeException e) {
            try {
                throw passThrough(e);
            } catch (RuntimeException rethrown) {
                throw passThrough(rethrown);
            }
        }

        // Only writes; a later flush is needed before the packet leaves.
        channel.write(packet);
    }

    @Override
    public void flushPackets(Object[] args) {
        long key = (long) args[0];
        Object target = args[1];
        int state = getFlag();
        Channel channel = (Channel) target;

        try {
            // Flushing needs a positive key and a zero flag, and is skipped for channels whose
            // class name equals names[0].
            if (key <= 0L) {
                return;
            }

            if (state != 0) {
                return;
            }

            if (Vulcan_ClassNames.getName(new Object[]{channel.getClass()}).equals(names[0])) {
                return;
            }
        } catch (RuntimeException e) {
            try {
                throw passThrough(e);
            } catch (RuntimeException rethrown) {
                throw passThrough(rethrown);
            }
        }

        channel.flush();
    }

    @Override
    public void writeAndFlushPacket(Object[] args) {
        Object target = args[0];
        long key = (long) args[1];
        Object packet = args[2];
        // The class check applies only while the raw flag is 0, which is the same condition
        // writePacket tests through computeFlag.
        int state = getFlag();
        Channel channel = (Channel) target;

        try {
            if (key <= 0L) {
                return;
            }

            if (state == 0 && Vulcan_ClassNames.getName(new Object[]{channel.getClass()}).equals(names[1])) {
                return;
            }
        } catch (RuntimeException e) {
            try {
                throw passThrough(e);
            } catch (RuntimeException rethrown) {
                throw passThrough(rethrown);
            }
        }

        // Writing through the pipeline sends the packet past every outbound handler from the tail.
        channel.pipeline().writeAndFlush(packet);
    }

    public static int computeFlag() {
        int current = getFlag();

        try {
            if (current == 0) {
                // Maps a clear flag to 69 and every other value, negatives included, to 0.
                return 69;
            }

            return 0;
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    /**
     * Returns the exception unchanged, so throw passThrough(e) rethrows e itself.
     */
    private static <T extends Exception> T passThrough(T exception) {
        return exception;
    }

}
