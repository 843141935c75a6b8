/*
 * Implements LogoutComponent as a hand-wired graph. builder() creates a CheckNumberDialogBuilder,
 * setModule stores a non-null LogoutModule, and build() constructs the component. The component's
 * initialize links a ProvideUserFactory over that module to a UserDialogMembersInjector, and
 * inject hands each LogoutDialog to that injector to set its userSession. setModule must be called
 * before build, otherwise build throws IllegalStateException.
 */
package me.ele.youcai.restaurant.checknumber.di;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerCheckNumberDialogComponent implements LogoutComponent {
    private static final boolean assertionsOff;
    /**
     * Assigned once in initialize from userProvider; inject delegates every dialog to it.
     */
    public MembersInjector<LogoutDialog> injector;
    /**
     * Wraps the builder's module and caches nothing, so each get reaches provideUserSession again.
     */
    public Provider<UserSession> userProvider;

    public static final class CheckNumberDialogBuilder {
        /**
         * Stays null until setModule is called; build refuses to continue while it is null.
         */
        public LogoutModule module;

        private CheckNumberDialogBuilder() {
            InstantFixClassMap.get(72, 280);
        }

        public LogoutComponent build() {
            IncrementalChange $change = InstantFixClassMap.get(72, 281);
            if ($change != null) {
                return (LogoutComponent) $change._access$dispatch(281, this);
            }
            // Without this guard, a missing setModule would surface later as a
            // NullPointerException inside ProvideUserFactory.provideUser, because its own null
            // check is disabled.
            if (module == null) {
                throw new IllegalStateException("checkNumberDialog_DaggerModule must be set");
            }
            return new DaggerCheckNumberDialogComponent(this);
        }

        public CheckNumberDialogBuilder setModule(LogoutModule module) {
            IncrementalChange $change = InstantFixClassMap.get(72, 282);
            if ($change != null) {
                return (CheckNumberDialogBuilder) $change._access$dispatch(282, this, module);
            }
            // Rejecting null here means module, once set, is never null, so build's check only
            // catches a missing setModule call.
            if (module == null) {
                throw new NullPointerException("checkNumberDialog_DaggerModule");
            }
            this.module = module;
            return this;
        }

        /**
         * Static accessor that initialize uses to read the builder's module.
         */
        public static LogoutModule getModule(CheckNumberDialogBuilder $this) {
            IncrementalChange $change = InstantFixClassMap.get(72, 284);
            return $change != null ? (LogoutModule) $change._access$dispatch(284, $this) : $this.module;
        }
    }

    // Always true, so the AssertionError checks never fire.
    static {
        assertionsOff = true;
    }

    private DaggerCheckNumberDialogComponent(CheckNumberDialogBuilder builder) {
        InstantFixClassMap.get(63, 245);
        // The constructor is private and only build() calls it, passing itself, so builder is not
        // null here.
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static CheckNumberDialogBuilder builder() {
        IncrementalChange $change = InstantFixClassMap.get(63, 246);
        return $change != null ? (CheckNumberDialogBuilder) $change._access$dispatch(246, new Object[0]) : new CheckNumberDialogBuilder();
    }

    private void initialize(CheckNumberDialogBuilder builder) {
        IncrementalChange $change = InstantFixClassMap.get(63, 247);
        if ($change != null) {
            $change._access$dispatch(247, this, builder);
            return;
        }
        // userProvider must be assigned before the next line, because the injector is created from
        // it and would otherwise capture null.
        this.userProvider = ProvideUserFactory.create(CheckNumberDialogBuilder.getModule(builder));
        // MembersInjectors.noOp() stands in for the AppCompatDialog injector, so injection only
        // sets userSession on the dialog.
        this.injector = UserDialogMembersInjector.create(MembersInjectors.noOp(), this.userProvider);
    }

    @Override
    public void inject(LogoutDialog checkNumberDialog) {
        IncrementalChange $change = InstantFixClassMap.get(63, 248);
        if ($change != null) {
            $change._access$dispatch(248, this, checkNumberDialog);
        } else {
            // Each inject call asks userProvider for a session again instead of reusing an earlier
            // one.
            this.injector.injectMembers(checkNumberDialog);
        }
    }
}
