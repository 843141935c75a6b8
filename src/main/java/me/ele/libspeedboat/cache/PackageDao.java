/*
 * Declares the storage operations for package records, including lookup by name. Saving one or
 * many records can fail with PackageIOException, and updatePackage returns an int that
 * DebugActivity treats as failure when it is below 1.
 */
package me.ele.libspeedboat.cache;

import java.util.List;

import me.ele.libspeedboat.model.PackageInfo;

public interface PackageDao {

    int countPackages();

    boolean savePackage(PackageInfo packageInfo) throws PackageIOException;

    boolean saveAllPackages(List<PackageInfo> packageInfo) throws PackageIOException;

    int updatePackage(PackageInfo packageInfo);

    boolean deletePackage(PackageInfo packageInfo);

    boolean deleteAllPackages(List<PackageInfo> packageInfo);

    List<PackageInfo> getAllPackages();

    PackageInfo getPackageByName(String packageName);

}
