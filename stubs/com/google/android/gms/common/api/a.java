// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: Api (obfuscated name "a"), with Api.Client ("f").
package com.google.android.gms.common.api;

import java.util.Set;

public final class a {

    private a() {
    }

    public interface f {
        /** getRemoteService */
        void r(unnamed.SignInResponse accessor, Set<Scope> scopes);
    }
}
