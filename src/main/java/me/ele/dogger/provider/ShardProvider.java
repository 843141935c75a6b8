package me.ele.dogger.provider;

/**
 * The returned name is sent as the X-Shard header on requests.
 */
public interface ShardProvider {

    /**
     * Get shard name, used in the http request which need shard name.
     *
     * @return shard name
     */
    String getShard();
}
