/*
 * Keeps packets that await a server acknowledgement in a concurrent in-memory map keyed by packet
 * id, and mirrors each one as JSON in SharedPreferences so it survives a restart. The constructor
 * queues a restore on the store's single-thread executor. Because that task is queued first, it
 * reads and then clears the saved entries before any later save or delete runs. Callers track a
 * packet when sending it and untrack it when its acknowledgement arrives. getPendingPackets and
 * hasPending read only the in-memory map, which restored packets join asynchronously after
 * construction.
 */
package me.ele.sdk.taco.socket.connection;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.GsonProvider;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.util.SharedPreferencesUtils;

/**
 * 将需要等待服务端 ACK 回包的包保存在本地，收到 ACK 回包后再从本地移除。
 */
public class PacketAckCache {
    /**
     * Scratch list used only inside the synchronized removeByCmd; it is cleared at the end of each
     * call, so ids never carry over between calls.
     */
    private ArrayList<Integer> ackIds = new ArrayList<>();
    /**
     * Shared between the callers' threads and the restore task running on the store's worker
     * thread.
     */
    private ConcurrentHashMap<Integer, TacoPacket> packets = new ConcurrentHashMap<>();
    private PersistentPacketStore store;

    public PacketAckCache() {
        store = new PersistentPacketStore(Application.getApplicationContext());
        store.restore();
    }

    /**
     * 将需要等服务端回包的包在本地保存起来
     */
    public void track(TacoPacket packet) {
        // Packets that need no ack are ignored entirely: they are neither kept in memory nor
        // persisted. A second track with the same id replaces the earlier entry in both places.
        if (packet.needAck()) {
            packets.put(packet.id, packet);
            store.save(packet.id, packet);
        }
    }

    /**
     * 取消跟踪指定的packet，并从本地缓存中移除该packet
     */
    void untrack(TacoPacket packet) {
        packets.remove(packet.id);
        store.delete(packet.id);
    }

    /**
     * 获取所有待回包的数据包
     */
    List<TacoPacket> getPendingPackets() {
        // Snapshot copy, so callers can iterate over it while acks concurrently remove entries
        // from the map.
        ArrayList<TacoPacket> result = new ArrayList<>(packets.size());
        result.addAll(packets.values());
        return result;
    }

    /**
     * 删除指定命令的所有本地缓存包
     */
    synchronized void removeByCmd(TacoPacket.Cmd cmd) {
        // Matching ids are collected first and removed in a second pass; cmd.cmd is the command
        // value compared with each packet's cmd field.
        for (int ackId : packets.keySet()) {
            if (packets.get(ackId).cmd == cmd.cmd) {
                ackIds.add(ackId);
            }
        }
        for (Integer ackId : ackIds) {
            packets.remove(ackId);
            store.delete(ackId);
        }
        ackIds.clear();
    }

    boolean hasPending() {
        return packets.size() > 0;
    }

    /**
     * 将包持久化到 Shared Preference 中，使用单线程池保证持久化操作顺序执行。
     */
    class PersistentPacketStore {
        private final static String PREFS_NAME = "_taco_ack_cache";

        /**
         * One worker thread runs every save, delete and restore in submission order, so a delete
         * queued after a save for the same id removes that entry.
         */
        private Executor executor = Executors.newSingleThreadExecutor();
        private SharedPreferences prefs;

        PersistentPacketStore(Context context) {
            prefs = SharedPreferencesUtils.provideUnified(context, PREFS_NAME, Context.MODE_PRIVATE);
        }

        void save(final int id, final TacoPacket packet) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The key is the decimal packet id, so id 42 is stored under "42"; commit
                        // writes synchronously on the worker thread.
                        prefs.edit().putString(String.valueOf(id), GsonProvider.getGson().toJson(packet)).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        void delete(final int id) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().remove(String.valueOf(id)).commit();
                }
            });
        }

        private void restore() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, ?> map = prefs.getAll();
                    if (map == null) {
                        return;
                    }

                    Set<String> ids = map.keySet();
                    for (String id : ids) {
                        try {
                            // 获取到的是 packet 的字符串 json 形式
                            String json = (String) map.get(id);
                            TacoPacket packet = GsonProvider.getGson().fromJson(json, TacoPacket.class);
                            packet.markRestored();
                            packets.put(packet.id, packet);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // After this clear, restored packets live only in memory; this class writes
                    // them back only if they are tracked again.
                    prefs.edit().clear().commit();
                }
            });
        }
    }
}
