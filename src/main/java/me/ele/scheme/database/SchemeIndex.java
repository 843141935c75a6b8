package me.ele.scheme.database;

import java.util.Map;

/**
 * Lookup tables keyed by path; SchemeDatabaseLoader loads the implementing class by name.
 */
public interface SchemeIndex {
    /**
     * @return 路由路径到 class 的映射
     */
    Map<String, Class> getRoutes();

    /**
     * @return scheme 处理路径到 class 的映射
     */
    Map<String, Class> getHandlers();
}
