/*
 * Exposes the module's UserSession through Dagger's Factory interface for the component's user
 * provider. create wraps a module, get forwards to provideUser, and provideUser asks the module on
 * each request and turns a null session into a NullPointerException instead of returning it. Each
 * method first dispatches to an IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.special;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class UserProvider implements Factory<UserSession> {

    /**
     * Set once in the constructor and asked for a session on every get.
     */
    public final FullCutShopListModule module;

    public UserProvider(FullCutShopListModule fullCutShopListModule){
        super();
        InstantFixClassMap.get(2222, 12638);
        assert fullCutShopListModule != null;
        module = fullCutShopListModule;
    }

    public UserSession provideUser(){
        IncrementalChange change = InstantFixClassMap.get(2222, 12639);
        if(change != null) {
            return (UserSession)change._access$dispatch(12639, new Object[]{this});
        } else {
            UserSession user = module.provideUser();
            if(user == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                return user;
            }
        }

    }

    public static Factory<UserSession> create(FullCutShopListModule fullCutShopListModule){
        IncrementalChange change = InstantFixClassMap.get(2222, 12640);
        return change != null ? (Factory)change._access$dispatch(12640, new Object[]{fullCutShopListModule}) : new UserProvider(fullCutShopListModule);
    }

    @Override
    public UserSession get(){
        IncrementalChange change = InstantFixClassMap.get(2222, 12641);
        // The cast applies to both branches because the dispatch path returns a plain Object.
        return (UserSession) (change != null ? change._access$dispatch(12641, new Object[]{this}) : this.provideUser());
    }

}
