// Stand-in for the Bukkit API's TraderLlama: a Llama kind the plugin tests with instanceof.
package org.bukkit.entity;

public class TraderLlama extends Llama {
}
