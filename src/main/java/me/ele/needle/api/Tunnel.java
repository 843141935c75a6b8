/*
 * Channel between container and plugins: registers plugins, reads incoming JSON, writes messages
 * out.
 */
package me.ele.needle.api;

/**
 * 容器与Plugin之间的通信通道
 *
 */
public interface Tunnel {

    void registerPlugin(Plugin plugin);

    void read(String jsonData);

    void write(Message msg);

    @Deprecated
    void fireEvent(String key, Object objData);
}
