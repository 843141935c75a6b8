/*
 * Holds the identity triple of alias, app key and token. toKey serializes it as
 * "token,appKey,alias", and parse reads it back, accepting only three parts with a valid UUID
 * token and the expected alias.
 */
package me.ele.mt.taco.internal.identity;

import android.text.TextUtils;

import me.ele.mt.taco.b.UuidValidator;

public class AliasKey {

    public final String alias;
    public final String appKey;
    /**
     * Only this field can change, through updateToken; since equals and hashCode include it, a
     * change also changes the hash.
     */
    public String token;

    public AliasKey(String alias, String appKey, String token) {
        this.alias = alias;
        this.appKey = appKey;
        this.token = token;
    }

    public boolean matchesAlias(String alias) {
        // True only when the alias matches and all three fields are non-empty.
        return TextUtils.equals(alias, this.alias) && isComplete();
    }

    public boolean isComplete() {
        return !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token);
    }

    // 当 token 变化时才返回 true
    public boolean updateToken(String newToken) {
        if (!TextUtils.equals(newToken, token)) {
            token = newToken;
            return true;
        }
        return false;
    }

    public String toKey() {
        return token + "," + appKey + "," + alias;
    }

    public static AliasKey parse(String value, String alias) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // A part that contains a comma yields more than three pieces, and split drops trailing
        // empty pieces. So "t,k," gives two pieces, and both cases return null.
        String[] kv = value.split(",");

        if (kv.length != 3) {
            return null;
        }

        String token = kv[0];
        String appKey = kv[1];
        String parsedAlias = kv[2];

        // The stored alias must equal the alias the caller expects, or no key is returned.
        if (UuidValidator.isValidUuid(token) && TextUtils.equals(alias, parsedAlias)) {
            return new AliasKey(parsedAlias, appKey, token);
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AliasKey aliasKey = (AliasKey) o;

        if (!alias.equals(aliasKey.alias)) return false;
        if (!appKey.equals(aliasKey.appKey)) return false;
        return token.equals(aliasKey.token);
    }

    @Override
    public int hashCode() {
        int result = alias.hashCode();
        result = 31 * result + appKey.hashCode();
        result = 31 * result + token.hashCode();
        return result;
    }
}
