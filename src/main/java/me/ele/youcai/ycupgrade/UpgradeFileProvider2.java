package me.ele.youcai.ycupgrade;

import android.support.v4.content.FileProvider;

/**
 * Empty FileProvider subclass, so it can be registered as its own provider.
 */
public class UpgradeFileProvider2 extends FileProvider {
}
