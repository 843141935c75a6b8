/*
 * Adds nothing to FileProvider, so it shares files through content URIs exactly as FileProvider
 * does.
 */
package me.ele.upgrademanager.provider;

import android.support.v4.content.FileProvider;

public class UpgradeFileProvider extends FileProvider {
}
