package me.ele.libspeedboat.cache;

import java.util.List;

import me.ele.libspeedboat.model.PackageInfo2;

/**
 * Storage of package records. The save methods may throw PackageIOException.
 */
public interface PackageDao {

    int countPackages();

    boolean savePackage(PackageInfo2 packageInfo) throws PackageIOException;

    boolean saveAllPackages(List<PackageInfo2> packageInfo) throws PackageIOException;

    /**
     * DebugActivity treats a return value below 1 as failure.
     */
    int updatePackage(PackageInfo2 packageInfo);

    boolean deletePackage(PackageInfo2 packageInfo);

    boolean deleteAllPackages(List<PackageInfo2> packageInfo);

    List<PackageInfo2> getAllPackages();

    PackageInfo2 getPackageByName(String packageName);

}
