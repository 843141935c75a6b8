/*
 * Final, package-private and closed by a private constructor, so nothing outside this class can
 * create an instance.
 */
package me.ele.youcai.restaurant.bu.brand;

/**
 * Access type of the constructors DaggerBrandCategoryFragmentComponent.Builder.build() calls (what the compiler generates for a
 * private constructor); it is only passed as null and never instantiated.
 */
final class BrandCategoryBuilderAccess {
    private BrandCategoryBuilderAccess() {
    }
}
