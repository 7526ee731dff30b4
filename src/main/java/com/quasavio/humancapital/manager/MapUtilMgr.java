/*
 * Keeps a static map from item key to MapUtil record, filled lazily from the ActiveAndroid table
 * on the first get and rebuilt by updData. All three methods lock the same static map, so every
 * instance shares one cache. save writes through the cached record for the key when one exists.
 */
package com.quasavio.humancapital.manager;

import com.activeandroid.query.Select;
import com.quasavio.comn.model.MapUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MapUtil表的键值管理，表内容缓存在内存中
 */
public class MapUtilMgr {

    private static final Map<String, MapUtil> cache = new HashMap<>();
    private static boolean loaded = false;

    /**
     * 从表中重新读取全部键值
     */
    public void updData() {
        synchronized (cache) {
            cache.clear();
            // If the table holds several rows with one item key, the last row returned stays in
            // the cache.
            List<MapUtil> list = new Select().from(MapUtil.class).execute();
            if (list != null) {
                for (MapUtil item : list) {
                    cache.put(item.getItem(), item);
                }
            }
            loaded = true;
        }
    }

    /**
     * 取键对应的记录，没有时返回null
     */
    public MapUtil get(String key) {
        synchronized (cache) {
            if (!loaded) {
                updData();
            }
            return cache.get(key);
        }
    }

    /**
     * 保存记录，同一个键只保留一条，已有时更新其值
     */
    public void save(MapUtil map) {
        synchronized (cache) {
            // Calling get while already holding the lock works because Java monitors are
            // reentrant.
            MapUtil old = get(map.getItem());
            if (old != null && old != map) {
                old.setVal(map.getVal());
                map = old;
            }
            map.save();
            cache.put(map.getItem(), map);
        }
    }
}
