/*
 * Models a numeric interval with a lower and an upper Number, compared only through doubleValue.
 * contains tests one value against both bounds inclusively. encloses and overlaps are built from
 * nested contains calls, each passing a seed derived by XOR from the static key. Most branches
 * depend on whether StringFlowState.get() returns a non-null array. The null-check messages come
 * from a table built in the static initializer.
 */
package ac.vulcan.anticheat;

import me.frep.vulcan.spigot.check.AbstractCheck;

/**
 * Immutable.
 */
public final class Range {
    /**
     * Bounds are stored as the given Number objects; after a constructor completes with shared
     * state present, lower <= upper by doubleValue.
     */
    private Number lower;
    private Number upper;
    /**
     * key is set in the static initializer; msgs holds the null-check messages, indexes 0 and 2
     * for the two-argument constructor and 1 for the single-argument one.
     */
    private static final long key;
    private static final String[] msgs;

    /**
     * Makes a one-point range with both bounds set to the same Number; with state present, a null
     * argument raises NullPointerException carrying msgs[1].
     */
    public Range(Number n) {
        long flowKey = key ^ 0x16a840f1165L;
        String[] state = StringFlowState.get();

        try {
            if (state == null) {
                return;
            }

            if (n == null) {
                throw new NullPointerException(msgs[1]);
            }
        } catch (NullPointerException e) {
            throw rethrow(e);
        }

        this.lower = n;
        this.upper = n;
    }

    /**
     * With state present, a null lower or upper raises NullPointerException with msgs[0] or
     * msgs[2]. For (5, 2), 2.0 < 5.0, so both bounds become 5; for (2, 5) the bounds are stored as
     * given.
     */
    public Range(Number lower, Number upper) {
        long flowKey = key ^ 0x61b40a95f61bL;
        String[] state = StringFlowState.get();
        Number checked = lower;

        try {
            if (state != null) {
                if (lower == null) {
                    throw new NullPointerException(msgs[0]);
                }

                checked = upper;
                if (upper == null) {
                    throw new NullPointerException(msgs[2]);
                }
            }

            // a reversed pair collapses to the first value
            if (checked.doubleValue() < lower.doubleValue()) {
                this.upper = lower;
                this.lower = lower;
                if (state != null) {
                    return;
                }
            }

            this.lower = lower;
            this.upper = upper;
        } catch (NullPointerException e) {
            throw rethrow(e);
        }
    }

    /**
     * The args array is ignored; both getters return the stored bound as is.
     */
    public Number getLower(Object[] args) {
        return this.lower;
    }

    public Number getUpper(Object[] args) {
        return this.upper;
    }

    /**
     * args[0] is a Long seed mixed with key, and args[1] is the tested Number; a null value yields
     * false when state is present.
     */
    public boolean contains(Object[] args) {
        long seed = (Long) args[0];
        Number value = (Number) args[1];
        long flowKey = key ^ seed;
        String[] state = StringFlowState.get();
        Number bound = value;

        try {
            if (state != null) {
                if (value == null) {
                    return false;
                }

                bound = this.lower;
            }

            double boundValue = bound.doubleValue();
            double target = value.doubleValue();
            // comparison is 1 when lower exceeds the value, 0 when equal, -1 otherwise; for range
            // 2-5 and value 7, 2 < 7 gives -1, so the lower test passes.
            int comparison = boundValue > target ? 1 : boundValue == target ? 0 : -1;

            if (flowKey > 0L && state != null) {
                if (comparison > 0) {
                    return false;
                }

                // The upper test runs only for a positive mixed key with state present and flips
                // the sign: 7 against upper 5 gives -1, so the result is false, while 5 gives 0
                // and true.
                double upperValue = this.upper.doubleValue();
                target = value.doubleValue();
                comparison = upperValue < target ? -1 : upperValue == target ? 0 : 1;
            }

            if (state == null) {
                return (comparison & 1) != 0;
            }

            // Inclusive at both ends: a value equal to either bound counts as contained.
            return comparison >= 0;
        } catch (NullPointerException e) {
            throw rethrow(e);
        }
    }

    /**
     * args[0] is the other Range and args[1] the seed; the result is true when both of the other's
     * bounds lie inside this range, so 2-5 encloses 3-4 and 2-5 but not 1-4.
     */
    public boolean encloses(Object[] args) {
        Range other = (Range) args[0];
        long seed = (Long) args[1];
        long flowKey = key ^ seed;
        // Derived key passed down as the seed for the nested contains calls.
        long containsKey = flowKey ^ 0x102ddb54410bL;
        String[] state = StringFlowState.get();
        Range target = other;

        try {
            if (state != null) {
                if (other == null) {
                    return false;
                }

                target = this;
            }

            // With state present, target is this, so this first tests whether this range holds
            // other.lower.
            boolean result = target.contains(new Object[]{new Long(containsKey), other.lower});
            if (flowKey >= 0L && state != null) {
                if (!result) {
                    return false;
                }

                result = this.contains(new Object[]{new Long(containsKey), other.upper});
            }

            return result;
        } catch (NullPointerException e) {
            throw rethrow(e);
        }
    }

