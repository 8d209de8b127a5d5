package me.frep.vulcan.spigot;

/**
 * VulcanKeyNode's registry under the name VulcanRegistry reads it by.
 */
final class VulcanConstantPool {

    /**
     * Passes the salt on unchanged; each call goes to VulcanKeyNode.getOrCreate.
     */
    static VulcanKey getOrCreate(final long salt) {
        return VulcanKeyNode.getOrCreate(salt);
    }
}
