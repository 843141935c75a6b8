/*
 * Fills an ImageUploadTask's fields: first whatever the ProgressAsyncTask superclass needs through
 * its own injector, then the service field from a SecureService provider.
 */
package me.ele.youcai.restaurant.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.base.ui.ProgressAsyncTask;
import me.ele.youcai.restaurant.http.SecureService;

public final class ImageUploadTaskMembersInjector implements MembersInjector<ImageUploadTask> {
    /**
     * Always true after class load, so the constructor's null checks on its two arguments are
     * never evaluated.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public final MembersInjector<ProgressAsyncTask<String, Void, String>> progressAsyncTaskMembersInjector;

    public final Provider<SecureService> serviceProvider;

    public ImageUploadTaskMembersInjector(MembersInjector<ProgressAsyncTask<String, Void, String>> progressAsyncTaskMembersInjector, Provider<SecureService> serviceProvider) {
        if (!assertionsOff && progressAsyncTaskMembersInjector == null) {
            throw new AssertionError();
        }
        this.progressAsyncTaskMembersInjector = progressAsyncTaskMembersInjector;
        if (!assertionsOff && serviceProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(ImageUploadTask instance) {
        // Unlike the constructor checks, this null check always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before the subclass's own field.
        progressAsyncTaskMembersInjector.injectMembers(instance);
        // Takes a value from the provider on every injection, so each task gets whatever that
        // provider returns at that moment.
        instance.service = serviceProvider.get();
    }

    public static MembersInjector<ImageUploadTask> create(MembersInjector<ProgressAsyncTask<String, Void, String>> progressAsyncTaskMembersInjector, Provider<SecureService> serviceProvider) {
        return new ImageUploadTaskMembersInjector(progressAsyncTaskMembersInjector, serviceProvider);
    }
}
