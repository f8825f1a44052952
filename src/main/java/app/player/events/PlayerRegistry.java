package app.player.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry to store player configurations.
 *
 * 播放器配置注册表
 */
public class PlayerRegistry {
    // 使用 HashMap 存储键值对形式的播放器配置
    public static Map<String, PlayerBaseConfig> registry = new HashMap<>();

    /**
     * 注册播放器配置
     * @param key 配置的键名
     * @param config 播放器配置对象
     */
    public void register(String key, PlayerBaseConfig config) {
        // The map is static, so every instance writes the same registry. A repeated key replaces
        // the earlier config.
        registry.put(key, config);
    }
}
