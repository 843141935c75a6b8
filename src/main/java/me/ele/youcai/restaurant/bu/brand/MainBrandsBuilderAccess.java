/*
 * Final and package-private, with a private constructor, so no code outside this class can create
 * an instance.
 */
package me.ele.youcai.restaurant.bu.brand;

/**
 * Access type of the constructors DaggerMainBrandsFragmentComponent.Builder.build() calls (what the compiler generates for a
 * private constructor); it is only passed as null and never instantiated.
 */
final class MainBrandsBuilderAccess {
    private MainBrandsBuilderAccess() {
    }
}
