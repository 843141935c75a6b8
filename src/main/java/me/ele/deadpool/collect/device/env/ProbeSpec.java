/*
 * An immutable pair of name and target that describes a single environment probe.
 */
package me.ele.deadpool.collect.device.env;

/**
 * One environment probe: a name and what to look for.
 */
class ProbeSpec {
    final String name;
    final String target;

    ProbeSpec(String name, String target) {
        this.name = name;
        this.target = target;
    }
}
