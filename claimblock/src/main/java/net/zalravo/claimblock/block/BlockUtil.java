/*
 * Builds the item that players place to make a claim. Its material comes from claimblock.block,
 * its gold name and lore show the tier and the chunk count, and the tier is stored in the item's
 * persistent data under this plugin's "tier" key.
 */
package net.zalravo.claimblock.block;

import java.text.DecimalFormat;
import java.util.Arrays;

import net.zalravo.claimblock.ClaimBlockPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class BlockUtil {

    public ItemStack createClaimBlock(int tier, ClaimBlockPlugin plugin) {
        // Material.valueOf throws if the configured name is not a Material constant.
        ItemStack block = new ItemStack(Material.valueOf(plugin.getConfig().getString("claimblock.block")));

        ItemMeta meta = block.getItemMeta();

        meta.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "ClaimBlock " + ChatColor.RESET + ChatColor.AQUA + "T" + tier);

        // A tier covers a square whose side is 2*(tier-1)+1 chunks, and this squares it: tier 1
        // gives 1 and tier 3 gives a side of 5, so 25.
        float totalChunks = Math.round(Math.pow(((tier -1) * 2 ) + 1, 2));
        // The pattern has grouping separators and no decimals, so 25.0 prints as "25" and 1234567
        // as "1,234,567".
        DecimalFormat format = new DecimalFormat("###,###,###,###,###,###");
        String formatted = format.format(totalChunks);

        meta.setLore(Arrays.asList(ChatColor.RESET + "Place to claim chunk(s)",
                ChatColor.RESET + "Radius : " + tier,
                ChatColor.RESET + "Total Chunks: " + formatted));

        PersistentDataContainer data = meta.getPersistentDataContainer(); // Store the tier on the item

        data.set(new NamespacedKey(plugin, "tier"), PersistentDataType.INTEGER, tier);

        block.setItemMeta(meta);
        return block;
    }

}
