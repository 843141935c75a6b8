/*
 * Supplies the user session for feedback injection. It takes the activity's ProviderScope when
 * constructed, and provideUser fetches the UserSession instance from that scope's application
 * scope.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class FeedbackModule {
    public final ProviderScope activityHelper;

    public FeedbackModule(Activity activity) {
        activityHelper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUser() {
        return activityHelper.toApplicationScope().getInstance(UserSession.class);
    }
}