    /**
     * Unlike encloses, the seed comes first here and the other range second.
     */
    public boolean overlaps(Object[] args) {
        long seed = (Long) args[0];
        Range other = (Range) args[1];
        long flowKey = key ^ seed;
        long enclosesKey = flowKey ^ 0x1337b2ddc5aaL;
        long containsKey = flowKey ^ 0x46aba3dcf972L;
        String[] state = StringFlowState.get();

        try {
            if (state != null && other == null) {
                return false;
            }

            // For this 2-5 and other 4-9, 2 is outside but 5 is inside, giving true; for this 2-9
            // and other 4-5, neither bound is inside, so encloses decides.
            boolean result = other.contains(new Object[]{new Long(containsKey), this.lower});
            if (state == null || result) {
                return result;
            }

            result = other.contains(new Object[]{new Long(containsKey), this.upper});
            if (result) {
                return true;
            }

            return this.encloses(new Object[]{other, new Long(enclosesKey)});
        } catch (NullPointerException e) {
            throw rethrow(e);
        }
    }

    /**
     * Compares lower, then upper, with Number.equals, so an Integer 5 and a Long 5 differ even
     * though contains treats them alike.
     */
    public boolean equals(Object obj) {
        long flowKey = key ^ 0x55b1ed258158L;
        String[] state = StringFlowState.get();

        try {
            if (state != null) {
                if (obj == this) {
                    return true;
                }

                if (!(obj instanceof Range)) {
                    return false;
                }
            }
        } catch (NullPointerException e) {
            throw rethrow(e);
        }

        Range other = (Range) obj;

        try {
            boolean same = this.lower.equals(other.lower);
            if (state == null) {
                return same;
            }

            if (!same) {
                return false;
            }

            return this.upper.equals(other.upper);
        } catch (NullPointerException e) {
            throw rethrow(e);
        }
    }

    /**
     * Uses the 17/37 scheme over the same two fields equals compares, so equal ranges hash alike.
     */
    public int hashCode() {
        return 37 * (37 * 17 + this.lower.hashCode()) + this.upper.hashCode();
    }

    /**
     * Negative bounds go in parentheses so their minus sign is not read as the separator; -3 to 4
     * renders as (-3)-4.
     */
    public String toString() {
        long flowKey = key ^ 0x84b8c3a11c0L;
        String[] state = StringFlowState.get();
        StringBuffer buffer = new StringBuffer();

        try {
            if (state != null && this.lower.doubleValue() < 0.0D) {
                buffer.append('(').append(this.lower).append(')');
            } else {
                buffer.append(this.lower);
            }

            buffer.append('-');
            if (state != null) {
                if (!(this.upper.doubleValue() < 0.0D)) {
                    buffer.append(this.upper);
                } else {
                    buffer.append('(').append(this.upper).append(')');
                }
            }

            String text = buffer.toString();
            // When AbstractCheck reports flags, the shared StringFlowState is replaced with a new
            // four-slot array after the text is built.
            if (AbstractCheck.getFlags() != null) {
                StringFlowState.set(new String[4]);
            }

            return text;
        } catch (NullPointerException e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the exception unchanged so callers can write throw rethrow(e).
     */
    private static NullPointerException rethrow(NullPointerException e) {
        return e;
    }

    // Decodes the message table
    static {
        key = me.frep.vulcan.spigot.VulcanKeyNode.newChain(-4747787545769021794L, -5196456400843880771L, (Object) null).mixIn(201170239327980L);
        String[] decoded = {"", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = (char) packedLength;
        int offset = -1;

        // Each pass takes one chunk of the packed string, transforms it, and stores the interned
        // result in the next decoded slot.
        outer:
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int charCount = chars.length;
            int index = 0;
            int seed = 76;
            // checkDone false means the char at index still needs transforming; a one-char chunk
            // starts in that state.
            boolean checkDone = charCount != 1;

            while (true) {
                if (!checkDone) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 33;
                            break;
                        case 1:
                            mask = 24;
                            break;
                        case 2:
                            mask = 25;
                            break;
                        case 3:
                            mask = 58;
                            break;
                        case 4:
                            mask = 81;
                            break;
                        case 5:
                            mask = 58;
                            break;
                        default:
                            mask = 17;
                            break;
                    }

                    // Each char is XOR-ed with 76 ^ a mask chosen by index % 7, so the masks
                    // repeat every seven characters.
                    chars[index] = (char) (chars[index] ^ (seed ^ mask));
                    index++;
                    checkDone = true;
                    continue;
                }

                if (charCount <= index) {
                    decoded[count++] = new String(chars).intern();
                    // The char after a chunk gives the next chunk's length; once offset reaches
                    // the end, the table is published to msgs.
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }

                    msgs = decoded;
                    break outer;
                }

                checkDone = false;
            }
        }
    }
}
